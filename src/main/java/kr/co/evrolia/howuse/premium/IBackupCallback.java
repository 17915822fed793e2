/*
 * Declares the callback interface that the backup service uses to report state codes and results,
 * with a hand-written Binder stub and proxy. The proxy writes each call's arguments into a Parcel
 * and sends it as a one-way transaction; onTransact on the receiving stub reads them back in the
 * same order and calls the matching method. Any change to an argument list has to be made in both
 * places.
 */
package kr.co.evrolia.howuse.premium;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 상태 변환용 콜백
 */
public interface IBackupCallback extends IInterface {
    
    void onStateChanged(int changedState) throws RemoteException;

    void onBackupResult(boolean success, long backupTime, List<S3BackupFile> backupFileList, Bundle delegateBundle, String msg) throws RemoteException;
    
    public abstract class Stub extends Binder implements IBackupCallback {

        private static final String DESCRIPTOR = "kr.co.evrolia.howuse.premium.IBackupCallback";
        
        /**
         * Codes sent by the proxy and matched in onTransact; the two sides must agree.
         */
        static final int TRANSACTION_onStateChanged = FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_onBackupResult = FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns the local object when the binder lives in this process, otherwise a proxy; a
         * null binder gives null.
         */
        public static IBackupCallback asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            }
            final IInterface queryResult = iBinder.queryLocalInterface(DESCRIPTOR);

            if (queryResult != null && queryResult instanceof IBackupCallback) {
                return (IBackupCallback)queryResult;
            }
            return new IBackupCallback.Stub.StubProxy(iBinder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStateChanged:
                    // Checks the token the proxy wrote with writeInterfaceToken before reading
                    // arguments.
                    data.enforceInterface(DESCRIPTOR);
                    onStateChanged(data.readInt());
                    return true;
                case TRANSACTION_onBackupResult:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads in the proxy's write order: int flag, long, typed list, a presence int
                    // then the Bundle, and the message string.
                    onBackupResult(data.readInt() != 0, data.readLong(), data.createTypedArrayList(S3BackupFile.CREATOR), data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data): null, data.readString());
                    return true;
                // Answers descriptor queries from the framework.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
        
        private static class StubProxy implements IBackupCallback {
            
            private IBinder remote;

            StubProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onStateChanged(int changedState) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(changedState);
                    // FLAG_ONEWAY sends without a reply parcel and returns without waiting for the
                    // client to handle the call.
                    remote.transact(TRANSACTION_onStateChanged, data, null, FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            @Override
            public void onBackupResult(boolean success, long backupTime, List<S3BackupFile> recently, Bundle valueMap, String msg) throws RemoteException {
                final Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeInt(success ? 1 : 0);
                    data.writeLong(backupTime);
                    data.writeTypedList(recently);
                    // The 1 or 0 marker lets the reader return null for a missing Bundle.
                    if (valueMap != null) {
                        data.writeInt(1);
                        valueMap.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    data.writeString(msg);
                    remote.transact(TRANSACTION_onBackupResult, data, null, FLAG_ONEWAY);
                } finally {
                    // Recycled in finally so the parcel goes back to the pool even when transact
                    // throws.
                    data.recycle();
                }
            }
        }
    }
}
