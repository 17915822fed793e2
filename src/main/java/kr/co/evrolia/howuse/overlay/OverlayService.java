/*
 * Bound service that hosts the lock screen overlay. onBind returns its single OverlayManagerStub,
 * and getLockScreenView lazily creates one LockScreenView with this service as its listener. Reset
 * and lock-state events from that view are relayed to every callback registered through the stub.
 */
package kr.co.evrolia.howuse.overlay;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.view.LockScreenView;
import kr.co.evrolia.howuse.view.ScreenLockListener;

import renbeto.analytics.core.UACollect;

/**
 * Overlay service
 */
public class OverlayService extends Service implements ScreenLockListener {
	private LockScreenView lockScreenView;
    /**
     * The field initializer creates the stub before onBind can run; the stub keeps only a weak
     * reference back to this service.
     */
    private OverlayService$OverlayManagerStub overlayManagerStub = new OverlayService$OverlayManagerStub(this);

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return overlayManagerStub;
    }

	final LockScreenView getLockScreenView() {
		// The view is built on the first request and then reused, so every stub call works on the
		// same view.
		if (lockScreenView == null) {
			lockScreenView = new LockScreenView(this, this);
		}
		return lockScreenView;
	}

	@Override
	public void onScreenReset() {
        try {
            overlayManagerStub.callbacks.broadcast(callback -> callback.onReset());
        } catch (RemoteException e) {
            e.printStackTrace();
            UACollect.exception(e);
        }
	}

	@Override
	public void onScreenLockChanged(boolean isActive) {
        try {
            // true maps to onActivated and false to onDeactivated for each registered callback.
            if (isActive) {
                overlayManagerStub.callbacks.broadcast(callback -> callback.onActivated());
            } else {
                overlayManagerStub.callbacks.broadcast(callback -> callback.onDeactivated());
            }
        } catch (RemoteException e) {
            e.printStackTrace();
            UACollect.exception(e);
        }
	}

    public OverlayService$OverlayManagerStub getOverlayManagerStub() {
        return overlayManagerStub;
    }
}
