package kr.co.evrolia.howuse;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The callback that clients of the overlay service register: the lock screen came up, went away or was
 * reset. The service runs in the app's process, so a registered callback is a local {@link Stub}.
 */
public interface IOverlayCallback extends IInterface {

    String DESCRIPTOR = "kr.co.evrolia.howuse.IOverlayCallback";

    void onActivated() throws RemoteException;

    void onDeactivated() throws RemoteException;

    void onReset() throws RemoteException;

    abstract class Stub extends Binder implements IOverlayCallback {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
