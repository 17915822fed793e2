/*
 * Holds final references to the views of the activity_decorate layout, so screen code can reach
 * each view through a field instead of looking it up by id. The constructor is protected, so
 * instances come only through a subclass. The static factories either bind a root view that
 * already exists or inflate the layout, and each route ends in ViewDataBinding.bind or
 * inflateInternal with the same layout id. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). No binding variables are declared, so once built the
 * object only exposes its eighteen view fields.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.CircleCheckBox;

/**
 * Generated DataBinding class.
 */
public abstract class ActivityDecorateBinding extends ViewDataBinding {

    /**
     * Field bindings.
     */
    @NonNull
    public final View decorateLine;
    @NonNull
    public final ImageView addPhrases;
    @NonNull
    public final ConstraintLayout decorateBackgroundContainer;
    @NonNull
    public final ConstraintLayout decorateChangeTextColorContainer;
    @NonNull
    public final TextView decorateDDay;
    @NonNull
    public final ConstraintLayout decorateDDayContainer;
    @NonNull
    public final TextView decorateDDayDesc;
    /**
     * This is the only switch among the fields, and nothing in this class attaches a listener to
     * it.
     */
    @NonNull
    public final SwitchCompat decorateLockTextSwitch;
    @NonNull
    public final TextView decorateMine;
    @NonNull
    public final TextView decorateMineText;
    @NonNull
    public final ConstraintLayout decorateTextContainer;
    @NonNull
    public final TextView decorateToday;
    @NonNull
    public final Toolbar decorateToolbar;
    @NonNull
    public final TextView decorateToolbarPreview;
    @NonNull
    public final TextView decorateToolbarTitle;
    /**
     * radioBtn1 and radioBtn2 share the CircleCheckBox type, so swapping their constructor
     * arguments would still compile but would wire each field to the other view.
     */
    @NonNull
    public final CircleCheckBox radioBtn1;
    @NonNull
    public final CircleCheckBox radioBtn2;
    @NonNull
    public final TextView textTitle;

    /**
     * Each view argument is stored once into the final field of the same name, except the first
     * view parameter, named Line, which fills decorateLine. Many parameters share a type: eight
     * are TextViews and four are ConstraintLayouts. The caller must therefore pass them in exactly
     * this order, because a wrong order compiles but puts views in the wrong fields.
     */
    protected ActivityDecorateBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      View Line,
                                      ImageView addPhrases,
                                      ConstraintLayout decorateBackgroundContainer,
                                      ConstraintLayout decorateChangeTextColorContainer,
                                      TextView decorateDDay,
                                      ConstraintLayout decorateDDayContainer,
                                      TextView decorateDDayDesc,
                                      SwitchCompat decorateLockTextSwitch,
                                      TextView decorateMine,
                                      TextView decorateMineText,
                                      ConstraintLayout decorateTextContainer,
                                      TextView decorateToday,
                                      Toolbar decorateToolbar,
                                      TextView decorateToolbarPreview,
                                      TextView decorateToolbarTitle,
                                      CircleCheckBox radioBtn1,
                                      CircleCheckBox radioBtn2,
                                      TextView textTitle) {
        // The superclass receives the component, the root view and the count of observed local
        // fields, and Java requires this call before the field stores below.
        super(_bindingComponent, _root, _localFieldCount);
        this.decorateLine = Line;
        this.addPhrases = addPhrases;
        this.decorateBackgroundContainer = decorateBackgroundContainer;
        this.decorateChangeTextColorContainer = decorateChangeTextColorContainer;
        this.decorateDDay = decorateDDay;
        this.decorateDDayContainer = decorateDDayContainer;
        this.decorateDDayDesc = decorateDDayDesc;
        this.decorateLockTextSwitch = decorateLockTextSwitch;
        this.decorateMine = decorateMine;
        this.decorateMineText = decorateMineText;
        this.decorateTextContainer = decorateTextContainer;
        this.decorateToday = decorateToday;
        this.decorateToolbar = decorateToolbar;
        this.decorateToolbarPreview = decorateToolbarPreview;
        this.decorateToolbarTitle = decorateToolbarTitle;
        this.radioBtn1 = radioBtn1;
        this.radioBtn2 = radioBtn2;
        this.textTitle = textTitle;
    }

    /**
     * Static Call.
     */
    public static ActivityDecorateBinding fromView(@NonNull View root) {
        // The default component is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return fromViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    public static ActivityDecorateBinding fromViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // bind builds the binding for root against the activity_decorate layout id, and the cast
        // narrows the general ViewDataBinding result to this type.
        return (ActivityDecorateBinding) bind(bindingComponent, root, R.layout.activity_decorate);
    }

    /**
     * Static Call.
     */
    @NonNull
    public static ActivityDecorateBinding fromInflater(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is neither attached nor given parent layout params,
        // and the caller must place binding.getRoot() in a view hierarchy, for example with
        // setContentView.
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @NonNull
    public static ActivityDecorateBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params for the root, and when attachToParent is true the root
        // is also added to it, as with LayoutInflater.inflate.
        return fromInflaterWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static ActivityDecorateBinding fromInflaterWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Follows the same inflation path as the other factories, but with the component passed
        // explicitly instead of the default.
        return (ActivityDecorateBinding) inflateInternal(inflater, R.layout.activity_decorate, parent, attachToParent, bindingComponent);
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static ActivityDecorateBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, the same pair that fromInflater ends up using.
        return (ActivityDecorateBinding) inflateInternal(inflater, R.layout.activity_decorate, null, false, bindingComponent);
    }
}
