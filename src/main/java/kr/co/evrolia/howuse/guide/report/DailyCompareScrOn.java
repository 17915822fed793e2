package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.FontUtils;

/**
 * Compares today's screen-on count with yesterday's.
 */
public final class DailyCompareScrOn extends ReportViewHolder {

    @Bind(R.id.daily_compare_scr_on_title)
    TextView mTitle;

    @Bind(R.id.daily_compare_scr_on_current)
    ImageView mCurrentImg;

    @Bind(R.id.daily_compare_scr_on_prev)
    ImageView mPrevImg;

    @Bind(R.id.daily_compare_scr_on_progress)
    ProgressBar mProgress;

    @Bind(R.id.daily_compare_scr_on_txtview_current)
    TextView mCurrent;

    @Bind(R.id.daily_compare_scr_on_txtview_prev)
    TextView mPrev;

    Context context;

    public DailyCompareScrOn(View itemView, Context context) {
        super(itemView);
        this.context = context;
        FontUtils.applyFont(context, mCurrent, mPrev);
    }

    /**
     * currentScreenOn feeds the today text and previousScreenOn the yesterday text. The title, the phone images and the bar are
     * all chosen from these two counts alone.
     */
    @Override
    void bindValues(int index, DailyReportValues values) {

        // cu is the today count followed by this unit, e.g. 42 gives "42" plus the unit. The same cu is
        // later handed to the highlighter so it can be found inside the title.
        final String unit = context.getString(R.string.daily_compare_scr_on_cnt);
        final String cu = values.currentScreenOn + unit;
        final String title;

        // When both counts are zero there is no title. The 400 test must stay ahead of the 300
        // test, and both thresholds win over the m/l comparison.
        if (values.previousScreenOn == 0 && values.currentScreenOn == 0) {
            title = null;
        } else if (values.currentScreenOn >= 400) {
            title = context.getString(R.string.daily_compare_scr_on_title_over_400, cu);
        } else if (values.currentScreenOn >= 300) {
            title = context.getString(R.string.daily_compare_scr_on_title_over_300, cu);
        } else if (values.previousScreenOn > values.currentScreenOn) {
            title = context.getString(R.string.daily_compare_scr_on_prev_title, cu);
        } else {
            title = context.getString(R.string.daily_compare_scr_on_current_title, cu);
        }

        if (TextUtils.isEmpty(title)) {
            mTitle.setText(null);
        } else {
            mTitle.setText(ReportFormatter.formatHighlighted(context, title, new String[] { cu }));
        }

        // Equal counts draw both phones big; otherwise only the larger side gets the big phone.
        mPrevImg.setImageResource(values.previousScreenOn > values.currentScreenOn ? R.drawable.daily_phone_big : values.previousScreenOn == values.currentScreenOn? R.drawable.daily_phone_big: R.drawable.daily_phone_small);
        mCurrentImg.setImageResource(values.currentScreenOn > values.previousScreenOn || values.currentScreenOn == values.previousScreenOn ? R.drawable.daily_phone_big: R.drawable.daily_phone_small);

        // The bar fills by the yesterday share of the sum, e.g. 30 yesterday and 10 today fill 75%.
        mProgress.setMax(values.previousScreenOn + values.currentScreenOn);
        mProgress.setProgress(values.previousScreenOn);

        setCountText(mPrev, values.previousScreenOn, unit, R.string.yesterday_eng_only);
        setCountText(mCurrent, values.currentScreenOn, unit, R.string.today_eng_only);
    }

    // -------------------------------------------------------------------------
    // internal methods
    // -------------------------------------------------------------------------

    private void setCountText(TextView textView, final int count, String unit, int textResId) {
        // Builds "label\ncount unit". start is taken before each append so each span covers only
        // the count or only the unit.
        SpannableStringBuilder ssb = new SpannableStringBuilder(context.getString(textResId));
        ssb.append('\n');
        int start = ssb.length();
        ssb.append(Integer.toString(count));
        ssb.setSpan(new TextAppearanceSpan(context, R.style.DailyTimeText), start, ssb.length(), 0);
        start = ssb.length();
        ssb.append(unit);
        ssb.setSpan(new TextAppearanceSpan(context, R.style.DailyTrafficSmallText), start, ssb.length(), 0);
        textView.setText(ssb);
    }
}
