/*
 * Attaches UsageStatsEnableFragment's confirm button to its onConfirmClicked through a debouncing
 * listener, and detaches it on unbind. It fills no fields on the fragment, so unbind only clears
 * the button and the target.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public class UsageStatsEnableFragment_ViewBinding implements Unbinder {
  private UsageStatsEnableFragment target;

  private View confirmView;

  @UiThread
  public UsageStatsEnableFragment_ViewBinding(final UsageStatsEnableFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no view with this id; the quoted string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.usage_stats_enable_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onConfirmClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
