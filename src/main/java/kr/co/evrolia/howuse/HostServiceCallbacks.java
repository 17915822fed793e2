package kr.co.evrolia.howuse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.zi.control.HowiEvt;
import kr.co.evrolia.howuse.zi.control.RepeaterErrorEvt;

/**
 * The main screen's side of its service connection, on the main thread: a period's statistics go on
 * the screen's bus as a {@link HowiEvt}, a failed query as a {@link RepeaterErrorEvt}; the other
 * messages (1024 the period's data joined, 64 the migration state) go to
 * {@link HostActivity#handleMessage(int, Message)}.
 */
final class HostServiceCallbacks extends Handler {

    static final int MSG_STATS = 1;
    static final int MSG_ERROR = 2;

    private final WeakReference<HostActivity> activityRef;

    HostServiceCallbacks(HostActivity activity) {
        super(Looper.getMainLooper());
        activityRef = new WeakReference<>(activity);
    }

    /** The application's context, null once the screen is gone. */
    Context getContext() {
        final HostActivity activity = activityRef.get();
        return activity == null ? null : activity.getApplicationContext();
    }

    @Override
    public void handleMessage(Message msg) {
        final HostActivity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (msg.what == MSG_STATS) {
            activity.postEvent(msg.obj);
        } else if (msg.what == MSG_ERROR) {
            activity.postEvent(new RepeaterErrorEvt());
        } else {
            activity.handleMessage(msg.what, msg);
        }
    }
}
