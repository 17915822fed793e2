package kr.co.evrolia.howuse.decorate

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import java.io.File
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.TestAccounts
import kr.co.evrolia.howuse.TestAccounts.waitUntil
import kr.co.evrolia.howuse.db.DDay
import kr.co.evrolia.howuse.db.Memo
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.setting.SettingLockScreenActivity
import kr.co.evrolia.howuse.utils.ColorMapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import prefs.AppPreferences

/** The lock-screen decoration, opened from the lock-screen settings: background, text colour, D-Day, phrase, memo, reset. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DecorateTest {

    private fun RecyclerView.row(position: Int): View {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        layout(0, 0, 1080, measuredHeight)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun DecorateActivity.sheet(opener: Int, tag: String): View {
        findViewById<View>(opener).performClick()
        ShadowLooper.idleMainLooper()
        return (supportFragmentManager.findFragmentByTag(tag) as DialogFragment).requireView()
    }

    @Test
    fun decorationIsForPremiumUsersOnly() {
        TestAccounts.signUp("DECORATE-FREE")
        val settings = Robolectric.buildActivity(SettingLockScreenActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.lay_setting_renewal_decoration_container).performClick()
        assertNull(shadowOf(settings).nextStartedActivity)
        assertEquals(settings.getString(R.string.need_profile), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lockScreenIsDecoratedAndReset() {
        TestAccounts.premiumUser("DECORATE")
        val settings = Robolectric.buildActivity(SettingLockScreenActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.lay_setting_renewal_decoration_container).performClick()
        val decorate = Robolectric.buildActivity(DecorateActivity::class.java, shadowOf(settings).nextStartedActivity).setup().get()

        val dDay = decorate.sheet(R.id.decorate_d_day_container, DecorateDDayFragment.TAG)
        dDay.findViewById<EditText>(R.id.d_day_name_desc).setText("Exam")
        dDay.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals("Exam", DDay.findLast(RealmUtils.getRealm())?.title)
        assertTrue(decorate.findViewById<TextView>(R.id.decorate_d_day_desc).text.contains("Exam"))

        val phrase = decorate.sheet(R.id.add_phrases, "phrasesFragment")
        phrase.findViewById<EditText>(R.id.phrases_input).setText("Stay focused")
        phrase.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals("Stay focused", decorate.findViewById<TextView>(R.id.decorate_mine_text).text.toString())

        val text = decorate.sheet(R.id.decorate_change_text_color_container, "ChangeTextColorFragment")
        text.findViewById<RecyclerView>(R.id.color_list).row(2).performClick()
        text.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(ContextCompat.getColor(decorate, ColorMapper.getLockColorRes(2)), AppPreferences.instance.lockScreenTextColor)

        val background = decorate.supportFragmentManager.run {
            decorate.findViewById<View>(R.id.decorate_background_container).performClick()
            ShadowLooper.idleMainLooper()
            findFragmentByTag(DecorateBackgroundDialogFragment.TAG) as DecorateBackgroundDialogFragment
        }
        val choices = ArrayList<View>()
        background.requireView().findViewsWithText(choices, decorate.getString(R.string.decorate_background_color), View.FIND_VIEWS_WITH_TEXT)
        choices.single().performClick()
        ShadowLooper.idleMainLooper()
        val colours = (background.childFragmentManager.findFragmentByTag(ChangeBackgroundColorFragment.TAG) as DialogFragment).requireView()
        colours.findViewById<RecyclerView>(R.id.color_list).row(4).performClick()
        colours.findViewById<View>(R.id.confirm_button).performClick()
        assertEquals(ContextCompat.getColor(decorate, ColorMapper.getFreeThemeColorRes(4)), AppPreferences.instance.lockScreenBackgroundColor)
        assertNull(AppPreferences.instance.lockBackgroundPicture)

        decorate.findViewById<View>(R.id.decorate_background_container).performClick()
        ShadowLooper.idleMainLooper()
        val again = decorate.supportFragmentManager.findFragmentByTag(DecorateBackgroundDialogFragment.TAG) as DecorateBackgroundDialogFragment
        choices.clear()
        again.requireView().findViewsWithText(choices, decorate.getString(R.string.decorate_background_picture), View.FIND_VIEWS_WITH_TEXT)
        choices.single().performClick()
        val crop = shadowOf(decorate).nextStartedActivityForResult.intent
        assertEquals(CropImageActivity::class.java.name, crop.component?.className)
        val picture = File(decorate.cacheDir, "background.jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val cropped = CropImage.ActivityResult(Uri.fromFile(picture), Uri.fromFile(picture), null, floatArrayOf(), Rect(), 0, Rect(), 1)
        shadowOf(decorate).receiveResult(crop, Activity.RESULT_OK, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, cropped))
        assertTrue(File(AppPreferences.instance.lockBackgroundPicture!!).readBytes().contentEquals(byteArrayOf(1, 2, 3)))

        settings.showResetDialog()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).performClick()
        ShadowLooper.idleMainLooper()
        assertNull(DDay.findLast(RealmUtils.getRealm()))
        assertNull(AppPreferences.instance.lockScreenMineText)
        assertNull(AppPreferences.instance.lockBackgroundPicture)
        assertEquals(ContextCompat.getColor(decorate, R.color.white), AppPreferences.instance.lockScreenTextColor)
    }

    @Test
    fun memoIsWrittenAndListed() {
        RealmUtils.getRealm().writeBlocking { delete(Memo::class) }
        val settings = Robolectric.buildActivity(SettingLockScreenActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.decorate_my_memo_container).performClick()
        ShadowLooper.idleMainLooper()
        val memosController = Robolectric.buildActivity(MemoActivity::class.java, shadowOf(settings).nextStartedActivity).setup()
        val memos = memosController.get()
        memos.findViewById<View>(R.id.memo_fab).performClick()
        val write = Robolectric.buildActivity(MemoWriteActivity::class.java, shadowOf(memos).nextStartedActivity).setup().get()
        write.findViewById<EditText>(R.id.memo_write_content).setText("Buy milk")
        write.findViewById<View>(R.id.memo_write_apply).performClick()
        assertTrue(write.isFinishing)
        val list = memos.findViewById<RecyclerView>(R.id.memo_recycler)
        waitUntil { list.adapter!!.itemCount == 1 }
        assertEquals("Buy milk", Memo.findAll(RealmUtils.getRealm())!!.single().content)
        // closed as a device would close it, or its memo flow keeps collecting into the next test
        memosController.pause().stop().destroy()
    }
}
