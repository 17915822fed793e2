package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.cover.adapter.Byable$ByApp;
import kr.co.evrolia.howuse.preference.store.CategoryPreferences;
import kr.co.evrolia.howuse.preference.store.CategoryPreferences.CategoryNameGetter;
import kr.co.evrolia.howuse.view.DailyPieChart;
import kr.co.evrolia.support.util.XTimeTool;

/**
 * tools
 */
public final class DailyReportTools {


    /**
     * Category Image Resource ID.
     */
    public static final int[] iconResIds = new int[]{
            R.drawable.category_nodata, R.drawable.category_health, R.drawable.category_education,
            R.drawable.category_finance, R.drawable.category_weather, R.drawable.category_news,
            R.drawable.category_dating, R.drawable.category_person, R.drawable.category_tools,
            R.drawable.category_books, R.drawable.category_media, R.drawable.category_libraries,
            R.drawable.category_lifestyle, R.drawable.category_comics, R.drawable.category_house_home,
            R.drawable.category_beauty, R.drawable.category_business, R.drawable.category_photo,
            R.drawable.category_product, R.drawable.category_social, R.drawable.category_shopping,
            R.drawable.category_sports, R.drawable.category_food_drink, R.drawable.category_entertainment,
            R.drawable.category_travel, R.drawable.category_art_design, R.drawable.category_music,
            R.drawable.category_not_found
    };

