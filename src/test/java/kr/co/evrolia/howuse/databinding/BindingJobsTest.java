package kr.co.evrolia.howuse.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.NumberPicker;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import java.util.ArrayList;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.habit.HabitDetailActivity;
import kr.co.evrolia.howuse.lock.LockSettingPhoneFragment;
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity;
import kr.co.evrolia.howuse.lock.TimeLockFragment;
import kr.co.evrolia.howuse.setting.DeleteNoticeDialogFragment;
import kr.co.evrolia.howuse.setting.SettingAlarmActivity;
import kr.co.evrolia.howuse.setting.SettingDataLimitActivity;
import kr.co.evrolia.howuse.setting.SettingGeneralActivity;
import prefs.AppPreferences;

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

    /** The cover's down button collapses the main bottom sheet: the binding hands sheetState to setBottomSheetState. */
    @Test
    public void mainCoverFollowsTheSheetState() {
        AppPreferences.INSTANCE.setIsOnboardingFinished(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View cover = main.findViewById(R.id.main_cover_view);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, BottomSheetBehavior.from(cover).getState());
        cover.findViewById(R.id.main_cover_down_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, main.getSheetState());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, BottomSheetBehavior.from(cover).getState());
    }

    /** General settings show the stored alpha and quick launch flag, and store what the user changes. */
    @Test
    public void generalSettingsShowAndStoreThePreferences() {
        AppPreferences.INSTANCE.setFloatingAlpha(0.8f);
        AppPreferences.INSTANCE.setQuickLaunchEnable(false);
        SettingGeneralActivity general = Robolectric.buildActivity(SettingGeneralActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SeekBar alpha = general.findViewById(R.id.floating_setting_alpha);
        CompoundButton quick = general.findViewById(R.id.setting_general_quick_switch);
        assertEquals(70, alpha.getProgress());
        assertFalse(quick.isChecked());
        quick.performClick();
        assertTrue(AppPreferences.INSTANCE.getQuickLaunchEnable());
        alpha.setProgress(40);
        assertEquals(0.5f, AppPreferences.INSTANCE.getFloatingAlpha(), 0.001f);
        general.findViewById(R.id.day_of_week0).performClick();
        assertEquals(SettingGeneralActivity.REPEAT_WEEKDAY, AppPreferences.INSTANCE.getStartDayOfWeek());
    }

    /** An alarm row's click toggles its switch, and the switch's change is stored. */
    @Test
    public void alarmRowTogglesAndStoresItsSwitch() {
        AppPreferences.INSTANCE.setWiseTodayEnable(true);
        SettingAlarmActivity alarm = Robolectric.buildActivity(SettingAlarmActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        alarm.findViewById(R.id.setting_alarm_today_wrap).performClick();
        assertFalse(((CompoundButton) alarm.findViewById(R.id.setting_alarm_today_switch)).isChecked());
        assertFalse(AppPreferences.INSTANCE.getWiseTodayEnable());
    }

    /** The data limit switch and the reset day picker store their values through the binding's callbacks. */
    @Test
    public void dataLimitSwitchAndPickerStoreTheirValues() {
        AppPreferences.INSTANCE.setDataLimitEnable(false);
        SettingDataLimitActivity limit = Robolectric.buildActivity(SettingDataLimitActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        limit.findViewById(R.id.data_limit_switch).performClick();
        assertTrue(AppPreferences.INSTANCE.getDataLimitEnable());
        assertEquals(View.VISIBLE, limit.findViewById(R.id.data_limit_setting_wrap).getVisibility());
        NumberPicker resetDay = limit.findViewById(R.id.data_limit_reset_day_value);
        shadowOf(resetDay).getOnValueChangeListener().onValueChange(resetDay, 1, 15);
        assertEquals(15L, AppPreferences.INSTANCE.getDataLimitResetDay());
    }

    /** The lock list turns to its calendar, whose arrows move the month through the bound calendar view. */
    @Test
    public void lockListCalendarArrowsMoveTheMonth() {
        LockTimePhoneListActivity list = Robolectric.buildActivity(LockTimePhoneListActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialCalendarView calendar = list.findViewById(R.id.calendarView);
        list.findViewById(R.id.lock_cal_view).performClick();
        assertEquals(View.VISIBLE, calendar.getVisibility());
        CalendarDay shown = calendar.getCurrentDate();
        list.findViewById(R.id.calendar_view_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((shown.getMonth() + 1) % 12, calendar.getCurrentDate().getMonth());
        list.findViewById(R.id.calendar_view_prev).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown, calendar.getCurrentDate());
    }

    /** The phone lock sheet opens from the lock list's button; its time tab shows the time lock form and close closes it. */
    @Test
    public void phoneLockSheetSwitchesToTimeLockAndCloses() {
        LockTimePhoneListActivity list = Robolectric.buildActivity(LockTimePhoneListActivity.class).setup().get();
        list.findViewById(R.id.fab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        FragmentManager fragments = list.getSupportFragmentManager();
        LockSettingPhoneFragment sheet = (LockSettingPhoneFragment) fragments.findFragmentByTag(LockSettingPhoneFragment.TAG);
        sheet.requireView().findViewById(R.id.time_lock).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(sheet.getChildFragmentManager().findFragmentById(R.id.lock_setting_container) instanceof TimeLockFragment);
        sheet.requireView().findViewById(R.id.close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(fragments.findFragmentByTag(LockSettingPhoneFragment.TAG));
    }

    /** The habit detail's arrows move its calendar through the bound calendar view. */
    @Test
    public void habitDetailCalendarArrowsMoveTheMonth() {
        HabitDetailActivity detail = Robolectric.buildActivity(HabitDetailActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MaterialCalendarView calendar = detail.findViewById(R.id.habit_detail_calendar_view);
        CalendarDay shown = calendar.getCurrentDate();
        detail.findViewById(R.id.calendar_view_prev).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((shown.getMonth() + 11) % 12, calendar.getCurrentDate().getMonth());
    }
}
