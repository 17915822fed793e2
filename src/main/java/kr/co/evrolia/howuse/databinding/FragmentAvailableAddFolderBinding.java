/*
 * Holds final references to the views of the add-folder layout plus one settable
 * AvailableAddFolderFragment that the layout binds to. Callers get an instance from inflate, which
 * builds the tree from R.layout.fragment_available_add_folder, or from bindView over an existing
 * tree. The fragment is stored through setFolderSetting and read back through getFolderSetting.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.AvailableAddFolderFragment;

/**
 * Abstract for setFolderSetting; the factories return a subclass instance typed as this class.
 */
public abstract class FragmentAvailableAddFolderBinding extends ViewDataBinding {
  @NonNull
  public final TextView addFolder;

  @NonNull
  public final EditText addFolderInput;

  @NonNull
  public final View addFolderSpace;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final LinearLayout deleteFolder;

  @NonNull
  public final TextView existFolder;

  /**
   * Read back by getFolderSetting; can be null, since setFolderSetting accepts null.
   */
  @Bindable
  protected AvailableAddFolderFragment mFolderSetting;

  /**
   * Assigns each view in parameter order; addFolder, confirmButton and existFolder are all
   * TextViews, so the caller's argument order alone decides which field gets which view.
   */
  protected FragmentAvailableAddFolderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView addFolder, EditText addFolderInput, View addFolderSpace,
      ImageView closeBtn, TextView confirmButton, LinearLayout deleteFolder,
      TextView existFolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addFolder = addFolder;
    this.addFolderInput = addFolderInput;
    this.addFolderSpace = addFolderSpace;
    this.closeBtn = closeBtn;
    this.confirmButton = confirmButton;
    this.deleteFolder = deleteFolder;
    this.existFolder = existFolder;
  }

  /**
   * Abstract, so the concrete binding supplies the body; passing null clears the bound fragment.
   */
  public abstract void setFolderSetting(
      @Nullable AvailableAddFolderFragment folderSetting);

  @Nullable
  public AvailableAddFolderFragment getFolderSetting() {
    return mFolderSetting;
  }

  /**
   * Forwards with DataBindingUtil's default component, which is null unless the app has set one.
   */
  @NonNull
  public static FragmentAvailableAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No parent: the two-argument overload passes a null root and attachToRoot false.
   */
  @NonNull
  public static FragmentAvailableAddFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentAvailableAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // ViewDataBinding.inflateInternal inflates the layout and binds its root with the given
    // component.
    return ViewDataBinding.<FragmentAvailableAddFolderBinding>inflateInternal(inflater, R.layout.fragment_available_add_folder, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentAvailableAddFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentAvailableAddFolderBinding>inflateInternal(inflater, R.layout.fragment_available_add_folder, null, false, component);
  }

  /**
   * Binds an existing tree, which should be the root of a fragment_available_add_folder tree.
   */
  public static FragmentAvailableAddFolderBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentAvailableAddFolderBinding bindView(@NonNull View view,
      @Nullable Object component) {
    // The cast matches because the layout id passed selects this binding type.
    return (FragmentAvailableAddFolderBinding)bind(component, view, R.layout.fragment_available_add_folder);
  }
}
