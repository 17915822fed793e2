/*
 * Declares a Binder interface with six remote calls: four that take no result and two callback
 * calls that return a boolean. A caller passes an IBinder to Stub.asInterface. It gets the local
 * Stub when the binder lives in the same process, and a proxy otherwise. For each call, the proxy
 * writes the interface token and the arguments into a Parcel and transacts with that method's
 * code. On the serving side, Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the abstract method and writes the reply. Codes, argument order and reply layout
 * must match on both sides, so a change to one method belongs in the proxy, in onTransact and in
 * the declaration together.
 */
package kr.co.evrolia.howuse.premium;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Backup manager
 */
public interface IBackupManager extends IInterface {

    /**
     * Local implement stub class
     */
    abstract class Stub extends Binder implements IBackupManager {

        /**
         * Interface token written by every proxy call and checked by enforceInterface before each
         * dispatch. It is also the reply to INTERFACE_TRANSACTION and the key under which the Stub
         * registers itself.
         */
        private static final String DESCRIPTOR = "kr.co.evrolia.howuse.premium.IBackupManager";

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, one per method. Inserting or
         * reordering one shifts the numbering, and a peer using the old numbering would dispatch
         * to the wrong method.
         */
        static final int TRANSACTION_runBackup = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_scheduleBackup = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_uploadBackup = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_deleteBackup = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * Registering under DESCRIPTOR makes queryLocalInterface on this binder return the Stub
         * itself, which lets asInterface skip parceling for in-process callers.
         */
        public Stub() { attachInterface(this, DESCRIPTOR); }
        public static IBackupManager asInterface(IBinder obj) {
            if(obj == null) return null;
            // A binder owned by this process yields the Stub directly. A binder from another
            // process yields null here and falls through to a new proxy.
            final IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if(iin != null && iin instanceof IBackupManager)
                return (IBackupManager)iin;
            return new BackupManagerProxy(obj);
        }
        @Override public IBinder asBinder() { return this; }
        
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Each case reads arguments in the order the proxy wrote them. It writes
            // writeNoException before any result, because the proxy calls readException before it
            // reads a value.
            switch (code) {
                // Answers the framework's descriptor query without a token check.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_runBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    runBackup();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_scheduleBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the int first, then the length-prefixed array. A null array sent by
                    // the proxy comes back as null from createIntArray.
                    scheduleBackup(data.readInt(), data.createIntArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_uploadBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    uploadBackup(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_deleteBackup: {
                    data.enforceInterface(DESCRIPTOR);
                    deleteBackup(data.readString());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    // The callback arrives as a strong binder and is wrapped as an
                    // IBackupCallback. The boolean result goes back as 1 or 0.
                    boolean result = registerCallback(IBackupCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean result = unregisterCallback(IBackupCallback.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
            }
            // Codes not matched above, including unknown ones, go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        /**
         * Client side used when the binder belongs to another process. Every method passes flags
         * 0, a two-way call, so it blocks in transact until the remote side replies.
         */
        private static class BackupManagerProxy implements IBackupManager {
            private IBinder remote;
            BackupManagerProxy(IBinder remote) {
                this.remote = remote;
            }
            @Override
            public IBinder asBinder() {
                return remote;
            }
            public String getDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void runBackup() throws RemoteException {
                // Both parcels come from the shared pool and are recycled in finally, so they
                // return to it even when transact or readException throws.
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    remote.transact(TRANSACTION_runBackup, data, reply, 0);
                    // Rethrows an exception the serving side recorded in the reply; otherwise
                    // returns normally.
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void scheduleBackup(int year, int[] cal) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // The int-then-array order must mirror the readInt/createIntArray order in
                    // onTransact.
                    data.writeInt(year);
                    data.writeIntArray(cal);
                    remote.transact(TRANSACTION_scheduleBackup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void uploadBackup(String backupKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(backupKey);
                    remote.transact(TRANSACTION_uploadBackup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteBackup(String backupKey) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(backupKey);
                    remote.transact(TRANSACTION_deleteBackup, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean registerCallback(IBackupCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder instead of failing here.
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    remote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    reply.readException();
                    // Any non-zero int reads as true, matching the 1/0 encoding written by
                    // onTransact.
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean unregisterCallback(IBackupCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeStrongBinder((callback != null ? callback.asBinder() : null));
                    remote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    reply.readException();
                    return (0 != reply.readInt());
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }

    void runBackup() throws RemoteException;
    /**
     * Proxy and Stub carry the int and the array through unchanged; what they mean is left to the
     * implementation.
     */
    void scheduleBackup(int weekOfYear, int[] zeroHours) throws RemoteException;
    void uploadBackup(String backupKey) throws RemoteException;
    void deleteBackup(String backupKey) throws RemoteException;
    boolean registerCallback(IBackupCallback callback) throws RemoteException;
    boolean unregisterCallback(IBackupCallback callback) throws RemoteException;
    
}
