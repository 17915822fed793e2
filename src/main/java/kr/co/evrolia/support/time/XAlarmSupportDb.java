package kr.co.evrolia.support.time;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;
import android.os.Build;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

import kr.co.evrolia.support.db.Table.TableLine;
import kr.co.evrolia.support.db.XDatabase;
import kr.co.evrolia.support.db.XDatabaseOpenHelper;
import kr.co.evrolia.support.thread.Executable;
import kr.co.evrolia.support.util.Trace;

/**
 * 알람 서폿용 DB구성
 */
public class XAlarmSupportDb extends XDatabase {

	/**
	 * 싱글톤인스턴스
	 */
	private static XAlarmSupportDb instance;

	/**
	 * 싱글톤인스턴스얻기
	 */
	public static XAlarmSupportDb getInstance(Context context) {
		// Created lazily. The first caller's context is the one kept, and later calls ignore their
		// context argument.
		if (instance == null) {
			instance = new XAlarmSupportDb(context);
		}
		return instance;
	}

	/**
	 * 생성자
	 */
	public XAlarmSupportDb(Context context) {
		super(context);
	}

	/**
	 * DB헬퍼
	 */
	private static XAlarmSupportDb$AlarmSupportDbHelper helper;

	/**
	 * 날짜형식
	 */
	private static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

	/**
	 * GSON
	 */
	public static final Gson GSON = new GsonBuilder().setDateFormat(DATE_PATTERN).create();

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected XDatabaseOpenHelper createOpenHelper() throws PackageManager.NameNotFoundException {
		// The helper is static, so every XAlarmSupportDb shares one open helper, built with the
		// context of the first instance that asks.
		if (helper == null) {
			helper = new XAlarmSupportDb$AlarmSupportDbHelper(getContext());
		}
		return helper;

	}

