/*
 * Fills one report card that compares app use by category between the current and previous period.
 * bindValues groups each period's apps by category, orders the per-category totals, and lets
 * ReportFormatter write the category name, time, icons and images into the two halves of the card.
 * It then reads the two time texts back to pick the comparison image, and chooses a title from
 * which halves came back empty. The views must already be bound when the constructor runs, since
 * it passes them to FontUtils right after super(itemView).
 */
package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.utils.CollectionUtils;
import kr.co.evrolia.howuse.utils.FontUtils;

/**
 * Category comparison
 */
public final class DailyCompareCategory extends ReportViewHolder {

    @Bind(R.id.daily_compare_category_title)
    TextView mTitle;

    @Bind(R.id.daily_compare_category_current)
    TextView mCurrentCate;

    @Bind(R.id.daily_compare_category_current_img)
    ImageView mCurrentImg;

    @Bind(R.id.daily_compare_category_prev)
    TextView mPrevCate;

    @Bind(R.id.daily_compare_category_prev_img)
    ImageView mPrevImg;

    @Bind(R.id.daily_compare_category_prev_under)
    TextView mPrevUnder;

    @Bind(R.id.daily_compare_category_current_under)
    TextView mCurrentUnder;

    @Bind(R.id.daily_compare_category_prev_time)
    TextView mPrevTime;

    @Bind(R.id.daily_compare_category_current_time)
    TextView mCurrentTime;

    @Bind(R.id.daily_compare_category_current_t)
    TextView mToday;

    @Bind(R.id.daily_compare_category_prev_y)
    TextView mYester;

    @Bind(R.id.daily_compare_category_inequality)
    ImageView mInequality;

    @Bind({R.id.daily_compare_category_current_appicon_1, R.id.daily_compare_category_current_appicon_2, R.id.daily_compare_category_current_appicon_3})
    ImageView[] mCurrentAppIcons;

    @Bind({R.id.daily_compare_category_prev_appicon_1, R.id.daily_compare_category_prev_appicon_2, R.id.daily_compare_category_prev_appicon_3})
    ImageView[] mPrevAppIcons;

    /**
     * Kept for string lookups, font setup and the ReportFormatter calls in bindValues.
     */
    Context context;

    public DailyCompareCategory(View itemView, Context context) {
        super(itemView);
        this.context = context;
        FontUtils.applyFont(context, mToday, mYester, mCurrentCate, mPrevCate, mCurrentUnder, mPrevUnder, mPrevTime, mCurrentTime);
    }

    @Override
    void bindValues(int index, final DailyReportValues values) {
        // groupByCategory fills two maps per period: the child map from category to its apps, and
        // a raw map of totals that is sorted next and drives bindCategory.
        HashMap<String, ArrayList<ByApp>> childCurrentInfo = new HashMap<String, ArrayList<ByApp>>();
        HashMap<String, ArrayList<ByApp>> childPrevInfo = new HashMap<String, ArrayList<ByApp>>();
        HashMap currentInfo = new HashMap();
        HashMap prevInfo = new HashMap();
        ReportFormatter.groupByCategory(context, values.currentApps, childCurrentInfo, currentInfo);
        ReportFormatter.groupByCategory(context, values.previousApps, childPrevInfo, prevInfo);

        Map currentUseTimeMap = CollectionUtils.sortByValue(currentInfo);
        Map prevUseTimeMap = CollectionUtils.sortByValue(prevInfo);

        // The returned string is what the title shows for that period; an empty string is treated
        // below as no data for that side.
        String current = ReportFormatter.bindCategory(context, currentUseTimeMap, childCurrentInfo, mCurrentTime, mCurrentCate,
                mCurrentUnder, mCurrentAppIcons, mCurrentImg);

        String prev = ReportFormatter.bindCategory(context, prevUseTimeMap, childPrevInfo, mPrevTime, mPrevCate,
                mPrevUnder, mPrevAppIcons, mPrevImg);

        boolean isNotCurrentEmpty = !current.isEmpty();
        boolean isNotPrevEmpty = !prev.isEmpty();

        // Times are taken back from the rendered text rather than from values, so this must follow
        // the bindCategory calls. Removing the colon turns "1:05" into 105 and "0:59" into 59, so
        // 105 > 59 picks the right-pointing image. Text that does not parse, such as an empty
        // view, leaves the value at 0.
        int prevTime = 0, currentTime = 0;

        try {
            prevTime = Integer.parseInt(mPrevTime.getText().toString().replace(":", ""));
        } catch (Exception e) {
        }
        try {
            currentTime = Integer.parseInt(mCurrentTime.getText().toString().replace(":", ""));
        } catch (Exception e) {
        }

        if (currentTime > prevTime)
            mInequality.setImageResource(R.drawable.daily_img_compare_right);
        else if (currentTime < prevTime)
            mInequality.setImageResource(R.drawable.daily_img_compare_left);
        else
            mInequality.setImageResource(R.drawable.daily_img_compare_equal);

        // Both empty gives 0 and a blank title; only current empty picks title_2, only previous
        // empty picks title_1, and both present picks title_0. Each format gets current then prev,
        // and those same strings are highlighted.
        final int titleRes;
        if (!isNotCurrentEmpty && !isNotPrevEmpty) {
            titleRes = 0;
        } else if (!isNotCurrentEmpty) {
            titleRes = R.string.daily_compare_category_title_2;
        } else if (!isNotPrevEmpty) {
            titleRes = R.string.daily_compare_category_title_1;
        } else {
            titleRes = R.string.daily_compare_category_title_0;
        }
        if (titleRes > 0) {
            String text = context.getString(titleRes, current, prev);
            SpannableStringBuilder ssb = ReportFormatter.formatHighlighted(context, text, new String[]{current, prev});
            mTitle.setText(ssb);
        } else {
            mTitle.setText(null);
        }
    }
}
