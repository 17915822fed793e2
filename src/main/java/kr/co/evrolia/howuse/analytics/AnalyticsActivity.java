/*
 * Base activity for analytics: hands the application context to AnalyticsBase.initialize on
 * creation, then calls startSession on every resume and stopSession on every pause, so each
 * foreground stretch gets its own session.
 */
package kr.co.evrolia.howuse.analytics;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * <p>
 * 사용자 동작 분석 설정을 위한 뼈대 액티비티
 * </p>
 */
public class AnalyticsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsBase.initialize(getApplicationContext());
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsBase.startSession(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsBase.stopSession();
    }
}
