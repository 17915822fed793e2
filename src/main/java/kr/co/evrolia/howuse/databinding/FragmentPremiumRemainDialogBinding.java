/*
 * Holds final references to the four TextViews of the fragment_premium_remain_dialog layout. No
 * binding variables are declared, so there are no setters, and after a factory binds or inflates
 * the layout, callers work with the views directly. The factories without a component argument
 * pass DataBindingUtil's default.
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

/**
 * Generated DataBinding class.
 */
public abstract class FragmentPremiumRemainDialogBinding extends ViewDataBinding {

    /**
     * Field bindings.
     */
    @NonNull
    public final TextView premiumRemainClose;
    @NonNull
    public final TextView premiumRemainConfirm;
    @NonNull
    public final TextView premiumRemainContent;
    @NonNull
    public final TextView premiumRemainTitle;

    /**
     * All four parameters are TextViews, so only the argument order decides which view lands in
     * which field; a swap compiles but wires close and confirm to the wrong views.
     */
    protected FragmentPremiumRemainDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 TextView premiumRemainClose,
                                                 TextView premiumRemainConfirm,
                                                 TextView premiumRemainContent,
                                                 TextView premiumRemainTitle) {
        // This must run before the field stores, and the local field count it receives sets how
        // many observed fields the superclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.premiumRemainClose = premiumRemainClose;
        this.premiumRemainConfirm = premiumRemainConfirm;
        this.premiumRemainContent = premiumRemainContent;
        this.premiumRemainTitle = premiumRemainTitle;
    }

    /**
     * Static Call.
     */
    public static FragmentPremiumRemainDialogBinding fromView(@NonNull View root) {
        // The default component is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return fromViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    public static FragmentPremiumRemainDialogBinding fromViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds root against the dialog layout id and narrows the result with a cast.
        return (FragmentPremiumRemainDialogBinding) bind(bindingComponent, root, R.layout.fragment_premium_remain_dialog);
    }

    /**
     * Static Call.
     */
    @NonNull
    public static FragmentPremiumRemainDialogBinding fromInflater(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the dialog code must use binding.getRoot() as its content
        // view.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @NonNull
    public static FragmentPremiumRemainDialogBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With a parent, the root gets that parent's layout params, and it is added to the parent
        // only if attachToParent is true.
        return fromInflaterWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static FragmentPremiumRemainDialogBinding fromInflaterWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Passes the component explicitly instead of taking the default.
        return (FragmentPremiumRemainDialogBinding) inflateInternal(inflater, R.layout.fragment_premium_remain_dialog, parent, attachToParent, bindingComponent);
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static FragmentPremiumRemainDialogBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false is the same pair that fromInflater passes.
        return (FragmentPremiumRemainDialogBinding) inflateInternal(inflater, R.layout.fragment_premium_remain_dialog, null, false, bindingComponent);
    }
}
