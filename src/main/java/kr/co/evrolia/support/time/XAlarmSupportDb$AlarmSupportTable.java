package kr.co.evrolia.support.time;

import kr.co.evrolia.support.db.Table;
import kr.co.evrolia.support.db.Table.Line;
import kr.co.evrolia.support.db.Table.SqlGenerator;
import kr.co.evrolia.support.db.Table.TableLine;

/**
 * 알람을 위한 테이블구성
 */
public final class XAlarmSupportDb$AlarmSupportTable extends Table {

	/**
	 * ID
	 */
	public static final String COLUMN_ID = "_id";

	/**
	 * 알람시간
	 */
	public static final String COLUMN_MILLIS_AT = "_millis_at";

	/**
	 * 반복시간
	 */
	public static final String COLUMN_MILLIS_INTERVAL = "_millis_interval";

	/**
	 * 알람이 발동되는 요일
	 */
	public static final String COLUMN_DAY_OF_WEEK = "_day_of_week";

	/**
	 * 사용자데이터 JSON형식으로 저장
	 */
	public static final String COLUMN_DATA = "_data";

	/**
	 * 등록시간을 저장하는 열
	 */
	public static final String COLUMN_REGDATE = "regdate";

	/**
	 * 테이블이름
	 */
	public static final String TABLE_NAME = "alarms";

	/**
	 * 모든열
	 */
	public static final String[] COLUMNS = new String[] { COLUMN_ID, COLUMN_MILLIS_AT, COLUMN_MILLIS_INTERVAL, COLUMN_DAY_OF_WEEK, COLUMN_DATA, COLUMN_REGDATE };

	/**
	 * 각 컬럼들의 타입
	 */
	public static final String[] COLUMN_TYPES = new String[] {
		"long", "long", "long", "long", "text", "long"
	};

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Line newLine() {
		// The base class's line factory hands out the same TableLine type as newTableLine, so lines
		// from either path can be bound with bindValues.
		return newTableLine();
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getColumnNames() {
		// This order fixes bind indexes 1 to 6 in insertJsonList and cursor indexes 0 to 5 in
		// loadJsonList.
		return COLUMNS;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String[] getColumnTypes() {
		// Kept parallel to COLUMNS: entry i is the type of column i, and _data is the only text
		// column.
		return COLUMN_TYPES;
	}

	/**
	 * 컬럼수는 열들의 크기이다.
	 */
	public static final int COLUMN_COUNT = COLUMNS.length;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public int getColumnCount() {
		// Derived from COLUMNS, so it is 6 now and follows any column added there.
		return COLUMN_COUNT;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getTableName() {
		return TABLE_NAME;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getCreateTableSql() {
		return SqlGenerator.createTableSql(this);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String getIndexSql() {
		return "create index " + TABLE_NAME + "_millis_at_index on " + TABLE_NAME + " (" + COLUMN_MILLIS_AT + ")";
	}

	/**
	 * 새 테이블라인 생성
	 */
	protected TableLine newTableLine() {
		return new TableLine();
	}
}
