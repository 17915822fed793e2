/*
 * Exposes the ten id'd views of the fragment_lock_setting_web layout as final fields, and holds a
 * LockSettingWebFragment as its bindable lockConfig variable. A binding comes either from the
 * static inflate factories, which build the view tree from that layout, or from bindView, which
 * wraps a tree already inflated from it. After that, setLockConfig supplies the fragment that the
 * layout's expressions read, and getLockConfig returns whatever was last stored.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockSettingWebFragment;

public abstract class LockSettingWebBinding extends ViewDataBinding {
    @Bindable
    protected LockSettingWebFragment mLockConfig;

    @NonNull
    public final EditText addWebInput;

    @NonNull
    public final TextView chooseWeb;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView dayLock;

    @NonNull
    public final ImageView icoWebPlus;

    @NonNull
    public final FrameLayout lockSettingContainer;

    @NonNull
    public final TextView lockType;

    @NonNull
    public final LinearLayout lockTypeContainer;

    @NonNull
    public final TextView timeLock;

    @NonNull
    public final RecyclerView webRecycler;

    /**
     * Each view argument is assigned to its same-named final field, so the references are fixed
     * for the life of the binding. The superclass constructor runs first with the component, root
     * and local field count.
     */
    protected LockSettingWebBinding(Object _bindingComponent, View _root, int _localFieldCount,
            EditText addWebInput, TextView chooseWeb, ImageView close, TextView dayLock,
            ImageView icoWebPlus, FrameLayout lockSettingContainer, TextView lockType,
            LinearLayout lockTypeContainer, TextView timeLock, RecyclerView webRecycler) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addWebInput = addWebInput;
        this.chooseWeb = chooseWeb;
        this.close = close;
        this.dayLock = dayLock;
        this.icoWebPlus = icoWebPlus;
        this.lockSettingContainer = lockSettingContainer;
        this.lockType = lockType;
        this.lockTypeContainer = lockTypeContainer;
        this.timeLock = timeLock;
        this.webRecycler = webRecycler;
    }

    /**
     * Abstract here, so a subclass supplies the body. getLockConfig only reads back mLockConfig.
     */
    public abstract void setLockConfig(@Nullable LockSettingWebFragment lockConfig);

    @Nullable
    public LockSettingWebFragment getLockConfig() {
        return mLockConfig;
    }

    @NonNull
    public static LockSettingWebBinding inflateView(@NonNull LayoutInflater inflater) {
        // Delegates to inflateViewWithComponent with DataBindingUtil's default component. That
        // method inflates with no parent, so the returned root is not attached anywhere.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static LockSettingWebBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With a non-null root and attachToRoot false, LayoutInflater still uses root to build
        // layout parameters but does not add the view to it.
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LockSettingWebBinding inflateViewWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<LockSettingWebBinding>inflateInternal(inflater, R.layout.fragment_lock_setting_web, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static LockSettingWebBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<LockSettingWebBinding>inflateInternal(inflater, R.layout.fragment_lock_setting_web, null, false, component);
    }

    public static LockSettingWebBinding bindView(@NonNull View view) {
        // Use on a view already inflated from fragment_lock_setting_web. The cast in
        // bindViewWithComponent throws ClassCastException if the binding made for that layout id
        // is not a LockSettingWebBinding.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LockSettingWebBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (LockSettingWebBinding)bind(component, view, R.layout.fragment_lock_setting_web);
    }
}
