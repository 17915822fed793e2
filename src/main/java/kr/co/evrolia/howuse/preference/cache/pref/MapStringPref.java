/*
 * Concrete BaseMapStringPref with no added behaviour, storing a string-to-string map as JSON.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import kr.co.evrolia.support.preference.BasePreferences;

/**
 * {@link java.util.concurrent.ConcurrentHashMap} 형태를 저장하기 위한 preference
 */

final public class MapStringPref extends BaseMapStringPref {

    public MapStringPref(BasePreferences source, String key) {
        super(source, key);
    }

}
