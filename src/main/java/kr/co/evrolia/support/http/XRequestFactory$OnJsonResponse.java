/*
 * Passes content through unchanged and returns a null charset, so subclasses implement only
 * onStarted and onResult.
 */
package kr.co.evrolia.support.http;

/**
 * 결과를 리턴받기 위한 기본 구현
 */
public abstract class XRequestFactory$OnJsonResponse<T> implements XRequestFactory$IOnJsonResponse<T> {
	
	@Override
	public String preprocess(String rawJsonResponse) {
		return rawJsonResponse;
	}
	
	@Override
	public String getCharset() {
		return null;
	}

}
