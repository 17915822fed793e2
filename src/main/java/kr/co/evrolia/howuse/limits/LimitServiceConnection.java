package kr.co.evrolia.howuse.limits;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kr.co.evrolia.howuse.service.IUsageService;

/**
 * The watch service's binder for {@link AppLimitDetailActivity}: once it comes, the day list is set up and
 * its updates start.
 */
class LimitServiceConnection implements ServiceConnection {

    private final AppLimitDetailActivity activity;

    LimitServiceConnection(AppLimitDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        activity.usageService = IUsageService.Stub.asInterface(binder);
        if (!activity.isFinishing()) {
            activity.setupAdapter();
            if (activity.adapter != null) {
                activity.adapter.startUpdates();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.usageService = null;
    }
}
