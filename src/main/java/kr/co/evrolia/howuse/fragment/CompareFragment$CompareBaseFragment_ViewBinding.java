/*
 * Wires a CompareBaseFragment to its inflated view: the constructor looks up the module views,
 * stores them on the fragment and attaches click listeners that forward to onModuleClicked, and
 * unbind reverses this. The binding keeps its own references to the clicked views so unbind can
 * detach their listeners after the fragment's fields are cleared. Each binding may be unbound only
 * once.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

@SuppressWarnings("ALL")
public class CompareFragment$CompareBaseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private CompareFragment.CompareBaseFragment target;

  private View module0View;

  private View module1View;

  private View module2View;

  @UiThread
  public CompareFragment$CompareBaseFragment_ViewBinding(final CompareFragment.CompareBaseFragment target,
      View source) {
    this.target = target;

    View view;
    // Looked up without a requirement, so a layout lacking module3 leaves the field null instead
    // of failing.
    target.mModule3 = source.findViewById(R.id.compare_module3);
    // Throws if the view is missing; the description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.compare_module0, "method 'onModuleClicked'");
    module0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModuleClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.compare_module1, "method 'onModuleClicked'");
    module1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModuleClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.compare_module2, "method 'onModuleClicked'");
    module2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModuleClicked(clicked);
      }
    });
    // The same three views again, in id order, so mModules[0] is module0.
    target.mModules = Utils.arrayFilteringNull(new View[] {
        Utils.findRequiredView(source, R.id.compare_module0, "field 'mModules'"), 
        Utils.findRequiredView(source, R.id.compare_module1, "field 'mModules'"), 
        Utils.findRequiredView(source, R.id.compare_module2, "field 'mModules'")
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompareFragment.CompareBaseFragment target = this.target;
    // A second unbind fails here rather than touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mModule3 = null;
    target.mModules = null;

    module0View.setOnClickListener(null);
    module0View = null;
    module1View.setOnClickListener(null);
    module1View = null;
    module2View.setOnClickListener(null);
    module2View = null;
  }
}
