package kr.co.evrolia.howuse.acomp;

import butterknife.Unbinder;

import kr.co.evrolia.support.param.ArgBundle;
import kr.co.evrolia.support.util.XDataStore;

/**
 * Base of the older screens' fragments (written from their subclasses): on the host's event bus
 * ({@link BusableFragment}), with the positional state of {@link ArgBundle} and the ButterKnife unbinder that
 * is let go with the view.
 */
public abstract class BaseFragment extends BusableFragment {

	private Unbinder unbinder;

	/** Posts an event on the host's bus (only while registered). */
	public void postEvent(Object event) {
		post(event);
	}

	@Override
	protected final void saveState(XDataStore store) {
		saveState((ArgBundle) store);
	}

	@Override
	protected final void restoreState(XDataStore store) {
		restoreState((ArgBundle) store);
	}

	/** Writes this fragment's state in order; {@link #restoreState(ArgBundle)} reads it back in the same order. */
	protected void saveState(ArgBundle args) {
		onSaveArgs(args);
	}

	protected void restoreState(ArgBundle args) {
		onRestoreArgs(args);
	}

	protected void onSaveArgs(ArgBundle args) {
	}

	protected void onRestoreArgs(ArgBundle args) {
	}

	public void setUnbinder(Unbinder unbinder) {
		this.unbinder = unbinder;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (unbinder != null) {
			unbinder.unbind();
			unbinder = null;
		}
	}
}
