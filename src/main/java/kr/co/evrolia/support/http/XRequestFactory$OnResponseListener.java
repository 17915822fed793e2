package kr.co.evrolia.support.http;

/**
 * 결과를 리턴받기 위한 interface
 */
@Deprecated
public interface XRequestFactory$OnResponseListener<T> {

	/** 결과가 normal한 결과면 true */
	public boolean shouldProcess(boolean isSuccess, String jsonString);
	
	/** 시작시 */
	public void onStart();
	
	/** 성공시 */
	public void onSuccess(T data);
	
}