	/**
	 * JSON로부터 데이터를 삽입한다.(내부적으로 insertAlarmData을 사용한다)
	 *
	 * @param json     삽입할 데이터
	 * @param receiver 작업결과를 받는 수신자
	 * @param <E>      Parcelable형의 클라스
	 * @return 요청이 실행되면 true반환
	 */
	public synchronized <E extends Parcelable> boolean insertJson(XAlarmSupportJson json, final XDatabase.ValueReceiver<Long> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			// With no receiver, nothing is queued and false is returned. json must not be null
			// because its fields are read directly.
			return false;
		}
		return insertAlarmData(json.alarmId, json.alarmTime, json.interval, json.dayOfWeek, json.data, receiver);
	}

	/**
	 * Parcelable객체로부터 데이터를 삽입한다.(내부적으로 insertAlarmData을 사용한다)
	 *
	 * @param alarmId       알람ID
	 * @param alarmTime     알람의 발동시간(밀리초)
	 * @param interval      반복주기
	 * @param dayOfWeek     알람이 작동하는 요일정보
	 * @param parcelable    알람데이터 Json으로 변환해서 "_data"란에 저장
	 * @param receiver      작업결과를 받는 수신자
	 * @param <E>           Parcelable형의 클라스
	 * @return 요청이 실행되면 true반환
	 */
	public synchronized <E extends Parcelable> boolean insertParcelable(int alarmId, long alarmTime, long interval, long dayOfWeek, E parcelable, final XDatabase.ValueReceiver<Long> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		// The parcelable is stored as Gson JSON text, with any Date fields written in
		// DATE_PATTERN.
		return insertAlarmData(alarmId, alarmTime, interval, dayOfWeek, GSON.toJson(parcelable), receiver);
	}

	/**
	 * 지정한 조건으로 데이터를 삽입한다.
	 * @param alarmId       알람ID
	 * @param alarmTime     알람의 발동시간(밀리초)
	 * @param interval      반복주기
	 * @param dayOfWeek     알람이 작동하는 요일정보
	 * @param data          알람데이터
	 * @param receiver      작업결과를 받는 수신자
	 * @param <E>           Parcelable형의 클라스
	 * @return 요청이 실행되면 true반환
	 */
	public synchronized <E extends Parcelable> boolean insertAlarmData(int alarmId, long alarmTime, long interval, long dayOfWeek, String data, final XDatabase.ValueReceiver<Long> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		// 한개의 라인에 데이터삽입
		final TableLine line = XAlarmSupportDb$AlarmSupportDbHelper.TABLE.newTableLine();
		// The alarm id goes into _id, and all inserts use insertOrReplaceSql, so a second insert
		// with the same id goes through that statement rather than a plain insert.
		line.setLong(XAlarmSupportDb$AlarmSupportTable.COLUMN_ID, alarmId);
		line.setLong(XAlarmSupportDb$AlarmSupportTable.COLUMN_MILLIS_AT, alarmTime);
		line.setLong(XAlarmSupportDb$AlarmSupportTable.COLUMN_MILLIS_INTERVAL, interval);
		line.setLong(XAlarmSupportDb$AlarmSupportTable.COLUMN_DAY_OF_WEEK, dayOfWeek);
		line.setString(XAlarmSupportDb$AlarmSupportTable.COLUMN_DATA, data);
		// The registration time is always the moment of this call; callers cannot supply it here.
		line.setLong(XAlarmSupportDb$AlarmSupportTable.COLUMN_REGDATE, System.currentTimeMillis());
		return insertLine(line, receiver);
	}

	/**
	 * 테이블라인을 하나의 행으로 삽입한다.
	 * 
	 * @param line     삽입할 테이블라인
	 * @param receiver 작업결과를 받는 수신자. 삽입된 행의 번호가 전달된다.
	 */
	public synchronized boolean insertLine(final TableLine line, final XDatabase.ValueReceiver<Long> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		// The callback's boolean goes to transactWithFlag, and whatever that call returns is this
		// method's result, not the row id.
		return transactWithFlag(new Executable() {
			@Override
			public boolean shouldExecute() {
				long newRowIndex = -1;
				boolean result;
				SQLiteStatement stmt = null;
				try {
					stmt = compileStatement(XAlarmSupportDb$AlarmSupportDbHelper.TABLE.insertOrReplaceSql());
					// executeInsert returns the new row id, or -1 when SQLite reports that no row
					// was inserted.
					newRowIndex = XAlarmSupportDb$AlarmSupportDbHelper.TABLE.bindValues(stmt, line).executeInsert();
					final long newRowIndex2 = newRowIndex;
					// The receiver runs later through postToHandler, outside this callback, so it
					// never sees the database mid-transaction.
					postToHandler(new Runnable() {
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(newRowIndex2);
							}
						}
					});
					result = true;
				} catch (final Exception e) {
					Trace.warn(e);
					// The receiver is still called on failure. It gets -1 when the exception came
					// before executeInsert returned.
					final long newRowIndex2 = newRowIndex;
					postToHandler(new Runnable() {
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(newRowIndex2);
							}
						}
					});
					result = false;
				} finally {
					if (stmt != null) {
						stmt.close();
					}
				}
				return result;
			}
		}, true);
	}

	/**
	 * JSON의 목록을 삽입한다.
	 * @param list      삽입할 JSON의 목록
	 * @param receiver  작업결과를 받는 수신자
	 * @return 요청이 실행되면 true반환
	 */
	public synchronized boolean insertJsonList(final ArrayList<XAlarmSupportJson> list, final XDatabase.ValueReceiver<Boolean> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		return transactWithFlag(new Executable() {
			@Override
			public boolean shouldExecute() {
				// Every row in one list gets the same registration time.
				long now = System.currentTimeMillis();
				SQLiteStatement stmt = null;
				try {
					stmt = compileStatement(XAlarmSupportDb$AlarmSupportDbHelper.TABLE.insertOrReplaceSql());
					for (XAlarmSupportJson json : list) {
						stmt.clearBindings();
						// Bind indexes 1 to 6 follow the COLUMNS order in the table class;
						// reordering COLUMNS breaks this mapping.
						stmt.bindLong(1, json.alarmId); // ID
						stmt.bindLong(2, json.alarmTime); // 알람발동시간
						stmt.bindLong(3, json.interval); // 반복간격
						stmt.bindLong(4, json.dayOfWeek); // 반복되는 요일들
						// Android's bindString rejects null, so one item with null data stops the
						// loop and reports false.
						stmt.bindString(5, json.data); // 데이터
						stmt.bindLong(6, now); // 등록된 시간
						stmt.executeInsert();
					}
					postToHandler(new Runnable() {
                        @Override
                        public void run() {
                            if (receiver != null) {
                                receiver.receive(true);
                            }
                        }
                    });
					// An empty list runs no statements and still reports true.
					return true;
				} catch (Exception e) {
					Trace.warn(e);
					postToHandler(new Runnable() {
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(false);
							}
						}
					});
					return false;
				} finally {
					if (stmt != null) {
						stmt.close();
					}
				}
			}
		}, true);
	}

	/**
	 * 테이블라인들의 목록을 삽입한다.
	 * @param lines         삽입할 테이블라인들의 목록
	 * @param timeMillis    삽입하는 시간(milliseconds) 0이하이면 현재시간이다.
	 * @param receiver      작업결과를 받는 수신자
	 * @return 요청이 실행되면 true반환
	 */
	public synchronized boolean insertLines(final ArrayList<TableLine> lines, final long timeMillis, final XDatabase.ValueReceiver<Boolean> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		return transactWithFlag(new Executable() {
			@Override
			public boolean shouldExecute() {
				// Zero or negative means the current time. For example, passing 0 stamps every
				// line with System.currentTimeMillis() taken once.
				long now = timeMillis <= 0 ? System.currentTimeMillis() : timeMillis;
				SQLiteStatement stmt = null;
				try {
					stmt = compileStatement(XAlarmSupportDb$AlarmSupportDbHelper.TABLE.insertOrReplaceSql());
					for (TableLine line : lines) {
						stmt.clearBindings();
						// This overwrites regdate on the caller's own line objects, so they keep
						// the new value after the call.
						line.setLong(XAlarmSupportDb$AlarmSupportTable.COLUMN_REGDATE, now);
						XAlarmSupportDb$AlarmSupportDbHelper.TABLE.bindValues(stmt, line).executeInsert();
					}
					postToHandler(new Runnable() {
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(true);
							}
						}
					});
					return true;
				} catch (Exception e) {
					Trace.warn(e);
					postToHandler(new Runnable() {
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(false);
							}
						}
					});
					return false;
				} finally {
					if (stmt != null) {
						stmt.close();
					}
				}
			}
		}, true);
	}

	/**
	 * 모든 JSON형식의 알람자료들을 읽어들인다.
	 * 
	 * @param receiver 작업결과를 받는 수신자. JSON형식의 알람자료들이 전달되며 실패하면 null이 전달된다.
	 */
	public synchronized boolean loadJsonList(final XDatabase.ValueReceiver<ArrayList<XAlarmSupportJson>> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		return transactWithFlag(new Executable() {
			@Override
			public boolean shouldExecute() {
				try {
					// The positional getters below assume the columns come back in COLUMNS order:
					// 0 is _id and 5 is regdate.
					Cursor cursor = queryTable(XAlarmSupportDb$AlarmSupportDbHelper.TABLE.getTableName(), null, null, null, null, null, null);
					// On an empty table moveToFirst finds no row and isAfterLast is true, so the
					// receiver gets an empty list rather than null.
					cursor.moveToFirst();
					final ArrayList<XAlarmSupportJson> list = new ArrayList<XAlarmSupportJson>();
					while (!cursor.isAfterLast()) {
						XAlarmSupportJson item = new XAlarmSupportJson();
						// _id is narrowed to int, so a stored value outside int range would wrap.
						item.alarmId = (int) cursor.getLong(0);
						item.alarmTime = cursor.getLong(1);
						item.interval = cursor.getLong(2);
						item.dayOfWeek = cursor.getLong(3);
						item.data = cursor.getString(4);
						item.regDate = cursor.getLong(5);
						list.add(item);
						cursor.moveToNext();
					}
					cursor.close();
					postToHandler(new Runnable() {
						public void run() {
							if (receiver != null) {
								receiver.receive(list);
							}
						}
					});
					return false;
				} catch (final Exception e) {
					// Logging happens on the handler side, and the receiver gets null, which lets
					// callers tell a failed read from an empty table.
					postToHandler(new Runnable() {
						@Override
						public void run() {
							Trace.warn(e);
							if (receiver != null) {
								receiver.receive(null);
							}
						}
					});
					return false;
				}
			}
		}, false);
	}

	/**
	 * 테이블라인형식으로 자료들을 읽어들인다.
	 * 
	 * @param receiver 작업결과를 받는 수신자. 테이블라인형식의 알람자료들이 전달되며 실패하면 null이 전달된다.
	 */
	public synchronized boolean loadLines(final XDatabase.ValueReceiver<ArrayList<TableLine>> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		return transactWithFlag(new Executable() {
			@Override
			public boolean shouldExecute() {
				try {
					Cursor cursor = queryTable(XAlarmSupportDb$AlarmSupportDbHelper.TABLE.getTableName(), null, null, null, null, null, null);
					final ArrayList<TableLine> lines;
					try {
						lines = XAlarmSupportDb$AlarmSupportDbHelper.TABLE.readAll(cursor, false);
					} finally {
						cursor.close();
					}
					// The receiver gets the list built before the cursor was closed.
					postToHandler(new Runnable() {
						public void run() {
							if (receiver != null) {
								receiver.receive(lines);
							}
						}
					});
				} catch (final Exception e) {
					postToHandler(new Runnable() {
						@Override
						public void run() {
							Trace.warn(e);
							if (receiver != null) {
								receiver.receive(null);
							}
						}
					});
				}
				return false;
			}
		}, false);
	}

	/**
	 * 모든 행삭제
	 * 
	 * @param receiver 작업결과를 받는 수신자
	 */
	public synchronized boolean deleteAll(final XDatabase.ValueReceiver<Boolean> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		return transactWithFlag(new Executable() {
			@Override
			public boolean shouldExecute() {
				boolean result;
				try {
					// A null where clause removes every row in the alarms table.
					deleteRows(XAlarmSupportDb$AlarmSupportDbHelper.TABLE.getTableName(), null, null);
					postToHandler(new Runnable() {
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(true);
							}
						}
					});
					result = true;
				} catch (final Exception e) {
					postToHandler(new Runnable() {
						@Override
						public void run() {
							Trace.warn(e);
							if (receiver != null) {
								receiver.receive(false);
							}
						}
					});
					result = false;
				}
				return result;
			}
		}, true);
	}

	/**
	 * 지정한 alarmId의 행을 삭제한다.
	 * @param alarmId   삭제하는 alarmId
	 * @param receiver  작업결과를 받는 수신자
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public synchronized boolean deleteById(final int alarmId, final XDatabase.ValueReceiver<Boolean> receiver) {
		// 수신자가 반드시 지정되여야 한다.
		if (receiver == null) {
			return false;
		}
		return transactWithFlag(new Executable() {
			@Override
			public boolean shouldExecute() {
				// Starts as success, and only the catch clears it.
				boolean result = true;
				try {
					// The id is passed as a bound argument. When no row matches, nothing is
					// deleted and the receiver still gets true.
					deleteRows(XAlarmSupportDb$AlarmSupportDbHelper.TABLE.getTableName(), XAlarmSupportDb$AlarmSupportTable.COLUMN_ID + "=?", new String[]{String.valueOf(alarmId)});
					postToHandler(new Runnable() {
						@Override
						public void run() {
							if (receiver != null) {
								receiver.receive(true);
							}
						}
					});
				} catch (final Exception e) {
					postToHandler(new Runnable() {
						@Override
						public void run() {
							Trace.warn(e);
							if (receiver != null) {
								receiver.receive(false);
							}
						}
					});
					result = false;
				}
				return result;
			}
		}, true);
	}
}
