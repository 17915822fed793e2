package kr.co.evrolia.support.http;

/**
 * 결과를 리턴받기 위한 interface
 */
public interface XRequestFactory$IOnJsonResponse<T> {

	/** 
	 * 실행 시작시 호출
	 * @param response 요청에 대한 콜백객체
	 */
	public void onStarted(XRequest$XResponse response);
	
	/** json의 인코딩 (null인 경우 기본 적용) */
	public String getCharset();
	
	/** rawJsonResponse를 교정할 때 */
	public String preprocess(String rawJsonResponse);
	
	/**
	 * 결과 수신
	 * @param result 성공 여부
	 * @param json Json object
	 * @param e 예외처리 (success가 false이면 발생, 그렇지 않은 경우 null)
	 */
	public void onResult(boolean result, T json, Throwable e);
	
}
