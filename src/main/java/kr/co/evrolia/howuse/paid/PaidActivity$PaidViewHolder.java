/*
 * Holds one row of the goods list and fills its view fields by injection from the row's item view.
 * Right after injection it marks the four text views as selected.
 */
package kr.co.evrolia.howuse.paid;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import kr.co.evrolia.howuse.R;

public class PaidActivity$PaidViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.paid_item_goods_title)
    TextView mTitle;
    @InjectView(R.id.paid_item_goods_days)
    TextView mDays;
    @InjectView(R.id.paid_item_goods_desc)
    TextView mDesc;
    @InjectView(R.id.paid_item_goods_bar)
    View mBar;
    @InjectView(R.id.paid_item_goods_bg)
    View mBg;
    @InjectView(R.id.paid_item_goods_point)
    TextView mPoint;
    @InjectView(R.id.paid_item_goods_ic)
    ImageView mIc;

    /**
     * The item view must already be inflated from a layout that contains every id listed above.
     * Otherwise the required-view lookups fail.
     */
    public PaidActivity$PaidViewHolder(View itemView) {
        super(itemView);
        // Injection must come before the setSelected calls, since the fields are null until it
        // runs.
        ButterKnife.inject(this, itemView);
        // A TextView needs the selected state before marquee ellipsizing scrolls its overflowing
        // text. This call only has a visible effect if the layout sets marquee.
        mTitle.setSelected(true);
        mDays.setSelected(true);
        mDesc.setSelected(true);
        mPoint.setSelected(true);
    }
}
