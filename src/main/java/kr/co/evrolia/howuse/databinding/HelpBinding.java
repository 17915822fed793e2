/*
 * Holds typed references to the activity_help layout's views plus a bindable HelpActivity. It
 * offers three ways to get an instance: inflate with no parent, inflate into a ViewGroup, or bind
 * a view that already exists. Each non-deprecated factory forwards to a deprecated overload with
 * DataBindingUtil.getDefaultComponent(), and that overload calls ViewDataBinding's inflateInternal
 * or bind with the activity_help layout id. The activity is read through getActivity and written
 * only through the abstract setActivity, so a concrete subclass decides how assigning it reaches
 * the views.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.help.HelpActivity;

public abstract class HelpBinding extends ViewDataBinding {
  /**
   * Null until something assigns it. getActivity returns it as is, with no check.
   */
  @Bindable
  protected HelpActivity mActivity;

  @NonNull
  public final FrameLayout adBanner;

  @NonNull
  public final LinearLayout adBannerRoot;

  @NonNull
  public final ConstraintLayout contactContainer;

  @NonNull
  public final ConstraintLayout helpFaqContainer;

  @NonNull
  public final ConstraintLayout helpNoticeContainer;

  @NonNull
  public final ConstraintLayout privateTermsContainer;

  @NonNull
  public final ConstraintLayout serviceTermsContainer;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView generalMenu;

  @NonNull
  public final TextView generalPassword;

  /**
   * The two settingGeneral parameters feed generalMenu and generalPassword. Every argument is
   * stored by position, and five of them are ConstraintLayouts that could be swapped without a
   * compile error, so callers must keep this order.
   */
  protected HelpBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout helpAdBanner, LinearLayout helpAdBannerRoot,
      ConstraintLayout helpContactContainer, ConstraintLayout helpFaqContainer,
      ConstraintLayout helpNoticeContainer, ConstraintLayout helpPrivateTermsContainer,
      ConstraintLayout helpServiceTermsContainer, Toolbar helpToolbar, TextView helpToolbarTitle,
      TextView settingGeneralMenu, TextView settingGeneralPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = helpAdBanner;
    this.adBannerRoot = helpAdBannerRoot;
    this.contactContainer = helpContactContainer;
    this.helpFaqContainer = helpFaqContainer;
    this.helpNoticeContainer = helpNoticeContainer;
    this.privateTermsContainer = helpPrivateTermsContainer;
    this.serviceTermsContainer = helpServiceTermsContainer;
    this.toolbar = helpToolbar;
    this.toolbarTitle = helpToolbarTitle;
    this.generalMenu = settingGeneralMenu;
    this.generalPassword = settingGeneralPassword;
  }

  @Nullable
  public HelpActivity getActivity() {
    return mActivity;
  }

  /**
   * Abstract: storing the activity, and any view refresh that follows, is left to the concrete
   * binding.
   */
  public abstract void setActivity(@Nullable HelpActivity activity);

  @NonNull
  public static HelpBinding inflateView(@NonNull LayoutInflater inflater) {
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached for the caller to
    // place.
    return (HelpBinding)ViewDataBinding.<HelpBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_help, null, false, component);
  }

  @NonNull
  public static HelpBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateViewWithRoot(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HelpBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (HelpBinding)ViewDataBinding.<HelpBinding>inflateInternal(inflater, kr.co.evrolia.howuse.R.layout.activity_help, root, attachToRoot, component);
  }

  public static HelpBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HelpBinding bindView(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from activity_help instead of creating one.
    return (HelpBinding)bind(component, view, kr.co.evrolia.howuse.R.layout.activity_help);
  }
}
