/*
 * Shows an ad in its own screen: it inflates the layout, keeps the ad and close views hidden, and
 * waits for the ad view's load callback, which either shows both views or finishes the activity.
 * The ad slot is enabled in onStart and disabled in onStop. Resume and pause are reported to
 * ActivityStateTracker and UACollect under a screen name taken from string resources.
 */
package kr.co.evrolia.howuse.compare;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;

import renbeto.analytics.ad.UAAdvertise;
import renbeto.analytics.ad.UAFullPageView;
import renbeto.analytics.core.UACollect;

/**
 * 광고액티비티
 */
public class CompareAdActivity extends AppCompatActivity {

    @InjectView(R.id.ad_full)
    UAFullPageView mAdView;

    @InjectView(R.id.ad_close)
    View mClose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // Must follow setContentView, because the views are looked up in the inflated layout; both
        // fields are null until this call.
        ButterKnife.inject(this);
        mClose.setVisibility(View.GONE);
        mAdView.setVisibility(View.GONE);
        mAdView.setOnAdLoadListener(this::onAdLoadResult);
        mAdView.closeButtons(mClose);
    }

    /**
     * 광고가 로드되면 보여주고, 아니면 화면을 닫는다
     */
    final void onAdLoadResult(boolean success, boolean result) {
        // Only the second flag decides the outcome; when it is false the screen closes without
        // showing anything.
        if (result) {
            mClose.setVisibility(View.VISIBLE);
            mAdView.setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with the disable call in onStop, so the slot is enabled only between start and
        // stop.
        UAAdvertise.enable(R.id.ad_full, "8");
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityStateTracker.onResumed(this);
        UACollect.resume(this, getScreenName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.onPaused();
        UACollect.pause(this, getScreenName());
    }

    @Override
    protected void onStop() {
        super.onStop();
        UAAdvertise.disable(R.id.ad_full);
    }

    /**
     * 스크린 이름 얻기
     */
    private String getScreenName() {
        return getString(R.string.analy_screen_ad_compare);
    }
}
