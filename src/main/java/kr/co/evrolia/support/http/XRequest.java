package kr.co.evrolia.support.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import java.util.Map;

/**
 * 간단한 네트워킹을 위한 유틸 코드
 * <pre>
 * 쿠키를 유지하는 하나의 클라이언트로 get/post 요청을 보낸다.
 * config의 base url과 공통 파라미터가 모든 요청에 적용된다.
 * <pre/>
 */
public class XRequest {

	/** 컨텍스트 */
	private Context context;
	private AsyncHttpClient client;
	private XRequest$XRequestConfig config;
	
	/**
	 * Each XRequest owns one client and one PersistentCookieStore, so cookies are shared by all of
	 * its requests and kept across app restarts.
	 */
	public XRequest(Context context, XRequest$XRequestConfig config) {
		this.context = context;
		this.config = config;
		// 클라이언트 생성
		client = new AsyncHttpClient();
		// 쿠키 지원 
		client.setCookieStore(new PersistentCookieStore(context));
		// client 설정
		configureClient(client);
	}
	
	/**
	 * 컨텍스트 접근
	 */
	public Context getContext() {
		return context;
	}

	/**
	 * client 설정 (재시도 없음, 타임아웃 30초)
	 */
	public void configureClient(AsyncHttpClient client) {
		// This reads the field, not the argument. The constructor passes the same client, so the
		// two match there.
		this.client.setMaxRetriesAndTimeout(0, 30000);
	}

	/**
	 * 모든 요청에 대한 취소
	 */
	public void cancelAll() {
		// Cancels only requests tied to this context; true allows running requests to be
		// interrupted.
		client.cancelRequests(context, true);
	}

	/**
	 * get 액션
	 * @param url 요청 url
	 * @param params 파라미터
	 * @param response 응답 콜백
	 */
	public void get(String url, RequestParams params, XRequest$XResponse response) {
		// base url 생성
		String baseUrl = config.getBaseUrl();
		if(!TextUtils.isEmpty(baseUrl)) {
			url = baseUrl + url;			
		}
		// 파라미터 정보 생성
		if(params == null) params = new RequestParams();
		// getParams is read on every request, so its contents may change between calls. A null map
		// adds nothing.
		Map<String, String> paramPairs = config.getParams();
		if(paramPairs != null) {
			for (String key : paramPairs.keySet()) {
				params.put(key, paramPairs.get(key));
			}
		}
		client.get(context, url, params , response);
	}

	/**
	 * post 액션
	 * @param url 요청 url
	 * @param params 파라미터
	 * @param response 응답 콜백
	 */
	public void post(String url, RequestParams params, XRequest$XResponse response) {
		// base url 생성
		String baseUrl = config.getBaseUrl();
		// Same url and params handling as get; keep the two in step.
		if(!TextUtils.isEmpty(baseUrl)) {
			url = baseUrl + url;			
		}
		// 파라미터 정보 생성
		if(params == null) params = new RequestParams();
		Map<String, String> paramPairs = config.getParams();
		if(paramPairs != null) {
			for (String key : paramPairs.keySet()) {
				params.put(key, paramPairs.get(key));
			}
		}
		client.post(context, url, params , response);
	}
	
}
