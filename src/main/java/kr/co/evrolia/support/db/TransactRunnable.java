/*
 * Runs a database command through SequentialExecuteRunnable's hooks: before executing, it gets a
 * SQLiteDatabase from an XDatabase and begins a transaction when transactional; after executing,
 * it marks the transaction successful when option is true; afterwards, it ends the transaction and
 * closes the database. Open must come first, because the finish and close steps act on the
 * database it returns. If opening fails, null is passed on and the later steps do nothing.
 */
package kr.co.evrolia.support.db;

import android.database.sqlite.SQLiteDatabase;

import kr.co.evrolia.support.thread.Executable;
import kr.co.evrolia.support.thread.SequentialExecuteRunnable;

/**
 * Database runnable
 */
public final class TransactRunnable extends SequentialExecuteRunnable{

    /**
     * 트랜젝션 적용 여부
     */
    private boolean transactional = true;

    public TransactRunnable(XDatabase handler, Executable command, int min, boolean transactional) {
        super(handler, command, min);
        // Overrides the field's default of true for this instance.
        this.transactional = transactional;
    }

    @Override
    protected SQLiteDatabase onBeforeExecute(Object handler) {
        // The handler must be an XDatabase; any other object throws ClassCastException here.
        return openTransaction((XDatabase) handler);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected SQLiteDatabase onExecuted(Object handler, Object working, boolean option) {
        // option decides the outcome: when false, the transaction is not marked successful, so
        // endTransaction in closeDatabase rolls it back.
        return finishTransaction((XDatabase) handler, ((SQLiteDatabase) working), option);
    }

    @Override
    protected void onAfterExecute(Object working) {
        closeDatabase((SQLiteDatabase) working);
    }

    /**
     * 데이터베이스 돌입
     */
    protected SQLiteDatabase openTransaction(final XDatabase xDatabase) {
        SQLiteDatabase db = null;

        try {
            // If getDatabase or beginTransaction throws, the exception is only printed and
            // whatever db holds (possibly null) is returned.
            db = xDatabase.getDatabase(transactional);
            if(transactional) {
                db.beginTransaction();
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }

        return db;
    }

    /**
     * 트랜젝션 종료
     */
    protected SQLiteDatabase finishTransaction(final XDatabase xDatabase, final SQLiteDatabase db, final boolean option) {

        // Commits only when a transaction was begun, a database exists and the command reported
        // success.
        if (transactional && db != null && option) {
            try {
                db.setTransactionSuccessful();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }

        return db;
    }

    /**
     * 데이터베이스 종료
     */
    protected void closeDatabase(final SQLiteDatabase db) {
        if (db != null) {
            try {
                // Ending the transaction and closing are in separate try blocks, so a failure in
                // endTransaction still lets close run.
                if (transactional) {
                    db.endTransaction();
                }
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
            try {
                db.close();
            }
            catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
