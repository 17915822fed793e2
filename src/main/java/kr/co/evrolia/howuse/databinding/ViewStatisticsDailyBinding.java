/*
 * Holds final references to eighteen views of the view_statistics_daily layout, plus one bindable
 * variable, a StatisticsDailyFragment stored in mPage. The variable's accessors are named setPage
 * and getPage, while the field keeps its m prefix. setPage is abstract, so a concrete subclass
 * supplies it, and getPage returns mPage unchanged, which is null until it is assigned. The static
 * factories either bind an existing root or inflate the layout, ending in ViewDataBinding.bind or
 * inflateInternal with the view_statistics_daily id. The overloads without a component argument
 * take DataBindingUtil.getDefaultComponent().
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.main.tab.page.StatisticsDailyFragment;

/**
 * Generated DataBinding class.
 *
 * @ See kr.co.evrolia.howuse.main.tab.page.StatisticsDailyFragment
 */
public abstract class ViewStatisticsDailyBinding extends ViewDataBinding {

    /**
     * Field bindings.
     */
    @NonNull
    public final LinearLayout dailyStatistics;
    /**
     * Five of the fields are LinearLayouts, eleven are TextViews, one is a ConstraintLayout and
     * one is a ProgressBar; all are assigned once in the constructor and never change.
     */
    @NonNull
    public final LinearLayout dailyStatisticsDataToday;
    @NonNull
    public final LinearLayout dailyStatisticsDataTotal;
    @NonNull
    public final LinearLayout dailyStatisticsLimitDataParent;
    @NonNull
    public final TextView dailyStatisticsRemainData;
    /**
     * Several value views have a companion field ending in Title, such as
     * dailyStatisticsRemainData with dailyStatisticsRemainDataTitle. Both are TextViews, so mixing
     * them up compiles but writes to the wrong view.
     */
    @NonNull
    public final TextView dailyStatisticsRemainDataTitle;
    @NonNull
    public final LinearLayout dailyStatisticsScreenCount;
    @NonNull
    public final TextView dailyStatisticsScreenCountTitle;
    @NonNull
    public final TextView dailyStatisticsScreenCountValue;
    @NonNull
    public final TextView dailyStatisticsTargetRemain;
    @NonNull
    public final TextView dailyStatisticsTargetRemainTitle;
    @NonNull
    public final TextView dailyStatisticsTodayData;
    @NonNull
    public final TextView dailyStatisticsTodayDataTitle;
    @NonNull
    public final TextView dailyStatisticsTotalData;
    @NonNull
    public final TextView dailyStatisticsTotalDataTitle;
    /**
     * Unlike the other statistics values, this TextView has no companion Title field among the
     * bindings.
     */
    @NonNull
    public final TextView dailyStatisticsTotalTime;
    @NonNull
    public final ConstraintLayout dailyStatisticsWrap;
    /**
     * Nothing in this class toggles the progress bar, so showing it while data loads and hiding it
     * afterwards is up to the page code.
     */
    @NonNull
    public final ProgressBar fragmentPrg;

