/*
 * Lets one RecyclerView show an optional header and footer around the basic items supplied by a
 * subclass. Header and footer get sentinel view types. Basic types are shifted up by TYPE_OFFSET
 * in getItemViewType and shifted back in onCreateViewHolder. Positions are translated by
 * subtracting one when a header exists. For example, with a header, a footer and 3 items, position
 * 0 is the header, positions 1 to 3 map to items 0 to 2, and position 4 is the footer.
 */
package kr.co.evrolia.howuse.utils;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 하나의 리세이클 뷰에서 헤더와 푸터를 지원하기 위한 어댑터.
 * 하위 클래스는 onCreateBasicItemViewHolder, onBindBasicItemView, getBasicItemCount 등을 구현해야 한다.
 * 기본 아이템의 뷰 타입은 내부적으로 2 만큼 이동되어 사용된다.
 *
 * @param <VH> 기본 아이템의 뷰홀더 타입
 */
public abstract class HeaderRecyclerViewAdapter<VH extends RecyclerView.ViewHolder> extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The sentinels sit at the bottom of the int range so they stay apart from shifted basic
     * types.
     */
    private static final int TYPE_HEADER = Integer.MIN_VALUE;
    private static final int TYPE_FOOTER = Integer.MIN_VALUE + 1;
    private static final int TYPE_OFFSET = 2;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER)
            return onCreateHeaderViewHolder(parent, viewType);
        else if (viewType == TYPE_FOOTER)
            return onCreateFooterViewHolder(parent, viewType);
        else
            return onCreateBasicItemViewHolder(parent, viewType - TYPE_OFFSET);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Both the position and the holder's type must match, so a recycled basic holder at that
        // position is still bound as a basic item.
        if (position == 0 && viewHolder.getItemViewType() == TYPE_HEADER) {
            onBindHeaderViewHolder(viewHolder, position);
        } else if (position == getBasicItemCount() + (hasHeader() ? 1 : 0)
                && viewHolder.getItemViewType() == TYPE_FOOTER) {
            onBindFooterViewHolder(viewHolder, position);
        } else {
            // This removes the header slot so the subclass sees indexes starting at 0.
            onBindBasicItemView((VH) viewHolder, position - (hasHeader() ? 1 : 0));
        }
    }

    @Override
    public int getItemCount() {
        int itemCount = getBasicItemCount();
        if (hasHeader())
            itemCount += 1; // header
        if (hasFooter())
            itemCount += 1; // footer
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        if (position == 0 && hasHeader()) {
            viewType = TYPE_HEADER;
        } else if (position == getBasicItemCount() + (hasHeader() ? 1 : 0) && hasFooter()) {
            viewType = TYPE_FOOTER;
        } else {
            if (getBasicItemType(position) >= Integer.MAX_VALUE - TYPE_OFFSET) {
                new IllegalStateException(
                        "HeaderRecyclerViewAdapter offsets your BasicItemType by " + TYPE_OFFSET
                                + "."
                );
            }
            // A basic type of 0 becomes 2 here, and onCreateViewHolder subtracts 2 to hand the
            // subclass its own value back.
            viewType = getBasicItemType(position) + TYPE_OFFSET;
        }
        return viewType;
    }

    public abstract int getBasicItemType(int position);

    public abstract RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public abstract boolean hasHeader();

    public abstract RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position);

    public abstract boolean hasFooter();

    public abstract int getBasicItemCount();

    public abstract void onBindBasicItemView(VH viewHolder, int position);

    public abstract VH onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

}
