/*
 * Holds final references to the ten views of the fragment_under_age_email layout, plus one
 * bindable variable, an UnderAgeEmailFragment. getFragment returns the protected fragment field as
 * it is, null until something assigns it, and any concrete subclass must implement setFragment.
 * The static factories bind an existing root or inflate the layout by its id, and the overloads
 * without a component take DataBindingUtil's default.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.onboarding.fragment.UnderAgeEmailFragment;

/**
 * Generated DataBinding class.
 *
 * @ See kr.co.evrolia.howuse.onboarding.fragment.UnderAgeEmailFragment
 */
public abstract class FragmentUnderAgeEmailBinding extends ViewDataBinding {

    /**
     * Field bindings.
     */
    @NonNull
    public final TextView backButton;
    @NonNull
    public final TextView checkButton;
    /**
     * Nothing in this class changes the progress bar's visibility, so the code that runs the check
     * must show and hide it.
     */
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final TextView underAgeAgree;
    @NonNull
    public final TextView underAgeAgreeDescription;
    @NonNull
    public final TextView underAgeAgreeEmailCheck;
    @NonNull
    public final TextView underAgeAgreeEmailHint;
    /**
     * This is the only editable view among the fields; its text is read through this reference,
     * and nothing in this class validates it.
     */
    @NonNull
    public final EditText underAgeAgreeEmailInput;
    @NonNull
    public final TextView underAgeAgreeImposableEmail;
    @NonNull
    public final TextView underAgeAgreeTitle;

    /**
     * Eight of the ten parameters are TextViews, so the argument order alone decides the mapping;
     * for example, swapping backButton and checkButton compiles but exchanges the two buttons.
     */
    protected FragmentUnderAgeEmailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           TextView backButton,
                                           TextView checkButton,
                                           ProgressBar progress,
                                           TextView underAgeAgree,
                                           TextView underAgeAgreeDescription,
                                           TextView underAgeAgreeEmailCheck,
                                           TextView underAgeAgreeEmailHint,
                                           EditText underAgeAgreeEmailInput,
                                           TextView underAgeAgreeImposableEmail,
                                           TextView underAgeAgreeTitle) {
        // The superclass receives the component, the root and the observed local field count
        // before any field store.
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.checkButton = checkButton;
        this.progress = progress;
        this.underAgeAgree = underAgeAgree;
        this.underAgeAgreeDescription = underAgeAgreeDescription;
        this.underAgeAgreeEmailCheck = underAgeAgreeEmailCheck;
        this.underAgeAgreeEmailHint = underAgeAgreeEmailHint;
        this.underAgeAgreeEmailInput = underAgeAgreeEmailInput;
        this.underAgeAgreeImposableEmail = underAgeAgreeImposableEmail;
        this.underAgeAgreeTitle = underAgeAgreeTitle;
    }

    /**
     * Variable Setter.
     */
    public abstract void setFragment(@Nullable UnderAgeEmailFragment fragment);

    /**
     * Variable Getter.
     */
    @Nullable
    public UnderAgeEmailFragment getFragment() {
        // This returns the field directly, with no null check, so it is null until a value is
        // assigned.
        return fragment;
    }

    /**
     * Variable Field.
     */
    @Bindable
    protected UnderAgeEmailFragment fragment;
    /**
     * Static Call.
     */
    public static FragmentUnderAgeEmailBinding fromView(@NonNull View root) {
        // The default component is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return fromViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    public static FragmentUnderAgeEmailBinding fromViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds root against the fragment_under_age_email layout id, and the cast narrows the
        // general result to this type.
        return (FragmentUnderAgeEmailBinding) bind(bindingComponent, root, R.layout.fragment_under_age_email);
    }

    /**
     * Static Call.
     */
    @NonNull
    public static FragmentUnderAgeEmailBinding fromInflater(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the returned root is unattached and the caller must attach
        // it or return it from the fragment.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @NonNull
    public static FragmentUnderAgeEmailBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent provides layout params, and the root joins the parent only when
        // attachToParent is true.
        return fromInflaterWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static FragmentUnderAgeEmailBinding fromInflaterWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Passes the component explicitly instead of the default.
        return (FragmentUnderAgeEmailBinding) inflateInternal(inflater, R.layout.fragment_under_age_email, parent, attachToParent, bindingComponent);
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static FragmentUnderAgeEmailBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false is the same pair that fromInflater passes.
        return (FragmentUnderAgeEmailBinding) inflateInternal(inflater, R.layout.fragment_under_age_email, null, false, bindingComponent);
    }
}
