/*
 * Typed handle on the activity_decorate_memo layout. It exposes the root CoordinatorLayout and
 * holds a bindable MemoActivity reference, whose setter a subclass supplies. Callers get an
 * instance either by inflating the layout or by binding a view that is already inflated. Every
 * convenience overload falls through to a deprecated overload, which passes the layout id to
 * ViewDataBinding.inflateInternal or bind and casts the result. The overloads without a component
 * use DataBindingUtil.getDefaultComponent(), so any component registered there applies to them.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.decorate.MemoActivity;

public abstract class DecorateMemoBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout lockScreenBackground;

  /**
   * Read by getActivity and written only by a subclass's setActivity, so it stays null until that
   * setter runs.
   */
  @Bindable
  protected MemoActivity mActivity;

  protected DecorateMemoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout lockScreenBackground) {
    super(_bindingComponent, _root, _localFieldCount);
    this.lockScreenBackground = lockScreenBackground;
  }

  public abstract void setActivity(@Nullable MemoActivity activity);

  @Nullable
  public MemoActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static DecorateMemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the four-argument inflate with a null parent and attachToParent false, reached
    // through the two-argument deprecated overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DecorateMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static DecorateMemoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DecorateMemoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the data binding library which binding to build for the view; the cast
    // assumes that binding is this type.
    return (DecorateMemoBinding)bind(bindingComponent, view, R.layout.activity_decorate_memo);
  }

  @Deprecated
  @NonNull
  public static DecorateMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (DecorateMemoBinding)inflateInternal(inflater, R.layout.activity_decorate_memo, parent, attachToParent, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static DecorateMemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (DecorateMemoBinding)inflateInternal(inflater, R.layout.activity_decorate_memo, null, false, bindingComponent);
  }
}
