/*
 * Caches a day number and a removed flag, both read from the stored string by DatePickerPreference
 * helpers and refreshed after load and after each setValue.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.howuse.preference.DatePickerPreference;
import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

/**
 * 날짜 설정을 위한 캐시 저장기
 */

final public class DatePickerPref extends BasePreferences$StringPref {

    public DatePickerPref(BasePreferences source, int keyResId, int defValueResId) {
        super(source, keyResId, defValueResId);
    }

    public DatePickerPref(BasePreferences source, String key, int defValueResId) {
        super(source, key, defValueResId);
    }

    @Override
    public void load() {
        super.load();
        loadDay();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        loadDay();
    }

    private void loadDay() {
        String value = getValue();
        // The day comes from parseYear and is kept as that helper returns it.
        int day = DatePickerPreference.parseYear(value);
        boolean removed = DatePickerPreference.parseDisabled(value);
        this.day = day;
        this.removed = removed;
    }

    private int day;

    private boolean removed;

    /**
     * Returns 0 when parseDisabled reported true, so 0 is also the answer for a removed setting.
     */
    public int getDay() {
        if (removed) {
            return 0;
        } else {
            return day;
        }
    }

}
