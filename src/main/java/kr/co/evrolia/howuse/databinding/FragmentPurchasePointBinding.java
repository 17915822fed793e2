/*
 * Abstract binding for the fragment_purchase_point layout. It exposes six views (a container, the
 * point item RecyclerView, two point texts, a progress bar and a title) and holds a
 * PointPurchaseFragment as its bound variable. Storing that fragment is left to a subclass through
 * setViewModel, and getViewModel returns whatever mViewModel currently holds. Instances come from
 * the static inflate and bind overloads, all of which end in ViewDataBinding calls keyed by the
 * same layout id.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.premium.PointPurchaseFragment;

public abstract class FragmentPurchasePointBinding extends ViewDataBinding {

  /**
   * Null until a subclass stores a value. It is protected so the subclass's setViewModel can write
   * it directly.
   */
  @Bindable
  protected PointPurchaseFragment mViewModel;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RecyclerView pointItemList;

  @NonNull
  public final TextView pointMine;

  @NonNull
  public final TextView pointMineText;

  @NonNull
  public final ProgressBar pointProgress;

  @NonNull
  public final TextView pointPurchaseTitle;

  /**
   * The views arrive already located by the subclass. This constructor only stores them in final
   * fields, so they cannot be swapped after construction.
   */
  protected FragmentPurchasePointBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout parent, RecyclerView pointItemList, TextView pointMine,
      TextView pointMineText, ProgressBar pointProgress, TextView pointPurchaseTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.parent = parent;
    this.pointItemList = pointItemList;
    this.pointMine = pointMine;
    this.pointMineText = pointMineText;
    this.pointProgress = pointProgress;
    this.pointPurchaseTitle = pointPurchaseTitle;
  }

  public abstract void setViewModel(@Nullable PointPurchaseFragment viewModel);

  @Nullable
  public PointPurchaseFragment getViewModel() {
    // Returns the stored fragment as is, which is null if setViewModel has not yet been called.
    return mViewModel;
  }

  @NonNull
  public static FragmentPurchasePointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPurchasePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Lets the parent ViewGroup supply layout params; with attachToRoot true, the view is also
    // added to that parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPurchasePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchasePointBinding>inflateInternal(inflater, R.layout.fragment_purchase_point, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentPurchasePointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPurchasePointBinding>inflateInternal(inflater, R.layout.fragment_purchase_point, null, false, component);
  }

  public static FragmentPurchasePointBinding bind(@NonNull View view) {
    // Wraps a view tree that already exists instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPurchasePointBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentPurchasePointBinding)bind(component, view, R.layout.fragment_purchase_point);
  }
}
