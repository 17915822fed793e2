package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.preference.view.TimePeriodView;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.LockTimeUtils;
import kr.co.evrolia.preimp.MaterialDialogPreference;

/**
 * The lock times of the settings: kept under the preference's key as a set of {@link LockTime} JSON
 * texts, listed in the summary while they last, and added through a {@link TimePeriodView} in the
 * dialog (its values first, its picker while one of them is being changed).
 */
public class TimePeriodPickerParentPreference extends MaterialDialogPreference {

    private TimePeriodView periodView;

    public TimePeriodPickerParentPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }

    @Override
    protected View onCreateDialogView() {
        periodView = new TimePeriodView(getContext());
        periodView.setEnableToday(true);
        return periodView;
    }

    @Override
    public boolean onButtonClicked(MaterialDialog dialog, int which) {
        // While the picker is out, either button only takes it back to the values.
        if (periodView != null && periodView.getDirection() == TimePeriodView.DIRECTION_PICKER) {
            periodView.hidePicker();
            return false;
        }
        if (which == DialogInterface.BUTTON_POSITIVE && periodView != null) {
            updateLockTime(null, periodView.createLockTime(getKey()), true);
        }
        return true;
    }

    /**
     * Replaces {@code oldTime} (by its key; none when null) with {@code lockTime} (none when null).
     *
     * @param notify whether the change goes through the change listener and the summary is shown again
     */
    public void updateLockTime(LockTime oldTime, LockTime lockTime, boolean notify) {
        final Set<String> values = new HashSet<>(getPersistedStringSet(Collections.<String>emptySet()));
        if (oldTime != null) {
            for (Iterator<String> it = values.iterator(); it.hasNext(); ) {
                final LockTime stored = LockTime.fromJson(it.next());
                if (stored == null || oldTime.getKey().equals(stored.getKey())) it.remove();
            }
        }
        if (lockTime != null) values.add(lockTime.toJson());
        if (notify && !callChangeListener(values)) return;
        persistStringSet(values);
        if (notify) notifyChanged();
    }

    /** The lock times that have not ended, one a line: start to end and their days. */
    @Override
    public CharSequence getSummary() {
        final StringBuilder sb = new StringBuilder();
        final long now = System.currentTimeMillis();
        for (String value : getPersistedStringSet(Collections.<String>emptySet())) {
            final LockTime time = LockTime.fromJson(value);
            if (time == null || time.getExpireMillis() <= now) continue;
            final int[] end = LockTimeUtils.addDuration(time.getStartHour(), time.getStartMinute(), 0, time.getLockDuration());
            if (sb.length() > 0) sb.append('\n');
            sb.append(LockTime.createTimeText(time.getStartHour(), time.getStartMinute())).append(" ~ ")
                    .append(LockTime.createTimeText(end[0] % 24, end[1])).append(' ')
                    .append(LockTime.createDayOfWeekText(getContext(), time.getDows(), time.getEnableMillis()));
        }
        return sb.length() > 0 ? sb : super.getSummary();
    }
}
