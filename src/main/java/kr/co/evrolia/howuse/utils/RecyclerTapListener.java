/*
 * Detects single taps on RecyclerView items and reports the tapped child view with its adapter
 * position. A GestureDetector decides what counts as a tap, and attach registers a new instance on
 * a RecyclerView.
 */
package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView 아이템 Tap 이벤트 처리
 */
public final class RecyclerTapListener extends RecyclerView.SimpleOnItemTouchListener {

    public interface OnItemTapListener {

        /**
         * recycler item on tap event method
         *
         * @param view
         * @param position
         *            item position
         */
        void onItemTap(View view, int position);
    }

    private final OnItemTapListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerTapListener(Context context, OnItemTapListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report true when a single tap completes, and
                // that is what triggers the callback.
                return true; // Detect Single Tap.
            }
        });
    }

    public static void attach(@NonNull RecyclerView recyclerView, @NonNull OnItemTapListener listener) {
        recyclerView.addOnItemTouchListener(new RecyclerTapListener(recyclerView.getContext(), listener));
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        if (listener != null) {
            View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            // Because of short-circuit order, the detector only sees events that land over an
            // item; when a tap completes, the event is intercepted.
            if (child != null && gestureDetector.onTouchEvent(motionEvent)) {
                // The position can be RecyclerView.NO_POSITION if the child no longer maps to an
                // adapter item.
                listener.onItemTap(child, recyclerView.getChildAdapterPosition(child));
                return true;
            }
        }
        return false;
    }
}
