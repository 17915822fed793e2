package kr.co.evrolia.howuse.app;

import kr.lib.http.HttpClient;

/**
 * The first generation's access to its HTTP client (written from its callers): one shared
 * {@link HttpClient} of the old HTTP layer (form POST over OkHttp, replies on the main thread).
 */
public final class ApiManager {

	private static final HttpClient client = new HttpClient();

	private ApiManager() {
	}

	public static HttpClient getClient() {
		return client;
	}

	public static HttpClient getInstance() {
		return client;
	}
}
