/*
 * Caches a picked int and an unset flag read by ValuePickerPreference helpers, refreshed after
 * load and after each setValue so the cached fields follow the stored text.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.howuse.preference.ValuePickerPreference;
import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

final public class ValuePickerPref extends BasePreferences$StringPref {

    public ValuePickerPref(BasePreferences source, int keyResId, int defValueResId) {
        super(source, keyResId, defValueResId);
    }

    public ValuePickerPref(BasePreferences source, String key, int defValueResId) {
        super(source, key, defValueResId);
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

    /**
     * Both fields come from the same stored text; the number is kept even when unset is true, and
     * getPickedValue hides it then.
     */
    private void parse() {
        String value = getValue();
        this.value = ValuePickerPreference.parseValue(value);
        this.unset = ValuePickerPreference.parseDisabled(value);
    }

    private int value;

    private boolean unset;

    /**
     * The picked number (getValue returns the stored text). -1 means unset, so a stored -1
     * reads the same as unset.
     */
    public int getPickedValue() {
        if (unset) {
            return -1;
        } else {
            return value;
        }
    }

}
