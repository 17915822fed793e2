package kr.co.evrolia.howuse.preference.cache.pref;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kr.co.evrolia.support.preference.BasePreferences;

/**
 * 위젯 컨피그를 위한 전용 클래스. 키값을 쉽게 판별하는 방법을 제공한다.
 */
public final class WidgetConfigStringPref extends BaseMapStringPref {

    public WidgetConfigStringPref(BasePreferences source, String key) {
        super(source, key);
    }

    @Override
    @Deprecated
    public void put(String key, String value) {
        super.put(key, value);
    }

    @Override
    @Deprecated
    public void putAll(Map<String, String> value) {
        super.putAll(value);
    }

    /**
     * 클래스 이름 기반으로 위젯 값 지정
     */
    public void putForClass(Class<?> clazz, int widgetId, String configData) {
        final String key = clazz.getName();
        putIndexed(key, widgetId, configData);
    }

    /**
     * index 기반으로 위젯 값 지정
     */
    public void putIndexed(String prefix, int widgetId, String configData) {
        // The key is prefix and id joined with no separator. For example, "a.B" with id 12 gives
        // "a.B12".
        final String key = prefix + widgetId;
        put(key, configData);
    }

    /**
     * 위젯 클래스 + 위젯 아이디의 조합으로 데이터 가져오기
     */
    public String getValue(Class<?> clazz, int instanceId) {
        Map<String, String> map = getMap();
        String key = clazz.getName() + instanceId;
        // Returns null when no config is stored for that widget.
        return map.get(key);
    }

    /**
     * 위젯 클래스 + 위젯 아이디의 조합으로 지정된 키들 지우기
     */
    public void removeValues(Class<?> clazz, int... widgetIds) {
        if (widgetIds.length > 0) {

            ConcurrentHashMap<String, String> config = getMap();
            int origin = config.size();

            if (origin > 0) {
                String key = clazz.getName();

                for (int i : widgetIds) {
                    String keyFull = key + i;
                    config.remove(keyFull);
                }

                if (origin != config.size()) {
                    // putAll writes nothing for an empty map, so remove() runs first. That way
                    // removing the last widget still clears the stored value. config is the live
                    // map, so putAll only re-serializes it.
                    remove();
                    putAll(config);
                }
            }

        }
    }
}
