package kr.co.evrolia.support.param;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

/**
 * The action bar of an old-generation activity (written from its callers, who name the same settings in
 * several ways): the up button and the bar's colour, applied to the support action bar once it is set.
 */
public class ActionBarHelper {
	private final AppCompatActivity activity;

	public ActionBarHelper(AppCompatActivity activity) {
		this.activity = activity;
	}

	/** Shows the activity's title on its action bar. */
	public static void setup(AppCompatActivity activity) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar != null) {
			bar.setDisplayShowTitleEnabled(true);
			bar.setTitle(activity.getTitle());
		}
	}

	public static void init(AppCompatActivity activity) {
		setup(activity);
	}

	/** Shows the up button, which the activity handles as home (android.R.id.home). */
	public void setHomeAsUp(boolean enabled) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar != null) bar.setDisplayHomeAsUpEnabled(enabled);
	}

	public void setDisplayHomeAsUp(boolean enabled) {
		setHomeAsUp(enabled);
	}

	public void setEnabled(boolean enabled) {
		setHomeAsUp(enabled);
	}

	public void setBackgroundColorRes(int colorRes) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar != null) bar.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(activity, colorRes)));
	}

	public void setColorResource(int colorRes) {
		setBackgroundColorRes(colorRes);
	}

	/** The height of the support action bar (the theme's bar size until it is laid out), 0 without one. */
	public int getActionBarHeight() {
		ActionBar bar = activity.getSupportActionBar();
		if (bar == null) return 0;
		if (bar.getHeight() > 0) return bar.getHeight();
		TypedValue value = new TypedValue();
		return activity.getTheme().resolveAttribute(android.R.attr.actionBarSize, value, true)
				? TypedValue.complexToDimensionPixelSize(value.data, activity.getResources().getDisplayMetrics()) : 0;
	}

	/** The height of the system status bar. */
	public int getStatusBarHeight() {
		int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
		return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
	}
}
