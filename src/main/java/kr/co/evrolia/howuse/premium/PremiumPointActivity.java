/*
 * Shows a list of point packages, with a header giving the paid points already held, and returns
 * the tapped package's sku as the activity result. onCreate reads a Purchasable from the intent,
 * builds a PointAdapter over it and routes taps to onPointClicked, which maps the adapter position
 * back to an index in purchasable.points. HeaderFooterAdapter wraps the basic items with an
 * optional header and footer by reserving the two lowest view types and shifting basic types by
 * two. PointAdapter uses it with a header only, and both holders bind their views through
 * ButterKnife.
 */
package kr.co.evrolia.howuse.premium;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.AnalyticsActivity;
import kr.co.evrolia.howuse.utils.RecyclerTapListener;

public class PremiumPointActivity extends AnalyticsActivity {

    /**
     * Result extra key; its value is the sku of the chosen point package.
     */
    public static final String EXTRA_SKU_KEY = "EXTRA_SKU";

    @BindView(R.id.point_select_list)
    protected RecyclerView mPointList;

    private PointAdapter adapter;
    private Purchasable purchasable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is recreated from saved state it closes at once instead of rebuilding,
        // so the list is only ever built from the launching intent.
        if (savedInstanceState != null) {
            finish();
            return;
        }

