/*
 * Holds typed references to the views of the activity_available_app layout and offers static ways
 * to get them: inflateView builds a new hierarchy with no parent, inflateViewWithRoot inflates
 * into a given ViewGroup, and bindView wraps a view that already exists. Each shorter overload
 * forwards to its deprecated twin with DataBindingUtil.getDefaultComponent(). Every path ends in
 * ViewDataBinding's inflateInternal or bind with the same layout id, so all of them yield an
 * AvailableAppBinding for that one layout. The class declares no bindable variables, so its fields
 * are filled only through the protected constructor.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AvailableAppBinding extends ViewDataBinding {
  @NonNull
  public final ImageView appFolderAdd;

  @NonNull
  public final RecyclerView appFolderList;

  @NonNull
  public final TextView modifyContents;

  @NonNull
  public final ConstraintLayout modifyContentsParent;

  @NonNull
  public final ImageView modifyHelp;

  @NonNull
  public final ImageView modifyIcon;

  @NonNull
  public final ConstraintLayout modifyParent;

  @NonNull
  public final SwitchCompat modifySwitch;

  @NonNull
  public final TextView modifyTitle;

  @NonNull
  public final ConstraintLayout modifyTitleParent;

  @NonNull
  public final ImageView priority;

  @NonNull
  public final ImageView priorityCheck;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Subclasses pass the already located views in exactly this order, and each parameter lands in
   * the field at the same position. Swapping two arguments of the same type, such as two of the
   * ImageViews or two of the ConstraintLayouts, still compiles but wires the wrong view.
   */
  protected AvailableAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView availableAppFolderAdd, RecyclerView availableAppFolderList,
      TextView availableModifyContents, ConstraintLayout availableModifyContentsParent,
      ImageView availableModifyHelp, ImageView availableModifyIcon,
      ConstraintLayout availableModifyParent, SwitchCompat availableModifySwitch,
      TextView availableModifyTitle, ConstraintLayout availableModifyTitleParent,
      ImageView availablePriority, ImageView availablePriorityCheck, TextView availableTitle,
      Toolbar availableToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appFolderAdd = availableAppFolderAdd;
    this.appFolderList = availableAppFolderList;
    this.modifyContents = availableModifyContents;
    this.modifyContentsParent = availableModifyContentsParent;
    this.modifyHelp = availableModifyHelp;
    this.modifyIcon = availableModifyIcon;
    this.modifyParent = availableModifyParent;
    this.modifySwitch = availableModifySwitch;
    this.modifyTitle = availableModifyTitle;
    this.modifyTitleParent = availableModifyTitleParent;
    this.priority = availablePriority;
    this.priorityCheck = availablePriorityCheck;
    this.titleText = availableTitle;
    this.toolbar = availableToolbar;
  }

  @NonNull
  public static AvailableAppBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvailableAppBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the inflated root gets no layout parameters
    // from a parent and stays detached for the caller to add.
    return (AvailableAppBinding)ViewDataBinding.<AvailableAppBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_available_app, null, false, component);
  }

  @NonNull
  public static AvailableAppBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRoot(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AvailableAppBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated layout is added to root. With a null root the flag
    // has no effect, just as with LayoutInflater.
    return (AvailableAppBinding)ViewDataBinding.<AvailableAppBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_available_app, root, attachToRoot, component);
  }

  public static AvailableAppBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AvailableAppBinding bindView(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was inflated elsewhere instead of inflating a new one. The layout id tells
    // bind which binding to build for that view.
    return (AvailableAppBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.activity_available_app);
  }
}
