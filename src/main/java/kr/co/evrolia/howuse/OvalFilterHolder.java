/*
 * Handles the day, week, month and year buttons of a period filter row. Each click handler passes
 * a fixed filter mode and an analytics label to onFilterSelected. That method logs the choice,
 * cancels Crouton messages on the UI thread and stores the mode in HostActivity. It then
 * recomputes the selected time from the current clock for that mode and asks the activity to load
 * it. The activity is reached through a weak reference taken at construction.
 */
package kr.co.evrolia.howuse;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.app.FilterMode;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.view.BaseViewHolder;
import kr.co.evrolia.support.font.TypefaceApplier;

import kr.co.evrolia.howuse.utils.AnalyticsTracker;

/**
 * 기간 필터 선택 뷰 홀더
 */
public final class OvalFilterHolder extends BaseViewHolder {

    /**
     * 날자 필터 텍스트뷰
     */
    @InjectView(R.id.oval_filter_selection_day) public TextView day;
    
    /**
     * 주 필터 텍스트뷰
     */
    @InjectView(R.id.oval_filter_selection_week) public TextView week;
    
    /**
     * 달 필터 텍스트뷰
     */
    @InjectView(R.id.oval_filter_selection_month) public TextView month;
    
    /**
     * 년 필터 텍스트뷰
     */
    @InjectView(R.id.oval_filter_selection_year) public TextView year;
    
    /**
     * Weak, so the holder does not by itself keep the HostActivity reachable.
     */
    private final WeakReference<HostActivity> activityRef;
    
    /**
     * 생성자
     */
    public OvalFilterHolder(HostActivity activity, View itemView) {
        super(itemView);
        TypefaceApplier.apply(FontUtils.getTypeface(activity.getApplicationContext()), null, day, week, month, year);
        activityRef = new WeakReference<>(activity);
    }
    
    /**
     * 필터가 선택되었을 때
     */
    void onFilterSelected(@NonNull View view, @FilterMode int filterMode, @StringRes int messageId) {
        
        final String item = view.getContext().getString(messageId);
        AnalyticsTracker.trackView(view, item);
        
        // 액티비티 가져오기
        HostActivity activity = activityRef.get();
        
        // UI 스레드에서 정리 작업 실행
        activity.runOnUiThread(() -> clearAnalytics());

        // 현재 기간 변경
        activity.setSelectedFilter(filterMode);
        // 선택된 날자 변경
        final long newDate = DataSizeFormat.calculate(System.currentTimeMillis(), activity.getSelectedFilter(), 0);
        // setSelectedFilter must run before calculate, because calculate reads the mode back
        // through getSelectedFilter. The new date derives only from the current time and the mode,
        // so switching the period drops any earlier chosen date.
        activity.setSelectedMillis(newDate);
        // 변경된 날자로 요청
        activity.requestDate(activity.getSelectedMillis());
        
        AnalyticsTracker.trackEvent(item);
    }
    
    /**
     * Cancels all Croutons and ignores any exception the call raises.
     */
    static void clearAnalytics() {
        try {
            de.keyboardsurfer.android.widget.crouton.Crouton.cancelAllCroutons();
        } catch (Exception e) {
            // 예외 무시 처리
        }
    }
    
    /**
     * Filter modes are day 0, week 1, month 2 and year 3, and each button supplies its own
     * analytics string resource.
     */
    @OnClick(R.id.oval_filter_selection_day)
    void onDay(final View v) {
        onFilterSelected(v, 0, R.string.analy_c_day);
    }
    @OnClick(R.id.oval_filter_selection_week)
    void onWeek(final View v) {
        onFilterSelected(v, 1, R.string.analy_c_week);
    }
    @OnClick(R.id.oval_filter_selection_month)
    void onMonth(final View v) {
        onFilterSelected(v, 2, R.string.analy_c_month);
    }
    @OnClick(R.id.oval_filter_selection_year)
    void onYear(final View v) {
        onFilterSelected(v, 3, R.string.analy_c_year);
    }
}
