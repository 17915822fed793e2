/*
 * Holds a string preference parsed as a JSON object, parsed again after load and after each
 * setValue.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import android.text.TextUtils;

import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

import org.json.JSONObject;

/**
 * string pref를 json으로 다루기 위한 커스텀 클래스
 */
public final class JsonStringPref extends BasePreferences$StringPref {

    private JSONObject json;

    /**
     * @see BasePreferences$StringPref#StringPref(BasePreferences, String)
     */
    public JsonStringPref(BasePreferences source, String key) {
        super(source, key);
    }

    @Override
    public void load() {
        super.load();
        parseJson();
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        parseJson();
    }

    /**
     * Empty or null text and text that is not a JSON object both leave json null, so callers of
     * getJson must handle null; it is public so it can be rerun on the current stored value.
     */
    public void parseJson() {
        final String pref = getValue();
        try {
            if (TextUtils.isEmpty(pref)) {
                json = null;
            } else {
                json = new JSONObject(pref);
            }
        } catch (Exception ignored) {
            json = null;
        }
    }

    public JSONObject getJson() {
        return json;
    }

}
