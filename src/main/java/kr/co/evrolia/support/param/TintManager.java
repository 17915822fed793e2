package kr.co.evrolia.support.param;

import android.app.Activity;

/**
 * The status bar's tint of an old-generation activity (written from its callers): while enabled, the
 * status bar takes the given colour resource.
 */
public class TintManager {
	private final Activity activity;
	private boolean enabled;
	private int colorRes;

	public TintManager(Activity activity) {
		this.activity = activity;
	}

	public void setTintEnabled(boolean enabled) {
		this.enabled = enabled;
		apply();
	}

	public void setTintColor(int colorRes) {
		this.colorRes = colorRes;
		apply();
	}

	private void apply() {
		if (enabled && colorRes != 0) {
			activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorRes, activity.getTheme()));
		}
	}
}
