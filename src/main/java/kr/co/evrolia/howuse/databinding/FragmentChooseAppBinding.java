/*
 * Typed view holder for the fragment_choose_app layout. It holds a search input with search and
 * close icons, a confirm text, a RecyclerView list, a ProgressBar and a ConstraintLayout Barrier,
 * plus one bindable ChooseAppFragment variable. Every static factory goes to ViewDataBinding with
 * R.layout.fragment_choose_app. That call creates the generated subclass, which implements
 * setChooseAppViewModel and supplies the views through the protected constructor.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.habit.ChooseAppFragment;

public abstract class FragmentChooseAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chooseAppClose;

  @NonNull
  public final TextView chooseAppConfirm;

  @NonNull
  public final EditText chooseAppInput;

  @NonNull
  public final RecyclerView chooseAppList;

  @NonNull
  public final ProgressBar chooseAppProgress;

  @NonNull
  public final ImageView chooseAppSearch;

  /**
   * A ConstraintLayout helper rather than a drawn widget; its position follows the views it
   * references.
   */
  @NonNull
  public final Barrier chooseAppSearchBarrier;

  @Bindable
  protected ChooseAppFragment mChooseAppViewModel;

  /**
   * Views are assigned by position, so the subclass must pass them in this order. The two
   * ImageViews share a type, so swapping them would compile silently.
   */
  protected FragmentChooseAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chooseAppClose, TextView chooseAppConfirm, EditText chooseAppInput,
      RecyclerView chooseAppList, ProgressBar chooseAppProgress, ImageView chooseAppSearch,
      Barrier chooseAppSearchBarrier) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooseAppClose = chooseAppClose;
    this.chooseAppConfirm = chooseAppConfirm;
    this.chooseAppInput = chooseAppInput;
    this.chooseAppList = chooseAppList;
    this.chooseAppProgress = chooseAppProgress;
    this.chooseAppSearch = chooseAppSearch;
    this.chooseAppSearchBarrier = chooseAppSearchBarrier;
  }

  public abstract void setChooseAppViewModel(@Nullable ChooseAppFragment chooseAppViewModel);

  @Nullable
  public ChooseAppFragment getChooseAppViewModel() {
    return mChooseAppViewModel;
  }

  @NonNull
  public static FragmentChooseAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Returns a detached root; the caller adds binding.getRoot() to the hierarchy or returns it
    // from a fragment's onCreateView.
    return ViewDataBinding.<FragmentChooseAppBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.fragment_choose_app, null, false, component);
  }

  @NonNull
  public static FragmentChooseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Default-component form of the overload below; the root is added to the parent only when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChooseAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentChooseAppBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.fragment_choose_app, root, attachToRoot, component);
  }

  /**
   * Wraps a view that was already inflated from fragment_choose_app, using the default component.
   */
  public static FragmentChooseAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChooseAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentChooseAppBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.fragment_choose_app);
  }
}
