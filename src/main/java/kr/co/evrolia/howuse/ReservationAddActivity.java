package kr.co.evrolia.howuse;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import kr.co.evrolia.howuse.analytics.AnalyticsActivity;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.lock.reserves.Reserves;
import kr.co.evrolia.howuse.utils.ClockFormatter;

/**
 * Adds a reserved lock of the phone, or changes the one handed in under "lock_time": the time it
 * starts, how long it lasts and the days it repeats on (none: once). The list of reserved locks
 * ({@code fragment.ReservationFragment}) reads them again when it returns.
 */
public class ReservationAddActivity extends AnalyticsActivity {

    private LockTime lockTime;
    private TimePicker startPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;
    private final CheckBox[] dowBoxes = new CheckBox[7];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reservation_add);
        setTitle(R.string.title_lock_time_add);
        lockTime = getIntent().getParcelableExtra("lock_time");
        startPicker = findViewById(R.id.reservation_add_start);
        startPicker.setIs24HourView(true);
        hourPicker = findViewById(R.id.reservation_add_hours);
        hourPicker.setMaxValue(23);
        minutePicker = findViewById(R.id.reservation_add_minutes);
        minutePicker.setMaxValue(59);
        // One box a day, Monday first (day bit 1 ... 7, as LockTime counts them).
        final LinearLayout dows = findViewById(R.id.reservation_add_dows);
        final String[] names = getResources().getStringArray(R.array.chart_dows_short);
        for (int i = 0; i < 7; i++) {
            dowBoxes[i] = new CheckBox(this);
            dowBoxes[i].setText(names[i]);
            dows.addView(dowBoxes[i]);
        }
        if (savedInstanceState == null && lockTime != null) {
            startPicker.setHour(lockTime.getStartHour());
            startPicker.setMinute(lockTime.getStartMinute());
            final long minutes = lockTime.getLockDuration() / 60000L;
            hourPicker.setValue((int) Math.min(23, minutes / 60));
            minutePicker.setValue((int) (minutes % 60));
            for (int i = 0; i < 7; i++) {
                dowBoxes[i].setChecked(lockTime.containsJodaDow(i + 1));
            }
        }
        findViewById(R.id.reservation_add_save).setOnClickListener(this::onSave);
    }

    /** Stores the lock, in place of the one it changes, and closes. A lock of no length is not stored. */
    private void onSave(View v) {
        final long duration = ClockFormatter.toDurationMillis(hourPicker.getValue(), minutePicker.getValue());
        if (duration <= 0L) {
            finish();
            return;
        }
        final boolean[] dows = new boolean[7];
        for (int i = 0; i < 7; i++) {
            dows[i] = dowBoxes[i].isChecked();
        }
        final LockTime saved = lockTime == null
                ? new LockTime(startPicker.getHour(), startPicker.getMinute(), duration, LockTime.RESERVATED_LOCK, dows, null)
                : new LockTime(lockTime.getKey(), lockTime.getPkgs(), lockTime.getEnableMillis(), duration,
                        startPicker.getHour(), startPicker.getMinute(), LockTime.dowBoolsToInt(dows),
                        !lockTime.isEnabled(), lockTime.getCreateMillis(), lockTime.lockType);
        Reserves.add(saved);
        setResult(RESULT_OK);
        finish();
    }
}
