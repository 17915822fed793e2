package kr.co.evrolia.howuse.guide;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Base Holder Class
 */
public abstract class BaseDailyCompareHolder extends RecyclerView.ViewHolder {

    /**
     * Subclasses must also declare a public (View, Context) constructor, because the adapter finds
     * it by reflection rather than calling this one.
     */
    public BaseDailyCompareHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }

    /**
     * Bind Data.
     * @param index View Index
     * @param values Values
     */
    abstract void bind(int index, CompareData values);

    /**
     * @return the card's view, captured when the report is shared
     */
    public View getCardView() {
        return itemView;
    }
}
