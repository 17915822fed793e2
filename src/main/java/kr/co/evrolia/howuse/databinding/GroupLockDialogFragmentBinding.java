/*
 * Exposes the four text views and the image view of the fragment_group_lock_dialog layout, plus a
 * bindable GroupLockDialogFragment. Inflation in every overload goes through
 * ViewDataBinding.inflateInternal with that layout id. The overloads without a component argument
 * use DataBindingUtil's default one, and bind attaches to a view tree that was already inflated. A
 * concrete subclass provides setGroupLock; getGroupLock returns whatever that setter stored in
 * mGroupLock.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.GroupLockDialogFragment;

public abstract class GroupLockDialogFragmentBinding extends ViewDataBinding {

    /**
     * Read by getGroupLock; it is null until setGroupLock has stored a fragment.
     */
    @Bindable
    protected GroupLockDialogFragment mGroupLock;
    @NonNull
    public final TextView closeBtn;
    @NonNull
    public final TextView confirmBtn;
    @NonNull
    public final TextView groupDialogContents;
    @NonNull
    public final TextView groupDialogTitle;
    @NonNull
    public final ImageView groupLockDialogImg;

    /**
     * Takes the views that the subclass resolved from the inflated layout and forwards the binding
     * bookkeeping arguments to ViewDataBinding.
     */
    protected GroupLockDialogFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView closeBtn, TextView confirmBtn, TextView groupDialogContents, TextView groupDialogTitle, ImageView groupLockDialogImg) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeBtn = closeBtn;
        this.confirmBtn = confirmBtn;
        this.groupDialogContents = groupDialogContents;
        this.groupDialogTitle = groupDialogTitle;
        this.groupLockDialogImg = groupLockDialogImg;
    }

    public abstract void setGroupLock(@Nullable GroupLockDialogFragment groupLock);

    @Nullable
    public GroupLockDialogFragment getGroupLock() {
        return mGroupLock;
    }

    @NonNull
    public static GroupLockDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GroupLockDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GroupLockDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<GroupLockDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_group_lock_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static GroupLockDialogFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<GroupLockDialogFragmentBinding>inflateInternal(inflater, R.layout.fragment_group_lock_dialog, null, false, component);
    }

    /**
     * Binds an already inflated fragment_group_lock_dialog view using the default component.
     */
    public static GroupLockDialogFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GroupLockDialogFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (GroupLockDialogFragmentBinding)bind(component, view, R.layout.fragment_group_lock_dialog);
    }
}
