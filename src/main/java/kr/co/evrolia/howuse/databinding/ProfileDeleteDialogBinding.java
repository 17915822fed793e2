/*
 * Declares the typed views of the fragment_profile_delete_dialog layout (cancel and delete
 * buttons, a title, a description and a progress bar) and a bindable ProfileDeleteDialogFragment
 * variable. The static inflate and bind overloads fill in DataBindingUtil's default component and
 * delegate to ViewDataBinding.inflateInternal or bind with that layout id. The protected
 * constructor sets the final view fields once. Subclasses supply setUser, while getUser returns
 * the stored mUser.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public abstract class ProfileDeleteDialogBinding extends ViewDataBinding {
    @Bindable
    protected kr.co.evrolia.howuse.user.ProfileDeleteDialogFragment mUser;
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView deleteButton;
    @NonNull
    public final TextView deleteDescription;
    @NonNull
    public final TextView deleteTitle;
    @NonNull
    public final ProgressBar progressBar;
    /**
     * The five views are stored once. localFieldCount goes to ViewDataBinding unchanged.
     */
    protected ProfileDeleteDialogBinding(Object bindingComponent, View root, int localFieldCount
        , TextView cancelButton
        , TextView deleteButton
        , TextView deleteDescription
        , TextView deleteTitle
        , ProgressBar progressBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cancelButton = cancelButton;
        this.deleteButton = deleteButton;
        this.deleteDescription = deleteDescription;
        this.deleteTitle = deleteTitle;
        this.progressBar = progressBar;
    }
    /**
     * Left abstract because storing the value and scheduling a rebind depend on the subclass.
     */
    public abstract void setUser(@Nullable kr.co.evrolia.howuse.user.ProfileDeleteDialogFragment User);
    @Nullable
    public kr.co.evrolia.howuse.user.ProfileDeleteDialogFragment getUser() {
        // Returns null until setUser has stored a fragment.
        return mUser;
    }
    @NonNull
    public static ProfileDeleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ProfileDeleteDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProfileDeleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // Cast assumes the layout maps to this binding type.
        return (ProfileDeleteDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_delete_dialog, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ProfileDeleteDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the caller attaches the root.
        return (ProfileDeleteDialogBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_delete_dialog, null, false, bindingComponent);
    }
    public static ProfileDeleteDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProfileDeleteDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout.
        return (ProfileDeleteDialogBinding)bind(bindingComponent, view, R.layout.fragment_profile_delete_dialog);
    }
}
