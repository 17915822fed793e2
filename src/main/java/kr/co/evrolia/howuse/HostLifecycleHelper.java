package kr.co.evrolia.howuse;

import android.os.Handler;
import android.os.Looper;

import com.squareup.otto.Subscribe;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.zi.control.DateRequestEvt;
import kr.co.evrolia.howuse.zi.control.RepeaterErrorEvt;
import kr.co.evrolia.howuse.zi.control.RepeaterStartEvt;
import kr.co.evrolia.howuse.zi.control.RepeaterStopEvt;

/**
 * The main screen's repeater, on the screen's bus from onCreate to onDestroy: after a
 * {@link RepeaterStartEvt} it asks the measuring service for the period on show again every minute
 * (the screen then shows the new usage), until a {@link RepeaterStopEvt}.
 */
final class HostLifecycleHelper implements Runnable {

    private static final long INTERVAL_MILLIS = 60 * 1000L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final WeakReference<HostActivity> activityRef;
    private DateRequestEvt request;

    HostLifecycleHelper(HostActivity activity) {
        activityRef = new WeakReference<>(activity);
    }

    void attach(HostActivity activity) {
        activity.getBus().register(this);
    }

    void detach(HostActivity activity) {
        handler.removeCallbacks(this);
        activity.getBus().unregister(this);
    }

    @Subscribe
    public void onRepeaterStart(RepeaterStartEvt evt) {
        request = new DateRequestEvt(evt.getMillis(), evt.getFilter());
        handler.removeCallbacks(this);
        handler.postDelayed(this, INTERVAL_MILLIS);
    }

    @Subscribe
    public void onRepeaterStop(RepeaterStopEvt evt) {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        final HostActivity activity = activityRef.get();
        if (activity == null || request == null) {
            return;
        }
        try {
            activity.serviceConnection.sendDateRequest(request);
            handler.postDelayed(this, INTERVAL_MILLIS);
        } catch (InterruptedException e) {
            activity.postEvent(new RepeaterErrorEvt());
        }
    }
}
