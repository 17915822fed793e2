package kr.co.evrolia.support.http;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 성공과 실패 응답을 모두 onContent 하나로 전달하는 텍스트 응답 콜백
 */
abstract public class XRequest$XResponse extends TextHttpResponseHandler {

	/**
	 * getCharset runs inside this constructor, before a subclass constructor body, so overrides
	 * must not rely on fields set there.
	 */
	public XRequest$XResponse() {
		String charset = getCharset();
		if(charset == null) charset = "UTF-8";
		setCharset(charset);
	}
	
	/** json의 인코딩 (null인 경우 UTF-8 적용) */
	public String getCharset() {
		return super.getCharset();
	};		
	
	/** 요청 시작시 호출 */
	protected void onStartCallback() {}
	
	/** 
	 * 응답 내용 수신
	 * @param content 내용
	 * @param isSuccess front에서 json parse로 넘어갈 것인지
	 * @param error 에러사항 (isSuccess가 true 일떄 null)
	 */
	protected void onContent(String content, boolean isSuccess, Throwable error) {}
	
	/** 요청 종료시 호출 */
	protected void onFinishCallback() {}

	@Override
	@Deprecated
	public void onFinish() {
		super.onFinish();
		onFinishCallback();
	}

	@Override
	@Deprecated
	public void onStart() {
		super.onStart();
		onStartCallback();
	}

	@Override
	@Deprecated
	public void onFailure(int statusCode, Header[] headers,
			String rawJsonData, Throwable error) {
		// The raw body may be null here, and isSuccess is always false.
		onContent(rawJsonData, false, error);
	}

	@Override
	@Deprecated
	public void onSuccess(int statusCode, Header[] headers,
			String rawJsonResponse) {
		// A null or empty body becomes a failure with a NullPointerException as the error, so
		// onContent only gets true with non-empty text.
		if(rawJsonResponse == null || rawJsonResponse.length() == 0) {
			// 데이터 없음
			onFailure(statusCode, headers, rawJsonResponse, new NullPointerException("Response is empty or null"));
		} else {
			onContent(rawJsonResponse, true, null);
		}
	}
	
}
