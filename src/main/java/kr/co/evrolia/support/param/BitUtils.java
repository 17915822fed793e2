package kr.co.evrolia.support.param;

/**
 * Flag masks of the old code (written from its callers): a flag is a bit value such as 1, 2, 4.
 */
public final class BitUtils {
	public static boolean has(long mask, long flag) {
		return (mask & flag) != 0;
	}

	/** @return the mask with the flag set when {@code on}, cleared otherwise */
	public static long set(long mask, long flag, boolean on) {
		return on ? mask | flag : mask & ~flag;
	}

	public static long setFlag(long mask, long flag, boolean on) {
		return set(mask, flag, on);
	}

	private BitUtils() {}
}
