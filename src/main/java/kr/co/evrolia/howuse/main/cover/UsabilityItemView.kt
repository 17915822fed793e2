/*
 * Builds one card on the main cover. It inflates view_usability_item and sets its icon, title and
 * body text from the TargetType given at construction. A click anywhere on the card goes to
 * handleClick, which, depending on the type, opens habit, lock-list or settings screens, adds a
 * dialog fragment, or clears some AppPreferences flags. Lock and accessibility paths first test
 * the same stored-password condition and show PasswordDialogFragment instead of the target screen
 * when it holds. Paths that add fragments do nothing unless the context is an AppCompatActivity.
 */
package kr.co.evrolia.howuse.main.cover

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import app.model.LockUnit
import app.model.TargetType
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.habit.HabitActivity
import kr.co.evrolia.howuse.internals.onClick
import kr.co.evrolia.howuse.lock.LockSettingAppFragment
import kr.co.evrolia.howuse.lock.LockTimeAppListActivity
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity
import kr.co.evrolia.howuse.setting.PasswordDialogFragment
import kr.co.evrolia.howuse.setting.SettingControlActivity
import kr.co.evrolia.howuse.utils.AppNameFinder
import prefs.AppPreferences

/**
 * The lint suppression is needed because there is no (Context, AttributeSet) constructor, so this
 * view is only built in code. When titleText is set, it replaces the per-type title. groupId is
 * read only in handleClick.
 */
