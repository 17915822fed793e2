/*
 * Gives typed access to thirteen views of the activity_setting_save_lock layout, among them an
 * AppCompat Toolbar, a ProgressBar and a RecyclerView, and stores one bindable
 * SettingSaveLockActivity variable. Instances come from the static inflate and bind methods, which
 * route through the data-binding runtime with this layout id and cast what it returns. The
 * concrete subclass supplies setSettingSaveLockActivity, and the matching getter reads the
 * m-prefixed field directly, so both accessors drop the prefix that the field keeps.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingSaveLockActivity;

@SuppressWarnings("ALL")
public abstract class SettingSaveLockBinding extends ViewDataBinding {
  @NonNull
  public final TextView settingSaveLockFreeDesc;

  @NonNull
  public final ConstraintLayout settingSaveLockFreeParent;

  @NonNull
  public final TextView settingSaveLockFreeTitle;

  @NonNull
  public final ImageView settingSaveLockHelp;

  /**
   * Only a reference to the list view; until the caller gives it an adapter and a layout manager
   * it shows no rows.
   */
  @NonNull
  public final RecyclerView settingSaveLockList;

  @NonNull
  public final TextView settingSaveLockListTitle;

  @NonNull
  public final TextView settingSaveLockPremium;

  @NonNull
  public final ProgressBar settingSaveLockProgress;

  @NonNull
  public final TextView settingSaveLockRecentDate;

  @NonNull
  public final TextView settingSaveLockStart;

  @NonNull
  public final TextView settingSaveLockState;

  /**
   * This is androidx.appcompat's Toolbar rather than android.widget.Toolbar, which is the type
   * AppCompatActivity.setSupportActionBar accepts.
   */
  @NonNull
  public final Toolbar settingSaveLockToolbar;

  @NonNull
  public final TextView settingSaveLockToolbarTitle;

  /**
   * Protected so the subclass's setter can write it; stays null until setSettingSaveLockActivity
   * runs.
   */
  @Bindable
  protected SettingSaveLockActivity mSettingSaveLockActivity;

  /**
   * Views arrive by position and keep their names. Nine of the thirteen are TextViews, so a
   * subclass call with two of them swapped compiles yet binds, say, settingSaveLockState to the
   * wrong view.
   */
  protected SettingSaveLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView settingSaveLockFreeDesc, ConstraintLayout settingSaveLockFreeParent,
      TextView settingSaveLockFreeTitle, ImageView settingSaveLockHelp,
      RecyclerView settingSaveLockList, TextView settingSaveLockListTitle,
      TextView settingSaveLockPremium, ProgressBar settingSaveLockProgress,
      TextView settingSaveLockRecentDate, TextView settingSaveLockStart, TextView settingSaveLockState,
      Toolbar settingSaveLockToolbar, TextView settingSaveLockToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.settingSaveLockFreeDesc = settingSaveLockFreeDesc;
    this.settingSaveLockFreeParent = settingSaveLockFreeParent;
    this.settingSaveLockFreeTitle = settingSaveLockFreeTitle;
    this.settingSaveLockHelp = settingSaveLockHelp;
    this.settingSaveLockList = settingSaveLockList;
    this.settingSaveLockListTitle = settingSaveLockListTitle;
    this.settingSaveLockPremium = settingSaveLockPremium;
    this.settingSaveLockProgress = settingSaveLockProgress;
    this.settingSaveLockRecentDate = settingSaveLockRecentDate;
    this.settingSaveLockStart = settingSaveLockStart;
    this.settingSaveLockState = settingSaveLockState;
    this.settingSaveLockToolbar = settingSaveLockToolbar;
    this.settingSaveLockToolbarTitle = settingSaveLockToolbarTitle;
  }

  /**
   * Abstract here; the concrete subclass returned by inflate or bind provides the implementation.
   */
  public abstract void setSettingSaveLockActivity(
      @Nullable SettingSaveLockActivity settingSaveLockActivity);

  @Nullable
  public SettingSaveLockActivity getSettingSaveLockActivity() {
    // Returns the field as last assigned, or null if nothing has assigned it yet.
    return mSettingSaveLockActivity;
  }

  @NonNull
  public static SettingSaveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; when attachToRoot is true the inflated views are added to root,
    // and the binding still points at the inflated hierarchy.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingSaveLockBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment: the layout root's layout parameters are dropped and the
    // caller places the returned root view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SettingSaveLockBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingSaveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Marked deprecated, yet the non-deprecated inflate overloads end here; the cast depends on
    // activity_setting_save_lock mapping to this binding class.
    return (SettingSaveLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_save_lock, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static SettingSaveLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return (SettingSaveLockBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_save_lock, null, false, component);
  }

  @Deprecated
  public static SettingSaveLockBinding bind(@NonNull View view, @Nullable Object component) {
    // Putting the component first resolves to ViewDataBinding's protected bind(Object, View, int)
    // rather than re-entering this method.
    return (SettingSaveLockBinding)bind(component, view, R.layout.activity_setting_save_lock);
  }
}
