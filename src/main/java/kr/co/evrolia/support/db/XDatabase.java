package kr.co.evrolia.support.db;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Handler;

import java.util.ArrayList;

import kr.co.evrolia.support.thread.Executable;
import kr.co.evrolia.support.thread.SingleExecutor;
import kr.co.evrolia.support.util.Trace;
import kr.co.evrolia.support.util.XVersion;

/**
 * Database 제어용 클래스. <br>
 * 원하는 서브 클래스가 직접 상속 받아 관련 메소드를 사용한다.
 */
abstract public class XDatabase {
	
	protected static final String TAG = "Database";
	
	protected Context context;
	/**
	 * Opened only by getDatabase. Until then compileStatement, queryTable, insertRow and
	 * deleteRows return null or -1 instead of touching SQLite.
	 */
	private SQLiteDatabase database = null;
	private SQLiteOpenHelper openHelper = null;
	private SingleExecutor executor;
	/**
	 * A Handler built without a Looper binds to the constructing thread's Looper. That thread must
	 * have one, and every postToHandler runnable runs on it.
	 */
	private final Handler handler = new Handler();
	
	/**
	 * 생성자
	 * @param context 사용할 컨텍스트
	 */
	public XDatabase(Context context) {
		super();
		this.context = context;
	}
	
	/**
	 * 자신이 가지고 있는 컨텍스트를 반환한다.
	 * @return 생성시 전달된 컨텍스트
	 */
	public Context getContext() {
		return context;
	}
	
	/**
	 * DB 사용을 위한 메소드. 추상 메소드를 생성해서 DB 생성에 필요한 DBOpenHelper를 구현한다.
	 * @param writable 쓰기가능 여부
	 * @return {@link SQLiteDatabase} 인스턴스
	 */
	@TargetApi(11)
	synchronized public SQLiteDatabase getDatabase(boolean writable) throws PackageManager.NameNotFoundException {
		
		// The helper is created once and reused for every later open.
		if (openHelper == null) {
			openHelper = createOpenHelper();
		}
		
		// The writable flag only matters when opening. While the database stays open, a later call
		// with the other flag returns the same instance.
		if (database == null || !database.isOpen()) {
			if(writable) {
				database = openHelper.getWritableDatabase();
				// Write-ahead logging is enabled only on the writable path.
				if (XVersion.isAtLeastApi11) {
					database.enableWriteAheadLogging();
				}
			} else {
				database = openHelper.getReadableDatabase();
			}
			try {
				database.rawQuery("PRAGMA count_changes=OFF", null).close();
			} catch (Exception e) {}
		}
		return database;
	}
	
	/**
	 * 쓰기 모드로 명령을 실행한다.
	 * @param executable {@link Executable} 구현체.
	 * @return 정상 여부.
	 * 
	 * @see #transactWithFlag(Executable, boolean)
	 */
	protected boolean transact(Executable executable) {
		return transactWithFlag(executable, true);
	}
	
