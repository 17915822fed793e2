/*
 * Sizes a RecyclerView to its content. onMeasure measures every adapter item in turn through
 * measureFirstChild and sums their sizes along the orientation, taking the cross-axis size from
 * the first item. An EXACTLY spec replaces the summed value for that axis, while AT_MOST and
 * UNSPECIFIED keep the content size without clamping it.
 */
package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManagerEx extends LinearLayoutManager {
    /**
     * Scratch output reused by every measureFirstChild call: [0] is width and [1] is height, both
     * including margins. If a measurement throws, the previous item's values stay here and are
     * added again.
     */
    private int[] childSize = new int[2];

    /**
     * Adapter position of the item that measureFirstChild measures.
     */
    private int measurePosition;

    public LinearLayoutManagerEx(Context context) {
        super(context);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int widthMode = View.MeasureSpec.getMode(widthSpec);
        int heightMode = View.MeasureSpec.getMode(heightSpec);
        int widthSize = View.MeasureSpec.getSize(widthSpec);
        int heightSize = View.MeasureSpec.getSize(heightSpec);
        int width = 0;
        int height = 0;

        // Example: vertical items 40, 60 and 50 px tall give a height of 150 and the first item's
        // width.
        for (int i = 0; i < getItemCount(); i++) {
            measurePosition = i;
            measureFirstChild(recycler, View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED)
                    , View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED), childSize);
            if (getOrientation() == HORIZONTAL) {
                width = width + childSize[0];
                if (i == 0) {
                    height = childSize[1];
                }
            } else {
                height = height + childSize[1];
                if (i == 0) {
                    width = childSize[0];
                }
            }
        }

        switch (widthMode) {
            // The later cases have no statements, so falling through changes nothing.
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:

        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
            case View.MeasureSpec.AT_MOST:
            case View.MeasureSpec.UNSPECIFIED:
        }

        setMeasuredDimension(width, height);
    }

    /**
     * Measures the view at measurePosition and gives it back to the recycler. If measuring throws,
     * outDimensions keeps its earlier values, which start at 0.
     */
    private void measureFirstChild(RecyclerView.Recycler recycler, int widthSpec, int heightSpec, int[] outDimensions) {
        try {
            View view = recycler.getViewForPosition(measurePosition);
            if (view != null) {
                RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
                // getChildMeasureSpec subtracts the padding and combines the parent spec with the
                // item's own layout width or height.
                int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                        getPaddingLeft() + getPaddingRight(), p.width);
                int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                        getPaddingTop() + getPaddingBottom(), p.height);
                view.measure(childWidthSpec, childHeightSpec);
                outDimensions[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
                outDimensions[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
                // Hands the measured view back so the recycler can reuse it.
                recycler.recycleView(view);
            }
        }catch (Exception e) {
            // Errors are only printed, and the loop in onMeasure carries on with the next item.
            e.printStackTrace();
        }
    }
}
