package kr.co.evrolia.howuse.acomp;

import kr.co.evrolia.support.param.ActionBarHelper;
import kr.co.evrolia.support.system.XActivity;

/**
 * Base of the first generation's activities with an action bar (written from its subclasses): the
 * {@link ActionBarHelper} that styles the bar once the subclass has set it.
 */
public class ActionbarStyleableActivity extends XActivity {

	protected final ActionBarHelper helper = new ActionBarHelper(this);
}