	/**
	 * 데이터 베이스 트렌젝션 용 메소드가 동기화 되어있기 때문에 <br>
	 * 단일 쓰레드에서 호출되는 것이 보장된다.
	 * @param executable 실행 하고자 하는 명령 구현체
	 * @param writable 읽기 / 쓰기 모드
	 * @return 정상 여부.
	 */
	synchronized protected boolean transactWithFlag(Executable executable, boolean writable) {
		// A new executor is created when none exists or the old one is no longer alive, so work
		// submitted after the thread ends still runs.
		if (executor == null || !executor.isAlive()) {
			Trace.log("Thread not alive, Create new thread.");
			executor = new SingleExecutor();
		}
		// The result only says whether the task was handed to the executor. It does not reflect
		// what the Executable returned.
		boolean result = true;
		try {
			executor.execute(new TransactRunnable(this, executable, getTransactFlags(), writable));
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}
	
	/**
	 * Subclasses override this to pass flags to every TransactRunnable. The default is 0.
	 */
	protected int getTransactFlags() {
		return 0;
	}
	
	/**
	 * 데이터 베이스 트렌젝션 용 메소드가 동기화 되어있기 때문에 <br>
	 * 단일 쓰레드에서 호출되는 것이 보장된다.
	 * @param sql SQLite 명령
	 * @return 컴파일 된 명령, DB가 없으면 {@code null}
	 */
	synchronized public SQLiteStatement compileStatement(String sql) {
		if (database == null) {
			return null;
		}
		return database.compileStatement(sql);
	}
	
	/**
	 * 데이터 베이스 트렌젝션 용 메소드가 동기화 되어있기 때문에 <br>
	 * 단일 쓰레드에서 호출이 보장된다.
	 * @param table 테이블 명
	 * @param columns 질의 ( query ) 컬럼들 셋팅한다.
	 * @param selection 조건 필터
	 * @param selectionArgs 조건 인자
	 * @param groupBy 질의 그룹화
	 * @param having 그룹 조건
	 * @param orderBy 결과 정렬
	 * @return 질의 결과 {@link Cursor}, DB가 없으면 {@code null}
	 */
	synchronized public Cursor queryTable(String table, String[] columns, String selection,  
			String[] selectionArgs, String groupBy, String having, String orderBy) {
		if (database == null) {
			return null;
		}
        return database.query(table, columns, selection, selectionArgs, groupBy, having, orderBy);
	}
	
	/**
	 * 테이블에 데이터를 입력한다.
	 * @param table 입력한 테이블 명
	 * @param nullColumnHack 빈 로우 입력시 사용할 컬럼 명
	 * @param values 입력한 값들
	 * 
	 * @return 정상 입력 하였으면 입력한 로우의 아이디를 실패하였을 경우 -1 이다.
	 */
	synchronized protected long insertRow(String table, String nullColumnHack, ContentValues values) {
		if (database == null) {
			return -1;
		}
		return database.insert(table, nullColumnHack, values);
	}

	/**
	 * 테이블에서 조건에 맞는 로우들을 삭제한다.
	 *
	 * @return 삭제된 로우 수, DB가 없으면 -1
	 *
	 * @see SQLiteDatabase#delete(String, String, String[])
	 */
	synchronized public int deleteRows(String table, String whereClause, String[] whereArgs) {
		if (database == null) {
			return -1;
		}
		return database.delete(table, whereClause, whereArgs);
	}

	/**
	 * 쓰레드 동기화 없이 핸들러들에 접근할 수 있다.<br>
	 * 인터페이스들 실행과 같이 "단일 쓰레드" 에서 동작이 보장되어야 하는 경우 이 메소드 사용<br>
	 *
	 * @param runnable 실행될 수 있는 인터페이스 구현체
	 */
	synchronized public void postToHandler(Runnable runnable) {
		handler.post(runnable);
	}

	/**
	 * 현재 실행기가 작업 중인지 아닌지 알수있다.
	 * @return 작업 중이면 {@code true}
	 */
	synchronized public boolean isExecutorRunning() {
		return executor == null ? false : executor.isRunning();
	}
	
	/**
	 * 실행기를 종료하고 DB 를 닫는다.
	 * 
	 * NOTE : <br>
	 * 실행기를 종료하기 때문에 <br>
	 * 호출한 시점에는 남아 있는 작업내역들이 영향을 받는다.<br>
	 */
	synchronized public void closeDatabase() {
		// The database field keeps its closed instance. The next getDatabase sees isOpen false and
		// opens again.
		if (executor != null) {
			executor.shutdown();
		}
		if (database != null && database.isOpen()) {
			database.close();
		}
	}
	
	/**
	 * 테이블 대한 전체 라인을 {@link ArrayList}로 반환하는 메소드.
	 * 
	 * NOTE : 스레드를 생성하고, 동기화 하여 반환하는 메소드이기에 <br>
	 * 호출 컨텍스트에서 블락킹 방지를 위해 {@link #postToHandler(Runnable)}를 통한다.<br>
	 * 
	 * @param table : 대상 테이블 인스턴스.
	 * @param receiver : 동기화 된 결과를 반환하기 위한 인터페이스.
	 * @return {@code receiver} 가 비어있으면 {@code false}
	 */
	synchronized public <T extends Table.Line, E extends Table<T>> boolean queryLines(final E table, final ValueReceiver<ArrayList<T>> receiver) {
		// A null receiver is rejected before anything is queued.
		if (receiver == null) return false;
		return transactWithFlag(new Executable() {
			
			@Override
			public boolean shouldExecute() {
				try {
					String where = table.whereClause(false, new String[0]);
					String[] whereArgs = new String[0];
					Cursor cursor = queryTable(table.getTableName(), null, where, whereArgs, null, null, null);
					final ArrayList<T> list;
					try {
						list = table.readAll(cursor, false);
					} finally {
						cursor.close();
					}
					// The list is delivered on the handler's thread, not on the executor thread
					// that read it.
					postToHandler(new Runnable() {
						
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(list);
							}
						}
					});
				} catch (final Exception e) {
					postToHandler(new Runnable() {
						
						@Override
						public void run() {
							Trace.log(e);
							if (receiver != null) {
								receiver.receive(null);
							}
						}
					});
				}
				// This read reports false in every case, and transactWithFlag's result does not
				// depend on it.
				return false;
			}
		}, false);
	}
	
	/**
	 * 테이블 대한 삽입 메소드.
	 * 
	 * NOTE : 스레드를 생성하고, 동기화 하여 반환하는 메소드이기에 <br>
	 * 호출 컨텍스트에서 블락킹 방지를 위해 {@link #postToHandler(Runnable)}를 통한다.<br>
	 * 
	 * @param table : 대상 테이블 인스턴스.
	 * @param line : 삽입 될 아이템.
	 * @param receiver : 동기화 된 결과를 반환하기 위한 인터페이스.
	 * @return {@code receiver} 가 비어있으면 {@code false}
	 */
	synchronized public <T extends Table.Line, E extends Table<T>> boolean insertLine(final E table, final T line, final ValueReceiver<Long> receiver) {
		if (receiver == null) return false;
		return transact(new Executable() {
			
			@Override
			public boolean shouldExecute() {
				boolean isSuccess = true;
				// Stays -1 when compileStatement, bindValues or executeInsert throws, so the
				// receiver gets -1 on failure.
				long id = -1L;
				try {
					SQLiteStatement statement = compileStatement(table.insertSql());
					try {
						id = table.bindValues(statement, line).executeInsert();
					} finally {
						statement.close();
					}
					final long insertedId = id;
					postToHandler(new Runnable() {
						
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(insertedId);
							}
						}
					});
				} catch (final Exception e) {
					Trace.log(e);
					final long failedId = id;
					postToHandler(new Runnable() {
						
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(failedId);
							}
						}
					});
					isSuccess = false;
				}
				return isSuccess;
			}
		});
	}
	
	/**
	 * 테이블 대한 삭제 메소드.
	 * 
	 * NOTE : 스레드를 생성하고, 동기화 하여 반환하는 메소드이기에 <br>
	 * 호출 컨텍스트에서 블락킹 방지를 위해 {@link #postToHandler(Runnable)}를 통한다.<br>
	 * 
	 * @param table : 대상 테이블 인스턴스.
	 * @param line : 삭제 될 아이템.
	 * @param receiver : 동기화 된 결과를 반환하기 위한 인터페이스.
	 * @return {@code receiver} 가 비어있으면 {@code false}
	 */
	synchronized public <T extends Table.Line, E extends Table<T>> boolean deleteLine(final E table, final T line, final ValueReceiver<Boolean> receiver) {
		if (receiver == null) return false;
		return transact(new Executable() {
			
			@Override
			public boolean shouldExecute() {
				boolean isSuccess = true;
				try {
					SQLiteStatement statement = compileStatement(table.deleteSql());
					// The receiver gets true whenever execute finishes without an exception, even
					// if no row matched.
					try {
						table.bindValues(statement, line).execute();
					} finally {
						statement.close();
					}
					postToHandler(new Runnable() {
						
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(true);
							}
						}
					});
				} catch (final Exception e) {
					Trace.log(e);
					postToHandler(new Runnable() {
						
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(false);
							}
						}
					});
					isSuccess = false;
				}
				return isSuccess;
			}
		});
	}
	
	/**
	 * 어떤 쓰레드에서 메소드 실행이 끝나면 <br>
	 * 결과를 전달해줄 수 있는 인터페이스. <br>
	 *
	 * @param <E> 전달될 결과 타입
	 * @see XDatabase#postToHandler(Runnable)
	 */
	public interface ValueReceiver<E> {
		/**
		 * 값 반환을 위한 메소드
		 * @param e 전달될 결과
		 */
		public void receive(E e);
	}

	/**
	 * DBOpenHelper생성을 위한 메소드
	 *
	 * @return {@link XDatabaseOpenHelper} 인스턴스
	 * @throws PackageManager.NameNotFoundException
	 */
	abstract protected XDatabaseOpenHelper createOpenHelper() throws PackageManager.NameNotFoundException;

}
