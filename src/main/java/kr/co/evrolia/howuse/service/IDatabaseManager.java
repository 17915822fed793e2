/*
 * Defines the synchronous request contract between clients and the database service, along with
 * the Binder plumbing that carries it. A client gets an IDatabaseManager from asInterface and
 * calls its methods. ManagerProxy writes the interface token and the arguments, sends them with a
 * blocking transact, reads the exception header and then the result. On the service side,
 * Stub.onTransact reads the same fields in the same order, calls the implementing method and
 * writes a no-exception header plus the result. Clients hand over an IDatabaseCallback through
 * registerCallback to receive the service's oneway notifications. Calls the remote does not handle
 * go to a process-wide default implementation, which can be set once.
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

import kr.co.evrolia.howuse.db.LogData;
import kr.co.evrolia.howuse.premium.S3BackupFile;

/**
 * 클라이언트(액티비티 etc) <--> 서버(서비스) 통신
 */
public interface IDatabaseManager extends IInterface{

    /**
     * 서비스 시작.
     */
    public void init() throws RemoteException;

    /**
     * 주어진 키들의 데이터를 fetch한다.
     */
    public Bundle fetchData(String[] keys) throws RemoteException;

    /**
     * @return stats 데이터 번들
     * @throws RemoteException
     */
    public Bundle getStats() throws RemoteException;

    /**
     * 감시자 추가.
     */
    public boolean registerCallback(IDatabaseCallback callback) throws RemoteException;

    /**
     * 감시자 해제.
     */
    public boolean unregisterCallback(IDatabaseCallback callback) throws RemoteException;

    /**
     * @param oiid 위치
     * @param uuids 내용
     */
    public void setIds(int oiid, int[] uuids) throws RemoteException;

    /**
     * 컬럼 생성
     * @param columnName 컬럼 이름.
     */
    public void createTable(String columnName) throws RemoteException;

    /**
     * 컬럼 초기화
     */
    public void clearTable(String columnName) throws RemoteException;

    /**
     * @param columnName 컬럼 이름
     * @param uniqueId 항목 아이디
     * @return {@code true} 항목이 존재함, {@code false} 존재하지 않음.
     * @throws RemoteException
     */
    public boolean checkEntry(String columnName, int uniqueId) throws RemoteException;

    /**
     * 데이터 삭제
     */
    public void deleteRow(long fieldId) throws RemoteException;

    /**
    * 데이터 업데이트 or 추가
    */
    public void updateRow(long fieldId, int custom) throws RemoteException;

    /**
     * 데이터베이스 삭제
     * @param suffix 데이터베이스 이름
     */
    public void removeDatabase(String suffix) throws RemoteException;

    /**
     * 목록의 엔트리들을 조회
     * @param entries entries
     * @return 데이터 번들
     */
    public Bundle queryFields(List<String> entries) throws RemoteException;

    // The first generation's calls, served by DBManagementService.

    /** A package came to the front (or a screen, boot or lock event, as its pkg_ name). */
    public void onPackageEvent(String pkg, boolean isHidden) throws RemoteException;

    /** The phone was locked. */
    public void onPackageLocked() throws RemoteException;

    /** The day changed. */
    public void onDayChanged() throws RemoteException;

    /** @return "minmax": the first and last log time of the month after year/month (0/0: of all logs) */
    public Bundle getMinMax(int minYear, int minMonth, boolean restorable) throws RemoteException;

    /** @return the months that hold logs, and for each backup whether its data is still in the database */
    public Bundle getBackupExists(List<S3BackupFile> backups) throws RemoteException;

    /** @return the path of the month's new backup file, "" when the stored backup is the same, null on failure */
    public String prepareBackupFile(int year, int month, String backupFileName) throws RemoteException;

    /** Restores a downloaded backup file; {@code deleteAndUpdate} replaces what the database holds for it. */
    public boolean restoreBackup(String path, boolean deleteAndUpdate) throws RemoteException;

