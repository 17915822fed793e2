// Stand-in for the common core of the ellevio ad SDK (its ad classes are copied into src/main/java/com/ellevio;
// the core is not served by any registry). No ad service: nothing is tracked or reported.
package com.ellevio.common;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

/**
 * Watches how much of an ad view is on screen. The listener hears when it shows or hides and, once it
 * has shown for the viewability time, of the impression.
 */
public class ViewabilityTracker {

    public interface Listener {
        void onVisible(int visibilityPercent);

        void onImpression();

        void hide();
    }

    private Listener listener;
    private View view;
    private int viewabilityTime;
    private boolean windowFocus = true;
    private long visibleSince = -1;
    private boolean impressed;

    public ViewabilityTracker(Context context) {
    }

    public void setViewabilityTime(int millis) {
        viewabilityTime = millis;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void start(View view) {
        this.view = view;
        update();
    }

    public void setWindowFocus(boolean hasWindowFocus) {
        windowFocus = hasWindowFocus;
    }

    public void reset() {
        visibleSince = -1;
    }

    /** Measures the view now and tells the listener. */
    public void update() {
        if (view == null || listener == null) {
            return;
        }
        int percent = windowFocus ? visiblePercent(view) : 0;
        if (percent >= 50) {
            listener.onVisible(percent);
            long now = System.currentTimeMillis();
            if (visibleSince < 0) {
                visibleSince = now;
            }
            if (!impressed && now - visibleSince >= viewabilityTime) {
                impressed = true;
                listener.onImpression();
            }
        } else {
            visibleSince = -1;
            listener.hide();
        }
    }

    public void destroy() {
        listener = null;
        view = null;
    }

    static int visiblePercent(View view) {
        Rect rect = new Rect();
        long area = (long) view.getWidth() * view.getHeight();
        if (!view.isShown() || area == 0 || !view.getGlobalVisibleRect(rect)) {
            return 0;
        }
        return (int) (100L * rect.width() * rect.height() / area);
    }
}
