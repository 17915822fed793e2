/*
 * Binds CodeConfirmActivity's views by id into its fields and wires the OK and cancel buttons to
 * send() and finish(). inject must run after the layout is set, because each lookup is required
 * and fails when the id is not found. reset clears the field references afterward.
 */
package kr.co.evrolia.howuse.code;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

public class CodeConfirmActivity$$ViewInjector<T extends CodeConfirmActivity> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent. The quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.code_confirm_msg, "field 'mMsg'");
    target.mMsg = finder.castView(view, R.id.code_confirm_msg, "field 'mMsg'");
    view = finder.findRequiredView(source, R.id.code_confirm_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.code_confirm_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.code_confirm_ok, "field 'mOk' and method 'send'");
    target.mOk = finder.castView(view, R.id.code_confirm_ok, "field 'mOk'");
    // DebouncingOnClickListener ignores further clicks until its re-enable post runs on the main
    // thread, so a fast double tap sends the code once.
    view.setOnClickListener(
      new ConfirmClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.code_confirm_cancel, "field 'mCancel' and method 'finish'");
    target.mCancel = finder.castView(view, R.id.code_confirm_cancel, "field 'mCancel'");
    view.setOnClickListener(
      new CancelClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.code_confirm_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.code_confirm_progress, "field 'mProgress'");
  }

  /**
   * Only the fields are nulled. The click listeners stay attached to the views and keep their
   * target reference.
   */
  @Override public void reset(T target) {
    target.mMsg = null;
    target.mTime = null;
    target.mOk = null;
    target.mCancel = null;
    target.mProgress = null;
  }
  
	/**
	 * Keeps the activity passed in at inject time and calls its send() on each click that passes
	 * the debounce.
	 */
	protected static final class ConfirmClickListener extends DebouncingOnClickListener {
		private CodeConfirmActivity$$ViewInjector injector;
		private CodeConfirmActivity target;
		
		public ConfirmClickListener(CodeConfirmActivity$$ViewInjector injector, CodeConfirmActivity target) {
			this.injector = injector;
			this.target = target;
		}
		
		@Override
		public void doClick(View p0) {
			target.send();
		}
	}
  
	protected static final class CancelClickListener extends DebouncingOnClickListener {
		private CodeConfirmActivity$$ViewInjector injector;
		private CodeConfirmActivity target;
		
		/**
		 * Stores the injector and target. Only the target is used in doClick.
		 */
		public CancelClickListener(CodeConfirmActivity$$ViewInjector injector, CodeConfirmActivity target) {
			this.injector = injector;
			this.target = target;
		}
		
		@Override
		public void doClick(View p0) {
			// Calls the activity's overridden finish, which also suppresses the exit transition.
			target.finish();
		}
	}
  
}
