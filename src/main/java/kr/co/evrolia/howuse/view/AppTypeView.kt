/*
 * Shows a two-button choice and reports the picked option through a listener. Two styled flags
 * read at construction decide the mode: with either flag set, the buttons pick a ClientType (phone
 * or app lock); otherwise they pick a LockKind (permit or habit). A click sets one of two private
 * properties, whose setters call updateViews only on a real change. updateViews then refreshes
 * selection state, check icons and label colors, and calls the listener for the active mode.
 */
package kr.co.evrolia.howuse.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.model.ClientType
import app.model.LockKind
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.ThemeAttrs

/**
 * 앱 유형 뷰
 */
class AppTypeView @JvmOverloads constructor(context: Context,
                                            attrs: AttributeSet? = null)
    : LinearLayout(context, attrs) {

    private val habitButton: View
    private val permitButton: View
    private val habitCheckIcon: View
    private val permitCheckIcon: View
    private val habitText: TextView
    private val permitText: TextView

    private var phoneMode = false

    private var appMode = false

    /**
     * Called from updateViews with the new LockKind, and only in permit/habit mode. It is still
     * null during init, so setting it gives no initial callback. A click on the already-chosen
     * button gives no callback either, because the setter ignores equal values.
     */
    var usageChangeListener: ((LockKind) -> Unit)? = null

    var quicklyLockChangeListener: ((ClientType) -> Unit)? = null

    /**
     * Only onPermitClick and onHabitClick change this, and they are wired only when neither flag
     * is set, so in phone/app mode it stays PERMIT.
     */
    private var currentUsageMode: LockKind = LockKind.PERMIT
        set(value) {
            if (field != value) {
                field = value
                updateViews()
            }
        }

    /**
     * This only changes in phone/app mode; in permit/habit mode it stays PHONE.
     */
    private var quicklyLockMode: ClientType = ClientType.PHONE
        set(value) {
            if (field != value) {
                field = value
                updateViews()
            }
        }

    init {
        // attrs
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.AppTypeView)

        // Both flags are read by their position in the AppTypeView styleable array, so reordering
        // that declaration changes which flag lands where.
        phoneMode = typedArray.getBoolean(0, false)
        appMode = typedArray.getBoolean(1, false)
        typedArray.recycle()

        View.inflate(context, R.layout.view_app_type, this)

        // Views
        habitButton = findViewById(R.id.habit_btn)
        permitButton = findViewById(R.id.permit_btn)
        habitCheckIcon = findViewById(R.id.habit_check_icon)
        permitCheckIcon = findViewById(R.id.permit_check_icon)
        habitText = findViewById(R.id.habit_btn_text)
        permitText = findViewById(R.id.permit_check_text)

        // Labels and click handlers are chosen once here. phoneMode picks a different pair of
        // labels than appMode, but both route to the same lock handlers.
        when {
            phoneMode || appMode -> {
                // 두 가지 중 하나를 사용하는 모드
                permitText.text = context.getString(if (phoneMode) R.string.phone else R.string.lock_phone)
                habitText.text = context.getString(if (phoneMode) R.string.group_type_app else R.string.lock_app)

                permitButton.setOnClickListener (this::onPhoneLockClick)
                habitButton.setOnClickListener (this::onAppLockClick)
            }
            else -> {
                permitText.text = context.getString(R.string.permit_app)
                habitText.text = context.getString(R.string.habit_app)

                permitButton.setOnClickListener (this::onPermitClick)
                habitButton.setOnClickListener (this::onHabitClick)
            }
        }

        // Runs the first refresh so selection and icons match the default values before any click.
        updateViews()
    }

    private fun onPhoneLockClick(view: View) {
        quicklyLockMode = ClientType.PHONE
    }

    private fun onAppLockClick(view: View) {
        quicklyLockMode = ClientType.APP
    }

    private fun onPermitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        currentUsageMode = LockKind.PERMIT
    }

    private fun onHabitClick(@Suppress("UNUSED_PARAMETER") view: View) {
        currentUsageMode = LockKind.HABIT
    }

    private fun updateViews() {
        when {
            phoneMode || appMode -> {
                permitButton.isSelected = quicklyLockMode == ClientType.PHONE
                habitButton.isSelected = quicklyLockMode == ClientType.APP

                permitCheckIcon.visibility = if (quicklyLockMode == ClientType.PHONE) View.VISIBLE else View.GONE
                habitCheckIcon.visibility = if (quicklyLockMode == ClientType.APP) View.VISIBLE else View.GONE
                quicklyLockChangeListener?.invoke(quicklyLockMode)
            }
            else -> {
                permitButton.isSelected = currentUsageMode == LockKind.PERMIT
                habitButton.isSelected = currentUsageMode == LockKind.HABIT

                permitCheckIcon.visibility = if (currentUsageMode == LockKind.PERMIT) View.VISIBLE else View.GONE
                habitCheckIcon.visibility = if (currentUsageMode == LockKind.HABIT) View.VISIBLE else View.GONE
                usageChangeListener?.invoke(currentUsageMode)
            }
        }

        val selectColor = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)
        val deselectColor = ThemeAttrs.resolveAttrData(context, R.attr.ubColorPrimary)

        // This test works in either mode because the inactive mode's property keeps its default.
        // For example, in phone/app mode with APP chosen, the habit label gets selectColor and the
        // permit label gets deselectColor.
        if (currentUsageMode == LockKind.HABIT || quicklyLockMode == ClientType.APP) {
            habitText.setTextColor(selectColor)
            permitText.setTextColor(deselectColor)
        } else {
            habitText.setTextColor(deselectColor)
            permitText.setTextColor(selectColor)
        }
    }
}