        setContentView(R.layout.activity_point_select);
        setUnbinder(ButterKnife.bind(this));
        final Context context = getApplicationContext();
        mPointList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));

        // Touching outside the window closes the picker without setting a result.
        setFinishOnTouchOutside(true);

        // If the intent carries no Purchasable, the field stays null; the adapter then shows 0
        // paid points and no items, because getBasicItemCount falls back to 0.
        Purchasable purchasable = this.getIntent().getParcelableExtra(Purchasable.class.getName());
        if (purchasable != null) {
            this.purchasable = purchasable;
        }
        adapter = new PointAdapter(context, this.purchasable);

        // 10dp converted to pixels, for example 20px at a display density of 2.0.
        final int itemSpacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, context.getResources().getDisplayMetrics());
        mPointList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                final int firstPosition = 0;
                // The first row, which is the header, keeps a zero top offset, and every later row
                // gets a negative one, so it is pulled up to overlap the row above by itemSpacing.
                if (parent.getChildLayoutPosition(view) == firstPosition) {
                    outRect.top = 0;
                } else {
                    outRect.top = -itemSpacing;
                }
            }
        });
        mPointList.setAdapter(adapter);
        // Each tap hands onPointClicked the tapped view and its adapter position.
        RecyclerTapListener.attach(mPointList, this::onPointClicked);
    }

    /**
     * 아이템 클릭
     */
    public void onPointClicked(View v, int adapterPosition) {
        // Adapter positions count the header as position 0, so one is subtracted to index points:
        // a tap at position 3 selects points.get(2), and a header tap becomes -1 and is ignored.
        if (adapter.hasHeader()) {
            adapterPosition -= 1;
        }
        if (adapterPosition >= 0) {
            Intent data = new Intent();
            data.putExtra(EXTRA_SKU_KEY, purchasable.points.get(adapterPosition).sku);
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * 헤더와 푸터를 추가할 수 있는 어뎁터
     * 내부적으로 기본 아이템 타입에 2를 더한다.
     */
    private static abstract class HeaderFooterAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Header and footer take the two lowest int values, so they cannot collide with a basic
         * type of 0 or more once it is shifted.
         */
        private static final int HEADER_VIEW_TYPE = Integer.MIN_VALUE;
        private static final int FOOTER_VIEW_TYPE = Integer.MIN_VALUE + 1;
        /**
         * Added to every basic type in getItemViewType and subtracted again in onCreateViewHolder,
         * so a subclass only ever sees its own types.
         */
        private static final int BASIC_TYPE_OFFSET = 2;

        /**
         * 헤더 여부
         */
        public abstract boolean hasHeader();

        /**
         * 푸터 여부
         */
        public abstract boolean hasFooter();

        /**
         * 기본 아이템 타입(헤더 푸터 제외)
         */
        public abstract int getBasicItemType(int position);

        /**
         * 기본 아이템 갯수(헤더 푸터 제외)
         */
        public abstract int getBasicItemCount();

        /**
         * 헤더 뷰 홀더 생성
         */
        public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

        /**
         * 푸터 뷰 홀더 생성
         */
        public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

        /**
         * 기본 아이템 생성
         */
        public abstract VH onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

        /**
         * 헤더 바인드
         */
        public abstract void onBindHeaderItem(RecyclerView.ViewHolder holder, int position);

        /**
         * 푸터 바인드
         */
        public abstract void onBindFooterItem(RecyclerView.ViewHolder holder, int position);

        /**
         * 기본 아이템 바인드
         */
        public abstract void onBindBasicItem(VH viewHolder, int position);

        @Override
        public int getItemCount() {
            // Header and footer each add one row to the basic count; PointAdapter with 3 points
            // reports 4.
            int count = 0;
            if (hasHeader()) {
                count++;
            }
            if (hasFooter()) {
                count++;
            }
            return count + getBasicItemCount();
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0 && hasHeader()) {
                return HEADER_VIEW_TYPE;
            }
            // The footer sits right after the last basic item: with a header and 3 items it is at
            // position 4.
            if (position == getBasicItemCount() + (hasHeader() ? 1 : 0) && hasFooter()) {
                return FOOTER_VIEW_TYPE;
            }
            // Blocks a type that would overflow when shifted; for example MAX_VALUE - 1 plus 2
            // would wrap to a negative value. getBasicItemType is passed the adapter position as
            // it stands.
            if (getBasicItemType(position) >= Integer.MAX_VALUE - BASIC_TYPE_OFFSET) {
                throw new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
            }
            return getBasicItemType(position) + BASIC_TYPE_OFFSET;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            // Both the position and the holder's view type must match before a header or footer
            // bind is used.
            if (position == 0 && holder.getItemViewType() == HEADER_VIEW_TYPE) {
                onBindHeaderItem(holder, position);
            } else if (position == getBasicItemCount() + (hasHeader() ? 1 : 0) && holder.getItemViewType() == FOOTER_VIEW_TYPE) {
                onBindFooterItem(holder, position);
            } else {
                // A header shifts basic indexes by one, so position 1 binds item 0; the cast
                // assumes every non-header, non-footer holder came from
                // onCreateBasicItemViewHolder.
                onBindBasicItem((VH) holder, hasHeader() ? position - 1 : position);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case HEADER_VIEW_TYPE:
                    return onCreateHeaderViewHolder(parent, viewType);
                case FOOTER_VIEW_TYPE:
                    return onCreateFooterViewHolder(parent, viewType);
                default:
                    return onCreateBasicItemViewHolder(parent, viewType - BASIC_TYPE_OFFSET);
            }
        }

    }

    /**
     * 포인트 선택 아답터
     */
    private static final class PointAdapter extends HeaderFooterAdapter<PointHolder> {

        private int[] backgroundResIds;
        private int[] textColors;
        private Purchasable purchasable;

        private PointAdapter(Context context, Purchasable purchasable) {
            super();
            this.purchasable = purchasable;
            // Three backgrounds and three text colors are cycled by item index in onBindBasicItem.
            backgroundResIds = new int[]{R.drawable.premium_pay_btn_blue, R.drawable.premium_pay_btn_green, R.drawable.premium_pay_btn_yellow};
            textColors = new int[]{
                    ContextCompat.getColor(context, R.color.c11),
                    ContextCompat.getColor(context, R.color.c11),
                    ContextCompat.getColor(context, R.color.c2)
            };
        }

        @Override
        public boolean hasHeader() {
            // The header is always shown and the footer never is, so FOOTER_VIEW_TYPE is never
            // produced and the null footer holder is never requested.
            return true;
        }

        @Override
        public boolean hasFooter() {
            return false;
        }

        @Override
        public int getBasicItemType(int position) {
            // One basic type, 0, which reaches RecyclerView as 2.
            return 0;
        }

        @Override
        public int getBasicItemCount() {
            // The catch turns a missing purchasable or points list into an empty list of items.
            try {
                return purchasable.points.size();
            } catch (Exception e) {
                return 0;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new PointHeaderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_premium_point_header, parent, false));
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public PointHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
            return new PointHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_premium_point_item, parent, false));
        }

        @Override
        public void onBindHeaderItem(RecyclerView.ViewHolder holder, int position) {
            PointHeaderHolder headerHolder = (PointHeaderHolder) holder;
            Resources resources = holder.itemView.getResources();
            // A missing purchasable shows 0; the header uses the same format string as each item's
            // amount.
            final int paidPoint = purchasable == null ? 0 : purchasable.paidPoint;
            headerHolder.mCurrent.setText(resources.getString(R.string.format_paid_point, paidPoint));
        }

        @Override
        public void onBindFooterItem(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onBindBasicItem(PointHolder holder, int position) {
            // The position here already excludes the header, so it indexes points directly.
            final Purchasable.Point point = purchasable.points.get(position);
            holder.mValue.setText(holder.mValue.getResources().getString(R.string.format_paid_point, point.amount));
            // Colors repeat every three items: index 4 uses entry 1 of both arrays, and index 3
            // uses entry 0.
            holder.mBg.setBackgroundResource(backgroundResIds[position % backgroundResIds.length]);
            @ColorInt final int textColor = textColors[position % textColors.length];
            holder.mDesc.setTextColor(textColor);
            holder.mValue.setTextColor(textColor);
        }
    }

    /**
     * 포인트 선택 항목
     */
    protected final static class PointHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.premium_point_item_bg)
        protected View mBg;

        @BindView(R.id.premium_point_item_value)
        protected TextView mValue;

        @BindView(R.id.premium_point_item_desc)
        protected TextView mDesc;

        private PointHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields from itemView, which is also the row view stored by the
            // ViewHolder.
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 포인트 선택 헤더
     */
    protected final static class PointHeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.premium_point_header_current)
        protected TextView mCurrent;

        /**
         * Binds mCurrent, the only view the header needs, from its row view.
         */
        private PointHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
