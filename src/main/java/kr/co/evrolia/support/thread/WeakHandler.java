package kr.co.evrolia.support.thread;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * {@link WeakReference}을 활용해 안전한 핸들러로 위임할 수 있는 Handler 구현체
 * 
 * Handler implementation that can be delegated to a safer handler using {@link WeakReference}
 *
 */
public class WeakHandler<T> extends Handler {
	
	/**
	 * Weak, so pending messages do not keep the owner reachable.
	 */
	private final WeakReference<T> reference;

	public WeakHandler(T owner) {
		reference = new WeakReference<T>(owner);
	}

	@Deprecated
	@Override
	public final void handleMessage(Message msg) {
		// The owner is null once it has been collected; onMessage must handle that.
		onMessage(reference.get(), msg);
	}
	
	public final T getReference() {
		return reference.get();
	}
	
	/**
	 * Does nothing by default; subclasses override it.
	 */
	public void onMessage(T owner, Message msg) {}
}
