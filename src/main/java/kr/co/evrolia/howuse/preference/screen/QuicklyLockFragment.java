/*
 * Shows a quick lock control on top of the locks settings screen and turns the user's chosen
 * duration into a lock that starts now. onCreate wires the control only when the lock-add
 * preference is a TimePeriodPickerParentPreference and the host activity holds the quick lock
 * view; it then makes the view visible, registers this fragment as its listener and preloads the
 * last saved duration. When the user picks a duration, onLockTimeSelected stores it, builds a
 * LockTime from the current time and that duration, passes it to the same preference and closes
 * the activity. onLockTimeSelected relies on timePeriodPreference having been set in onCreate.
 */
package kr.co.evrolia.howuse.preference.screen;

import android.os.Bundle;
import android.preference.Preference;
import android.view.View;

import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.preference.CheckableTimePreference;
import kr.co.evrolia.howuse.preference.TimePeriodPickerParentPreference;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.preference.view.QuicklyLockListener;
import kr.co.evrolia.howuse.preference.view.QuicklyLockView;
import kr.co.evrolia.howuse.utils.TimeUtils;

import org.joda.time.DateTime;

/**
 * 빠른 잠금설정
 */
public class QuicklyLockFragment extends LocksFragment implements QuicklyLockListener {
    /**
     * Set in onCreate only when the lock-add preference has this type; the selection handler
     * registers new locks through it.
     */
    private TimePeriodPickerParentPreference timePeriodPreference;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 설정 가져오기
        super.onCreate(savedInstanceState);
        // 중간 잠금 추가하기
        Preference preference = findPreference(getString(R.string.key_lock_time_add));
        // For any other preference type nothing below runs, so the quick lock view keeps its
        // layout visibility and no listener is attached.
        if (preference instanceof TimePeriodPickerParentPreference) {
            timePeriodPreference = (TimePeriodPickerParentPreference) preference;
            // 빠른 잠금 버튼
            if (getActivity() != null) {
                QuicklyLockView lockView = (QuicklyLockView) getActivity().findViewById(R.id.setting_quick_lock);
                if (lockView != null) {
                    lockView.setVisibility(View.VISIBLE);
                    lockView.setOnQuicklyLockStartListener(this);
                    // 최종 잠금 시간 가져오기
                    String lastTime = AppPreferenceStore.getInstance(getActivity()).quickLockTime.get();
                    // The view starts at the duration picked last time, read back from the same
                    // store that onLockTimeSelected writes.
                    lockView.setTime(CheckableTimePreference.parseHour(lastTime),
                            CheckableTimePreference.parseMinute(lastTime));
                }
            }
        }
    }

    @Override
    public void onLockTimeSelected(int hour, int minute) {
        // 최종 잠금 정보 기록
        AppPreferenceStore.getInstance(getActivity()).quickLockTime.set(CheckableTimePreference.formatTime(hour, minute, false));
        // 잠금 정보 생성 것
        DateTime now = TimeUtils.now();
        // Only the part of the current minute already elapsed, in milliseconds; the hour and
        // minute of now are passed separately. At 14:05:30.250 this is 30 * 1000 + 250 = 30,250.
        long startMillis = TimeUnit.SECONDS.toMillis(now.getSecondOfMinute()) + now.getMillisOfSecond();
        // The chosen duration in milliseconds. For 1 hour 30 minutes: 3,600,000 + 1,800,000 =
        // 5,400,000.
        long endMillis = TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute);
        // With the example values the lock starts at hour 14, minute 5, and its third argument is
        // 30,250 + 5,400,000 = 5,430,250.
        LockTime lockTime = new LockTime(timePeriodPreference.getKey(), now.getHourOfDay(), now.getMinuteOfHour(),
                startMillis + endMillis, null, true);
        // The expiry is absolute: the current epoch milliseconds plus the duration, so
        // 14:05:30.250 plus 1h30m expires at 15:35:30.250.
        lockTime.setExpireMillis(now.getMillis() + endMillis);
        // 잠금 정보 추가 및 등록
        timePeriodPreference.updateLockTime(null, lockTime, true);
        // 창 닫기
        getActivity().finish();
    }

}
