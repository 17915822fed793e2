/*
 * Carries only an optional message and cause, which each constructor forwards to Exception
 * unchanged; because it is checked, callers must catch or declare it.
 */
package kr.co.evrolia.howuse.exception;

/**
 * 가입 중 발생 한 에러
 */
public class UserJoinException extends Exception {
	
	private static final long serialVersionUID = 8015047000731847218L;

	public UserJoinException() {
		super();
	}
	
	public UserJoinException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}
	
	public UserJoinException(String detailMessage) {
		super(detailMessage);
	}
	
	public UserJoinException(Throwable throwable) {
		super(throwable);
	}
	
}
