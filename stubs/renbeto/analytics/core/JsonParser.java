// Stand-in for the core of the renbeto analytics/ad library (its public classes are in src/main/java/renbeto;
// the core is not served by any registry): a helper of its HTTP layer (renbeto.analytics.core.http, over OkHttp 2).
package renbeto.analytics.core;

import com.google.gson.Gson;

/** JSON to and from objects (Gson); null where the text or object can't be converted. */
public class JsonParser {

    private final Gson gson = new Gson();

    public String toJson(Object value) {
        try {
            return gson.toJson(value);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public <T> T fromJson(String json, Class<T> type) {
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }
}
