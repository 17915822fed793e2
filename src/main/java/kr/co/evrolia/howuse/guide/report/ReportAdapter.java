package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kr.co.evrolia.howuse.R;

/**
 * The daily report's cards: use time, most used app, most used category, screen-ons and data, each the report's
 * day against the day before; inside the app (not in the free-form window, where the report is shared) a last
 * card opens the app.
 */
final class ReportAdapter extends RecyclerView.Adapter<ReportViewHolder> {

    private static final int[] LAYOUTS = {
            R.layout.view_daily_compare_time, R.layout.view_daily_compare_percent, R.layout.view_daily_compare_category,
            R.layout.view_daily_compare_scr_on, R.layout.view_daily_compare_traffic, R.layout.view_daily_execute_app,
    };

    private final Context context;
    private final boolean isFreeForm;
    private final List<ReportViewHolder> viewHolders = new ArrayList<>();
    private DailyReportValues values;

    ReportAdapter(Context context, DailyReportValues values, boolean isFreeForm) {
        this.context = context;
        this.values = values;
        this.isFreeForm = isFreeForm;
    }

    void setValues(DailyReportValues values) {
        this.values = values;
    }

    /** @return the cards made so far, in the order they were made */
    List<ReportViewHolder> getViewHolders() {
        return viewHolders;
    }

    @Override
    public int getItemCount() {
        return isFreeForm ? LAYOUTS.length - 1 : LAYOUTS.length;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(LAYOUTS[viewType], parent, false);
        final ReportViewHolder holder;
        switch (viewType) {
            case 0: holder = new DailyCompareTime(view, context); break;
            case 1: holder = new DailyComparePercent(view, context); break;
            case 2: holder = new DailyCompareCategory(view, context); break;
            case 3: holder = new DailyCompareScrOn(view, context); break;
            case 4: holder = new DailyCompareTraffic(view, context); break;
            default: holder = new DailyExecuteApp(view, context); break;
        }
        viewHolders.add(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(ReportViewHolder holder, int position) {
        holder.bindValues(position, values);
    }
}
