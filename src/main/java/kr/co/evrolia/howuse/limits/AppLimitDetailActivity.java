/*
 * Shows the per-day usage-limit details for the one app whose package arrives in the intent extra.
 * onCreate loads the AppLimit from Realm, or shows an error toast and finishes if it is missing or
 * invalid, then binds WatchService. setupAdapter builds the list adapter only once the service
 * reference is present, and onStart retries it. isUnderLimit asks the service for today's usage
 * and caches the answer per day of week. Realm changes are watched only between onResume and
 * onPause, and each change asks WatchService to update. The screen finishes itself whenever it
 * stops.
 */
package kr.co.evrolia.howuse.limits;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.urqa.clientinterface.URQAController;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.realm.AppLimit;
import kr.co.evrolia.howuse.realm.AppLimitRepository;
import kr.co.evrolia.howuse.realm.MainRealmActivity;
import kr.co.evrolia.howuse.service.IUsageService;
import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ActionBarHelper;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.ToastUtil;

import org.lucasr.twowayview.widget.TwoWayView;

/**
 * 사용시간 제어 설정 상세
 */
public class AppLimitDetailActivity extends MainRealmActivity implements RealmChangeListener<Realm> {

    /**
     * Filled by ButterKnife.inject in onCreate, so they stay null until after setContentView.
     */
    @InjectView(R.id.app_limit_detail_actionbar) Toolbar mToolbar;
    @InjectView(R.id.app_limit_detail_list) TwoWayView mList;

    @Override
    @TargetApi(21)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any lookup failure is swallowed and leaves appLimit null, so the validity check below
        // closes the screen.
        try {
            String pkg = getIntent().getStringExtra(pkgExtraKey);
            if(pkg != null) {
                Realm realm = getRealm();
                appLimit = AppLimitRepository.findByPackage(realm, pkg);
            }
        } catch (Exception e) {
        }
        // 유효하지 않는 데이터
        if(appLimit == null || !appLimit.isValid()) {
            // Returns before binding or inflating, so no views or adapter exist. onDestroy still
            // calls unbindService, and its exception is caught and reported there.
            ToastUtil.show(this, R.string.error_unknown);
            finish();
            return;
        }
        try {
            final Intent intent = new Intent(this, WatchService.class);
            // BIND_AUTO_CREATE starts the service if needed. Until usageService is set,
            // setupAdapter does nothing.
            bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        setContentView(R.layout.activity_app_limit_detail);
        // Must follow setContentView so the injected ids exist in the inflated layout.
        ButterKnife.inject(this);
        setSupportActionBar(mToolbar);
        ActionBarHelper.setup(this);
        tintManager.setTintEnabled(true);
        tintManager.setTintColor(R.color.c_8);
    }

    /**
     * 어탭터 셋업
     */
    final void setupAdapter() {
        // Needs the service and builds the adapter at most once, so repeated onStart calls keep
        // the existing adapter.
        if(usageService != null && adapter == null) {
            adapter = new AppLimitDetailAdapter(this, appLimit);
            mList.setAdapter(adapter);
        }
    }

    /**
     * 해당 요일에 앱을 아직 사용할 수 있는지 알려준다.
     * @param day 확인할 요일 (joda DateTime#getDayOfWeek 기준)
     * @return 오늘이 아닌 요일이거나 오늘 사용시간이 제한 미만이면 true
     */
    boolean isUnderLimit(int day) {
        // Only today's day of week is checked against usage. Any other day returns true at once.
        final int todayDow = TimeUtils.now().getDayOfWeek();
        if(todayDow != day) {
            return true;
        }
        // lastDayOfWeek starts at 0, which no Joda day (1 to 7) equals, so the first call always
        // computes. Later calls on the same day of week return the cached value.
        if(todayDow != lastDayOfWeek) {
            final long limitMillis = AppLimitRepository.getLimitMillis(appLimit, todayDow);
            if(AppLimitRepository.isLimitEnabled(appLimit, todayDow)) {
                long todayUsageTime = 0;
                try {
                    // On RemoteException usage stays 0, so the result is true whenever the limit
                    // is above 0.
                    todayUsageTime = usageService.getTodayUsageTime(appLimit.getPkg());
                } catch (RemoteException e) {
                }
                // Stores true while usage is below the limit. For a limit of 3,600,000 ms,
                // 1,200,000 used gives true and 3,600,000 used gives false.
                limitExceeded = todayUsageTime < limitMillis;
            } else { // 제한 없이 오픈된 app 패키지이다.
                limitExceeded = true;
            }
            lastDayOfWeek = todayDow;
        }
        return limitExceeded;
    }

