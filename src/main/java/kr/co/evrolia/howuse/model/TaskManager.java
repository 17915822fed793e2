package kr.co.evrolia.howuse.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import kr.co.evrolia.howuse.db.DatabaseHelper;
import kr.co.evrolia.howuse.utils.ErrorLogger;

/**
 * 사용 기록 데이터베이스(applogs, traffics)와 그것을 읽고 쓰는 작업의 실행기.
 * 작업은 한 줄로 차례대로 도는 스레드(serial)나 여러 스레드(parallel)에서 돈다.
 */
public final class TaskManager {

    private static volatile TaskManager instance;

    private final DatabaseHelper helper;

    private final ExecutorService serial = Executors.newSingleThreadExecutor();

    private final ExecutorService parallel = Executors.newCachedThreadPool();

    private TaskManager(Context context) {
        helper = new DatabaseHelper(context.getApplicationContext());
    }

    public static TaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 작업을 실행한다.
     * @param task 작업 (결과는 작업이 스스로 처리한다)
     * @param serial true면 다른 serial 작업이 끝난 뒤 차례로, false면 바로 다른 스레드에서
     * @return 작업의 결과
     */
    public Future<Boolean> execute(Callable<Boolean> task, boolean serial) {
        return (serial ? this.serial : parallel).submit(() -> {
            try {
                return task.call();
            } catch (Exception e) {
                ErrorLogger.log(e);
                return false;
            }
        });
    }

    public Future<Boolean> submit(Callable<Boolean> task, boolean serial) {
        return execute(task, serial);
    }

    /**
     * 데이터베이스를 연다.
     * @param writable 쓰기용이면 true
     */
    public SQLiteDatabase getDatabase(boolean writable) {
        return writable ? helper.getWritableDatabase() : helper.getReadableDatabase();
    }

    public SQLiteDatabase open(boolean writable) {
        return getDatabase(writable);
    }
}
