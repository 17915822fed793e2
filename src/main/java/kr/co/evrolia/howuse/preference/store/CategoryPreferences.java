package kr.co.evrolia.howuse.preference.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 카테고리 캐시 (이전 세대): 패키지별 카테고리, 서버에 물어본 요청(event)별 패키지 목록,
 * 서버의 카테고리 목록(JSON)과 그 갱신 시각. "category" 공유 설정 파일에 JSON 글로 저장된다.
 */
public final class CategoryPreferences {

    private static volatile CategoryPreferences instance;

    private final SharedPreferences preferences;

    /** 패키지명 -> 카테고리 */
    public final MapPref categories;

    /** 패키지명 -> 카테고리 (서버가 새로 알려준 것) */
    public final MapPref categoryByPackage;

    /** 요청 번호 -> 요청한 모든 패키지 (쉼표로 이은 글) */
    public final MapPref eventPackages;

    /** 요청 번호 -> 카테고리를 모르는 패키지 (쉼표로 이은 글) */
    public final MapPref unknownPackages;

    /** 서버의 카테고리 목록 (cate_cnt, ver, "1".."cate_cnt") */
    public final JsonPref categoryInfo;

    /** 카테고리 목록을 받은 시각 */
    public final LongPref updatedAt;

    /** 카테고리 이름 (목록에서 읽는다) */
    public final Names names;

    private CategoryPreferences(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("category", Context.MODE_PRIVATE);
        // 두 이름은 같은 기록을 본다: 서버가 알려준 카테고리가 곧 패키지별 카테고리다.
        categories = new MapPref("category_by_package");
        categoryByPackage = categories;
        eventPackages = new MapPref("event_packages");
        unknownPackages = new MapPref("unknown_packages");
        categoryInfo = new JsonPref("category_info");
        updatedAt = new LongPref("category_updated_at");
        names = new Names();
    }

    public static CategoryPreferences getInstance(Context context) {
        if (instance == null) {
            synchronized (CategoryPreferences.class) {
                if (instance == null) {
                    instance = new CategoryPreferences(context);
                }
            }
        }
        return instance;
    }

    /**
     * 글(JSON 객체)로 저장되는 문자열 맵.
     */
    public final class MapPref {

        private final String key;

        private final Map<String, String> map = new ConcurrentHashMap<>();

        MapPref(String key) {
            this.key = key;
            refresh();
        }

        public String getKey() {
            return key;
        }

        public Map<String, String> get() {
            return Collections.unmodifiableMap(new HashMap<>(map));
        }

        public Map<String, String> getValue() {
            return get();
        }

        /** 주어진 값들을 더해 저장한다. */
        public void set(Map<String, String> values) {
            if (values != null) {
                for (Map.Entry<String, String> entry : values.entrySet()) {
                    if (entry.getKey() != null && entry.getValue() != null) {
                        map.put(entry.getKey(), entry.getValue());
                    }
                }
            }
            save();
        }

        public void put(String k, String value) {
            if (value == null) {
                map.remove(k);
            } else {
                map.put(k, value);
            }
            save();
        }

        /** 저장된 글을 다시 읽는다. */
        public synchronized void refresh() {
            map.clear();
            try {
                final JSONObject json = new JSONObject(preferences.getString(key, "{}"));
                final Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    final String k = keys.next();
                    map.put(k, json.getString(k));
                }
            } catch (Exception ignored) {
                map.clear();
            }
        }

        /** 모두 지운다. */
        public void reset() {
            map.clear();
            preferences.edit().remove(key).apply();
        }

        private void save() {
            preferences.edit().putString(key, new JSONObject(map).toString()).apply();
        }
    }

    /**
     * 글로 저장되는 JSON 객체. 없거나 읽을 수 없으면 null.
     */
    public final class JsonPref {

        private final String key;

        JsonPref(String key) {
            this.key = key;
        }

        public JSONObject get() {
            final String value = preferences.getString(key, null);
            if (value == null || value.isEmpty()) {
                return null;
            }
            try {
                return new JSONObject(value);
            } catch (Exception e) {
                return null;
            }
        }

        public void set(JSONObject value) {
            preferences.edit().putString(key, value == null ? null : value.toString()).apply();
        }
    }

    public final class LongPref {

        private final String key;

        LongPref(String key) {
            this.key = key;
        }

        public long get() {
            return preferences.getLong(key, 0L);
        }

        public void set(long value) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    /**
     * 카테고리 키 -> 사용자 언어의 이름 (없으면 영어), 카테고리 목록에서 읽는다.
     */
    public final class Names {

        public Map<String, String> getCategoryNames() {
            final Map<String, String> result = new HashMap<>();
            final JSONObject json = categoryInfo.get();
            if (json == null) {
                return result;
            }
            final String language = Locale.getDefault().getLanguage();
            final int count = json.optInt("cate_cnt");
            for (int i = 1; i <= count; i++) {
                final JSONObject category = json.optJSONObject(Integer.toString(i));
                if (category == null || category.optString("key").isEmpty()) {
                    continue;
                }
                String name = category.optString(language);
                if (name.isEmpty()) {
                    name = category.optString("en");
                }
                result.put(category.optString("key"), name);
            }
            return result;
        }
    }

    /**
     * 카테고리 이름 찾기.
     */
    public static final class CategoryNameGetter {

        private CategoryNameGetter() {
        }

        /**
         * @return 카테고리의 이름, 목록에 없으면 기본 카테고리(def)의 이름, 그것도 없으면 카테고리 키
         */
        public static String getCategoryName(Map<String, String> names, String category, String def) {
            String name = names.get(category);
            if (name == null || name.isEmpty()) {
                name = names.get(def);
            }
            return name == null || name.isEmpty() ? category : name;
        }
    }
}
