package kr.co.evrolia.howuse.preference;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import kr.co.evrolia.howuse.service.IUsageService;

/**
 * Hands the watch service's binder to a {@link LockPreference} while it is bound.
 */
class LockServiceConnection implements ServiceConnection {

    private final LockPreference preference;

    LockServiceConnection(LockPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        preference.lockService = IUsageService.Stub.asInterface(service);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        preference.lockService = null;
    }
}
