package kr.co.evrolia.support.util;

import android.os.Build;

/**
 * Platform version checks of the old support helpers (written from their callers).
 */
public final class XVersion {
	public static final boolean isAtLeastApi10 = Build.VERSION.SDK_INT >= 10;
	public static final boolean isAtLeastApi11 = Build.VERSION.SDK_INT >= 11;
	public static final boolean isAtLeastApi16 = Build.VERSION.SDK_INT >= 16;
	public static final boolean isAtLeastApi17 = Build.VERSION.SDK_INT >= 17;
	public static final boolean isAtLeastApi19 = Build.VERSION.SDK_INT >= 19;
	public static final boolean isAtLeastApi20 = Build.VERSION.SDK_INT >= 20;
	public static final boolean isAtLeastApi21 = Build.VERSION.SDK_INT >= 21;
	public static final boolean ATLEAST_JELLY_BEAN = isAtLeastApi16;

	private XVersion() {}
}
