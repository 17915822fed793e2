/*
 * Declares the binding contract for a bottom web layout: a WebView inside a ConstraintLayout
 * parent, plus a WebViewBottomFragment handler that a concrete subclass sets. Every inflate and
 * bind overload resolves to R.layout.fragment_web_bottom through ViewDataBinding. The short forms
 * supply DataBindingUtil's default component.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.WebViewBottomFragment;

public abstract class WebBottomBinding extends ViewDataBinding {
  @NonNull
  public final WebView webContent;

  @NonNull
  public final ConstraintLayout webViewParent;

  /**
   * Stays null until a subclass's setHandlers runs. getHandlers returns it without a check.
   */
  @Bindable
  protected WebViewBottomFragment mHandlers;

  /**
   * The parent container comes before the WebView in the parameter list, the reverse of the field
   * declarations.
   */
  protected WebBottomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dialogWebViewParent, WebView webContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.webViewParent = dialogWebViewParent;
    this.webContent = webContent;
  }

  public abstract void setHandlers(@Nullable WebViewBottomFragment handlers);

  @Nullable
  public WebViewBottomFragment getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static WebBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot chooses between adding the inflated tree to root and using root only for layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WebBottomBinding>inflateInternal(inflater, R.layout.fragment_web_bottom, root, attachToRoot, component);
  }

  @NonNull
  public static WebBottomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebBottomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached inflation with no parent: the returned binding's root is not added to any view.
    return ViewDataBinding.<WebBottomBinding>inflateInternal(inflater, R.layout.fragment_web_bottom, null, false, component);
  }

  public static WebBottomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WebBottomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from fragment_web_bottom.
    return (WebBottomBinding)bind(component, view, R.layout.fragment_web_bottom);
  }
}
