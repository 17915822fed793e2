package kr.co.evrolia.howuse.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kr.co.evrolia.howuse.lock.LockTimeAppListActivity;

/**
 * Abstract binding for activity_lock_app_list (LockListActivityBindingImpl binds it). The
 * lockTimeAppList variable receives the help button's clicks.
 */
public abstract class ActivityLockAppListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout appListOption;

  @NonNull
  public final ProgressBar appListPrg;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ImageView lockCalView;

  @NonNull
  public final ImageView lockListClose;

  @NonNull
  public final ImageView lockListDelete;

  @NonNull
  public final TextView lockListDeleteButton;

  @NonNull
  public final TextView lockListForceUnLock;

  @NonNull
  public final RecyclerView lockListRecycler;

  @NonNull
  public final TextView lockListTitle;

  @NonNull
  public final Toolbar lockListToolbar;

  @NonNull
  public final LinearLayout lockModifyContentsParent;

  @NonNull
  public final ImageView lockModifyHelp;

  @NonNull
  public final TextView lockModifyTitle;

  @NonNull
  public final ConstraintLayout optionName;

  @NonNull
  public final ImageView optionNameIcon;

  @NonNull
  public final TextView optionNameTitle;

  @NonNull
  public final ConstraintLayout optionTime;

  @NonNull
  public final ImageView optionTimeIcon;

  @NonNull
  public final TextView optionTimeTitle;

  @Bindable
  protected LockTimeAppListActivity mLockTimeAppList;

  protected ActivityLockAppListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout appListOption, ProgressBar appListPrg, FloatingActionButton fab,
      ImageView lockCalView, ImageView lockListClose, ImageView lockListDelete,
      TextView lockListDeleteButton, TextView lockListForceUnLock, RecyclerView lockListRecycler,
      TextView lockListTitle, Toolbar lockListToolbar, LinearLayout lockModifyContentsParent,
      ImageView lockModifyHelp, TextView lockModifyTitle, ConstraintLayout optionName,
      ImageView optionNameIcon, TextView optionNameTitle, ConstraintLayout optionTime,
      ImageView optionTimeIcon, TextView optionTimeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appListOption = appListOption;
    this.appListPrg = appListPrg;
    this.fab = fab;
    this.lockCalView = lockCalView;
    this.lockListClose = lockListClose;
    this.lockListDelete = lockListDelete;
    this.lockListDeleteButton = lockListDeleteButton;
    this.lockListForceUnLock = lockListForceUnLock;
    this.lockListRecycler = lockListRecycler;
    this.lockListTitle = lockListTitle;
    this.lockListToolbar = lockListToolbar;
    this.lockModifyContentsParent = lockModifyContentsParent;
    this.lockModifyHelp = lockModifyHelp;
    this.lockModifyTitle = lockModifyTitle;
    this.optionName = optionName;
    this.optionNameIcon = optionNameIcon;
    this.optionNameTitle = optionNameTitle;
    this.optionTime = optionTime;
    this.optionTimeIcon = optionTimeIcon;
    this.optionTimeTitle = optionTimeTitle;
  }

  public abstract void setLockTimeAppList(@Nullable LockTimeAppListActivity lockTimeAppList);

  @Nullable
  public LockTimeAppListActivity getLockTimeAppList() {
    return mLockTimeAppList;
  }
}
