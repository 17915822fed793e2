/*
 * Sends Foursquare venue searches by POST. searchVenues formats the coordinates as the single
 * value that buildParams sends as ll, XRequestFactory posts it to the fixed search url, and the
 * reply is parsed into FoursquareJson. The XRequest config adds client_id, client_secret and v to
 * every request, and its empty base url leaves the search url unprefixed.
 */
package kr.co.evrolia.support.http;

import android.content.Context;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.support.json.FoursquareJson;

/**
 * Foursquare api
 */
public class FoursquareFactory extends XRequestFactory<FoursquareJson> {
	
	/** 고정된 url */
	private static final String searchUrl = "https://api.foursquare.com/v2/venues/search";
	
	@Override
	protected FoursquareJson getDefaultResult() {
		return buildDefault();
	}
	
	/**
	 * 생성자
	 */
	public FoursquareFactory(Context context) {
		// createRequest is static because it must build the XRequest before the superclass
		// constructor runs.
		super(createRequest(context));
	}
	
	/**
	 * 요청 생성
	 * @param context 컨텍스트
	 * @return 요청 entity
	 */
	private static XRequest createRequest(Context context) {
		return new XRequest(context, new XRequest$XRequestConfig() {
			
			@Override
			public String getBaseUrl() {
				return "";
			}
			
			@Override
			public Map<String, String> getParams() {
				return buildClientParams();
			}
			
			/** 모든 요청에 붙는 클라이언트 인증 파라미터 생성 */
			public HashMap<String, String> buildClientParams() {
				HashMap<String, String> params = new HashMap<String, String>(3);
				params.put("client_id", "YOUR_FOURSQUARE_CLIENT_ID");
				params.put("client_secret", "YOUR_FOURSQUARE_CLIENT_SECRET");
				params.put("v", "20140415");	// api 버전 2014.04.15
				return params;
			}
		});
	}
	
	public void cancel() {
		try {
			if(request != null) {
				// Exceptions thrown while cancelling are ignored.
				request.cancelAll();
			}
		}catch(Exception e) {}		
	}

	/**
	 * 매장 검색
	 */
	public void searchVenues(double lat, double lng, XRequestFactory$OnJsonResponse<FoursquareJson> response) {
		// For lat 37.5 and lng 127.0 the joined value is "37.5,127.0".
		postJson(response, TextUtils.join(",", new Double[] { lat, lng }));
	}

	protected FoursquareJson buildDefault() {
		return null;
	}

	@Override
	protected Class<FoursquareJson> getResponseClass() {
		return FoursquareJson.class;
	}

	@Override
	protected String getUrl() {
		return searchUrl;
	}

	@Override
	protected RequestParams buildParams(String... params) {
		RequestParams requestParams = new RequestParams();
		// Reads only the first value; searchVenues always supplies exactly one.
		requestParams.put("ll", params[0]);
		return requestParams;
	}
	
}