    /**
     * App Icons Loader.
     * @param context Context
     * @param packageNames Packages of the apps.
     * @param iconViews Views to load
     */
    public static void loadAppIcons(Context context, String[] packageNames, ImageView ... iconViews){
        // Views are matched to packageNames by index. A null array, an empty name, an unknown
        // package or too few names all hide that view, since the index error is caught too.
        final PackageManager pm = context.getPackageManager();
        for(int i=0; i<iconViews.length; i++) {
            try {
                if(packageNames == null || TextUtils.isEmpty(packageNames[i])) {
                    iconViews[i].setVisibility(View.GONE);
                    continue;
                }
                iconViews[i].setImageDrawable(pm.getApplicationIcon(packageNames[i]));
                iconViews[i].setVisibility(View.VISIBLE);
            } catch (Exception e) {
                iconViews[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     *  Collection App Icons Loader.
     * @param context Context
     * @param packageNames Packages Collections of the apps.
     * @param iconViews Views to load
     */
    public static void loadAppIconsFromCollection(Context context,
                                                  Collection<String> packageNames,
                                                  ImageView ... iconViews){
        // Iteration order of the collection decides which view gets which icon. A null collection
        // is passed through as null, which hides every view.
        loadAppIcons(context,
                packageNames == null ? null :
                        packageNames.toArray(new String[packageNames.size()])
                , iconViews);
    }

    /**
     * Apps of the selected category items into a category.
     * @param categories Categories to be mapped in each package.
     * @param apps List of all apps to group.
     * @param appsGroup Apps for each group map
     * @param categoryGroup Total Time for each group map
     */
    public static void groupApps(Map<String, String> categories,
                                 Map<String, Byable$ByApp> apps,
                                 Map<String, ArrayList<Byable$ByApp>> appsGroup,
                                 Map<String, Long> categoryGroup){
        // Both result maps are filled in place and keep accumulating across calls. A package with
        // no entry in categories is grouped under a null key. For example, two apps with totals
        // 60000 and 30000 in one category give 90000 for it.
        long totalTimePrev;
        for(String packageName : apps.keySet()){
            String category = categories.get(packageName);
            ArrayList<Byable$ByApp> item;
            Long lobj = null;

            item = appsGroup.get(category);
            if(item == null){
                item = new ArrayList<Byable$ByApp>();
                appsGroup.put(category, item);
            }
            item.add(apps.get(packageName));

            if((lobj = categoryGroup.get(category)) == null){
                totalTimePrev = 0;
            }else{
                totalTimePrev = lobj;
            }
            totalTimePrev += apps.get(packageName).totalTime;

            categoryGroup.put(category, totalTimePrev);
        }
    }

    /**
     * Returns the string format text format of the time in 00:00 format.
     * HH:MM
     * @param totalTime total use time
     * @return String format text of the time in 00:00 format.
     */
    public static CharSequence formatDuration(long totalTime){
        // Only hms[0] and hms[1] are shown. The seconds part is dropped, not rounded.
        final int[] hms = XTimeTool.splitHms(totalTime);
        return new StringBuilder(XTimeTool.padToTwoDigits(hms[0])).append(":").append(XTimeTool.padToTwoDigits(hms[1]));
    }

    /**
     * Get formatted text of the use time.
     * XX시간 00분
     *
     * xx hour xx minutes
     * @param context Context
     * @param totalTime total use time
     * @return formatted text of the use time.
     */
    public static CharSequence formatDurationText(Context context, long totalTime){
        // The sign is dropped, so a negative difference reads like the positive one. Hours are
        // left out when zero, but minutes are always appended, even as 00.
        final int[] hms = XTimeTool.splitHms(Math.abs(totalTime));
        final Resources res = context.getResources();
        final StringBuilder sb = new StringBuilder();
        if(hms[0] != 0)sb.append(res.getString(R.string.daily_format_hours, XTimeTool.padToTwoDigits(hms[0])));
        if(sb.length() > 0)sb.append(" ");
        sb.append(res.getString(R.string.daily_format_minutes, XTimeTool.padToTwoDigits(hms[1])));
        return sb;
    }

    /**
     * Get formatted text of the use time.
     *
     * @param context Context
     * @param totalTime total use time
     * @param radix radix of  time (0 = hour, 1 = min, 2 = sec)
     * @param number is use number format
     * @return formatted text of the use time.
     */
    public static CharSequence formatDurationDetail(Context context, long totalTime, int radix, boolean number){
        final Resources res = context.getResources();
        final int[] hms = XTimeTool.splitHms(totalTime);

        // In number mode radix is ignored. Only the largest non-zero unit is returned, and null
        // when all three are zero.
        if(number){
            if(hms[0] != 0){
                return res.getString(R.string.daily_format_hours_number, hms[0]);
            }else if(hms[1] != 0){
                return res.getString(R.string.daily_format_minutes_number, hms[1]);
            }else if (hms[2] != 0){
                return res.getString(R.string.daily_format_seconds_number, hms[2]);
            }else {
                return null;
            }
        }else{
            // radix sets the smallest unit shown (0 hours, 1 adds minutes, 2 adds seconds). Zero
            // units are skipped, so a zero duration yields an empty builder.
            final StringBuilder sb = new StringBuilder();
            if(radix >= 0 && hms[0] != 0) sb.append(res.getString(R.string.daily_format_hours, XTimeTool.padToTwoDigits(hms[0])));
            if(radix >= 1 && hms[1] != 0) {
                if (sb.length() > 0) sb.append(" ");
                sb.append(res.getString(R.string.daily_format_minutes, XTimeTool.padToTwoDigits(hms[1])));
            }
            if(radix >= 2 && hms[2] != 0) {
                if (sb.length() > 0) sb.append(" ");
                sb.append(res.getString(R.string.daily_format_seconds, XTimeTool.padToTwoDigits(hms[2])));
            }
            return sb;
        }
    }


    /**
     * Bind views of the content for the most used app.
     *
     * @param context Context
     * @param maxCount Maxcount of time duration item.
     * @param totalTime Total Use Time
     * @param appsGroup Apps for each group map
     * @param chart Graph Chart
     * @param percent Percentage of time
     * @param iconView Image view of app icon
     * @param iconViewBg Image view of app icon (dark background)
     * @param appName Use time of the app
     * @param countText Number of times
     * @param timeText Average interval between uses
     * @param progressBar Progress bar for the number of uses
     * @return name of Item
     */
    public static String bindAppView(Context context,
                                     int maxCount,
                                     long totalTime,
                                     Map<String, Byable$ByApp> appsGroup,
                                     DailyPieChart chart,
                                     TextView percent,
                                     ImageView iconView,
                                     ImageView iconViewBg,
                                     TextView appName,
                                     TextView countText,
                                     TextView timeText,
                                     ProgressBar progressBar){

        String packageName = null;
        String label = null;
        long time = 0;
        int count = 0;

        // The map's iteration order decides which app is shown, since only the first entry is
        // read. An empty map leaves zero time, zero count and a null package.
        if(appsGroup.size() != 0) {
            Byable$ByApp app = appsGroup.get(appsGroup.keySet().iterator().next());
            label = app.label;
            packageName = app.packageName;
            time = app.totalTime;
            count = app.launchCount;
        }

        // Truncated percentage: for example, 4500 of 10000 gives 45. A zero total gives 0 instead
        // of dividing by zero.
        chart.setProgress(totalTime == 0 ? 0 : (int)(time / (double)totalTime * 100));
        // The text is read back from the chart's stored progress, not from the value computed
        // above.
        percent.setText(Integer.toString(chart.getProgress()) + "%");

        // Any failure loading the app icon shows the fallback image instead. The background view
        // always mirrors the front view's drawable.
        try {
            iconView.setImageDrawable(context.getPackageManager().getApplicationIcon(packageName));
            iconViewBg.setImageDrawable(iconView.getDrawable());
        }catch(Exception e){
            iconView.setImageResource(R.drawable.ico_notfind);
            iconViewBg.setImageDrawable(iconView.getDrawable());
        }

        appName.setText(formatDurationDetail(context, time, 2, false));
        countText.setText(Integer.toString(count));
        // Average interval over one day is 86400000 / count. For example, 12 launches give
        // 7200000, shown as its largest non-zero unit. Zero launches pass 0, which yields null
        // text.
        timeText.setText(formatDurationDetail(
                context,
                count == 0 ? 0 : (24 * 60 * 60 * 1000) / count,
                2,
                true));

        // The bar is scaled to maxCount, so count is shown relative to it.
        progressBar.setMax(maxCount);
        progressBar.setProgress(count);
        // Returns an empty string, never null, when no app was found.
        return label == null ? "" : label;
    }

    /**
     * Bind views of the content for each category
     * @param context Context
     * @param categoryGroup Total Time for each group map
     * @param appsGroup Apps for each group map
     * @param timeText Total use time of the category
     * @param categoryTextOnRound Name of the Category
     * @param categoryText Name of the Category of Center
     * @param iconViews Image views of app-icons
     * @param iconTarget Target View of Category.
     * @return name of Item
     */
    public static String bindCategoryView(Context context,
                                     Map<String, Long> categoryGroup,
                                     Map<String, ArrayList<Byable$ByApp>> appsGroup,
                                     TextView timeText,
                                     TextView categoryTextOnRound,
                                     TextView categoryText,
                                     ImageView[] iconViews,
                                     ImageView iconTarget){
        String category = null;
        Long totalTime = 0L;
        int iconIndex = 0;

        // Current Category
        if(categoryGroup.size() > 0){
            // Only the first key in categoryGroup's iteration order is shown.
            category = categoryGroup.keySet().iterator().next();
            totalTime = categoryGroup.get(category);
            if(totalTime == null) totalTime = 0L;
        }

        // Loading App Icons
        if(!TextUtils.isEmpty(category)) {
            // The list is sorted in place in reverse natural order of ByApp, which also reorders
            // the list held in appsGroup. It must be non-null for any category present in
            // categoryGroup.
            ArrayList<Byable$ByApp> items = appsGroup.get(category);

            Collections.sort(items, Collections.<Byable$ByApp>reverseOrder());

            ArrayList<String> pnameList = new ArrayList<String>();
            for(Byable$ByApp app : items){
                pnameList.add(app.packageName);
            }
            loadAppIconsFromCollection(context, pnameList, iconViews);
        }

        // Get Category Name
        String categoryName = null;
        if(!TextUtils.isEmpty(category)){
            // A null or empty category keeps icon index 0 and leaves the name null, so both text
            // views are set to null.
            iconIndex = iconIndex(category);
            CategoryPreferences categoryPreference = CategoryPreferences.getInstance(context);
            categoryName = CategoryNameGetter.getCategoryName(
                    categoryPreference.names.getCategoryNames(), category, "SYSTEM");
        }

        timeText.setText(formatDuration(totalTime));
        categoryText.setText(categoryName);
        categoryTextOnRound.setText(categoryName);
        iconTarget.setImageResource(iconResIds[iconIndex]);

        return categoryName == null ? "" : categoryName;
    }

    /**
     * Index into iconResIds for the category; categories 27 to 45 share the last icon.
     * @param category Category code.
     * @return Index of the icon.
     */
    /**
     * @param category Category code.
     * @return Icon of the category.
     */
    public static int getIconResource(String category) {
        return iconResIds[iconIndex(category)];
    }

    private static int iconIndex(String category){
        // iconResIds has 28 entries (0 to 27), and parsed codes outside 27..45 are used as the
        // index directly. So only codes 0 to 45 give a valid index, and an unparsable code falls
        // back to 0.
        int iconIndex = 27;
        try{
            int parsed = Integer.parseInt(category);
            if(parsed < 27 || parsed > 45) {
                iconIndex = parsed;
            }
        }catch(Exception e){
            iconIndex = 0;
        }

        return iconIndex;
    }

    /**
     * Emphasizes the textview in which the string was found.
     * @param context Context
     * @param text Text to find
     * @param keywords Keywords to find in text
     * @return Highlighting text.
     */
    public static SpannableStringBuilder highlightKeywords(Context context, String text, String[] keywords){
        int index;

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        // Every non-overlapping occurrence of each keyword gets a span, and the search resumes
        // after each match. For example, "aa" in "aaa" marks only the first two characters. Null
        // or empty keywords are skipped.
        for(int i=0; i<keywords.length; i++){
            index = 0;
            while(keywords[i] != null && keywords[i].length() > 0 && (index = text.indexOf(keywords[i], index)) >= 0){
                spannable.setSpan(new TextAppearanceSpan(context, R.style.DailyBoldText), index, index+keywords[i].length(), 0);
                index += keywords[i].length();
            }
        }

        return spannable;
    }


    /**
     * Emphasizes the textview in which the string was found.
     * @param context Context
     * @param text Text to find
     * @param keywords Keywords to find in text
     * @return Highlighting text.
     */
    public static SpannableStringBuilder highlightKeywordsSecondary(Context context, String text, String[] keywords){
        int index;

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        for(int i=0; i<keywords.length; i++){
            index = 0;
            // Same matching rules as highlightKeywords, differing only in the text appearance
            // applied.
            while(keywords[i] != null && keywords[i].length() > 0 && (index = text.indexOf(keywords[i], index)) >= 0){
                spannable.setSpan(new TextAppearanceSpan(context, R.style.DailyCurrentColor), index, index + keywords[i].length(), 0);
                index += keywords[i].length();
            }
        }

        return spannable;
    }

    /**
     * Emphasizes the textview in which the string was found.
     * @param context Context
     * @param text Text to find
     * @param textAppearances appearances to Styles to apply for each keyword
     * @param keywords Keywords to find in text
     * @return Highlighting text.
     */
    public static SpannableStringBuilder highlightKeywordsStyled(Context context,
                                                          String text,
                                                          int[] textAppearances, String[] keywords){
        int index;

        SpannableStringBuilder spannable = new SpannableStringBuilder(text);
        for(int i=0; i<keywords.length; i++){
            // textAppearances is indexed by keyword position, so it needs at least as many entries
            // as keywords. A null array passes style 0 to every span.
            int style = textAppearances == null ? 0 : textAppearances[i];
            index = 0;
            while(keywords[i] != null && keywords[i].length() > 0 && (index = text.indexOf(keywords[i], index)) >= 0){
                spannable.setSpan(new TextAppearanceSpan(context, style), index, index+keywords[i].length(), 0);
                index += keywords[i].length();
            }
        }
        return spannable;
    }

    /**
     * Holds static helpers only and cannot be instantiated.
     */
    private DailyReportTools(){
    }
}
