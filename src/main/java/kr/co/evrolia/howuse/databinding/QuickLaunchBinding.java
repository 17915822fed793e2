/*
 * Exposes four views of the activity_quick_launch layout as typed fields: an ImageView, a
 * RecyclerView, a Toolbar and its title TextView. It declares no bindable variable, so callers
 * only inflate or bind it and then use the fields directly.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public abstract class QuickLaunchBinding extends ViewDataBinding {
  @NonNull
  public final ImageView quickLaunchPluseButton;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  /**
   * quickLaunchRecycler, quickLaunchToolbar and quickLaunchToolbarTitle lose their prefix and
   * become recycler, toolbar and toolbarTitle. quickLaunchPluseButton keeps its name.
   */
  protected QuickLaunchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView quickLaunchPluseButton, RecyclerView quickLaunchRecycler, Toolbar quickLaunchToolbar,
      TextView quickLaunchToolbarTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.quickLaunchPluseButton = quickLaunchPluseButton;
    this.recycler = quickLaunchRecycler;
    this.toolbar = quickLaunchToolbar;
    this.toolbarTitle = quickLaunchToolbarTitle;
  }

  @NonNull
  public static QuickLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default binding component and otherwise passes root and attachToRoot through.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuickLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the result to root only when attachToRoot is true.
    return ViewDataBinding.<QuickLaunchBinding>inflateInternal(inflater, R.layout.activity_quick_launch, root, attachToRoot, component);
  }

  @NonNull
  public static QuickLaunchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuickLaunchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null root and false give a detached tree with no parent layout parameters. This suits a
    // caller that sets getRoot() as content itself.
    return ViewDataBinding.<QuickLaunchBinding>inflateInternal(inflater, R.layout.activity_quick_launch, null, false, component);
  }

  public static QuickLaunchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickLaunchBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects the root of an activity_quick_launch tree; the base result is cast to this type.
    return (QuickLaunchBinding)bind(component, view, R.layout.activity_quick_launch);
  }
}
