/*
 * Shows a summary built from the date held in the goods log in the app preference store. Each
 * constructor calls updateSummary, which formats the log's e value with the year-month-day format
 * and places it into the until string. Nothing in this class refreshes the summary after
 * construction, so later changes to the stored log are not reflected.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.GoodsLogJson;
import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.preimp.ImprovePreference;

public class LockCustomDatePreference extends ImprovePreference {

    public LockCustomDatePreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        updateSummary(context);
    }

    public LockCustomDatePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateSummary(context);
    }

    public LockCustomDatePreference(Context context) {
        super(context);
        updateSummary(context);
    }

    /**
     * 보여질 문구를 업데이트한다.
     * @param context
     */
    private void updateSummary(Context context) {
        // The cast requires the object stored under goodsLog to be a GoodsLogJson.
        final GoodsLogJson log = (GoodsLogJson) AppPreferenceStore.getInstance(context).goodsLog.getObject();
        final String date = DateFormatter.format(context, R.string.format_ymd, log.e);
        setSummary(context.getString(R.string.until, date));
    }

    @Override
    protected Typeface onPreferenceTypeface() {
        return FontUtils.getTypeface(getContext());
    }
}
