/*
 * Binds the fragment_usage_day layout to a ProgressBar and a RecyclerView, with no bindable
 * variable. Callers inflate the layout through an inflate factory or wrap an existing tree with
 * bindView, then work with the two views directly.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;

public abstract class UsageDayBinding extends ViewDataBinding {
    @NonNull
    public final ProgressBar fragmentPrg;

    @NonNull
    public final RecyclerView usageDayList;

    /**
     * The two views are stored once, after ViewDataBinding is initialised with the component, root
     * and local field count.
     */
    protected UsageDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ProgressBar fragmentPrg, RecyclerView usageDayList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentPrg = fragmentPrg;
        this.usageDayList = usageDayList;
    }

    @NonNull
    public static UsageDayBinding inflateView(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's default component and no parent, so the returned root is
        // unattached.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UsageDayBinding inflateViewWithRoot(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithRootAndComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UsageDayBinding inflateViewWithRootAndComponent(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // The only inflate path that takes a parent. attachToRoot decides whether the new tree is
        // added to root, or whether root only supplies layout parameters.
        return ViewDataBinding.<UsageDayBinding>inflateInternal(inflater, R.layout.fragment_usage_day, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UsageDayBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<UsageDayBinding>inflateInternal(inflater, R.layout.fragment_usage_day, null, false, component);
    }

    public static UsageDayBinding bindView(@NonNull View view) {
        // Casts the binding made for fragment_usage_day to UsageDayBinding, so pass a view
        // inflated from that layout.
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UsageDayBinding bindViewWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (UsageDayBinding)bind(component, view, R.layout.fragment_usage_day);
    }
}
