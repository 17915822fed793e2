package kr.co.evrolia.support.param;

import android.os.Build;

/**
 * Build- and platform-dependent switches of the old code (written from their callers).
 */
public final class BuildFlags {
	public static final boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	public static final boolean atLeastApi18 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
	public static final boolean HAS_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
	/** Progress drawables are tinted by hand below Lollipop. */
	public static final boolean tintProgress = !HAS_LOLLIPOP;
	public static final boolean EXACT_ALARM_SUPPORTED = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	/** The menu key opens the options menu (XActivity). */
	public static final boolean menuKeySupported = true;
	public static final boolean menuKeyDisabled = false;
	/** Popups are laid out edge to edge, without their margin. */
	public static final boolean fullScreen = false;
	/** The accessibility service is needed from Lollipop on, where the running app can no longer be read from tasks. */
	public static final boolean accessibilityRequired = HAS_LOLLIPOP;

	private BuildFlags() {}
}
