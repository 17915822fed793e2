package kr.co.evrolia.howuse.acomp;

import kr.co.evrolia.support.param.ActionBarHelper;

/**
 * Base of the first generation's activities with an action bar (written from its subclasses): the
 * {@link ActionBarHelper} that styles the bar once the subclass has set it, on the activity's event bus.
 */
public class ActionbarStyleableActivity extends BusableActivity {

	protected final ActionBarHelper helper = new ActionBarHelper(this);
}
