/*
 * Holds the title, toolbar, button and text views of the activity_inquiry layout, together with a
 * bindable InquiryActivity. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * activity_inquiry. The overloads lacking a component use DataBindingUtil's default one, while
 * bind wraps an existing view. The abstract setInquiryActivity is implemented by a subclass, and
 * getInquiryActivity returns the stored activity.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.help.InquiryActivity;

public abstract class InquiryActivityBinding extends ViewDataBinding {

    /**
     * Unlike the handler fields in the sibling bindings, this one carries no m prefix. Subclasses
     * that write it use that exact name.
     */
    @Bindable
    protected InquiryActivity inquiryActivity;
    @NonNull
    public final TextView generalTitle;
    @NonNull
    public final Toolbar generalToolbar;
    @NonNull
    public final Button inquiryButton;
    @NonNull
    public final TextView inquiryContents;
    @NonNull
    public final TextView inquirySubTitle;

    /**
     * The views passed in come from the subclass mapping of activity_inquiry; the first three
     * arguments belong to ViewDataBinding.
     */
    protected InquiryActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView generalTitle, Toolbar generalToolbar, Button inquiryButton, TextView inquiryContents, TextView inquirySubTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.generalTitle = generalTitle;
        this.generalToolbar = generalToolbar;
        this.inquiryButton = inquiryButton;
        this.inquiryContents = inquiryContents;
        this.inquirySubTitle = inquirySubTitle;
    }

    public abstract void setInquiryActivity(@Nullable InquiryActivity inquiryActivity);

    @Nullable
    public InquiryActivity getInquiryActivity() {
        return inquiryActivity;
    }

    @NonNull
    public static InquiryActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static InquiryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InquiryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<InquiryActivityBinding>inflateInternal(inflater, R.layout.activity_inquiry, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static InquiryActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<InquiryActivityBinding>inflateInternal(inflater, R.layout.activity_inquiry, null, false, component);
    }

    /**
     * Attaches a binding to a view tree already inflated from activity_inquiry, using the default
     * component.
     */
    public static InquiryActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static InquiryActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (InquiryActivityBinding)bind(component, view, R.layout.activity_inquiry);
    }
}
