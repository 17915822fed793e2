// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common;

import android.content.Context;
import android.view.View;
import android.view.ViewTreeObserver;

/** Follows an ad view through scrolling: how much of it shows, and whether it shows at all. */
public class MraidScrollTracker {

    public interface Listener {
        void onVisible(int percent);

        void hide();

        void onPercent(int percent);
    }

    private Listener listener;
    private View view;
    private boolean windowFocus = true;
    private final ViewTreeObserver.OnScrollChangedListener onScroll = this::update;

    public MraidScrollTracker(Context context) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void attach(View view) {
        this.view = view;
        view.getViewTreeObserver().addOnScrollChangedListener(onScroll);
    }

    public void start() {
        update();
    }

    public void setWindowFocus(boolean hasWindowFocus) {
        windowFocus = hasWindowFocus;
    }

    public void reset() {
    }

    public void update() {
        if (view == null || listener == null) {
            return;
        }
        int percent = windowFocus ? ViewabilityTracker.visiblePercent(view) : 0;
        listener.onPercent(percent);
        if (percent > 0) {
            listener.onVisible(percent);
        } else {
            listener.hide();
        }
    }

    public void destroy() {
        if (view != null) {
            view.getViewTreeObserver().removeOnScrollChangedListener(onScroll);
        }
        view = null;
        listener = null;
    }
}
