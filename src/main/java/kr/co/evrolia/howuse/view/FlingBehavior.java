package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

/**
 * App bar behaviour that aligns the fling sign with the last scroll direction and limits expansion
 * on downward flings.
 */
@SuppressWarnings("unused")
public final class FlingBehavior extends AppBarLayout.Behavior {

    private static final int MAX_FLING_INDEX = 3;
    private boolean mScrollingUp;

    public FlingBehavior() {
    }

    public FlingBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // dy > 0 means the content moved up. The value is kept for the next onNestedFling.
        mScrollingUp = dy > 0;
    }

    @Override
    public boolean onNestedFling(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, float velocityX, float velocityY, boolean consumed) {
        float flingVelocityY = velocityY;
        // A fling whose sign disagrees with the last pre-scroll direction is flipped, so the app
        // bar follows the scroll.
        if ((velocityY > 0 && !mScrollingUp) || (velocityY < 0 && mScrollingUp)) {
            flingVelocityY = -velocityY;
        }
        View scrollingView = target;
        // The list sits inside SwipeRefreshLayout, so its first child is inspected instead.
        if (target instanceof SwipeRefreshLayout) {
            scrollingView = ((SwipeRefreshLayout) target).getChildAt(0);
        }
        if (scrollingView instanceof RecyclerView && flingVelocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) scrollingView;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // A downward fling expands the bar only when the first visible item is at adapter
            // position 3 or lower; further down, it is reported consumed.
            consumed = childAdapterPosition > MAX_FLING_INDEX;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, flingVelocityY, consumed);
    }
}
