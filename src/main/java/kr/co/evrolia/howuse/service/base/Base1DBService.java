/*
 * Adds a lazily opened writable SQLite database to the base service, a helper that runs a callback
 * inside one transaction, and closing of the database on destroy. getDatabase and runInTransaction
 * share the same cached handle, which is opened again after it has been closed.
 */
package kr.co.evrolia.howuse.service.base;

import android.database.sqlite.SQLiteDatabase;

import kr.co.evrolia.howuse.db.DatabaseHelper;
import kr.co.evrolia.howuse.service.tools.DatabaseTransaction;

import timber.log.Timber;

/**
 * 데이터 동작 기본 서비스<br>
 * 데이터 관련 클래스 등을 활용할수 있다
 */
public abstract class Base1DBService extends Base0DefaultService {

    private SQLiteDatabase database;

    /** 데이터 베이스를 반환한다. */
    public final SQLiteDatabase getDatabase() {
        // The check is repeated inside the lock so that two threads that both found no open handle
        // open it only once. The lock is the class object, which every instance shares.
        if (database == null || !database.isOpen()) {
            synchronized (Base1DBService.class) {
                if (database == null || !database.isOpen()) {
                    try {
                        database = new DatabaseHelper(this).getWritableDatabase();
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        }
        return database;
    }

    /** 트랜잭션 내부에서 동작 */
    public void runInTransaction(DatabaseTransaction transaction) {
        final SQLiteDatabase database = getDatabase();
        try {
            database.beginTransaction();
            transaction.execute(database);
            // Reached only when execute returns normally. On an exception the transaction ends
            // without being marked successful, so SQLite rolls it back, and the error is printed
            // but not rethrown.
            database.setTransactionSuccessful();
            database.endTransaction();
        } catch (Exception e) {
            e.printStackTrace();
            if (database.inTransaction())
                database.endTransaction();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            if (database != null && database.isOpen()) {
                database.close();
                // Cleared so a later getDatabase call opens a fresh handle.
                database = null;
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
