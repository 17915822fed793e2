/*
 * Stand-in for TwoWayView 1.0's org.lucasr.twowayview.widget.SpacingItemDecoration, written for this
 * project from its callers: puts the given spacing between neighbouring items of a list.
 */
package org.lucasr.twowayview.widget;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private final int verticalSpacing;
    private final int horizontalSpacing;

    public SpacingItemDecoration(int verticalSpacing, int horizontalSpacing) {
        this.verticalSpacing = verticalSpacing;
        this.horizontalSpacing = horizontalSpacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.setEmpty();
        if (parent.getChildAdapterPosition(view) <= 0) return;
        RecyclerView.LayoutManager layout = parent.getLayoutManager();
        if (layout instanceof LinearLayoutManager
                && ((LinearLayoutManager) layout).getOrientation() == LinearLayoutManager.HORIZONTAL) {
            outRect.left = horizontalSpacing;
        } else {
            outRect.top = verticalSpacing;
        }
    }
}
