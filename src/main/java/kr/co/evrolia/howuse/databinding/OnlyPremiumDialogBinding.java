/*
 * Gives typed access to three TextViews, cancel, premiumDesc and seeBenefit, in the
 * fragment_only_premium_dialog layout. No bindable variable is declared, so there is no setter to
 * call. Callers get a binding from an inflate factory or from bindView and then work with the
 * views directly, for example to set listeners or text.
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

public abstract class OnlyPremiumDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView premiumDesc;

    @NonNull
    public final TextView seeBenefit;

    /**
     * No variables are declared here, yet _localFieldCount is still forwarded to ViewDataBinding
     * along with the component and root.
     */
    protected OnlyPremiumDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView cancel, TextView premiumDesc, TextView seeBenefit) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.premiumDesc = premiumDesc;
        this.seeBenefit = seeBenefit;
    }

    @NonNull
    public static OnlyPremiumDialogBinding inflateView(@NonNull LayoutInflater inflater) {
        // The default-component overload. It ends in inflateInternal with a null root, so the view
        // is not attached.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static OnlyPremiumDialogBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static OnlyPremiumDialogBinding inflateViewWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<OnlyPremiumDialogBinding>inflateInternal(inflater, R.layout.fragment_only_premium_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static OnlyPremiumDialogBinding inflateViewWithComponent(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<OnlyPremiumDialogBinding>inflateInternal(inflater, R.layout.fragment_only_premium_dialog, null, false, component);
    }

    public static OnlyPremiumDialogBinding bindView(@NonNull View view) {
        // The view passed in should come from fragment_only_premium_dialog, because
        // bindViewWithComponent casts the result of bind for that layout id to this class.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OnlyPremiumDialogBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (OnlyPremiumDialogBinding)bind(component, view, R.layout.fragment_only_premium_dialog);
    }
}
