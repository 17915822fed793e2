/*
 * Caches a target lock duration and locked and ended flags, all read from the stored text by
 * TargetLockTimePreference helpers after load and after each setValue.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.howuse.preference.TargetLockTimePreference;
import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

/**
 * 목표 정하기를 위한 캐시 저장기
 */

final public class TargetLockTimePref extends BasePreferences$StringPref {

    public TargetLockTimePref(BasePreferences source, int keyResId, int defValueResId) {
        super(source, keyResId, defValueResId);
    }

    @Override
    public void load() {
        super.load();
        parse();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        parse();
    }

    private void parse() {
        String value = getValue();
        int hours = TargetLockTimePreference.getHours(value);
        int min = TargetLockTimePreference.getMinutes(value);
        boolean locked = TargetLockTimePreference.isLocked(value);
        boolean ended = TargetLockTimePreference.isEnded(value);

        // For 2 hours 15 minutes: 7,200,000 + 900,000 = 8,100,000 ms.
        long lockMillis = hours * 60 * 60 * 1000 + min * 60 * 1000;
        this.lockMillis = lockMillis;
        this.locked = locked;
        this.ended = ended;
    }

    private long lockMillis;

    private boolean locked;

    private boolean ended;

    public long getLockMillis() {
        return lockMillis;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isEnded() {
        return ended;
    }

}
