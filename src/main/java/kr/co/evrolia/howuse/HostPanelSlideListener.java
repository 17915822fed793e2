package kr.co.evrolia.howuse;

import android.view.View;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState;

import java.lang.ref.WeakReference;

/**
 * The main screen's cover panel: while it is open, the cover's header is its drag handle and the
 * floating button hides; once it is closed again, the whole panel drags and the button shows for
 * the day view.
 */
final class HostPanelSlideListener implements SlidingUpPanelLayout.PanelSlideListener {

    private final WeakReference<HostActivity> activityRef;

    HostPanelSlideListener(HostActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onPanelSlide(View panel, float slideOffset) {
    }

    @Override
    public void onPanelStateChanged(View panel, PanelState previousState, PanelState newState) {
        final HostActivity activity = activityRef.get();
        if (activity == null || (newState != PanelState.EXPANDED && newState != PanelState.COLLAPSED)) {
            return;
        }
        final boolean expanded = newState == PanelState.EXPANDED;
        if (activity.coverFragment != null) {
            activity.coverFragment.setPanelDragView(activity.mSlideUp, expanded);
        }
        if (activity.mFloating.isEnabled()) {
            if (expanded) {
                activity.mFloating.hide();
            } else if (activity.selectedFilter == 0 && !activity.loading) {
                activity.mFloating.show();
            }
        }
    }
}
