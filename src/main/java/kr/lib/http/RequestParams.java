package kr.lib.http;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 요청 파라미터 (form fields, in the order they are put)
 */
public class RequestParams {

    private final Map<String, String> params = new LinkedHashMap<>();

    public void put(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
    }

    public void put(String key, long value) {
        put(key, Long.toString(value));
    }

    Map<String, String> asMap() {
        return params;
    }

    public void put(String key, int value) {
        put(key, String.valueOf(value));
    }
}
