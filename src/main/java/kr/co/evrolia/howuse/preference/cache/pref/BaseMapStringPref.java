/*
 * Keeps a string preference that holds a JSON object and mirrors it as a map of string keys to
 * string values. Each write path (put, putAll, replaceAll) updates the map, turns the whole map
 * into JSON and hands it to setValue, which stores the text and parses it back into the same map
 * instance. The map is created only by load or setValue, so one of them must run before getMap,
 * put, putAll or replaceAll is used.
 */
package kr.co.evrolia.howuse.preference.cache.pref;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.evrolia.support.preference.BasePreferences;
import kr.co.evrolia.support.preference.BasePreferences$StringPref;

import org.json.JSONObject;

/**
 * {@link java.util.concurrent.ConcurrentHashMap} 형태를 저장하기 위한 preference
 */

public class BaseMapStringPref extends BasePreferences$StringPref {

    /**
     * Once created this stays the same instance; getMap hands out this live map, so direct edits
     * to it are not stored until a write method runs.
     */
    private ConcurrentHashMap<String, String> map;

    public BaseMapStringPref(BasePreferences source, String key) {
        super(source, key);
    }

    @Override
    public void load() {
        super.load();
        reload();
    }

    /**
     * json에서 reload
     */
    public void reload() {
        loadFromJson();
    }

    /**
     * Any parse failure, including empty stored text, discards the entries already read, so the
     * map is never left partly filled.
     */
    private void loadFromJson() {
        if (map == null) {
            map = new ConcurrentHashMap<>();
        } else {
            map.clear();
        }
        try {
            final JSONObject data = new JSONObject(getValue());
            final Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                final String key = keys.next();
                final String value = data.getString(key);
                map.put(key, value);
            }
        } catch (Exception ignored) {
            map.clear();
        }
    }

    /**
     * 보관된 map을 모두 가져온다.
     */
    public ConcurrentHashMap<String, String> getMap() {
        return map;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
        loadFromJson();
    }

    /**
     * 모두 clear 후 새로운 값을 대치
     */
    public void replaceAll(Map<String, String> data) {
        // When the caller passes getMap() itself, clearing the map would also empty the argument,
        // so it is copied first.
        if (this.map == data) {
            try {
                data = new HashMap<>(data);
            } catch (Exception e) {
                data = null;
            }
        }
        map.clear();
        if (data != null && data.size() > 0) {
            map.putAll(data);
        }
        JSONObject json = new JSONObject(map);
        setValue(json.toString());
    }

    /**
     * pref map에 추가
     */
    public void put(String key, String value) {
        // ConcurrentHashMap rejects a null key or value with NullPointerException before anything
        // is stored.
        map.put(key, value);
        setValue(new JSONObject(map).toString());
    }

    public void putAll(Map<String, String> value) {
        // A null or empty argument writes nothing.
        if (value != null && value.size() > 0) {
            map.putAll(value);
            setValue(new JSONObject(map).toString());
        }
    }

}