    @Override
    protected void onStart() {
        super.onStart();
        AnalyticsTracker.activityStart(this);
        AnalyticsTracker.sendScreen(this, R.string.analy_screen_app_limit_detail);
        URQAController.leaveBreadcrumb();
        // Retried here so the adapter appears on a start after the service is available.
        // startUpdates pairs with stopUpdates in onStop.
        setupAdapter();
        if(adapter != null) {
            adapter.startUpdates();
        }
    }

    private String getScreenName(){
        return getString(R.string.analy_screen_app_limit_detail);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStateTracker.setResumed(this);
        try {
            // Registered while resumed and removed in onPause, so onChange fires only while the
            // screen is in the foreground.
            getRealm().addChangeListener(this);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        renbeto.analytics.core.ScreenTracker.resume(this, getScreenName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.clear();
        try {
            getRealm().removeChangeListener(this);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        renbeto.analytics.core.ScreenTracker.pause(this, getScreenName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnalyticsTracker.activityStop(this);
        if(adapter != null) {
            adapter.stopUpdates();
        }
        // Finishing on every stop keeps the screen out of the back stack. Returning to it needs a
        // new start call.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Pairs with bindService in onCreate. A failure, such as after the early finish that
            // skipped binding, is reported rather than thrown.
            unbindService(serviceConnection);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onChange(Realm realm) {
        // Any Realm change, not only to this app's limit, triggers a WatchService update.
        WatchService.requestUpdate(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button behaves like the back key.
        if(item != null && item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Shared by start, which writes the package, and onCreate, which reads it.
     */
    private static final String pkgExtraKey = "EXTRA_PKG";

    AppLimitDetailAdapter adapter;
    private AppLimit appLimit;

    IUsageService usageService;
    private boolean limitExceeded;
    private int lastDayOfWeek;

    /**
     * Built at field initialisation with this activity, before onCreate binds the service with it.
     */
    private ServiceConnection serviceConnection = new LimitServiceConnection(this);

    /**
     * 해당 액티비티를 실행하기 위한 메소드
     * @param pkg 사용시간을 제어할 어플의 패키지 이름
     */
    public static void start(Context context, String pkg) {
        // No task flags are set, so the given context must be able to start activities directly.
        Intent intent = new Intent(context, AppLimitDetailActivity.class);
        intent.putExtra(pkgExtraKey, pkg);
        context.startActivity(intent);
    }

    /**
     * Header row holder. After injection, the app font is applied to the name and title only.
     */
    public static final class AppLimitDetailHeaderHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.app_limit_detail_header_name) public TextView name;
        @InjectView(R.id.app_limit_detail_header_title) public TextView title;
        @InjectView(R.id.app_limit_detail_header_icon) public ImageView icon;

        public AppLimitDetailHeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            final Typeface typeface = FontUtils.getTypeface(itemView.getContext());
            TypefaceApplier.apply(typeface, null, name, title);
        }
    }

    /**
     * Day row holder. The app font is applied to the four text views, not to the switch or the
     * lock view.
     */
    public static final class AppLimitDetailItemHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.app_limit_detail_item_dow) public TextView dow;
        @InjectView(R.id.app_limit_detail_item_time) public TextView time;
        @InjectView(R.id.app_limit_detail_item_enabled) public Switch enabled;
        @InjectView(R.id.app_limit_detail_item_lock) public View lock;
        @InjectView(R.id.app_limit_detail_item_today) public TextView today;
        @InjectView(R.id.app_limit_detail_item_desc) public TextView desc;

        public AppLimitDetailItemHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            final Typeface typeface = FontUtils.getTypeface(itemView.getContext());
            TypefaceApplier.apply(typeface, null, dow, time, today, desc);
        }
    }
}
