/*
 * Lists the four main screen periods, each holding the string resource ID that setMainTitle stores
 * as the main screen's event category.
 */
package kr.co.evrolia.howuse.utils;

import kr.co.evrolia.base.howuse.R;

/**
 * Title of Main Activity
 */
public enum Analytics$MainIds {

    DAY(R.string.analy_c_day),
    WEEK(R.string.analy_c_week),
    MONTH(R.string.analy_c_month),
    YEAR(R.string.analy_c_year);

    // resource id
    final int resId;

    Analytics$MainIds(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }
}
