package kr.co.evrolia.howuse.guide.report;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * A card of the daily report: binds its views on creation and shows the report's values.
 * Subclasses declare a public (View, Context) constructor.
 */
public abstract class ReportViewHolder extends RecyclerView.ViewHolder {

    public ReportViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * @param index the card's position in the report
     * @param values the report's values
     */
    abstract void bindValues(int index, DailyReportValues values);

    /** @return the card, its drawing cache built (to be shared as an image) */
    public View buildChartCache() {
        itemView.setDrawingCacheEnabled(true);
        itemView.buildDrawingCache(true);
        return itemView;
    }
}