@SuppressLint("ViewConstructor")
class UsabilityItemView(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    val type: TargetType,
    val text: String?,
    val pkg: String? = null,
    private val titleText: String? = null,
    private val groupId: Long? = null
) : ConstraintLayout(context) {

    var title: TextView

    private var contentsView: TextView
    private var imageView: ImageView
    private var moreButton: ImageView
    var habitList: RecyclerView
    var parentLayout: ConstraintLayout
    /**
     * HABIT_SETTING treats parentLayout and habitMoreParent as alternatives, and its more and less
     * buttons keep exactly one of them visible.
     */
    private var habitMoreParent: ConstraintLayout
    private var lessButton: ImageView
    private var rightButton: ImageView

    init {

        // This attaches the layout to this view, so it must run before the findViewById calls
        // below.
        View.inflate(context, R.layout.view_usability_item, this)

        title = findViewById(R.id.usability_title)
        contentsView = findViewById(R.id.usability_contents)
        imageView = findViewById(R.id.usability_image)
        moreButton = findViewById(R.id.usability_more_btn)
        habitList = findViewById(R.id.usability_habit_more_list)
        parentLayout = findViewById(R.id.usability_parent)
        habitMoreParent = findViewById(R.id.usability_habit_more_parent)
        lessButton = findViewById(R.id.usability_less_btn)
        rightButton = findViewById(R.id.usability_right_btn)

        onClick {
            handleClick()
        }

        contentsView.text = text
        // titleStr starts as text, so APP_USAGE_TIME, APP_LOCK and ACCESSIBILITY, which never
        // reassign it, show text as their title unless titleText is given.
        var titleStr: String? = text
        when (type) {
            TargetType.TARGET_DAY -> {
                imageView.setImageResource(R.drawable.ico_target_lock)
                titleStr = context.getString(R.string.main_cover_usability_target_time_title)
            }
            TargetType.TARGET_TIME -> {
                imageView.setImageResource(R.drawable.ico_clock)
                titleStr = context.getString(R.string.time_lock)
            }
            TargetType.TARGET_TIME_APP -> {
                // When a package name is present, the package, a fallback drawable and the image
                // view go to AppNameFinder. Without a package the icon is removed from the layout.
                if (pkg != null) {
                    AppNameFinder.applyInfo(
                        lifecycleOwner,
                        imageView,
                        R.drawable.ico_app_no_data,
                        null,
                        pkg,
                        pkg
                    )
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
                titleStr = context.getString(R.string.main_cover_usability_target_time_title)
            }
            TargetType.TARGET_DAY_GROUP, TargetType.TARGET_TIME_GROUP -> {
                imageView.setImageDrawable(
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.main_folder_ico
                    )
                )
                imageView.visibility = View.VISIBLE
                titleStr = context.getString(R.string.main_cover_usability_target_time_title)
            }
            TargetType.HABIT_COMPLETE -> {
                imageView.setImageResource(R.drawable.ico_main_cover_habit)
                titleStr = context.getString(R.string.main_cover_usability_habit_repeat_title)
            }
            TargetType.HABIT_NEGLECT -> {
                imageView.setImageResource(R.drawable.ico_main_cover_habit)
                titleStr = context.getString(R.string.main_cover_usability_habit_repeat_title)
            }
            TargetType.APP_USAGE_TIME -> {
                if (pkg != null) {
                    AppNameFinder.applyInfo(
                        lifecycleOwner,
                        imageView,
                        R.drawable.ico_app_no_data,
                        null,
                        pkg,
                        pkg
                    )
                    imageView.visibility = View.VISIBLE
                } else {
                    imageView.visibility = View.GONE
                }
                // Here the body is replaced by a fixed description, so text appears only in the
                // title.
                contentsView.text = context.getString(R.string.main_cover_usability_app_usage_time_desc)
            }
            TargetType.APP_LOCK -> {
                imageView.setImageResource(R.drawable.ico_app_lock)
            }
            TargetType.HABIT_SETTING -> {
                imageView.setImageResource(R.drawable.ico_main_cover_habit)
                moreButton.visibility = View.VISIBLE
                // INVISIBLE rather than GONE keeps the right button's space in the layout while
                // the more button takes its place.
                rightButton.visibility = View.INVISIBLE
                moreButton.onClick {
                    parentLayout.visibility = View.GONE
                    habitMoreParent.visibility = View.VISIBLE
                }
                lessButton.onClick {
                    parentLayout.visibility = View.VISIBLE
                    habitMoreParent.visibility = View.GONE
                }
                titleStr = context.getString(R.string.main_cover_usability_habit_repeat_title)
            }
            TargetType.ACCESSIBILITY -> {
                imageView.setImageResource(R.drawable.ico_main_cover_accessibility)
                contentsView.text = context.getString(R.string.main_cover_accessibility_contents)
            }
        }
        // A caller-supplied titleText always wins over the title chosen by type.
        if (titleText != null) {
            title.text = titleText
        } else {
            title.text = titleStr
        }
    }

    private fun handleClick() {
        when (type) {
            TargetType.TARGET_DAY, TargetType.TARGET_TIME -> {
                // appType 0 with a null package opens the phone-wide lock list with no group and
                // lockType 0.
                openLockScreen(0, null)
            }
            TargetType.TARGET_TIME_APP, TargetType.TARGET_DAY_GROUP, TargetType.TARGET_TIME_GROUP -> {
                // A null groupId becomes 0, which means no group. For a positive id the group name
                // replaces pkg as the text passed on. For example, groupId 5 passes group 5's
                // name, and if findGroup returns null, txt becomes null. A null groupId passes pkg
                // with group 0.
                val groupIdToUse = groupId ?: 0L
                var txt = pkg
                if (groupIdToUse > 0L) {
                    txt = Group.findGroup(groupIdToUse)?.name
                }
                // Only TARGET_TIME_GROUP uses the TIME unit. TARGET_TIME_APP and TARGET_DAY_GROUP
                // both use DAY.
                val lockUnit = if (type == TargetType.TARGET_TIME_GROUP) {
                    LockUnit.TIME.index
                } else {
                    LockUnit.DAY.index
                }
                openLockScreen(0, txt, groupIdToUse, lockUnit)
            }
            TargetType.HABIT_COMPLETE -> {
                context.startActivity(Intent(context, HabitActivity::class.java))
                // mainCoverHabitFirst is cleared only for cards built with a custom title.
                if (titleText != null) {
                    AppPreferences.instance.mainCoverHabitFirst = false
                }
            }
            TargetType.HABIT_NEGLECT -> {
                context.startActivity(Intent(context, HabitActivity::class.java))
            }
            TargetType.APP_USAGE_TIME -> {
                // With any context other than an AppCompatActivity, the click is silently ignored.
                val activity = context as? AppCompatActivity ?: return
                val dialog = LockSettingAppFragment()

                dialog.arguments =
                    bundleOf(
                        "extraLockApp" to pkg,
                        "extraLockIsDetail" to true
                    )

                // commitAllowingStateLoss does not throw if the activity state was already saved,
                // but the dialog may then be dropped on restore.
                activity.supportFragmentManager.beginTransaction()
                    .setReorderingAllowed(true)
                    .add(dialog, "LockSettingPhoneFragment")
                    .commitAllowingStateLoss()
            }
            TargetType.APP_LOCK -> {
                // appType 1 leads to the per-app lock list. Both first-time flags are cleared
                // right away, even when the password dialog is shown instead.
                openLockScreen(1, pkg)
                AppPreferences.instance.apply {
                    mainCoverEmptyAppLockFirst = false
                    mainCoverAppLockFirst = false
                }
            }
            TargetType.HABIT_SETTING -> {
                context.startActivity(Intent(context, HabitActivity::class.java))
            }
            TargetType.ACCESSIBILITY -> {
                // Because && binds tighter than ||, this reads as (newPassword set and
                // passwordPass false) or password set. The accessibility flag is recorded only
                // when the settings screen opens directly.
                if (AppPreferences.instance.newPassword != null && !AppPreferences.instance.passwordPass || AppPreferences.instance.password != null) {
                    showPasswordDialog(6, null)
                } else {
                    SettingControlActivity.start(context)
                    AppPreferences.instance.mainCoverAccessibilityItem = true
                }
            }
        }
    }

    /**
     * This is the same password test as the ACCESSIBILITY branch. When it holds, the dialog
     * receives only appType and pkg, so groupId and lockType are not forwarded. Otherwise appType
     * 0 opens the phone list with group and lock type, and any other value opens the app list with
     * pkg alone.
     */
    private fun openLockScreen(appType: Int, pkg: String?, groupId: Long? = null, lockType: Int = 0) {
        if (AppPreferences.instance.newPassword != null && !AppPreferences.instance.passwordPass || AppPreferences.instance.password != null) showPasswordDialog(appType, pkg) else {
            if (appType == 0) LockTimePhoneListActivity.start(
                context,
                pkg,
                groupId,
                lockType
            )
            else LockTimeAppListActivity.start(context, pkg)
        }
    }

    /**
     * type tells the dialog which flow started it: 0 or 1 from openLockScreen, and 6 from the
     * accessibility card. The package, possibly null, goes under EXTRA_APP_LOCK.
     */
    private fun showPasswordDialog(type: Int, pkg: String?) {
        val activity = context as? AppCompatActivity ?: return
        val dialog = PasswordDialogFragment()

        dialog.arguments = bundleOf("type" to type, "EXTRA_APP_LOCK" to pkg)

        activity.supportFragmentManager
            .beginTransaction()
            .setReorderingAllowed(true)
            .add(dialog, "PasswordDialogFragment")
            .commitAllowingStateLoss()
    }
}
