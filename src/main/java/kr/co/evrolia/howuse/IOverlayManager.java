package kr.co.evrolia.howuse;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The binder interface of the overlay service: shows and hides its lock screen, tells whether it can be
 * shown, puts a message on it, sets the end of the lock and keeps the clients' callbacks. The service runs
 * in the app's process, so a bound binder is the service's own {@link Stub}.
 */
public interface IOverlayManager extends IInterface {

    String DESCRIPTOR = "kr.co.evrolia.howuse.IOverlayManager";

    boolean isEnabled() throws RemoteException;

    boolean isActive() throws RemoteException;

    boolean isInstalled() throws RemoteException;

    boolean hasPermission() throws RemoteException;

    void lockApp(long messageId, String toastMessage) throws RemoteException;

    void reset() throws RemoteException;

    void setLockTime(long lockTime) throws RemoteException;

    boolean registerCallback(IOverlayCallback callback) throws RemoteException;

    boolean unregisterCallback(IOverlayCallback callback) throws RemoteException;

    abstract class Stub extends Binder implements IOverlayManager {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
