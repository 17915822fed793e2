/*
 * Binds CodeDialog's views into its fields and routes refresh-button clicks to refresh(). Each
 * lookup is required, and reset nulls the references again.
 */
package kr.co.evrolia.howuse.code;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

public class CodeDialog$$ViewInjector<T extends CodeDialog> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.code_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.code_value, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.code_value, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.code_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.code_time, "field 'mTime'");
    // The refresh view is assigned as a plain View, so unlike the other fields it needs no
    // castView.
    view = finder.findRequiredView(source, R.id.code_refresh, "field 'mRefresh' and method 'refresh'");
    target.mRefresh = view;
    // The debounced listener drops repeat taps until its re-enable post runs. Separately,
    // refresh() disables the view itself.
    view.setOnClickListener(
      new RefreshClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.code_progress, "field 'mProgressbar'");
    target.mProgressbar = finder.castView(view, R.id.code_progress, "field 'mProgressbar'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mCode = null;
    target.mTime = null;
    target.mRefresh = null;
    target.mProgressbar = null;
  }
  
	/**
	 * Holds the dialog and calls refresh() on each click that passes the debounce. The injector it
	 * stores is not read in doClick.
	 */
	protected static final class RefreshClickListener extends DebouncingOnClickListener {
		private CodeDialog$$ViewInjector injector;
		private CodeDialog target;
		
		public RefreshClickListener(CodeDialog$$ViewInjector injector, CodeDialog target) {
			this.injector = injector;
			this.target = target;
		}
		
		@Override
		public void doClick(View p0) {
			target.refresh();
		}
	}
  
}
