package kr.co.evrolia.support.util;

import java.lang.ref.Reference;

/**
 * Reference helpers of the old support code (written from their callers).
 */
public final class ReferenceUtil {
	/** @return true when the reference is null or its referent is gone */
	public static boolean isEmpty(Reference<?> ref) {
		return ref == null || ref.get() == null;
	}

	private ReferenceUtil() {}
}
