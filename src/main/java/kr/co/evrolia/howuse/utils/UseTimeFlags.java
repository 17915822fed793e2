package kr.co.evrolia.howuse.utils;

import kr.co.evrolia.support.param.BitUtils;

/**
 * Flag masks keyed by enum constants: the constant of ordinal n is the bit 1 &lt;&lt; n (the comparison
 * screen's criteria).
 */
public final class UseTimeFlags {

    private UseTimeFlags() {
    }

    /** @return {@code flags} with the bit of {@code flag} set when {@code on}, cleared otherwise */
    public static long withFlag(long flags, Enum<?> flag, boolean on) {
        return BitUtils.set(flags, 1L << flag.ordinal(), on);
    }

    public static boolean hasFlag(long flags, Enum<?> flag) {
        return BitUtils.has(flags, 1L << flag.ordinal());
    }
}
