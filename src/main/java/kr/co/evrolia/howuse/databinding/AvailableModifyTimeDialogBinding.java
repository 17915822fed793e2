/*
 * Exposes the four views of the dialog_available_modify_time layout as public final fields, and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. Every factory ends in inflateInternal or the base bind call with
 * R.layout.dialog_available_modify_time, so this type and that layout id must stay in step. The
 * overloads without a component fill in DataBindingUtil's default component and then delegate to
 * the deprecated forms.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class AvailableModifyTimeDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView availableModifyEnd;
    @NonNull
    public final TextView availableModifyStart;
    @NonNull
    public final LinearLayout availableModifyTimeParent;
    @NonNull
    public final ConstraintLayout parent;

    /**
     * Stores each passed view after the base constructor runs. Arguments are positional and two of
     * them share the TextView type, so passing start and end in swapped order would still compile
     * but would put each view in the wrong field.
     */
    protected AvailableModifyTimeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               TextView availableModifyEnd,
                                               TextView availableModifyStart,
                                               LinearLayout availableModifyTimeParent, ConstraintLayout parent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.availableModifyEnd = availableModifyEnd;
        this.availableModifyStart = availableModifyStart;
        this.availableModifyTimeParent = availableModifyTimeParent;
        this.parent = parent;
    }

    @NonNull
    public static AvailableModifyTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller must add the
        // returned root to a container itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AvailableModifyTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params for the
        // root; with true, the root is also added to the parent.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AvailableModifyTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AvailableModifyTimeDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_available_modify_time, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AvailableModifyTimeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (AvailableModifyTimeDialogBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_available_modify_time, null, false, bindingComponent);
    }

    /**
     * Binds to a view already inflated from the same layout instead of inflating again, using the
     * default component.
     */
    public static AvailableModifyTimeDialogBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AvailableModifyTimeDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (AvailableModifyTimeDialogBinding) bind(bindingComponent, view, R.layout.dialog_available_modify_time);
    }
}
