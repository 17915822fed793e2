/*
 * Gives typed access to the toolbar, the toolbar title and a FrameLayout container in the
 * activity_permission layout. Unlike the sibling bindings, it declares no bindable variable and no
 * abstract setter. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * activity_permission, and the component-free overloads use DataBindingUtil's default component.
 * The bind methods wrap a view that is already inflated.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class PermissionActivityBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar helpToolbar;
    @NonNull
    public final TextView helpToolbarTitle;
    /**
     * A FrameLayout container whose children are not part of this binding.
     */
    @NonNull
    public final FrameLayout permissionContainer;

    /**
     * Stores the three views that the subclass resolved; the first three arguments go to
     * ViewDataBinding unchanged.
     */
    protected PermissionActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar helpToolbar, TextView helpToolbarTitle, FrameLayout permissionContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.helpToolbar = helpToolbar;
        this.helpToolbarTitle = helpToolbarTitle;
        this.permissionContainer = permissionContainer;
    }

    @NonNull
    public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PermissionActivityBinding>inflateInternal(inflater, R.layout.activity_permission, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static PermissionActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<PermissionActivityBinding>inflateInternal(inflater, R.layout.activity_permission, null, false, component);
    }

    /**
     * Wraps an existing activity_permission view tree using the default component.
     */
    public static PermissionActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PermissionActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (PermissionActivityBinding)bind(component, view, R.layout.activity_permission);
    }
}
