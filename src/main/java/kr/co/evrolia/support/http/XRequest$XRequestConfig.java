package kr.co.evrolia.support.http;

import java.util.Map;

/**
 * 요청 설정을 위한 interface 
 */
public interface XRequest$XRequestConfig {
	
	/** url 프리픽스 */
	public String getBaseUrl();

	/** 모든 요청에 공통으로 추가할 파라미터 */
	public Map<String, String> getParams();
	
}
