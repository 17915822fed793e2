package kr.co.evrolia.howuse.acomp;

import kr.co.evrolia.support.param.ActionBarHelper;
import kr.co.evrolia.support.param.TintManager;

/**
 * Base of the first generation's activities with an action bar (written from its subclasses): the
 * {@link ActionBarHelper} that styles the bar once the subclass has set it, on the activity's event bus.
 */
public class ActionbarStyleableActivity extends BusableActivity {

	protected final ActionBarHelper helper = new ActionBarHelper(this);

	/** the status bar's tint, for subclasses that colour it */
	protected final TintManager tintManager = new TintManager(this);
	/** The height of the activity's ad banner: none here (HostActivity has one). */
	public int getBannerHeight() {
		return 0;
	}

	/** The banner's and the action bar's height together: where the content below them starts. */
	public int getBannerHeightWithActionBar() {
		return getBannerHeight() + helper.getActionBarHeight();
	}
}
