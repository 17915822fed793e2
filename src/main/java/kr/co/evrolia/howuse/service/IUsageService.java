package kr.co.evrolia.howuse.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The first generation's binder interface of the usage-watching service (written from its callers, the app
 * limit screens, the lock switch, the host screen): today's usage of a package and of all apps in ms, and
 * the service's clock. The service runs in the app's process, so a bound
 * binder is the service's own {@link Stub}.
 */
public interface IUsageService extends IInterface {

    String DESCRIPTOR = "kr.co.evrolia.howuse.service.IUsageService";

    long getTodayUsageTime(String packageName) throws RemoteException;

    /** today's usage of all apps in ms */
    long getTodayTotalUsage() throws RemoteException;

    /** the service's clock in ms */
    long getCurrentTime() throws RemoteException;

    abstract class Stub extends Binder implements IUsageService {

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The local service behind {@code binder}, or null when it is none. */
        public static IUsageService asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IUsageService ? (IUsageService) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
