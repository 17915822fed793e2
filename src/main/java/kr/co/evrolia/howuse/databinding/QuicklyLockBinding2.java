/*
 * Holds final references to the fifteen id'd views of the fragment_quickly_lock layout: two
 * NumberPickerEx pickers, a WaveView, a FrameLayout, two LinearLayouts, three plain Views, an
 * ImageView and five TextViews. There is no bindable variable, so once a binding exists, callers
 * drive the views directly. Every inflate overload ends in ViewDataBinding.inflateInternal and
 * both bind overloads end in ViewDataBinding.bind. DataBindingUtil's default component is
 * substituted when none is given.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.NumberPickerEx;
import kr.co.evrolia.howuse.view.WaveView;

public abstract class QuicklyLockBinding2 extends ViewDataBinding {
    @NonNull
    public final NumberPickerEx pickerHour;

    @NonNull
    public final NumberPickerEx pickerMin;

    @NonNull
    public final FrameLayout quicklyLockBg;

    @NonNull
    public final WaveView quicklyLockBgHeightView;

    @NonNull
    public final TextView quicklyLockEndTime;

    @NonNull
    public final ImageView quicklyLockImage;

    @NonNull
    public final LinearLayout quicklyLockLayoutExistReservation;

    /**
     * Declared as a plain View, so only View methods such as visibility or background are
     * available on it without a cast.
     */
    @NonNull
    public final View quicklyLockLineBottom;

    @NonNull
    public final View quicklyLockLineMiddle;

    /**
     * Typed as LinearLayout, unlike the three line fields, so its children and layout can be
     * handled without casting.
     */
    @NonNull
    public final LinearLayout quicklyLockLineMiddleParent;

    @NonNull
    public final View quicklyLockLineUpper;

    @NonNull
    public final TextView quicklyLockNearEndTime;

    @NonNull
    public final TextView quicklyLockNearStartTime;

    @NonNull
    public final TextView quicklyLockRemainLocks;

    @NonNull
    public final TextView quicklyLockTitle;

    /**
     * The fifteen views are assigned in declaration order. Several parameters share the type
     * TextView or View, so a swapped argument would still compile but would point a field at the
     * wrong view.
     */
    protected QuicklyLockBinding2(Object _bindingComponent, View _root, int _localFieldCount,
            NumberPickerEx pickerHour, NumberPickerEx pickerMin, FrameLayout quicklyLockBg,
            WaveView quicklyLockBgHeightView, TextView quicklyLockEndTime,
            ImageView quicklyLockImage, LinearLayout quicklyLockLayoutExistReservation,
            View quicklyLockLineBottom, View quicklyLockLineMiddle,
            LinearLayout quicklyLockLineMiddleParent, View quicklyLockLineUpper,
            TextView quicklyLockNearEndTime, TextView quicklyLockNearStartTime,
            TextView quicklyLockRemainLocks, TextView quicklyLockTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pickerHour = pickerHour;
        this.pickerMin = pickerMin;
        this.quicklyLockBg = quicklyLockBg;
        this.quicklyLockBgHeightView = quicklyLockBgHeightView;
        this.quicklyLockEndTime = quicklyLockEndTime;
        this.quicklyLockImage = quicklyLockImage;
        this.quicklyLockLayoutExistReservation = quicklyLockLayoutExistReservation;
        this.quicklyLockLineBottom = quicklyLockLineBottom;
        this.quicklyLockLineMiddle = quicklyLockLineMiddle;
        this.quicklyLockLineMiddleParent = quicklyLockLineMiddleParent;
        this.quicklyLockLineUpper = quicklyLockLineUpper;
        this.quicklyLockNearEndTime = quicklyLockNearEndTime;
        this.quicklyLockNearStartTime = quicklyLockNearStartTime;
        this.quicklyLockRemainLocks = quicklyLockRemainLocks;
        this.quicklyLockTitle = quicklyLockTitle;
    }

    @NonNull
    public static QuicklyLockBinding2 inflateView(@NonNull LayoutInflater inflater) {
        // Returns an unattached tree, because inflateViewWithComponent passes a null root and
        // false to inflateInternal.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static QuicklyLockBinding2 inflateViewWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static QuicklyLockBinding2 inflateViewWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        return ViewDataBinding.<QuicklyLockBinding2>inflateInternal(inflater, R.layout.fragment_quickly_lock, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static QuicklyLockBinding2 inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<QuicklyLockBinding2>inflateInternal(inflater, R.layout.fragment_quickly_lock, null, false, component);
    }

    public static QuicklyLockBinding2 bindView(@NonNull View view) {
        // bind receives the fragment_quickly_lock id and its result is cast to
        // QuicklyLockBinding2, so the view passed in should come from that layout.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static QuicklyLockBinding2 bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (QuicklyLockBinding2)bind(component, view, R.layout.fragment_quickly_lock);
    }
}
