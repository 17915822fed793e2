/*
 * Opens the alarm support database under one fixed name and reports its single alarms table to the
 * base helper; onUpgrade does nothing, so upgrades leave existing tables unchanged.
 */
package kr.co.evrolia.support.time;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;

import kr.co.evrolia.support.db.Table;
import kr.co.evrolia.support.db.XDatabaseOpenHelper;

/**
 * 알람Db헬퍼
 */
final class XAlarmSupportDb$AlarmSupportDbHelper extends XDatabaseOpenHelper {

	/**
	 * 테이블
	 */
	public static final XAlarmSupportDb$AlarmSupportTable TABLE = new XAlarmSupportDb$AlarmSupportTable();

	/**
	 * DB이름
	 */
	private static final String DB_NAME = "ALARM_SUPPORT_DB_FOR_RINA";

	/**
	 * 테이블들
	 */
	public static final Table<?>[] TABLES = new Table<?>[] { TABLE };

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Table<?>[] getTables() {
		// Returns the shared static array holding only TABLE, so every helper reports the same one
		// table.
		return TABLES;
	}

	/**
	 * 생성자
	 * 
	 * @param context
	 */
	public XAlarmSupportDb$AlarmSupportDbHelper(Context context) throws PackageManager.NameNotFoundException {
		// A fixed name makes every helper open the same database file.
		super(context, DB_NAME);
	}

	/**
	 * 업그레이드시 아무것도 하지 않는다.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
