/*
 * Caches a time setting string as a millisecond duration plus a flag, recomputed after load and
 * after every setValue so the cached fields follow the stored text. Hours, minutes and the flag
 * are read by CheckableTimePreference helpers.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.howuse.preference.CheckableTimePreference;
import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

/**
 * 체크 가능한 시간 설정을 위한 캐시 저장기
 */

final public class CheckableTimePref extends BasePreferences$StringPref {

    public CheckableTimePref(BasePreferences source, int keyResId, int defValueResId) {
        super(source, keyResId, defValueResId);
    }

    public CheckableTimePref(BasePreferences source, String key, int defValueResId) {
        super(source, key, defValueResId);
    }

    @Override
    public void load() {
        super.load();
        loadCheckableTime();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        loadCheckableTime();
    }

    private void loadCheckableTime() {
        String value = getValue();
        int hours = CheckableTimePreference.parseHour(value);
        int min = CheckableTimePreference.parseMinute(value);
        boolean checkable = CheckableTimePreference.parseDisabled(value);
        // For 1 hour 30 minutes: 3,600,000 + 1,800,000 = 5,400,000 ms.
        long lockMillis = hours * 60 * 60 * 1000 + min * 60 * 1000;
        this.lockMillis = lockMillis;
        this.checkable = checkable;
    }

    private long lockMillis;

    private boolean checkable;

    /**
     * Returns 0 whenever parseDisabled reported true, whatever hours and minutes are stored.
     */
    public long getLockMillis() {
        if (checkable) {
            return 0;
        } else {
            return lockMillis;
        }
    }

}
