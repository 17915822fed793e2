/*
 * Stand-in for TwoWayView 1.0's org.lucasr.twowayview.ItemClickSupport, written for this project from
 * its callers: reports clicks on the items of a support-library RecyclerView with their adapter
 * position and item id.
 */
package org.lucasr.twowayview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position, long id);
    }

    private final RecyclerView recyclerView;
    private OnItemClickListener listener;

    private final View.OnClickListener click = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (listener == null) return;
            int position = recyclerView.getChildAdapterPosition(view);
            listener.onItemClick(recyclerView, view, position, recyclerView.getChildItemId(view));
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(click);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView recyclerView) {
        return new ItemClickSupport(recyclerView);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
