/*
 * Gives typed access to the toolbar, the WebView and the toolbar title of the activity_web layout,
 * plus a bindable BaseWebActivity. Each inflate overload ends in ViewDataBinding.inflateInternal
 * with activity_web. The overloads without a component use DataBindingUtil's default one, and bind
 * wraps an existing view. A subclass implements setBaseWebActivity, whose stored activity
 * getBaseWebActivity returns.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseWebActivity;

public abstract class WebActivityBinding extends ViewDataBinding {

    /**
     * Null until setBaseWebActivity stores an activity; the getter returns it directly.
     */
    @Bindable
    protected BaseWebActivity mBaseWebActivity;
    @NonNull
    public final Toolbar webActionbar;
    @NonNull
    public final WebView webContent;
    @NonNull
    public final TextView webToolbarTitle;

    /**
     * Receives the three views resolved by the subclass and forwards the component, root and field
     * count to ViewDataBinding.
     */
    protected WebActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar webActionbar, WebView webContent, TextView webToolbarTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.webActionbar = webActionbar;
        this.webContent = webContent;
        this.webToolbarTitle = webToolbarTitle;
    }

    public abstract void setBaseWebActivity(@Nullable BaseWebActivity baseWebActivity);

    @Nullable
    public BaseWebActivity getBaseWebActivity() {
        return mBaseWebActivity;
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WebActivityBinding>inflateInternal(inflater, R.layout.activity_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static WebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WebActivityBinding>inflateInternal(inflater, R.layout.activity_web, null, false, component);
    }

    /**
     * Binds an already inflated activity_web view tree using the default component.
     */
    public static WebActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (WebActivityBinding)bind(component, view, R.layout.activity_web);
    }
}
