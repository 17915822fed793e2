package kr.co.evrolia.support.param;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * JSON of the old code, with Gson (written from its callers).
 */
public final class JsonUtils {
	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Class<T> type) {
		return GSON.fromJson(json, type);
	}

	public static <T> T fromJson(String json, Type type) {
		return GSON.fromJson(json, type);
	}

	public static String toJson(Object value) {
		return GSON.toJson(value);
	}

	private JsonUtils() {}
}
