/*
 * Binder stub that lets other processes drive the overlay's lock screen view through
 * IOverlayManager. It holds the owning OverlayService only through a weak reference and reaches
 * the service's LockScreenView on each call. isEnabled and isActive run blocking Rx pipelines that
 * attach or detach the view on the main thread and wait for them to finish. The other calls go
 * straight to the view or the service. Callback registrations live in a list that OverlayService
 * broadcasts to when the view reports changes.
 */
package kr.co.evrolia.howuse.overlay;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.observables.BlockingObservable;

import kr.lib.callback.CallbackList;
import kr.co.evrolia.howuse.IOverlayCallback;
import kr.co.evrolia.howuse.IOverlayManager;
import kr.co.evrolia.howuse.view.LockScreenView;

import renbeto.analytics.core.UACollect;

/**
 * IPC connector
 */
public final class OverlayService$OverlayManagerStub extends IOverlayManager.Stub {
    private final BlockingObservable<LockScreenView> lockSubject;
    private final BlockingObservable<LockScreenView> unlockSubject;
    private final WeakReference<OverlayService> serviceRef;
    final CallbackList<IOverlayCallback> callbacks = new CallbackList<>();
    private Handler handler = new Handler(Looper.getMainLooper());

    public OverlayService$OverlayManagerStub(OverlayService service) {
        serviceRef = new WeakReference<>(service);
        // Observable.just captures the service returned by serviceRef.get() once, at construction.
        // observeOn moves getLockScreenView and the later map steps onto the main thread.
        Observable<LockScreenView> measureObservable = Observable.just(serviceRef.get())
                .observeOn(AndroidSchedulers.mainThread())
                .map(target -> target.getLockScreenView());
        // defer rebuilds the chain on every subscription, so each first() call attaches the view
        // again instead of replaying an earlier result.
        lockSubject = Observable.defer(() -> measureObservable.map(view -> {
            view.attach();
            return view;
        })).toBlocking();
        unlockSubject = Observable.defer(() -> measureObservable.map(view -> {
            view.detach();
            return view;
        })).toBlocking();
    }

    @Override
    public boolean isEnabled() {
        try {
            // first() blocks the calling binder thread until the main thread has attached the
            // view. An exception is printed, reported to UACollect and then ends the process
            // through System.exit(0).
            lockSubject.first();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
            System.exit(0);
        }
        return false;
    }

    @Override
    public boolean isActive() {
        try {
            // This mirrors isEnabled, but the pipeline detaches the view, with the same blocking
            // wait and the same exit on failure.
            unlockSubject.first();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
            System.exit(0);
        }
        return false;
    }

    @Override
    public boolean isInstalled() {
        try {
            // Any exception, including one from a cleared weak reference, is reported and read as
            // not installed.
            return serviceRef.get().getLockScreenView().isInstalled();
        } catch (Exception e) {
            UACollect.exception(e);
            return false;
        }
    }

    @Override
    public boolean hasPermission() {
        try {
            // Errors here are only printed, not reported, and produce false.
            return serviceRef.get().getLockScreenView().hasPermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    final void showMessage(long messageId, String toastMessage) {
        serviceRef.get().getLockScreenView().showMessage(messageId, toastMessage);
    }

    @Override
    public void lockApp(final long messageId, final String toastMessage) {
        try {
            // Posting with zero delay to the main-looper handler runs showMessage on the UI
            // thread, so the binder call returns without waiting for it.
            handler.postDelayed(() -> showMessage(messageId, toastMessage), 0);
        } catch (Exception e) {
            e.printStackTrace();
            UACollect.exception(e);
        }
    }

    @Override
    public void reset() {
        // The service answers by broadcasting onReset to the registered callbacks.
        serviceRef.get().onScreenReset();
    }

    @Override
    public void setLockTime(long lockTime) {
        // This runs directly on the calling binder thread, unlike lockApp, which hands its work to
        // the main handler.
        serviceRef.get().getLockScreenView().setLockTime(lockTime);
    }

    public CallbackList<IOverlayCallback> getCallbacks() {
        return callbacks;
    }

    @Override
    public boolean registerCallback(IOverlayCallback callback) {
        return callbacks.register(callback);
    }

    @Override
    public boolean unregisterCallback(IOverlayCallback callback) {
        return callbacks.unregister(callback);
    }
}
