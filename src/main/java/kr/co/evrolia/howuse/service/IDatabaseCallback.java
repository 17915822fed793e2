/*
 * Defines the oneway callback contract through which the database service pushes task status, row
 * changes, daily reports and period statistics to registered clients, along with the Binder
 * plumbing that carries it. A client subclasses Stub; onTransact unpacks each incoming transaction
 * and calls the matching method. On the sending side, asInterface returns the Stub itself for a
 * binder in the same process, and otherwise wraps the binder in a CallbackProxy that parcels each
 * call and sends it without waiting. Nullable parcelables travel behind an int presence flag. A
 * process-wide default implementation can be installed once, and it gets the calls the remote did
 * not handle.
 */
package kr.co.evrolia.howuse.service;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.List;

import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.guide.report.DailyReportValues;

/**
 * 데이터 베이스가 업데이트 됐을 때 알린다.
 */
public interface IDatabaseCallback extends IInterface {

    /**
     * 태스크가 진행될 때의 상태값을 수신한다. (oneway)
     * @param phase 상태값
     * @throws RemoteException
     */
    public void onStatusChanged(int phase) throws RemoteException;

    /**
     * 데이터가 변했을 때 실행됨. (oneway)
     * @param isTable 변화 종류
     * @param id 변경된 항목 아이디
     * @param fields 필드 값들
     * @param data data
     * @param columnType 업데이트된 컬럼 타입
     * @throws RemoteException
     */
    public void onDataChanged(boolean isTable, long id, List<String> fields, Bundle data, String columnType) throws RemoteException;

    /** The first generation's daily report that DBManagementService built (oneway). */
    public void onDailyReport(DailyReportValues values) throws RemoteException;

    /** The first generation's statistics of a period that DBManagementService built (oneway). */
    public void onUseTimeStats(UseTimeStats stats) throws RemoteException;

    /**
     * Receiving end: a client subclasses this and implements the four callbacks, and the Binder
     * runtime hands each incoming transaction to onTransact below, which reads the arguments and
     * dispatches to the subclass.
     */
    public static abstract class Stub extends Binder implements IDatabaseCallback {

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Registering under the descriptor lets queryLocalInterface in asInterface find this
            // object, so a same-process caller gets it directly and no parceling happens.
            attachInterface(this,TARGET_CLASS);
        }

        /**
         * Cast an IBinder object into an IDatabaseCallback interface,
         * generating a proxy if needed.
         */
        public static IDatabaseCallback asInterface(IBinder iBinder) {
            // A null binder yields a null callback, so a null binder read on the manager's side
            // becomes null rather than a proxy around nothing.
            if (iBinder == null) {
                return null;
            }
            // When the binder lives in this process the Stub itself comes back and calls are plain
            // method calls; otherwise a new CallbackProxy is created on each asInterface call.
            IInterface iInterface = iBinder.queryLocalInterface(TARGET_CLASS);
            if (iInterface != null && iInterface instanceof IDatabaseCallback) {
                return (IDatabaseCallback) iInterface;
            }
            return new CallbackProxy(iBinder);
        }

        /**
         * 인터페이스 디스크립터.
         */
        private static final String TARGET_CLASS = "kr.co.evrolia.howuse.service.IDatabaseCallback";

        /**
         *  IPC 코드. 상태값.
         */
        static final int TRANSACTION_onStatusChanged = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * IPC 코드. db 업데이트.
         */
        static final int TRANSACTION_onDataChanged = IBinder.FIRST_CALL_TRANSACTION + 1;

        /**
         * Transaction codes are the wire contract: CallbackProxy sends and onTransact switches on
         * these same constants, so renumbering one changes both ends at once.
         */
        static final int TRANSACTION_onDailyReport = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_onUseTimeStats = IBinder.FIRST_CALL_TRANSACTION + 3;

        /**
         * AIDL proxy class
         */
        private static class CallbackProxy implements IDatabaseCallback {

            /**
             * The remote binder that every call is sent through; asBinder returns it so the proxy
             * can be registered or compared by binder identity.
             */
            private IBinder mRemote;

            CallbackProxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onStatusChanged(int phase) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeInt(phase);
                    // FLAG_ONEWAY with a null reply means transact returns without waiting for the
                    // client to run the callback, so no exception from the client reaches the
                    // sender. A false result means the code was not handled, and only then does
                    // the process-wide default implementation get the call locally.
                    boolean status = mRemote.transact(TRANSACTION_onStatusChanged, data, null, IBinder.FLAG_ONEWAY);
                    if(!status) {
                        if(getDefaultImpl() != null) {
                            getDefaultImpl().onStatusChanged(phase);
                        }
                    }
                } finally {
                    // Recycling in finally returns the parcel to the pool even when writing an
                    // argument throws.
                    data.recycle();
                }
            }

            @Override
            public void onDataChanged(boolean isTable, long id, List<String> fields, Bundle data, String columnType) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(TARGET_CLASS);
                    // Layout, read back in this exact order by onTransact: isTable as 1/0, the
                    // long id, the string list, a presence int, the Bundle only when that int is
                    // 1, then columnType. For example, isTable=true, id=7, data=null writes 1, 7,
                    // the list, 0, columnType.
                    parcel.writeInt(isTable ? 1 : 0);
                    parcel.writeLong(id);
                    parcel.writeStringList(fields);
                    if(data != null) {
                        parcel.writeInt(1);
                        data.writeToParcel(parcel, 0);
                    } else {
                        parcel.writeInt(0);
                    }
                    parcel.writeString(columnType);
                    boolean status = mRemote.transact(TRANSACTION_onDataChanged, parcel, null, IBinder.FLAG_ONEWAY);
                    if(!status) {
                        if(getDefaultImpl() != null) {
                            getDefaultImpl().onDataChanged(isTable, id, fields, data, columnType);
                        }
                    }
                } finally {
                    parcel.recycle();
                }
            }

            @Override
            public void onDailyReport(DailyReportValues values) throws RemoteException {
                send(TRANSACTION_onDailyReport, values);
            }

            @Override
            public void onUseTimeStats(UseTimeStats stats) throws RemoteException {
                send(TRANSACTION_onUseTimeStats, stats);
            }

            /** Sends the value (null as a 0 flag) oneway. */
            private void send(int code, Parcelable value) throws RemoteException {
                Parcel data = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    // Same presence convention as the Bundle in onDataChanged: onTransact reads
                    // the int and calls the type's CREATOR only when it is nonzero, so a null
                    // value arrives as null.
                    if (value != null) {
                        data.writeInt(1);
                        value.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(code, data, null, IBinder.FLAG_ONEWAY);
                } finally {
                    data.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return TARGET_CLASS;
            }

            /**
             * Process-wide fallback shared by every CallbackProxy; it is written only through
             * Stub.setDefaultImpl, and nothing here resets it.
             */
            public static IDatabaseCallback sDefaultImpl;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_onStatusChanged : {
                    // The token the proxy wrote first is checked before any argument is read, so a
                    // parcel meant for another interface is rejected.
                    data.enforceInterface(TARGET_CLASS);
                    int status = data.readInt();
                    onStatusChanged(status);
                    return true;
                }

                case TRANSACTION_onDataChanged : {
                    data.enforceInterface(TARGET_CLASS);
                    // Each read advances the parcel position, so the reads must mirror the proxy's
                    // write order; a skipped or swapped read shifts every later field.
                    boolean isTable = data.readInt() != 0;
                    long id = data.readLong();
                    List<String> fields = data.createStringArrayList();
                    boolean readStatus = data.readInt() != 0;
                    Bundle bundle = null;
                    if(readStatus) {
                        bundle = Bundle.CREATOR.createFromParcel(data);
                    }
                    String columnType = data.readString();
                    onDataChanged(isTable, id ,fields, bundle, columnType);
                    return true;
                }

                case TRANSACTION_onDailyReport : {
                    data.enforceInterface(TARGET_CLASS);
                    // The condition is evaluated first, so the presence int is consumed before the
                    // CREATOR reads the body, matching the proxy's write order.
                    onDailyReport(data.readInt() != 0 ? DailyReportValues.CREATOR.createFromParcel(data) : null);
                    return true;
                }

                case TRANSACTION_onUseTimeStats : {
                    data.enforceInterface(TARGET_CLASS);
                    onUseTimeStats(data.readInt() != 0 ? UseTimeStats.CREATOR.createFromParcel(data) : null);
                    return true;
                }

                case INTERFACE_TRANSACTION : {
                    // Answers a descriptor query by writing this interface's name into the reply.
                    reply.writeString(TARGET_CLASS);
                    return true;
                }
                default: {
                    // Codes not listed here go to Binder.onTransact, which returns false for codes
                    // it does not know; the sender's transact then returns false.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * A second install after a non-null impl throws. A null impl is ignored and returns false,
         * which leaves the slot free for a later call.
         */
        public static boolean setDefaultImpl(IDatabaseCallback impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.

            if (CallbackProxy.sDefaultImpl != null) {

                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                CallbackProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IDatabaseCallback getDefaultImpl() {
            return CallbackProxy.sDefaultImpl;
        }
    }

    /**
     * 아무 동작도 하지 않는 기본 구현.
     */
    public static class Default implements IDatabaseCallback {

        /**
         * Returns null, so passing a Default to registerCallback sends a null binder. Its use is
         * as the setDefaultImpl fallback, where every callback becomes a no-op.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void onStatusChanged(int phase) throws RemoteException {}

        @Override
        public void onDataChanged(boolean isTable, long id, List<String> fields, Bundle data, String columnType) throws RemoteException {}

        @Override
        public void onDailyReport(DailyReportValues values) throws RemoteException {}

        @Override
        public void onUseTimeStats(UseTimeStats stats) throws RemoteException {}
    }
}
