package kr.co.evrolia.howuse.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockSettingPhoneFragment;
import kr.co.evrolia.howuse.setting.DeleteNoticeDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Jobs that run through a binding's expressions: the listeners it sets on the bound variable. */
@RunWith(RobolectricTestRunner.class)
public class BindingJobsTest {

    /** The backup delete notice closes from its confirm button, which its binding hands to closeDialog. */
    @Test
    public void deleteNoticeClosesFromItsButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        new DeleteNoticeDialogFragment().show(fragments, DeleteNoticeDialogFragment.TAG);
        shadowOf(Looper.getMainLooper()).idle();
        DeleteNoticeDialogFragment notice = (DeleteNoticeDialogFragment) fragments.findFragmentByTag(DeleteNoticeDialogFragment.TAG);
        assertNotNull(notice);
        ArrayList<View> buttons = new ArrayList<>();
        notice.requireView().findViewsWithText(buttons, host.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, buttons.size());
        buttons.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag(DeleteNoticeDialogFragment.TAG));
    }

    /** The phone lock sheet closes from its close button, which its binding hands to dismissSheet. */
    @Test
    public void phoneLockSheetClosesFromItsButton() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentManager fragments = host.getSupportFragmentManager();
        new LockSettingPhoneFragment().show(fragments, "phone");
        shadowOf(Looper.getMainLooper()).idle();
        LockSettingPhoneFragment sheet = (LockSettingPhoneFragment) fragments.findFragmentByTag("phone");
        assertNotNull(sheet);
        sheet.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag("phone"));
    }
}
