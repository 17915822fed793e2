/*
 * Holds seventeen views of the activity_quickly_lock layout as public final fields for callers to
 * use directly, and provides static inflate and bind factories for that layout. The protected
 * constructor of this abstract class only records the views a subclass hands it, after the base
 * constructor runs. All factories funnel into inflateInternal or the base bind call with
 * R.layout.activity_quickly_lock. The overloads without a component supply DataBindingUtil's
 * default component first.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.AppTypeView;

public abstract class QuicklyLockBinding extends ViewDataBinding {
    @NonNull
    public final AppTypeView btnContainer;
    @NonNull
    public final TextView descQuickLockBottomContent1;
    @NonNull
    public final TextView quickLockApp;
    @NonNull
    public final ImageView quickLockAppArrow;
    @NonNull
    public final ConstraintLayout quickLockAppHistory;
    /**
     * Typed as plain View, so only View-level calls are available without a cast.
     */
    @NonNull
    public final View quickLockAppLine;
    @NonNull
    public final ConstraintLayout quicklyAppAdd;
    @NonNull
    public final TextView quicklyAppItemCount;
    @NonNull
    public final LinearLayout quicklyAppList;
    @NonNull
    public final TextView quicklyAppTitle;
    @NonNull
    public final LinearLayout quicklyAppView;
    @NonNull
    public final FrameLayout quicklyLockAdBanner;
    @NonNull
    public final LinearLayout quicklyLockAdRoot;
    @NonNull
    public final Button quicklyLockButton;
    @NonNull
    public final FrameLayout quicklyLockContainer;
    @NonNull
    public final TextView quicklyLockTitle;
    @NonNull
    public final Toolbar quicklyLockToolbar;

    /**
     * Arguments are positional and many share a type: five TextViews, three LinearLayouts, and two
     * each of ConstraintLayout and FrameLayout. A misordered call therefore still compiles but
     * puts each view in the wrong field.
     */
    protected QuicklyLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 AppTypeView btnContainer, TextView descQuickLockBottomContent1,
                                 TextView quickLockApp, ImageView quickLockAppArrow,
                                 ConstraintLayout quickLockAppHistory, View quickLockAppLine,
                                 ConstraintLayout quicklyAppAdd, TextView quicklyAppItemCount,
                                 LinearLayout quicklyAppList, TextView quicklyAppTitle,
                                 LinearLayout quicklyAppView, FrameLayout quicklyLockAdBanner,
                                 LinearLayout quicklyLockAdRoot, Button quicklyLockButton,
                                 FrameLayout quicklyLockContainer, TextView quicklyLockTitle,
                                 Toolbar quicklyLockToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnContainer = btnContainer;
        this.descQuickLockBottomContent1 = descQuickLockBottomContent1;
        this.quickLockApp = quickLockApp;
        this.quickLockAppArrow = quickLockAppArrow;
        this.quickLockAppHistory = quickLockAppHistory;
        this.quickLockAppLine = quickLockAppLine;
        this.quicklyAppAdd = quicklyAppAdd;
        this.quicklyAppItemCount = quicklyAppItemCount;
        this.quicklyAppList = quicklyAppList;
        this.quicklyAppTitle = quicklyAppTitle;
        this.quicklyAppView = quicklyAppView;
        this.quicklyLockAdBanner = quicklyLockAdBanner;
        this.quicklyLockAdRoot = quicklyLockAdRoot;
        this.quicklyLockButton = quicklyLockButton;
        this.quicklyLockContainer = quicklyLockContainer;
        this.quicklyLockTitle = quicklyLockTitle;
        this.quicklyLockToolbar = quicklyLockToolbar;
    }

    @NonNull
    public static QuicklyLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and attachToRoot false, so the caller must attach
        // the returned root or set it as content.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuicklyLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null parent lets the root's layout params be resolved against it even when
        // attachToRoot is false; true also adds the root to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuicklyLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (QuicklyLockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_quickly_lock, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static QuicklyLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false.
        return (QuicklyLockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_quickly_lock, null, false, bindingComponent);
    }

    public static QuicklyLockBinding bind(@NonNull View view) {
        // Attaches to a view already inflated from activity_quickly_lock instead of inflating it
        // again.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuicklyLockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the layout id maps to this binding type.
        return (QuicklyLockBinding) bind(bindingComponent, view, R.layout.activity_quickly_lock);
    }
}
