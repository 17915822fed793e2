/*
 * Caches the stored string as an int, parsed again after load and after each setValue.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

final public class StringToIntPref extends BasePreferences$StringPref {

    private int number;

    public StringToIntPref(BasePreferences source, int keyResId, int defValueResId) {
        super(source, keyResId, defValueResId);
    }

    @Override
    public void load() {
        super.load();
        parseNumber();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        parseNumber();
    }

    public void parseNumber() {
        String text = getValue();
        // Null or non-numeric text throws NumberFormatException out of load or setValue, and
        // number keeps its previous value.
        int number = Integer.parseInt(text);
        this.number = number;
    }

    public int getNumber() {
        return number;
    }
}
