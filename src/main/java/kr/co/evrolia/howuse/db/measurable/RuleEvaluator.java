package kr.co.evrolia.howuse.db.measurable;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.AppLogQueries;
import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.utils.ArrayUtils;

/**
 * Hands each measured log row, as an {@link AppMeasureItem}, to the rules added, in the order they were added.
 */
public final class RuleEvaluator {

    private MeasureConsumer[] rules = new MeasureConsumer[0];
    private int counter;

    public void addRules(MeasureConsumer... rules) {
        this.rules = ArrayUtils.concat(this.rules, rules);
    }

    /** One log row: the package's use from {@code start} to {@code end}, {@code count} launches. */
    public void measure(String packageName, long start, long end, int count) {
        final AppMeasureItem item = new AppMeasureItem(packageName, start, end, end - start, count);
        final int index = counter++;
        for (MeasureConsumer rule : rules) {
            rule.accept(index, item);
        }
    }

    /** Measures the rows that start within the limits, leaving out the packages {@code excluded}. */
    public void run(SQLiteDatabase db, CategoryManager index, String[] excluded, Limit[] limits) {
        long lower = Long.MAX_VALUE, upper = 0;
        for (Limit limit : limits) {
            lower = Math.min(limit.start, lower);
            upper = Math.max(limit.end, upper);
        }
        final String[] ids = new String[excluded.length];
        for (int i = 0; i < excluded.length; i++) {
            ids[i] = Integer.toString(index.getId(excluded[i]));
        }
        try (Cursor cursor = db.rawQuery("select pkg, st, ed, cnt from applogs where ?<=st and st<?" + AppLogQueries.pkgInClause(ids.length),
                ArrayUtils.concat(new String[] {Long.toString(lower), Long.toString(upper)}, ids))) {
            while (cursor.moveToNext()) {
                measure(index.getPkgByCateIdx(Integer.parseInt(cursor.getString(0))), cursor.getLong(1), cursor.getLong(2), cursor.getInt(3));
            }
        }
    }
}
