/*
 * Gives typed access to the four views of the activity_exclude_app layout: a toolbar, an add
 * image, a folder RecyclerView and a title text. Every static inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and the bind overloads wrap a view tree
 * that already exists under the same id. The view fields are set once by the protected
 * constructor, which a concrete subclass calls after it has located the views in the layout.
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

public abstract class ActivityExcludeAppBinding extends ViewDataBinding {

  @NonNull
  public final Toolbar availableToolbar;

  @NonNull
  public final ImageView excludeAppFolderAdd;

  @NonNull
  public final RecyclerView excludeAppFolderList;

  @NonNull
  public final TextView excludeTitle;

  protected ActivityExcludeAppBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar availableToolbar, ImageView excludeAppFolderAdd, RecyclerView excludeAppFolderList,
      TextView excludeTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableToolbar = availableToolbar;
    this.excludeAppFolderAdd = excludeAppFolderAdd;
    this.excludeAppFolderList = excludeAppFolderList;
    this.excludeTitle = excludeTitle;
  }

  @NonNull
  public static ActivityExcludeAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, which inflates with no parent and attachToRoot false.
    // The caller must therefore add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityExcludeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root, the inflated view takes that parent's layout params, and attachToRoot
    // true also adds it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityExcludeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityExcludeAppBinding>inflateInternal(inflater, R.layout.activity_exclude_app, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityExcludeAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityExcludeAppBinding>inflateInternal(inflater, R.layout.activity_exclude_app, null, false, component);
  }

  public static ActivityExcludeAppBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityExcludeAppBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityExcludeAppBinding)bind(component, view, R.layout.activity_exclude_app);
  }
}
