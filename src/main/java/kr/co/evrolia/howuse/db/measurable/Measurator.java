/*
 * Turns app-usage log rows into items keyed by a running id and passes each new item to the
 * registered rules in registration order. measureFromDatabase reads applogs rows inside the widest
 * span of the given limits and feeds each row through addItem. The id counter and the rule list
 * stay on the instance across calls, so later calls keep numbering and also notify rules added
 * earlier.
 */
package kr.co.evrolia.howuse.db.measurable;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.db.QueryAppLog;
import kr.co.evrolia.howuse.utils.ArrayUtils;

/**
 * 측정 계산용 계산기
 * @see AppMeasureItem
 */
public class Measurator {

	/**
	 * 해당 측정에 쓰이는 데이터 원본
	 */
	private SparseArray<AppMeasureItem> items = new SparseArray<AppMeasureItem>();
	/**
	 * 각각의 로그에 적용될 계산 규칙
	 */
	private IMeasureRule[] rules = new IMeasureRule[0];
	/**
	 * 카운트용 변수
	 */
	private int counter;
	
	/**
	 * 계산 규칙을 추가한다.
	 */
	public void addRules(IMeasureRule... rules) {
		// New rules are placed after existing ones, so for each item they are called later.
		this.rules = ArrayUtils.concat(this.rules, rules);
	}
	
	/**
	 * 다음 아이템의 고유 번호를 반환한다.
	 */
	private int nextId() {
		// Post-increment makes the first id 0, then 1, 2 and so on.
		return this.counter++;
	}
	
	/**
	 * 측정 아이템을 추가하고 등록된 모든 계산 규칙에 전달한다.
	 */
	public void addItem(String packageName, long startTime, long endTime, int category) {
		int id = nextId();
		AppMeasureItem appItem = new AppMeasureItem(packageName, startTime, endTime, category);
		this.items.put(id, appItem);
		for (int i = 0; i < rules.length; i++) {
			rules[i].onItem(id, appItem);
		}
	}
	
	/**
	 * 데이터베이스에서 규칙에 맞추어 정해진 범위동안 측정을 진행한다.
	 */
	public void measureFromDatabase(SQLiteDatabase db, IMeasureRule[] rules, String[] packageNames, Limit[] limits) {
		// Overall span: limits 100–200 and 150–300 give lower 100 and upper 300. With no limits,
		// lower stays above upper and no row matches.
		long lower = Long.MAX_VALUE;
		long upper = 0;
		for (int i = 0; i < limits.length; i++) {
			lower = Math.min(limits[i].start, lower);
			upper = Math.max(limits[i].end, upper);
		}
		String[] argument = new String[] { Long.toString(lower), Long.toString(upper) };
		StringBuilder sql = new StringBuilder("select * from applogs where ?<=st and st<?");
		if (!ArrayUtils.isEmpty(packageNames)) {
			// Package names follow the two bounds in the argument array, which matches the order
			// of the placeholders.
			sql.append(QueryAppLog.createInClause(packageNames.length));
			argument = ArrayUtils.concat(argument, packageNames);
		}
		Cursor cursor = db.rawQuery(sql.toString(), argument);
		// On an empty result the cursor is already after the last row, so the loop never runs.
		cursor.moveToFirst();
		// Rules are registered before the first row is read, so they see every item.
		addRules(rules);
		try {
			while (!cursor.isAfterLast()) {
				// Reads by fixed column position, so it depends on the column order of applogs;
				// column 4 is not read.
				String name = cursor.getString(1);
				long startTime = cursor.getLong(2);
				long endTime = cursor.getLong(3);
				int category = cursor.getInt(5);
				addItem(name, startTime, endTime, category);
				cursor.moveToNext();
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		} finally {
			// Runs on every path, including when a failure is rethrown as RuntimeException.
			cursor.close();
		}
	}
	
}