    /**
     * Each view argument fills the final field of the same name. The eleven TextViews and five
     * LinearLayouts make type checks useless for catching a misordered call, so the order here
     * must match the caller exactly.
     */
    protected ViewStatisticsDailyBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         LinearLayout dailyStatistics,
                                         LinearLayout dailyStatisticsDataToday,
                                         LinearLayout dailyStatisticsDataTotal,
                                         LinearLayout dailyStatisticsLimitDataParent,
                                         TextView dailyStatisticsRemainData,
                                         TextView dailyStatisticsRemainDataTitle,
                                         LinearLayout dailyStatisticsScreenCount,
                                         TextView dailyStatisticsScreenCountTitle,
                                         TextView dailyStatisticsScreenCountValue,
                                         TextView dailyStatisticsTargetRemain,
                                         TextView dailyStatisticsTargetRemainTitle,
                                         TextView dailyStatisticsTodayData,
                                         TextView dailyStatisticsTodayDataTitle,
                                         TextView dailyStatisticsTotalData,
                                         TextView dailyStatisticsTotalDataTitle,
                                         TextView dailyStatisticsTotalTime,
                                         ConstraintLayout dailyStatisticsWrap,
                                         ProgressBar fragmentPrg) {
        // The superclass takes the component, the root and the observed local field count, and
        // Java requires this before the field stores.
        super(_bindingComponent, _root, _localFieldCount);
        // The assignments mirror the parameter list one for one, so adding a view means adding
        // both a parameter and a store in the same position.
        this.dailyStatistics = dailyStatistics;
        this.dailyStatisticsDataToday = dailyStatisticsDataToday;
        this.dailyStatisticsDataTotal = dailyStatisticsDataTotal;
        this.dailyStatisticsLimitDataParent = dailyStatisticsLimitDataParent;
        this.dailyStatisticsRemainData = dailyStatisticsRemainData;
        this.dailyStatisticsRemainDataTitle = dailyStatisticsRemainDataTitle;
        this.dailyStatisticsScreenCount = dailyStatisticsScreenCount;
        this.dailyStatisticsScreenCountTitle = dailyStatisticsScreenCountTitle;
        this.dailyStatisticsScreenCountValue = dailyStatisticsScreenCountValue;
        this.dailyStatisticsTargetRemain = dailyStatisticsTargetRemain;
        this.dailyStatisticsTargetRemainTitle = dailyStatisticsTargetRemainTitle;
        this.dailyStatisticsTodayData = dailyStatisticsTodayData;
        this.dailyStatisticsTodayDataTitle = dailyStatisticsTodayDataTitle;
        this.dailyStatisticsTotalData = dailyStatisticsTotalData;
        this.dailyStatisticsTotalDataTitle = dailyStatisticsTotalDataTitle;
        this.dailyStatisticsTotalTime = dailyStatisticsTotalTime;
        this.dailyStatisticsWrap = dailyStatisticsWrap;
        this.fragmentPrg = fragmentPrg;
    }

    /**
     * Variable Setter.
     */
    public abstract void setPage(@Nullable StatisticsDailyFragment page);

    /**
     * Variable Getter.
     */
    @Nullable
    public StatisticsDailyFragment getPage() {
        // There is no null check or lazy load; the value is whatever was last written to mPage,
        // null by default.
        return mPage;
    }

    /**
     * Variable Field.
     */
    @Bindable
    protected StatisticsDailyFragment mPage;
    /**
     * Static Call.
     */
    public static ViewStatisticsDailyBinding fromView(@NonNull View root) {
        // The default component is null unless the app has set one through
        // DataBindingUtil.setDefaultComponent.
        return fromViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    public static ViewStatisticsDailyBinding fromViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // Binds root against the view_statistics_daily id, and the cast narrows the general
        // ViewDataBinding result to this type.
        return (ViewStatisticsDailyBinding) bind(bindingComponent, root, R.layout.view_statistics_daily);
    }

    /**
     * Static Call.
     */
    @NonNull
    public static ViewStatisticsDailyBinding fromInflater(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is unattached and has no parent layout params until
        // the caller places binding.getRoot().
        return fromInflaterWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @NonNull
    public static ViewStatisticsDailyBinding fromInflaterWithRoot(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, and attachToParent decides whether the root is also
        // added to it.
        return fromInflaterWithRootAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static ViewStatisticsDailyBinding fromInflaterWithRootAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // Same inflation path as the default overloads, with the component given explicitly.
        return (ViewStatisticsDailyBinding) inflateInternal(inflater, R.layout.view_statistics_daily, parent, attachToParent, bindingComponent);
    }

    /**
     * Static Call.
     */
    @Deprecated
    @NonNull
    public static ViewStatisticsDailyBinding fromInflaterWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false matches what fromInflater passes, so the result is never
        // attached.
        return (ViewStatisticsDailyBinding) inflateInternal(inflater, R.layout.view_statistics_daily, null, false, bindingComponent);
    }
}
