/*
 * Checked exception for a failed log send; its four constructors only forward an optional message
 * and cause to Exception, adding no state of their own.
 */
package kr.co.evrolia.howuse.exception;

public class SendLogFailException extends Exception {
	
	private static final long serialVersionUID = 7286581563028033461L;

	public SendLogFailException(String detailMessage) {
		super(detailMessage);
	}
	
	public SendLogFailException() {
		super();
	}

	public SendLogFailException(Throwable throwable) {
		super(throwable);
	}

	public SendLogFailException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
