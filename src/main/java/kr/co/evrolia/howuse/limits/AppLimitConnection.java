package kr.co.evrolia.howuse.limits;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kr.co.evrolia.howuse.service.IUsageService;

/**
 * The watch service's binder for {@link AppLimitFragment}: once it comes, the list is set up, and started
 * when the fragment already is.
 */
class AppLimitConnection implements ServiceConnection {

    private final AppLimitFragment fragment;

    AppLimitConnection(AppLimitFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        fragment.service = IUsageService.Stub.asInterface(binder);
        if (fragment.getActivity() != null && fragment.mList != null) {
            fragment.setupAdapter();
            if (fragment.adapter != null && fragment.isResumed()) {
                fragment.adapter.start();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        fragment.service = null;
    }
}
