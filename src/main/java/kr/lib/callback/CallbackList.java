package kr.lib.callback;

import android.os.IInterface;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

/**
 * The callbacks that a bound service's clients register (kept in a {@link RemoteCallbackList}: a client
 * whose process dies is dropped), and one call made on each of them.
 */
public class CallbackList<T extends IInterface> {

    /** The call made on each registered callback. */
    public interface Broadcast<T> {
        void call(T callback) throws RemoteException;
    }

    private final RemoteCallbackList<T> callbacks = new RemoteCallbackList<>();

    public boolean register(T callback) {
        return callbacks.register(callback);
    }

    public boolean unregister(T callback) {
        return callbacks.unregister(callback);
    }

    /**
     * Makes the call on every registered callback, one after another; the first failure ends the
     * broadcast and is thrown.
     */
    public void broadcast(Broadcast<T> broadcast) throws RemoteException {
        synchronized (callbacks) {
            final int count = callbacks.beginBroadcast();
            try {
                for (int i = 0; i < count; i++) {
                    broadcast.call(callbacks.getBroadcastItem(i));
                }
            } finally {
                callbacks.finishBroadcast();
            }
        }
    }
}
