/*
 * A dialog with a dimmed background at 0.8 that shows a TutorialFragment as its content. When the
 * user cancels it, it tells the hosting activity, but only if that activity is a HostActivity.
 */
package kr.co.evrolia.howuse.guide;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import kr.co.evrolia.howuse.HostActivity;
import kr.co.evrolia.support.system.XDialogFragment;
import kr.co.evrolia.support.system.XFragment;

public class TutorialDialogFragment extends XDialogFragment {

	public static final String TAG = "TutorialDialogFragment";
	
	@Override
	protected float getDimAmount() {
		return .8f;
	}

	@Override
	protected XFragment createContentFragment(Bundle savedInstanceState) {
		return new TutorialFragment();
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		super.onCancel(dialog);
		FragmentActivity activity = getActivity();
		// The instanceof check also fails when the fragment has no activity, so the callback is
		// skipped in that case.
		if(activity instanceof HostActivity) {
			((HostActivity) activity).onTutorialCanceled();
		}
	}
}
