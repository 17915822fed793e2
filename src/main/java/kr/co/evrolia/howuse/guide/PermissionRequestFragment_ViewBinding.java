/*
 * Fills PermissionRequestFragment's two warning fields and attaches its confirm button to
 * onConfirmClicked, then reverses both on unbind. The fragment creates it by calling
 * ButterKnife.bind in onViewCreated. That is why the fragment can hide the warnings right after
 * binding.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public class PermissionRequestFragment_ViewBinding implements Unbinder {
  private PermissionRequestFragment target;

  private View confirmView;

  @UiThread
  public PermissionRequestFragment_ViewBinding(final PermissionRequestFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is missing; the quoted string names the field in that error.
    target.mWarnDesc = Utils.findRequiredView(source, R.id.permission_def_warns_desc, "field 'mWarnDesc'");
    target.mWarns = Utils.findRequiredView(source, R.id.permission_def_warns, "field 'mWarns'");
    view = Utils.findRequiredView(source, R.id.permission_def_confirm, "method 'onConfirmClicked'");
    confirmView = view;
    // Rapid repeated taps are filtered, so a burst of taps starts checkPermissions only once.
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
    // The local copy lets this.target be cleared first, which marks the binding as spent, while
    // the fragment's fields are still reset through it.
    PermissionRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWarnDesc = null;
    target.mWarns = null;

    // Removing the listener drops its reference to the fragment.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
