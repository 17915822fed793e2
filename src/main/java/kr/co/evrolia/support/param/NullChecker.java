package kr.co.evrolia.support.param;

import java.lang.ref.Reference;

/**
 * Null checks of the old support code (written from their callers).
 */
public final class NullChecker {
	/** @return true when the reference is null or its referent is gone */
	public static boolean isEmpty(Reference<?> ref) {
		return ref == null || ref.get() == null;
	}

	/** @return true when the reference is null or its referent is gone */
	public static boolean isNull(Reference<?> ref) {
		return isEmpty(ref);
	}

	private NullChecker() {}
}
