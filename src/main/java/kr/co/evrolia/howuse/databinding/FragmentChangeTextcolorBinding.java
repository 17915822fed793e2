/*
 * Gives typed access to the views of fragment_change_textcolor and carries one bindable variable,
 * a ChangeTextColorFragment that the layout's expressions can read. Inflate and bind overloads
 * converge on ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, filling
 * in the default binding component when none is passed. Callers set the variable through the
 * abstract setter, which a concrete subclass implements, and read it back through the getter.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.decorate.ChangeTextColorFragment;

public abstract class FragmentChangeTextcolorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView decorateChangeBackground;

  @NonNull
  public final TextView previewButton;

  @Bindable
  protected ChangeTextColorFragment mDecorateItem;

  /**
   * mDecorateItem is not a constructor argument, so it is left at null here while the view fields
   * are filled.
   */
  protected FragmentChangeTextcolorBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeBtn, RecyclerView colorList, TextView confirmButton,
      TextView decorateChangeBackground, TextView previewButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeBtn = closeBtn;
    this.colorList = colorList;
    this.confirmButton = confirmButton;
    this.decorateChangeBackground = decorateChangeBackground;
    this.previewButton = previewButton;
  }

  @NonNull
  public static FragmentChangeTextcolorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflated with no parent and attachToRoot false; the caller attaches the root view itself.
    return ViewDataBinding.<FragmentChangeTextcolorBinding>inflateInternal(inflater, R.layout.fragment_change_textcolor, null, false, bindingComponent);
  }

  @NonNull
  public static FragmentChangeTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentChangeTextcolorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Passing a container with attachToRoot false, as fragments usually do in onCreateView, gives
    // the root proper layout params and leaves adding it to the fragment machinery.
    return ViewDataBinding.<FragmentChangeTextcolorBinding>inflateInternal(inflater, R.layout.fragment_change_textcolor, root, attachToRoot, bindingComponent);
  }

  public static FragmentChangeTextcolorBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChangeTextcolorBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the base binding that ViewDataBinding.bind returns for
    // fragment_change_textcolor.
    return (FragmentChangeTextcolorBinding)bind(bindingComponent, view, R.layout.fragment_change_textcolor);
  }

  /**
   * Returns null when nothing has been set, so callers must check before using the result.
   */
  @Nullable
  public ChangeTextColorFragment getDecorateItem() {
    return mDecorateItem;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows null.
   */
  public abstract void setDecorateItem(@Nullable ChangeTextColorFragment decorateItem);
}
