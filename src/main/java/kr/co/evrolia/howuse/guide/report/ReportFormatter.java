package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.unit.ByApp;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.CategoryIcons;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.view.DailyPieChart;
import kr.co.evrolia.howuse.utils.DurationFormatter;

/**
 * Texts of the daily report cards.
 */
final class ReportFormatter {

    private ReportFormatter() {
    }

    /** @return "HH:MM:SS" */
    static CharSequence formatDuration(long millis) {
        return kr.co.evrolia.support.param.DurationFormatter.format(millis);
    }

    /** @return hours and minutes in words, the sign dropped */
    static CharSequence formatDuration(Context context, long millis) {
        return DurationFormatter.INSTANCE.buildHourMinuteText(context, millis);
    }

    /** @return the text with each of the words, searched in order, set in bold */
    static SpannableStringBuilder formatHighlighted(Context context, String text, String[] words) {
        final SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int from = 0;
        for (String word : words) {
            final int start = word == null ? -1 : text.indexOf(word, from);
            if (start >= 0) {
                builder.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText), start, start + word.length(), 0);
                from = start + word.length();
            }
        }
        return builder;
    }

    /**
     * Groups a day's apps by the name of their category.
     * @param apps the day's apps by package
     * @param childInfo filled with each category's apps, most used first
     * @param info filled with each category's use (ms)
     */
    static void groupByCategory(Context context, Map<String, ByApp> apps, HashMap<String, ArrayList<ByApp>> childInfo, HashMap<String, Long> info) {
        final CategoryManager manager = CategoryManager.getInstance(context);
        final String other = context.getString(R.string.unknown);
        for (ByApp app : apps.values()) {
            final String category = manager.getCategoryName(manager.getAppIdByPkg(app.packageName), other);
            ArrayList<ByApp> children = childInfo.get(category);
            if (children == null) {
                children = new ArrayList<>();
                childInfo.put(category, children);
            }
            children.add(app);
            final Long use = info.get(category);
            info.put(category, (use == null ? 0L : use) + app.usageTime);
        }
        for (ArrayList<ByApp> children : childInfo.values()) {
            Collections.sort(children, MOST_USED);
        }
    }

    /**
     * Shows a day's most used category: its use ("H:MM"), its name, its apps' count, the icons of its three
     * most used apps and its icon.
     * @param useTimeMap each category's use, most used first
     * @return the category's name, empty when the day has none
     */
    static String bindCategory(Context context, Map<String, Long> useTimeMap, HashMap<String, ArrayList<ByApp>> childInfo, TextView time,
            TextView name, TextView under, ImageView[] appIcons, ImageView icon) {
        final Iterator<Map.Entry<String, Long>> top = useTimeMap.entrySet().iterator();
        if (!top.hasNext()) {
            time.setText(null);
            name.setText(null);
            under.setText(null);
            for (ImageView appIcon : appIcons) appIcon.setVisibility(View.INVISIBLE);
            icon.setImageDrawable(null);
            return "";
        }
        final Map.Entry<String, Long> category = top.next();
        final List<ByApp> apps = childInfo.get(category.getKey());
        final int[] hms = TimeUtils.splitHms(category.getValue());
        time.setText(String.format(Locale.ENGLISH, "%d:%02d", hms[0], hms[1]));
        name.setText(category.getKey());
        under.setText(context.getString(R.string.cnt, apps.size()));
        for (int i = 0; i < appIcons.length; i++) {
            appIcons[i].setVisibility(i < apps.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < apps.size()) AppUtils.loadIcon(appIcons[i], apps.get(i).packageName);
        }
        final CategoryManager manager = CategoryManager.getInstance(context);
        icon.setImageResource(CategoryIcons.getIconResource(Integer.toString(manager.getAppIdByCateIdx(manager.getAppIdByPkg(apps.get(0).packageName)))));
        return category.getKey();
    }

    /**
     * Shows a day's most used app: its share of the day's use (the chart and the percent), its icon, its use,
     * its launches against the day's (the count and the bar).
     * @return the app's name, empty when the day has none
     */
    static String bindAppUsage(Context context, long useTime, int useCount, Map<String, ByApp> apps, DailyPieChart chart, TextView percent,
            ImageView icon, ImageView countIcon, TextView use, TextView count, TextView once, ProgressBar progress) {
        ByApp top = null;
        for (ByApp app : apps.values()) {
            if (top == null || MOST_USED.compare(app, top) < 0) top = app;
        }
        if (top == null || useTime <= 0) {
            chart.setProgress(0);
            percent.setText(null);
            icon.setImageDrawable(null);
            countIcon.setImageDrawable(null);
            use.setText(null);
            count.setText(null);
            once.setText(null);
            progress.setProgress(0);
            return "";
        }
        final int share = (int) (top.usageTime * 100 / useTime);
        chart.setProgress(share);
        percent.setText(share + "%");
        AppUtils.loadIcon(icon, top.packageName);
        AppUtils.loadIcon(countIcon, top.packageName);
        use.setText(formatDuration(context, top.usageTime));
        count.setText(context.getString(R.string.cnt, top.count));
        once.setText(Integer.toString(top.count));
        progress.setMax(Math.max(useCount, top.count));
        progress.setProgress(top.count);
        return AppUtils.getAppLabel(context, top.packageName);
    }

    /** most used first, then most launched */
    private static final Comparator<ByApp> MOST_USED = new Comparator<ByApp>() {
        @Override
        public int compare(ByApp first, ByApp second) {
            final int byUse = Long.compare(second.usageTime, first.usageTime);
            return byUse != 0 ? byUse : Integer.compare(second.count, first.count);
        }
    };
}
