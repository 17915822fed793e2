/*
 * Holds the backup settings screen's eleven views, among them the toolbar, backup list, progress
 * bar and automatic backup switch, plus a bindable SettingBackupActivity reference. A subclass
 * supplies setActivity and calls the protected constructor with the views already resolved.
 * Callers obtain an instance through the static inflate overloads, which create the
 * activity_setting_backup layout, or through bind, which wraps one already inflated. Overloads
 * without a component use the library default.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingBackupActivity;

public abstract class SettingBackupActivityBinding extends ViewDataBinding {
  @NonNull
  public final TextView backupAutoDesc;

  @NonNull
  public final TextView backupAutoTitle;

  @NonNull
  public final RecyclerView backupList;

  @NonNull
  public final ImageView backupListHelp;

  @NonNull
  public final TextView backupListTitle;

  @NonNull
  public final ProgressBar backupProgress;

  @NonNull
  public final TextView backupRecentDate;

  @NonNull
  public final TextView backupStart;

  @NonNull
  public final Toolbar backupToolbar;

  @NonNull
  public final TextView backupToolbarTitle;

  @NonNull
  public final SwitchCompat settingAutoBackupSwitch;

  /**
   * Null until setActivity stores an activity in the subclass; getActivity returns exactly this
   * reference.
   */
  @Bindable
  protected SettingBackupActivity mActivity;

  /**
   * Parameters are in alphabetical order of field name, and callers must keep it. Several share
   * the TextView type, so swapping two of them would still compile but wire the wrong views.
   */
  protected SettingBackupActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView backupAutoDesc, TextView backupAutoTitle, RecyclerView backupList,
      ImageView backupListHelp, TextView backupListTitle, ProgressBar backupProgress,
      TextView backupRecentDate, TextView backupStart, Toolbar backupToolbar,
      TextView backupToolbarTitle, SwitchCompat settingAutoBackupSwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backupAutoDesc = backupAutoDesc;
    this.backupAutoTitle = backupAutoTitle;
    this.backupList = backupList;
    this.backupListHelp = backupListHelp;
    this.backupListTitle = backupListTitle;
    this.backupProgress = backupProgress;
    this.backupRecentDate = backupRecentDate;
    this.backupStart = backupStart;
    this.backupToolbar = backupToolbar;
    this.backupToolbarTitle = backupToolbarTitle;
    this.settingAutoBackupSwitch = settingAutoBackupSwitch;
  }

  public abstract void setActivity(@Nullable SettingBackupActivity activity);

  @Nullable
  public SettingBackupActivity getActivity() {
    return mActivity;
  }

  @NonNull
  public static SettingBackupActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // The entry point without a component passes the default one on, ending in an unattached
    // inflate with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SettingBackupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form with the default component. With attachToRoot false, root
    // only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SettingBackupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // A view tree from another layout, or a binding of another class, makes this cast throw
    // ClassCastException.
    return (SettingBackupActivityBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_setting_backup, root, attachToRoot, bindingComponent
    );
  }

  @Deprecated
  @NonNull
  public static SettingBackupActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (SettingBackupActivityBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.activity_setting_backup, null, false, bindingComponent
    );
  }

  public static SettingBackupActivityBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_setting_backup, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SettingBackupActivityBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The library binds the view with this layout id, and the result is cast to this type.
    return (SettingBackupActivityBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_setting_backup);
  }
}
