/*
 * Wraps the activity_setting_save_lock_detail layout in eleven typed final fields. Among them are
 * a Toolbar, a RecyclerView list, an EditText for the name with a fail icon and a fail
 * description, a ProgressBar and a custom AppTypeView. No bindable variable is declared, so there
 * is nothing to set. An instance comes from the static factories: inflating builds a fresh tree
 * and binding wraps one already inflated, and both use the default component unless one is passed.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.AppTypeView;

public abstract class SaveLockDetailBinding extends ViewDataBinding {
    @NonNull
    public final TextView saveLockDetailApply;

    @NonNull
    public final TextView saveLockDetailApplyContent;

    @NonNull
    public final RecyclerView saveLockDetailList;

    @NonNull
    public final EditText saveLockDetailName;

    /**
     * The fail description and the fail icon are separate fields, so showing or hiding a name
     * error means updating both views.
     */
    @NonNull
    public final TextView saveLockDetailNameFailDesc;

    @NonNull
    public final ImageView saveLockDetailNameFailIco;

    @NonNull
    public final TextView saveLockDetailNameTitle;

    @NonNull
    public final ProgressBar saveLockDetailPrg;

    @NonNull
    public final TextView saveLockDetailTitle;

    @NonNull
    public final Toolbar saveLockDetailToolbar;

    @NonNull
    public final AppTypeView saveLockDetailType;

    /**
     * Parameters line up one-to-one with the fields in declaration order. Many of them are
     * TextViews, so a reordered argument list would still compile but would point fields at the
     * wrong views.
     */
    protected SaveLockDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView saveLockDetailApply, TextView saveLockDetailApplyContent,
            RecyclerView saveLockDetailList, EditText saveLockDetailName,
            TextView saveLockDetailNameFailDesc, ImageView saveLockDetailNameFailIco,
            TextView saveLockDetailNameTitle, ProgressBar saveLockDetailPrg,
            TextView saveLockDetailTitle, Toolbar saveLockDetailToolbar,
            AppTypeView saveLockDetailType) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveLockDetailApply = saveLockDetailApply;
        this.saveLockDetailApplyContent = saveLockDetailApplyContent;
        this.saveLockDetailList = saveLockDetailList;
        this.saveLockDetailName = saveLockDetailName;
        this.saveLockDetailNameFailDesc = saveLockDetailNameFailDesc;
        this.saveLockDetailNameFailIco = saveLockDetailNameFailIco;
        this.saveLockDetailNameTitle = saveLockDetailNameTitle;
        this.saveLockDetailPrg = saveLockDetailPrg;
        this.saveLockDetailTitle = saveLockDetailTitle;
        this.saveLockDetailToolbar = saveLockDetailToolbar;
        this.saveLockDetailType = saveLockDetailType;
    }

    @NonNull
    public static SaveLockDetailBinding inflateView(@NonNull LayoutInflater inflater) {
        // The no-component overload. It reaches inflateInternal with a null root and attachToRoot
        // false, which leaves placement to the caller.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SaveLockDetailBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing a root lets LayoutInflater derive layout parameters from it. The view is added
        // to root only when attachToRoot is true.
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SaveLockDetailBinding inflateViewWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<SaveLockDetailBinding>inflateInternal(inflater, R.layout.activity_setting_save_lock_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SaveLockDetailBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<SaveLockDetailBinding>inflateInternal(inflater, R.layout.activity_setting_save_lock_detail, null, false, component);
    }

    public static SaveLockDetailBinding bindView(@NonNull View view) {
        // Expects a view inflated from activity_setting_save_lock_detail, since
        // bindViewWithComponent casts the binding for that layout id to SaveLockDetailBinding.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SaveLockDetailBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (SaveLockDetailBinding)bind(component, view, R.layout.activity_setting_save_lock_detail);
    }
}
