/*
 * Holds one HTTP request's settings (URL, body, method, listener, parser, message) and turns the
 * outcome of a connection into a single listener callback. A caller invokes start() to send
 * onStart, runs the connection elsewhere, then passes the result to onConnectionResult. A
 * successful stream goes through processResponse, which parses it on the calling thread and stores
 * the parsed data. Every other outcome goes through notifyFailure. In both paths onResult is
 * delivered through handler.post, so it runs on the handler's thread and receives the same message
 * object that onStart did.
 */
package com.ellevio.common.network.request;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.ellevio.common.DebugLog;
import com.ellevio.common.network.parser.ResponseParser;
import com.ellevio.man.data.AdData;

import java.io.InputStream;
import java.net.URL;

public class RequestNTCommon {

	private Context context;
	private String url;
	private String body;
	private RequestListener listener;
	private Object data;
	private ResponseParser parser;
	/**
	 * Passed back unchanged to both onStart and every onResult callback.
	 */
	private Message message;
	public static final int SHORT_TIMEOUT = 1500;
	public static final int DEFAULT_TIMEOUT = 3000;
	private AdData adData = null;
	private String method = HttpMethod.POST;
	
	public static enum CONNECTION {
		NETWORK_SUCCESS, 
		NETWORK_FAIL, 
		SERVER_FAIL, 
		NETWORK_DATA_NULL, 
		CODE_ERROR,
		TIMEOUT;
	}

	public static final class HttpMethod {
		public static final String GET = "GET";
		public static final String POST = "POST";
	}

	public int getTimeout() {
		return DEFAULT_TIMEOUT;
	}

	public int getShortTimeout() {
		return SHORT_TIMEOUT;
	}

	public String getBody() {
		return body;
	}

	public RequestListener getListener() {
		return listener;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * setAdData must have been called first, because adData is read without a null check; toString
	 * relies on this too. When the request mode is "dev", the stored method is ignored.
	 */
	public String getMethod() {
		// dev mode always requests with GET
		if ("dev".equals(adData.getRequestMode())) {
			return HttpMethod.GET;
		} else {
			return method;
		}
	}

	private void notifyFailure(final Handler handler, final boolean isReported, final String resultCode) {
		handler.post(new Runnable() {
			@Override
			public void run() {
				DebugLog.f("networkFail " + resultCode);
				if (isReported) {
					reportError(resultCode);
				}
				if (getListener() != null) {
					// Only the exact strings "NETWORK_FAIL" and "TIMEOUT" map to their own states;
					// any other code, "SERVER_FAIL" included, is reported as SERVER_FAIL.
					if ("NETWORK_FAIL".equals(resultCode))
						getListener().onResult(getContext(), RequestNTCommon.CONNECTION.NETWORK_FAIL, RequestNTCommon.this, getMessage());
					else if ("TIMEOUT".equals(resultCode))
						getListener().onResult(getContext(), RequestNTCommon.CONNECTION.TIMEOUT, RequestNTCommon.this, getMessage());
					else getListener().onResult(getContext(), RequestNTCommon.CONNECTION.SERVER_FAIL, RequestNTCommon.this, getMessage());
				}
			}
		});
	}
	
	private void processResponse(final Context context, final InputStream responseStream, final Handler handler, final boolean isReported) throws Exception {
		if (getParser() != null) {
			// Parsing runs on the caller's thread, before anything is posted. An exception here
			// propagates to onConnectionResult, which turns it into a failure callback.
			final boolean result = getParser().parse(context, responseStream);
			// The data is stored before the post, so the listener can read it through getData()
			// when onResult arrives. It is stored even when parse returned false.
			setData(getParser().getData());
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (getListener() != null) {
						// A parse that returns false still counts as a completed connection and is
						// reported as NETWORK_DATA_NULL.
						if (result) {
							DebugLog.d("NETWORK_SUCCESS");
							getListener().onResult(context, RequestNTCommon.CONNECTION.NETWORK_SUCCESS, RequestNTCommon.this, getMessage());
						} else {
							DebugLog.d("NETWORK_SUCCESS but data is null");
							if (isReported) {
								reportError("Parser Error");
							}
							getListener().onResult(context, RequestNTCommon.CONNECTION.NETWORK_DATA_NULL, RequestNTCommon.this, getMessage());
						}
					}
				}
			});
		} else {
			// Without a parser the stream is never read, and the request ends as CODE_ERROR.
			if (isReported) {
				reportError("code Error");
			}
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (getListener() != null) {
						getListener().onResult(context, RequestNTCommon.CONNECTION.CODE_ERROR, RequestNTCommon.this, getMessage());
					}
				}
			});
		}
	}

	private void reportError(final String error) {
	}

	public Message getMessage() {
		return message;
	}

	public ResponseParser getParser() {
		return parser;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Returns null when the stored string is null or not a valid URL. The error is only logged, so
	 * callers must check the result.
	 */
	public URL toUrl() {
		URL url = null;
		try {
			url = new URL(this.url);
		} catch (Exception e) {
			DebugLog.f("RequestNTCommon getUrl: " + Log.getStackTraceString(e));
		}
		return url;
	}

	public String getUrl() {
		return this.url;
	}

	public void start() {
		if (getListener() != null) {
			getListener().onStart(getContext(), this, getMessage());
		}
	}

	public void onConnectionResult(Context context, final InputStream responseStream, final Handler handler, final boolean isReported,
			final RequestNTCommon.CONNECTION connection) {
		// Success needs both the NETWORK_SUCCESS state and a non-null stream; a success with no
		// stream is reported as a server failure.
		if (connection == RequestNTCommon.CONNECTION.NETWORK_SUCCESS) {
			if (responseStream != null) {
				try {
					processResponse(context, responseStream, handler, isReported);
				} catch (Exception e) {
					e.printStackTrace();
					notifyFailure(handler, isReported, "eeeeNETWORK_FAIL");
				}
			} else {
				notifyFailure(handler, isReported, "SERVER_FAIL");
			}
		} else if (connection == RequestNTCommon.CONNECTION.TIMEOUT) {
			notifyFailure(handler, isReported, "TIMEOUT");
		} else {
			// Every other connection value, NETWORK_FAIL included, ends as SERVER_FAIL.
			notifyFailure(handler, isReported, "SERVER_FAIL");
		}
	}


	public void setAdData(AdData adData) {
		this.adData = adData;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setListener(RequestListener listener) {
		this.listener = listener;
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("");
		text.append("url: ").append(toUrl()).append("\n");
		text.append("Method: ").append(getMethod()).append("\n");
		text.append("Body: ").append(getBody()).append("]\n");
		return text.toString();
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public void setMessage(Message message) {
		this.message = message;
	}

	public void setParser(ResponseParser parser) {
		this.parser = parser;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public void setUrl(String url) {
		DebugLog.d("request url : " + url);
		this.url = url;
	}
}
