/*
 * Declares the typed handle for the lock-time list activity layout. It holds one final field per
 * view with an id, two bindable variables (a calendar view and the owning
 * LockTimePhoneListActivity) and static factories. The inflate overloads without a component fill
 * in DataBindingUtil's default component and delegate to the deprecated overloads, which call
 * inflateInternal with R.layout.activity_lock_time_list; bind works the same way for a view that
 * is already inflated. A concrete subclass supplies the view references through the protected
 * constructor and implements the two abstract setters, whose values the getters here read back.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity;

/**
 * Abstract, so callers obtain an instance from inflate or bind rather than constructing one
 * directly.
 */
public abstract class LockTimeListBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar calendarProgress;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final TextView calendarViewDate;

  @NonNull
  public final ConstraintLayout calendarViewHeader;

  @NonNull
  public final TextView calendarViewLockCount;

  @NonNull
  public final ImageView calendarViewLockIcon;

  @NonNull
  public final ImageView calendarViewNext;

  @NonNull
  public final ImageView calendarViewPrev;

  @NonNull
  public final LinearLayout dayLock;

  @NonNull
  public final TextView dayLockCount;

  @NonNull
  public final View dayLockDivider;

  @NonNull
  public final View dayLockIcon;

  @NonNull
  public final TextView dayLockTitle;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final LinearLayout lockAppParent;

  @NonNull
  public final ImageView lockCalView;

  @NonNull
  public final LinearLayout lockCategoryContainer;

  @NonNull
  public final RecyclerView lockListApp;

  @NonNull
  public final ImageView lockListAppIcon;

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
  public final ImageView lockListView;

  @NonNull
  public final TextView lockModifyContents;

  @NonNull
  public final ConstraintLayout lockModifyContentsParent;

  @NonNull
  public final ImageView lockModifyHelp;

  @NonNull
  public final ImageView lockModifyIcon;

  @NonNull
  public final ConstraintLayout lockModifyTimeContentsParent;

  @NonNull
  public final ConstraintLayout lockModifyTimeTitleParent;

  @NonNull
  public final TextView lockModifyTitle;

  @NonNull
  public final TextView lockModifyTooltip;

  @NonNull
  public final CardView targetTimeBs;

  @NonNull
  public final LinearLayout timeLock;

  @NonNull
  public final TextView timeLockCount;

  @NonNull
  public final View timeLockDivider;

  @NonNull
  public final View timeLockIcon;

  @NonNull
  public final TextView timeLockTitle;

  /**
   * Holds the last calendar view passed to setBindingCalendarView. It stays null until that setter
   * runs, and getBindingCalendarView returns it unchanged.
   */
  @Bindable
  protected MaterialCalendarView bindingCalendarView;

  /**
   * Holds the activity passed to setBindingActivity. Like bindingCalendarView, it may be null and
   * is read back only through its getter here.
   */
  @Bindable
  protected LockTimePhoneListActivity bindingActivity;

  /**
   * The view parameters arrive in alphabetical order of field name, the same order as the fields.
   * A subclass must keep that order: many parameters share a type (for example the TextView and
   * ImageView ones), so a swapped argument would still compile but wire the wrong view.
   */
  protected LockTimeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar calendarProgress, MaterialCalendarView calendarView, TextView calendarViewDate,
      ConstraintLayout calendarViewHeader, TextView calendarViewLockCount,
      ImageView calendarViewLockIcon, ImageView calendarViewNext, ImageView calendarViewPrev,
      LinearLayout dayLock, TextView dayLockCount, View dayLockDivider, View dayLockIcon,
      TextView dayLockTitle, FloatingActionButton fab, LinearLayout lockAppParent,
      ImageView lockCalView, LinearLayout lockCategoryContainer, RecyclerView lockListApp,
      ImageView lockListAppIcon, ImageView lockListClose, ImageView lockListDelete,
      TextView lockListDeleteButton, TextView lockListForceUnLock, RecyclerView lockListRecycler,
      TextView lockListTitle, Toolbar lockListToolbar, ImageView lockListView,
      TextView lockModifyContents, ConstraintLayout lockModifyContentsParent,
      ImageView lockModifyHelp, ImageView lockModifyIcon,
      ConstraintLayout lockModifyTimeContentsParent, ConstraintLayout lockModifyTimeTitleParent,
      TextView lockModifyTitle, TextView lockModifyTooltip, CardView targetTimeBs,
      LinearLayout timeLock, TextView timeLockCount, View timeLockDivider, View timeLockIcon,
      TextView timeLockTitle) {
    // Passes the component and root up before the views are stored. _localFieldCount is the number
    // of observable local fields ViewDataBinding tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    // Each view is stored once in a final field, so the references cannot change for the life of
    // the binding.
    this.calendarProgress = calendarProgress;
    this.calendarView = calendarView;
    this.calendarViewDate = calendarViewDate;
    this.calendarViewHeader = calendarViewHeader;
    this.calendarViewLockCount = calendarViewLockCount;
    this.calendarViewLockIcon = calendarViewLockIcon;
    this.calendarViewNext = calendarViewNext;
    this.calendarViewPrev = calendarViewPrev;
    this.dayLock = dayLock;
    this.dayLockCount = dayLockCount;
    this.dayLockDivider = dayLockDivider;
    this.dayLockIcon = dayLockIcon;
    this.dayLockTitle = dayLockTitle;
    this.fab = fab;
    this.lockAppParent = lockAppParent;
    this.lockCalView = lockCalView;
    this.lockCategoryContainer = lockCategoryContainer;
    this.lockListApp = lockListApp;
    this.lockListAppIcon = lockListAppIcon;
    this.lockListClose = lockListClose;
    this.lockListDelete = lockListDelete;
    this.lockListDeleteButton = lockListDeleteButton;
    this.lockListForceUnLock = lockListForceUnLock;
    this.lockListRecycler = lockListRecycler;
    this.lockListTitle = lockListTitle;
    this.lockListToolbar = lockListToolbar;
    this.lockListView = lockListView;
    this.lockModifyContents = lockModifyContents;
    this.lockModifyContentsParent = lockModifyContentsParent;
    this.lockModifyHelp = lockModifyHelp;
    this.lockModifyIcon = lockModifyIcon;
    this.lockModifyTimeContentsParent = lockModifyTimeContentsParent;
    this.lockModifyTimeTitleParent = lockModifyTimeTitleParent;
    this.lockModifyTitle = lockModifyTitle;
    this.lockModifyTooltip = lockModifyTooltip;
    this.targetTimeBs = targetTimeBs;
    this.timeLock = timeLock;
    this.timeLockCount = timeLockCount;
    this.timeLockDivider = timeLockDivider;
    this.timeLockIcon = timeLockIcon;
    this.timeLockTitle = timeLockTitle;
  }

  /**
   * Implemented by the subclass. The annotation allows a null argument.
   */
  public abstract void setBindingCalendarView(@Nullable MaterialCalendarView bindingCalendarView);

  @Nullable
  public MaterialCalendarView getBindingCalendarView() {
    return bindingCalendarView;
  }

  /**
   * Implemented by the subclass. Passing null is allowed, after which getBindingActivity returns
   * null.
   */
  public abstract void setBindingActivity(@Nullable LockTimePhoneListActivity bindingActivity);

  @Nullable
  public LockTimePhoneListActivity getBindingActivity() {
    return bindingActivity;
  }

  @NonNull
  public static LockTimeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false) with the default component, so the caller must
    // add the returned root to a container itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LockTimeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component. With attachToRoot true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LockTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Root is null and attachToRoot is false, so the inflated layout gets no parent.
    return (LockTimeListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_time_list, null, false, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static LockTimeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object bindingComponent) {
    // Every inflate overload ends here or in the overload above, and both use the same layout id,
    // R.layout.activity_lock_time_list.
    return (LockTimeListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_time_list, root, attachToRoot, bindingComponent);
  }

  public static LockTimeListBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LockTimeListBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // ViewDataBinding.bind takes the component first and the layout id last, the reverse of the
    // argument order in this public method.
    return (LockTimeListBinding)bind(bindingComponent, view, R.layout.activity_lock_time_list);
  }
}
