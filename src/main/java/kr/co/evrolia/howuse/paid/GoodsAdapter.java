package kr.co.evrolia.howuse.paid;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.Purchasable;

/**
 * The goods list of the paid screen: one row per goods of the server's list, with its name, its price
 * in points and, once held, the days it still holds (a goods held for life shows none).
 */
public class GoodsAdapter extends RecyclerView.Adapter<PaidActivity$PaidViewHolder> {

    public final List<GoodsItem> items = new ArrayList<>();

    private final Context context;

    public GoodsAdapter(Context context) {
        this.context = context;
    }

    /** Replaces the rows by the goods of the list (none for null). */
    public void setItems(List<Purchasable.Goods> goodsList) {
        items.clear();
        if (goodsList == null) {
            return;
        }
        final Resources resources = context.getResources();
        final String[] titles = resources.getStringArray(R.array.paid_goods_titles);
        final String[] descs = resources.getStringArray(R.array.paid_goods_descs);
        for (Purchasable.Goods goods : goodsList) {
            // The names are listed by goods index (1 for life, 2 for a period, 3 an unlock); another
            // index gets the last one.
            final int name = Math.min(Math.max(goods.idx - 1, 0), titles.length - 1);
            items.add(new GoodsItem(goods.idx, titles[name], descs[name], goods.point, goods.buy_flag == 1,
                    goods.ed_date * 1000L));
        }
    }

    public void clear() {
        items.clear();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public PaidActivity$PaidViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PaidActivity$PaidViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_paid_goods_item, parent, false));
    }

    @Override
    public void onBindViewHolder(PaidActivity$PaidViewHolder holder, int position) {
        final GoodsItem item = items.get(position);
        holder.mTitle.setText(item.title);
        holder.mDesc.setText(item.desc);
        holder.mPoint.setText(context.getString(R.string.format_paid_point, item.point));
        holder.mDays.setText(daysText(item));
        // A held goods is marked: its background and bar show the selected state.
        holder.mBg.setSelected(item.active);
        holder.mBar.setSelected(item.active);
        holder.mIc.setSelected(item.active);
    }

    private String daysText(GoodsItem item) {
        if (!item.active || item.endMillis <= 0 || item.endMillis == Long.MAX_VALUE) {
            return "";
        }
        final long left = Math.max(item.endMillis - System.currentTimeMillis(), 0);
        final long days = (left + TimeUnit.DAYS.toMillis(1) - 1) / TimeUnit.DAYS.toMillis(1);
        return context.getString(R.string.format_paid_goods_days, days);
    }
}
