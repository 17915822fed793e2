/*
 * Binds the dialog_lock_time_picker layout: cancel and ok TextViews and a TimePicker are held as
 * final fields, and a LockTimePickerDialogFragment serves as the bindable lock variable. The
 * inflate factories create the tree from the layout, and bindView wraps an existing one. Both
 * routes use DataBindingUtil's default component when the caller gives none. mLock starts null, so
 * layout expressions see no fragment until setLock has been called.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockTimePickerDialogFragment;

public abstract class LockTimePickerDialogBinding extends ViewDataBinding {
    /**
     * Protected so that the subclass implementing setLock can store into it. getLock returns it
     * unchanged.
     */
    @Bindable
    protected LockTimePickerDialogFragment mLock;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TimePicker lockTimePicker;

    @NonNull
    public final TextView okButton;

    /**
     * The three views come from the inflated tree and are stored once. Because the fields are
     * final, a new view tree needs a new binding.
     */
    protected LockTimePickerDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView cancelButton, TimePicker lockTimePicker,
            TextView okButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.lockTimePicker = lockTimePicker;
        this.okButton = okButton;
    }

    public abstract void setLock(@Nullable LockTimePickerDialogFragment lock);

    @Nullable
    public LockTimePickerDialogFragment getLock() {
        return mLock;
    }

    @NonNull
    public static LockTimePickerDialogBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LockTimePickerDialogBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LockTimePickerDialogBinding inflateViewWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // inflateInternal inflates the layout by resource id and returns the binding for its root,
        // typed here as LockTimePickerDialogBinding.
        return ViewDataBinding.<LockTimePickerDialogBinding>inflateInternal(inflater, R.layout.dialog_lock_time_picker, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LockTimePickerDialogBinding inflateViewWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<LockTimePickerDialogBinding>inflateInternal(inflater, R.layout.dialog_lock_time_picker, null, false, component);
    }

    public static LockTimePickerDialogBinding bindView(@NonNull View view) {
        // The non-deprecated entry point for existing views. It differs from bindViewWithComponent
        // only by supplying the default component.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LockTimePickerDialogBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (LockTimePickerDialogBinding)bind(component, view, R.layout.dialog_lock_time_picker);
    }
}