    /** @return the last use time of each package */
    public Bundle getMaxEndByPkg() throws RemoteException;

    /** Builds the daily report of two ranges ({start, end}) and sends it to the callbacks. */
    public void reportLimits(long[] oldDaily, long[] newDaily, String[] pkgs) throws RemoteException;

    /** Builds the statistics of a period and sends them to the callbacks. */
    public void startStatsThread(long time, int type) throws RemoteException;

    /** @return the logs not yet sent ({@code forward}: today's), null when there are none */
    public LogData queryLogs(boolean forward) throws RemoteException;


    /**
     * The service subclasses this and implements every method; incoming transactions reach
     * onTransact, which unparcels the arguments, calls the subclass and parcels the result into
     * the reply.
     */
    public static abstract class Stub extends Binder implements IDatabaseManager {

        public Stub() {
            // Registering under the descriptor lets asInterface return this object directly to
            // callers in the same process, skipping parceling.
            attachInterface(this, TARGET_CLASS);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Cast an IBinder object into an IDatabaseManager interface,
         * generating a proxy if needed.
         */
        public static IDatabaseManager asInterface(IBinder iBinder) {
            // A null binder, for example before the service is bound, yields a null manager rather
            // than a proxy.
            if (iBinder == null) {
                return null;
            }
            // A binder that lives in this process returns the Stub itself; otherwise a new
            // ManagerProxy wraps it on each call.
            IInterface iInterface = iBinder.queryLocalInterface(TARGET_CLASS);
            if (iInterface != null && iInterface instanceof IDatabaseManager) {
                return (IDatabaseManager) iInterface;
            }
            return new ManagerProxy(iBinder);
        }

        /**
         * 인터페이스 디스크립터.
         */
        private static final java.lang.String TARGET_CLASS = "kr.co.evrolia.howuse.service.IDatabaseManager";

        /**
         * IPC 코드
         */
        static final int TRANSACTION_init = IBinder.FIRST_CALL_TRANSACTION;

        /**
         * Codes do not follow the declaration order of the methods; only these constants matter,
         * because ManagerProxy sends and onTransact switches on the same values.
         */
        static final int TRANSACTION_setIds = IBinder.FIRST_CALL_TRANSACTION + 1;

        static final int TRANSACTION_createTable = IBinder.FIRST_CALL_TRANSACTION + 2;

        static final int TRANSACTION_clearTable = IBinder.FIRST_CALL_TRANSACTION + 3;

        static final int TRANSACTION_removeDatabase = IBinder.FIRST_CALL_TRANSACTION + 4;

        static final int TRANSACTION_queryFields = IBinder.FIRST_CALL_TRANSACTION + 5;

        static final int TRANSACTION_checkEntry = IBinder.FIRST_CALL_TRANSACTION + 6;

        static final int TRANSACTION_getStats = IBinder.FIRST_CALL_TRANSACTION + 7;

        static final int TRANSACTION_fetchData = IBinder.FIRST_CALL_TRANSACTION + 8;

        static final int TRANSACTION_deleteRow = IBinder.FIRST_CALL_TRANSACTION + 9;

        static final int TRANSACTION_updateRow = IBinder.FIRST_CALL_TRANSACTION + 10;

        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 11;

        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 12;

        /**
         * The block from +13 to +23 serves the package-event, backup, report and log calls. A new
         * call needs the next free number (+24), a proxy method and a matching case in onTransact.
         */
        static final int TRANSACTION_onPackageEvent = IBinder.FIRST_CALL_TRANSACTION + 13;

        static final int TRANSACTION_onPackageLocked = IBinder.FIRST_CALL_TRANSACTION + 14;

        static final int TRANSACTION_onDayChanged = IBinder.FIRST_CALL_TRANSACTION + 15;

        static final int TRANSACTION_getMinMax = IBinder.FIRST_CALL_TRANSACTION + 16;

        static final int TRANSACTION_getBackupExists = IBinder.FIRST_CALL_TRANSACTION + 17;

        static final int TRANSACTION_prepareBackupFile = IBinder.FIRST_CALL_TRANSACTION + 18;

        static final int TRANSACTION_restoreBackup = IBinder.FIRST_CALL_TRANSACTION + 19;

        static final int TRANSACTION_getMaxEndByPkg = IBinder.FIRST_CALL_TRANSACTION + 20;

        static final int TRANSACTION_reportLimits = IBinder.FIRST_CALL_TRANSACTION + 21;

        static final int TRANSACTION_startStatsThread = IBinder.FIRST_CALL_TRANSACTION + 22;

        static final int TRANSACTION_queryLogs = IBinder.FIRST_CALL_TRANSACTION + 23;

        /**
         * AIDL proxy class
         */
        private static class ManagerProxy implements IDatabaseManager {

            /**
             * The service's binder; every proxy call transacts on it, and asBinder returns it.
             */
            private IBinder mRemote;

            ManagerProxy(IBinder mRemote) {
                this.mRemote = mRemote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void init() throws RemoteException {
                Parcel data = Parcel.obtain();
                // A synchronous call needs both parcels: flags 0 makes transact block until the
                // service's onTransact has returned and filled reply.
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    boolean status = mRemote.transact(TRANSACTION_init,data,reply,0);
                    // transact returns false when the remote did not handle the code. With a
                    // default installed, the call then runs locally and the reply is never read.
                    if(!status && getDefaultImpl() != null) {
                        getDefaultImpl().init();
                        return;
                    }
                    // This consumes the header the stub writes with writeNoException and rethrows
                    // an exception recorded there, so it must precede reading any result.
                    reply.readException();
                } finally {
                    // Both parcels are recycled whatever happens above, including the early return
                    // to the default implementation.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle fetchData(String[] keys) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    // A null array is written as length -1 and comes back as null from
                    // createStringArray on the service side.
                    data.writeStringArray(keys);
                    boolean status = mRemote.transact(TRANSACTION_fetchData, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().fetchData(keys);
                    }
                    reply.readException();
                    Bundle result;
                    // The stub writes 1 and the Bundle, or 0 alone when the result is null; this
                    // flag decides whether anything follows.
                    if(reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle getStats() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    boolean status = mRemote.transact(TRANSACTION_getStats, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().getStats();
                    }
                    reply.readException();
                    Bundle result;
                    if(reply.readInt() != 0) {
                        result = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean registerCallback(IDatabaseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    // Only the binder crosses the process boundary. The stub side rebuilds it with
                    // IDatabaseCallback.Stub.asInterface, so a remote client's callback arrives as
                    // a CallbackProxy and a null callback arrives as null.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean status = mRemote.transact(TRANSACTION_registerCallback, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().registerCallback(callback);
                    }
                    reply.readException();
                    // Booleans travel as ints; any nonzero value reads as true, matching the
                    // stub's 1/0.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean unregisterCallback(IDatabaseCallback callback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean status = mRemote.transact(TRANSACTION_unregisterCallback, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return  getDefaultImpl().unregisterCallback(callback);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void setIds(int oiid, int[] uuids) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeInt(oiid);
                    // The position goes first and the array second, the order the stub reads them;
                    // a null array arrives as null from createIntArray.
                    data.writeIntArray(uuids);
                    boolean status = mRemote.transact(TRANSACTION_setIds, data, reply,0);
                    if(!status && getDefaultImpl() != null) {
                        getDefaultImpl().setIds(oiid, uuids);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void createTable(String columnName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeString(columnName);
                    boolean status = mRemote.transact(TRANSACTION_createTable, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        getDefaultImpl().createTable(columnName);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void clearTable(String columnName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeString(columnName);
                    boolean status = mRemote.transact(TRANSACTION_clearTable,data,reply,0);
                    if(!status && getDefaultImpl() != null) {
                        getDefaultImpl().clearTable(columnName);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean checkEntry(String columnName, int uniqueId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeString(columnName);
                    // The name is written before the id, matching the stub's readString then
                    // readInt.
                    data.writeInt(uniqueId);
                    boolean status = mRemote.transact(TRANSACTION_checkEntry, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().checkEntry(columnName, uniqueId);
                    }
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void deleteRow(long fieldId) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeLong(fieldId);
                    boolean status = mRemote.transact(TRANSACTION_deleteRow, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        getDefaultImpl().deleteRow(fieldId);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void updateRow(long fieldId, int custom) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    // The long is written first and the int second; the stub's readLong and
                    // readInt must keep this order.
                    data.writeLong(fieldId);
                    data.writeInt(custom);
                    boolean status = mRemote.transact(TRANSACTION_updateRow, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        getDefaultImpl().updateRow(fieldId, custom);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void removeDatabase(String suffix) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    data.writeString(suffix);
                    boolean status = mRemote.transact(TRANSACTION_removeDatabase, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        getDefaultImpl().removeDatabase(suffix);
                        return;
                    }
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public Bundle queryFields(List<String> entries) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(TARGET_CLASS);
                    // writeStringList and the stub's createStringArrayList pair up; a null list
                    // arrives as null.
                    data.writeStringList(entries);
                    boolean status = mRemote.transact(TRANSACTION_queryFields, data, reply, 0);
                    if(!status && getDefaultImpl() != null) {
                        return getDefaultImpl().queryFields(entries);
                    }
                    reply.readException();
                    Bundle fetch;
                    if(reply.readInt() != 0) {
                        fetch = Bundle.CREATOR.createFromParcel(reply);
                    } else {
                        fetch = null;
                    }
                    return fetch;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends {@code data} (its token and arguments written) and returns the reply, its exception read,
             * or null when the call was not handled and must go to the default implementation.
             */
            private Parcel call(int code, Parcel data) throws RemoteException {
                final Parcel reply = Parcel.obtain();
                try {
                    boolean status = mRemote.transact(code, data, reply, 0);
                    // null is returned only when a default implementation exists. setDefaultImpl
                    // never clears it, so the callers' getDefaultImpl() after a null reply is
                    // non-null. When transact returns false and no default is set, the reply is
                    // still read for the exception header.
                    if (!status && getDefaultImpl() != null) {
                        reply.recycle();
                        return null;
                    }
                    reply.readException();
                    return reply;
                } catch (RemoteException | RuntimeException e) {
                    reply.recycle();
                    throw e;
                } finally {
                    // data is recycled here in every case, so callers build it with request() and
                    // must not use it after call returns.
                    data.recycle();
                }
            }

            /**
             * Every request parcel starts with the token that the stub's enforceInterface checks;
             * the caller appends the arguments after it.
             */
            private Parcel request() {
                final Parcel data = Parcel.obtain();
                data.writeInterfaceToken(TARGET_CLASS);
                return data;
            }

            /**
             * Reads the presence flag that writeBundle wrote after the header, builds the Bundle
             * only when the flag is nonzero, and recycles the reply even if unparceling throws, so
             * callers must not touch the reply afterwards.
             */
            private static Bundle readBundle(Parcel reply) {
                try {
                    return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public void onPackageEvent(String pkg, boolean isHidden) throws RemoteException {
                final Parcel data = request();
                data.writeString(pkg);
                // Layout: pkg, then isHidden as 1/0. The stub reads both inside its argument list,
                // and Java's left-to-right argument evaluation keeps the string before the flag.
                data.writeInt(isHidden ? 1 : 0);
                final Parcel reply = call(TRANSACTION_onPackageEvent, data);
                if (reply == null) {
                    // A null reply means call found a default implementation, so the event is
                    // delivered locally instead.
                    getDefaultImpl().onPackageEvent(pkg, isHidden);
                    return;
                }
                // A void call's reply carries only the exception header, which call has already
                // read, so the parcel is just released.
                reply.recycle();
            }

            @Override
            public void onPackageLocked() throws RemoteException {
                final Parcel reply = call(TRANSACTION_onPackageLocked, request());
                if (reply == null) {
                    getDefaultImpl().onPackageLocked();
                    return;
                }
                reply.recycle();
            }

            @Override
            public void onDayChanged() throws RemoteException {
                final Parcel reply = call(TRANSACTION_onDayChanged, request());
                if (reply == null) {
                    getDefaultImpl().onDayChanged();
                    return;
                }
                reply.recycle();
            }

            @Override
            public Bundle getMinMax(int minYear, int minMonth, boolean restorable) throws RemoteException {
                final Parcel data = request();
                // Layout: minYear, minMonth, restorable as 1/0. For example, getMinMax(0, 0,
                // false) writes 0, 0, 0, and the stub reads the three ints back in that order.
                data.writeInt(minYear);
                data.writeInt(minMonth);
                data.writeInt(restorable ? 1 : 0);
                final Parcel reply = call(TRANSACTION_getMinMax, data);
                // readBundle recycles the reply, so the parcel needs no further handling in either
                // branch.
                return reply != null ? readBundle(reply) : getDefaultImpl().getMinMax(minYear, minMonth, restorable);
            }

            @Override
            public Bundle getBackupExists(List<S3BackupFile> backups) throws RemoteException {
                final Parcel data = request();
                // Writes the element count, then each S3BackupFile through its writeToParcel; a
                // null list is written as -1. The stub rebuilds the list with
                // S3BackupFile.CREATOR, so both sides depend on the same element layout.
                data.writeTypedList(backups);
                final Parcel reply = call(TRANSACTION_getBackupExists, data);
                return reply != null ? readBundle(reply) : getDefaultImpl().getBackupExists(backups);
            }

            @Override
            public String prepareBackupFile(int year, int month, String backupFileName) throws RemoteException {
                final Parcel data = request();
                data.writeInt(year);
                data.writeInt(month);
                data.writeString(backupFileName);
                final Parcel reply = call(TRANSACTION_prepareBackupFile, data);
                if (reply == null) {
                    return getDefaultImpl().prepareBackupFile(year, month, backupFileName);
                }
                try {
                    // readString keeps null distinct from the empty string, so the service's null
                    // (failure) and "" (stored backup unchanged) reach the caller unchanged.
                    return reply.readString();
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public boolean restoreBackup(String path, boolean deleteAndUpdate) throws RemoteException {
                final Parcel data = request();
                data.writeString(path);
                data.writeInt(deleteAndUpdate ? 1 : 0);
                final Parcel reply = call(TRANSACTION_restoreBackup, data);
                if (reply == null) {
                    return getDefaultImpl().restoreBackup(path, deleteAndUpdate);
                }
                try {
                    // The service writes ok as 1/0; nonzero reads as a successful restore.
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                }
            }

            @Override
            public Bundle getMaxEndByPkg() throws RemoteException {
                final Parcel reply = call(TRANSACTION_getMaxEndByPkg, request());
                return reply != null ? readBundle(reply) : getDefaultImpl().getMaxEndByPkg();
            }

            @Override
            public void reportLimits(long[] oldDaily, long[] newDaily, String[] pkgs) throws RemoteException {
                final Parcel data = request();
                // Two long arrays, then the package names; the stub reads them in this order into
                // locals before calling reportLimits. Null arrays arrive as null.
                data.writeLongArray(oldDaily);
                data.writeLongArray(newDaily);
                data.writeStringArray(pkgs);
                final Parcel reply = call(TRANSACTION_reportLimits, data);
                if (reply == null) {
                    getDefaultImpl().reportLimits(oldDaily, newDaily, pkgs);
                    return;
                }
                reply.recycle();
            }

            @Override
            public void startStatsThread(long time, int type) throws RemoteException {
                final Parcel data = request();
                // time goes first as a long and type second as an int; the stub reads time into a
                // local before reading type.
                data.writeLong(time);
                data.writeInt(type);
                final Parcel reply = call(TRANSACTION_startStatsThread, data);
                if (reply == null) {
                    getDefaultImpl().startStatsThread(time, type);
                    return;
                }
                reply.recycle();
            }

            @Override
            public LogData queryLogs(boolean forward) throws RemoteException {
                final Parcel data = request();
                data.writeInt(forward ? 1 : 0);
                final Parcel reply = call(TRANSACTION_queryLogs, data);
                if (reply == null) {
                    return getDefaultImpl().queryLogs(forward);
                }
                try {
                    // The service writes 1 followed by the LogData, or 0 alone when there are no
                    // logs, so null here means nothing is pending.
                    return reply.readInt() != 0 ? LogData.CREATOR.createFromParcel(reply) : null;
                } finally {
                    reply.recycle();
                }
            }

            public String getInterfaceDescriptor() {
                return TARGET_CLASS;
            }

            /**
             * Process-wide fallback consulted by every ManagerProxy only after a transaction went
             * unhandled; it is set only through Stub.setDefaultImpl.
             */
            public static IDatabaseManager sDefaultImpl;
        }


        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case TRANSACTION_init : {
                    // Every case starts by checking the token that request() or the older proxies
                    // wrote, rejecting parcels meant for another interface.
                    data.enforceInterface(TARGET_CLASS);
                    init();
                    // The header is written only after the method returns. If the method throws,
                    // the exception leaves onTransact and writeNoException is never reached.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_fetchData: {
                    data.enforceInterface(TARGET_CLASS);
                    String[] keys = data.createStringArray();
                    Bundle b = fetchData(keys);
                    reply.writeNoException();
                    if(b != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE marks the Bundle as a return value while
                        // it is written after the 1 flag that the proxy checks.
                        b.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getStats : {
                    data.enforceInterface(TARGET_CLASS);
                    Bundle result = getStats();
                    reply.writeNoException();
                    if(result != null) {
                        reply.writeInt(1);
                        result.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_registerCallback : {
                    data.enforceInterface(TARGET_CLASS);
                    // The binder is turned back into a callback: a CallbackProxy for another
                    // process, the original object for this one, or null for a null binder.
                    IDatabaseCallback callback = IDatabaseCallback.Stub.asInterface(data.readStrongBinder());
                    boolean result = registerCallback(callback);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_unregisterCallback : {
                    data.enforceInterface(TARGET_CLASS);
                    IDatabaseCallback callback = IDatabaseCallback.Stub.asInterface(data.readStrongBinder());
                    boolean result = unregisterCallback(callback);
                    reply.writeNoException();
                    reply.writeInt(result ? 1: 0);
                    return true;
                }
                case TRANSACTION_setIds : {
                    data.enforceInterface(TARGET_CLASS);
                    int oiid = data.readInt();
                    // Reads must mirror setIds in the proxy: the int position first, then the
                    // array.
                    int[] uuids = data.createIntArray();
                    setIds(oiid, uuids);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_createTable : {
                    data.enforceInterface(TARGET_CLASS);
                    String columnName = data.readString();
                    createTable(columnName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_clearTable : {
                    data.enforceInterface(TARGET_CLASS);
                    String columnName = data.readString();
                    clearTable(columnName);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_checkEntry : {
                    data.enforceInterface(TARGET_CLASS);
                    String columnName = data.readString();
                    int uniqueId = data.readInt();
                    boolean result = checkEntry(columnName, uniqueId);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_deleteRow : {
                    data.enforceInterface(TARGET_CLASS);
                    long fieldId = data.readLong();
                    deleteRow(fieldId);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateRow: {
                    data.enforceInterface(TARGET_CLASS);
                    long fieldId = data.readLong();
                    int custom = data.readInt();
                    updateRow(fieldId, custom);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removeDatabase : {
                    data.enforceInterface(TARGET_CLASS);
                    String suffix = data.readString();
                    removeDatabase(suffix);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryFields : {
                    data.enforceInterface(TARGET_CLASS);
                    // A null list written by the proxy comes back as null, and it is passed to
                    // queryFields as is.
                    List<String> list = data.createStringArrayList();
                    Bundle b = queryFields(list);
                    reply.writeNoException();
                    if(b != null) {
                        reply.writeInt(1);
                        b.writeToParcel(reply , Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_onPackageEvent: {
                    data.enforceInterface(TARGET_CLASS);
                    // Arguments are evaluated left to right, so the package name is read before
                    // the hidden flag, the order the proxy wrote them.
                    onPackageEvent(data.readString(), data.readInt() != 0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onPackageLocked: {
                    data.enforceInterface(TARGET_CLASS);
                    onPackageLocked();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDayChanged: {
                    data.enforceInterface(TARGET_CLASS);
                    onDayChanged();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getMinMax: {
                    data.enforceInterface(TARGET_CLASS);
                    // Reading year and month into locals fixes the read order before the
                    // restorable flag is read inside the call.
                    final int minYear = data.readInt();
                    final int minMonth = data.readInt();
                    // writeBundle adds the no-exception header and the presence flag that the
                    // proxy's call and readBundle expect.
                    writeBundle(reply, getMinMax(minYear, minMonth, data.readInt() != 0));
                    return true;
                }
                case TRANSACTION_getBackupExists: {
                    data.enforceInterface(TARGET_CLASS);
                    // createTypedArrayList rebuilds the list the proxy wrote with writeTypedList,
                    // returning null for the -1 count of a null list.
                    writeBundle(reply, getBackupExists(data.createTypedArrayList(S3BackupFile.CREATOR)));
                    return true;
                }
                case TRANSACTION_prepareBackupFile: {
                    data.enforceInterface(TARGET_CLASS);
                    final int year = data.readInt();
                    final int month = data.readInt();
                    // year and month are read before the file name, mirroring the proxy; a null
                    // path goes back as null and "" as "".
                    final String path = prepareBackupFile(year, month, data.readString());
                    reply.writeNoException();
                    reply.writeString(path);
                    return true;
                }
                case TRANSACTION_restoreBackup: {
                    data.enforceInterface(TARGET_CLASS);
                    final String path = data.readString();
                    // The path is read before the flag, so deleteAndUpdate is the int written
                    // second.
                    final boolean ok = restoreBackup(path, data.readInt() != 0);
                    reply.writeNoException();
                    reply.writeInt(ok ? 1 : 0);
                    return true;
                }
                case TRANSACTION_getMaxEndByPkg: {
                    data.enforceInterface(TARGET_CLASS);
                    // No arguments follow the token; the result goes out with the same header and
                    // flag layout as getMinMax.
                    writeBundle(reply, getMaxEndByPkg());
                    return true;
                }
                case TRANSACTION_reportLimits: {
                    data.enforceInterface(TARGET_CLASS);
                    final long[] oldDaily = data.createLongArray();
                    final long[] newDaily = data.createLongArray();
                    // The two long arrays are read into locals before the string array is read
                    // inside the call, matching the proxy's write order.
                    reportLimits(oldDaily, newDaily, data.createStringArray());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startStatsThread: {
                    data.enforceInterface(TARGET_CLASS);
                    final long time = data.readLong();
                    // time is read first as a long, then type inside the call, as the proxy wrote
                    // them.
                    startStatsThread(time, data.readInt());
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_queryLogs: {
                    data.enforceInterface(TARGET_CLASS);
                    // The result goes out as a header, then 1 plus the LogData or 0 alone, which
                    // the proxy's queryLogs reads in the same order.
                    final LogData log = queryLogs(data.readInt() != 0);
                    reply.writeNoException();
                    if (log != null) {
                        reply.writeInt(1);
                        log.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query by writing this interface's name into the reply.
                    reply.writeString(TARGET_CLASS);
                    return true;
                }

                default: {
                    // Codes not listed here fall through to Binder.onTransact, which returns false
                    // for unknown codes, and the proxy's transact then reports the call as
                    // unhandled.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Writes the no-exception header, then 1 and the Bundle, or 0 alone for null.
         * ManagerProxy.call consumes the header and readBundle the rest, so the two halves must
         * stay paired.
         */
        private static void writeBundle(Parcel reply, Bundle bundle) {
            reply.writeNoException();
            if (bundle != null) {
                reply.writeInt(1);
                bundle.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
            } else {
                reply.writeInt(0);
            }
        }

        /**
         * Installs the fallback once. A call after a non-null impl throws; a null impl is ignored
         * and returns false, leaving the slot free.
         */
        public static boolean setDefaultImpl(IDatabaseManager impl) {
            // Only one user of this interface can use this function
            // at a time. This is a heuristic to detect if two different
            // users in the same process use this function.
            if (ManagerProxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ManagerProxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IDatabaseManager getDefaultImpl() {
            return ManagerProxy.sDefaultImpl;
        }
    }

    /**
     * 아무 동작도 하지 않는 기본 구현.
     */
    public static class Default implements IDatabaseManager {

        /**
         * This no-op implementation answers with null, false or nothing, so installing it via
         * setDefaultImpl makes unhandled calls look like empty results: getMinMax gives null,
         * restoreBackup false, queryLogs null.
         */
        @Override
        public boolean unregisterCallback(IDatabaseCallback callback) throws RemoteException {
            return false;
        }

        @Override
        public void setIds(int oiid, int[] uuids) throws RemoteException {}

        @Override
        public Bundle getStats() throws RemoteException {
            return null;
        }

        @Override
        public Bundle queryFields(List<String> entries) throws RemoteException {
            return null;
        }

        @Override
        public void init() throws RemoteException {}

        @Override
        public void removeDatabase(String suffix) throws RemoteException {}

        @Override
        public IBinder asBinder() {
            // Returns null, so a Default has no binder of its own and is meant only for use within
            // this process, as the setDefaultImpl fallback.
            return null;
        }

        @Override
        public void deleteRow(long fieldId) throws RemoteException {}

        @Override
        public boolean registerCallback(IDatabaseCallback callback) throws RemoteException {
            return false;
        }

        @Override
        public void clearTable(String columnName) throws RemoteException {}

        @Override
        public boolean checkEntry(String columnName, int uniqueId) throws RemoteException {
            return false;
        }

        @Override
        public Bundle fetchData(String[] keys) throws RemoteException {
            return null;
        }

        @Override
        public void updateRow(long fieldId, int custom) throws RemoteException {}

        @Override
        public void createTable(String columnName) throws RemoteException {}

        @Override
        public void onPackageEvent(String pkg, boolean isHidden) throws RemoteException {}

        @Override
        public void onPackageLocked() throws RemoteException {}

        @Override
        public void onDayChanged() throws RemoteException {}

        @Override
        public Bundle getMinMax(int minYear, int minMonth, boolean restorable) throws RemoteException {
            return null;
        }

        @Override
        public Bundle getBackupExists(List<S3BackupFile> backups) throws RemoteException {
            return null;
        }

        @Override
        public String prepareBackupFile(int year, int month, String backupFileName) throws RemoteException {
            // null matches the interface's failure result for prepareBackupFile, so a caller
            // falling back to Default sees a failed backup rather than an unchanged one.
            return null;
        }

        @Override
        public boolean restoreBackup(String path, boolean deleteAndUpdate) throws RemoteException {
            return false;
        }

        @Override
        public Bundle getMaxEndByPkg() throws RemoteException {
            return null;
        }

        @Override
        public void reportLimits(long[] oldDaily, long[] newDaily, String[] pkgs) throws RemoteException {}

        @Override
        public void startStatsThread(long time, int type) throws RemoteException {}

        @Override
        public LogData queryLogs(boolean forward) throws RemoteException {
            return null;
        }
    }
}
