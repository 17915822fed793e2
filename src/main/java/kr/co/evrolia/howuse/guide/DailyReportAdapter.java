/*
 * Supplies the daily report's cards to a RecyclerView, one card per entry of a fixed item list.
 * Because the view type of each position is the position itself, onCreateViewHolder receives the
 * position and createHolder uses it to pick the layout and holder class from items. bindHolder
 * then gives each holder its position and the shared CompareData.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Constructor;
import java.util.ArrayList;

import kr.co.evrolia.howuse.utils.UrQAs;

/**
 * Adapter of compare fragment holder.
 */
public final class DailyReportAdapter extends RecyclerView.Adapter {

    private CompareData values;
    /**
     * Each bind appends the holder here, so a rebind of the same holder adds it again.
     */
    private ArrayList<BaseDailyCompareHolder> holders = new ArrayList<BaseDailyCompareHolder>(); // bound holders
    private Context context;
    private int itemCount; // Items Count
    /**
     * Fixed order: TIME, PERCENT, TRAFFIC, CATEGORY, SCREEN_ON, then EXECUTE_APP only when
     * requested.
     */
    private DailyReportItem[] items; // List of Screen Items


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindHolder((BaseDailyCompareHolder)viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup, i);
    }

    /**
     * create adapter
     * @param context Context
     * @param values Daily Report Values
     * @param executeApp is include ExecuteApp item.
     */
    public DailyReportAdapter(Context context, CompareData values, boolean executeApp) {
        items = executeApp ?
                new DailyReportItem[]{DailyReportItem.TIME, DailyReportItem.PERCENT, DailyReportItem.TRAFFIC,DailyReportItem.CATEGORY
                        ,DailyReportItem.SCREEN_ON, DailyReportItem.EXECUTE_APP} :
                new DailyReportItem[]{DailyReportItem.TIME, DailyReportItem.PERCENT, DailyReportItem.TRAFFIC,DailyReportItem.CATEGORY
                        ,DailyReportItem.SCREEN_ON};
        // Either 6 or 5 cards, depending on whether EXECUTE_APP was included.
        this.itemCount = items.length;
        setValues(values);
        this.context = context;
    }


    /**
     * Only stores the reference and does not notify the adapter, so new values show up at the next
     * bind.
     */
    public void setValues(CompareData values) {
        this.values = values;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Making the type equal to the position means no two positions share a recycled holder,
        // and createHolder can index items by type.
        return position;
    }

    public BaseDailyCompareHolder createHolder(ViewGroup viewGroup, int i) {
        BaseDailyCompareHolder holder = null;
        try {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(items[i].getLayoutRes(), viewGroup, false);
            // getConstructor finds only public constructors, so each holder class needs a public
            // (View, Context) constructor.
            Constructor<? extends BaseDailyCompareHolder> constructor = items[i].getHolderClass()
                    .getConstructor(View.class, Context.class);
            holder = constructor.newInstance(v, context);
        } catch (Exception e) {
            // On any inflation or reflection failure the exception is reported and null is
            // returned.
            UrQAs.sendException(e);
        }
        return holder;
    }

    public void bindHolder(BaseDailyCompareHolder holder, int i){
        holders.add(holder);
        holder.bind(i, values);
    }
}
