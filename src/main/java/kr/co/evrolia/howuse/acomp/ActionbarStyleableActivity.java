package kr.co.evrolia.howuse.acomp;

import kr.co.evrolia.support.param.ActionBarHelper;

/**
 * Base of the first generation's activities with an action bar (written from its subclasses): the
 * {@link ActionBarHelper} that styles the bar once the subclass has set it, on the activity's event bus.
 */
public class ActionbarStyleableActivity extends BusableActivity {

	protected final ActionBarHelper helper = new ActionBarHelper(this);

	/** The height of the activity's ad banner: none here (HostActivity has one). */
	public int getBannerHeight() {
		return 0;
	}

	/** The banner's and the action bar's height together: where the content below them starts. */
	public int getBannerHeightWithActionBar() {
		return getBannerHeight() + helper.getActionBarHeight();
	}
}
