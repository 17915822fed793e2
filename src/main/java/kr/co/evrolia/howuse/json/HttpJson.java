package kr.co.evrolia.howuse.json;

/**
 * 공통 전송 DTO
 */
public class HttpJson {

	/**
	 * 상태
	 */
	public String status;

	/**
	 * 메세지
	 */
	public String message;
}
