/*
 * Holds typed references to the views of the fragment_usage_app_load layout: a progress bar, a
 * RecyclerView and three LinearLayout rows, two of which pair an ImageView with a title TextView.
 * It also offers static factories that inflate or bind that layout. The overloads without a
 * component pass DataBindingUtil's default component to the deprecated overloads, which do the
 * actual work through ViewDataBinding.inflateInternal or bind and cast the result. Because the
 * class is abstract, a subclass must pass every view into the protected constructor, which sets
 * each final field exactly once.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public abstract class FragmentUsageAppLoadBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar fragmentProgress;
    @NonNull
    public final LinearLayout usageLoadCount;
    @NonNull
    public final ImageView usageLoadCountImage;
    @NonNull
    public final TextView usageLoadCountTitle;
    @NonNull
    public final RecyclerView usageLoadList;
    @NonNull
    public final LinearLayout usageLoadOption;
    @NonNull
    public final LinearLayout usageLoadPercent;
    @NonNull
    public final ImageView usageLoadPercentImage;
    @NonNull
    public final TextView usageLoadPercentTitle;
    /**
     * Passes bindingComponent, root and localFieldCount up to ViewDataBinding, then stores each
     * view. The fields are final, so a subclass must resolve all nine views before calling this.
     */
    protected FragmentUsageAppLoadBinding(Object bindingComponent, View root, int localFieldCount
        , ProgressBar fragmentProgress
        , LinearLayout usageLoadCount
        , ImageView usageLoadCountImage
        , TextView usageLoadCountTitle
        , RecyclerView usageLoadList
        , LinearLayout usageLoadOption
        , LinearLayout usageLoadPercent
        , ImageView usageLoadPercentImage
        , TextView usageLoadPercentTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.fragmentProgress = fragmentProgress;
        this.usageLoadCount = usageLoadCount;
        this.usageLoadCountImage = usageLoadCountImage;
        this.usageLoadCountTitle = usageLoadCountTitle;
        this.usageLoadList = usageLoadList;
        this.usageLoadOption = usageLoadOption;
        this.usageLoadPercent = usageLoadPercent;
        this.usageLoadPercentImage = usageLoadPercentImage;
        this.usageLoadPercentTitle = usageLoadPercentTitle;
    }
    @NonNull
    public static FragmentUsageAppLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component so that one overload holds the inflation logic.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentUsageAppLoadBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentUsageAppLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // inflateInternal returns a plain ViewDataBinding. The cast holds only while
        // R.layout.fragment_usage_app_load maps to this binding type.
        return (FragmentUsageAppLoadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_usage_app_load, root, attachToRoot, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static FragmentUsageAppLoadBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passing a null parent with attachToRoot false leaves the inflated root detached, so the
        // caller has to add it to a hierarchy.
        return (FragmentUsageAppLoadBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_usage_app_load, null, false, bindingComponent);
    }
    public static FragmentUsageAppLoadBinding bind(@NonNull View view) {
        // Uses the default component, like the single-argument inflate.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentUsageAppLoadBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view that is already inflated from this layout instead of creating a new one.
        // The cast depends on the layout id matching this type.
        return (FragmentUsageAppLoadBinding)bind(bindingComponent, view, R.layout.fragment_usage_app_load);
    }
}
