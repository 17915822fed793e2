/*
 * Holds typed references to the views of the view_side_menu_header layout, which combines text
 * views, image views and a ConstraintLayout. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and each bind overload wraps a view already
 * inflated from it. Overloads without a binding component fill in
 * DataBindingUtil.getDefaultComponent(). The layout declares no binding variable here, so callers
 * fill the views directly through the final fields set in the constructor.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

/**
 * Abstract: obtain instances through inflate or bind, which return the concrete class mapped to
 * this layout.
 */
public abstract class ViewSideMenuHeaderBinding extends ViewDataBinding {
  /**
   * Typed as plain View, so only View methods such as setBackground or setVisibility are available
   * without a cast.
   */
  @NonNull
  public final View icoBackground;

  @NonNull
  public final TextView profileAddEmailButton;

  @NonNull
  public final ImageView profileIcoPremium;

  @NonNull
  public final ConstraintLayout profileLoginParent;

  @NonNull
  public final ImageView profileMyProfile;

  @NonNull
  public final TextView profileUserEmail;

  @NonNull
  public final TextView profileUserNickname;

  @NonNull
  public final TextView profileUserPoint;

  /**
   * Each view argument is stored in the field of the same name, so the argument order must match
   * the declared order.
   */
  protected ViewSideMenuHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View icoBackground, TextView profileAddEmailButton, ImageView profileIcoPremium,
      ConstraintLayout profileLoginParent, ImageView profileMyProfile, TextView profileUserEmail,
      TextView profileUserNickname, TextView profileUserPoint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icoBackground = icoBackground;
    this.profileAddEmailButton = profileAddEmailButton;
    this.profileIcoPremium = profileIcoPremium;
    this.profileLoginParent = profileLoginParent;
    this.profileMyProfile = profileMyProfile;
    this.profileUserEmail = profileUserEmail;
    this.profileUserNickname = profileUserNickname;
    this.profileUserPoint = profileUserPoint;
  }

  @NonNull
  public static ViewSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the header root gets no container layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes null root and attachToRoot false; the caller must add the returned root to a
    // container.
    return ViewDataBinding.<ViewSideMenuHeaderBinding>inflateInternal(inflater, R.layout.view_side_menu_header, null, false, bindingComponent);
  }

  @NonNull
  public static ViewSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewSideMenuHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true and a non-null root, the header is added to that ViewGroup during
    // inflation.
    return ViewDataBinding.<ViewSideMenuHeaderBinding>inflateInternal(inflater, R.layout.view_side_menu_header, root, attachToRoot, bindingComponent);
  }

  public static ViewSideMenuHeaderBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewSideMenuHeaderBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the base binding that ViewDataBinding.bind returns for
    // view_side_menu_header.
    return (ViewSideMenuHeaderBinding)bind(bindingComponent, view, R.layout.view_side_menu_header);
  }
}
