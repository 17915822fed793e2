/*
 * Declares the confirm, content and title TextViews of the view_usage_dialog layout. It also
 * offers static factories that inflate or bind that layout, with the default component filled in
 * by DataBindingUtil. The deprecated overloads call ViewDataBinding.inflateInternal or bind with
 * R.layout.view_usage_dialog and cast the result. A subclass passes the three views to the
 * protected constructor, which sets the final fields once.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class UsageDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView titleText;
    /**
     * Passes the common binding arguments up, then stores each view.
     */
    protected UsageDialogBinding(Object bindingComponent, View root, int localFieldCount
        , TextView confirmText
        , TextView contentText
        , TextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.confirmText = confirmText;
        this.contentText = contentText;
        this.titleText = titleText;
    }
    @NonNull
    public static UsageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static UsageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UsageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the layout maps to this binding type.
        return (UsageDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_usage_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static UsageDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the caller must add the root view.
        return (UsageDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_usage_dialog, null, false, bindingComponent);
    }
    public static UsageDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static UsageDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already-inflated view of this layout instead of inflating a new one.
        return (UsageDialogBinding)bind(bindingComponent, view, R.layout.view_usage_dialog);
    }
}
