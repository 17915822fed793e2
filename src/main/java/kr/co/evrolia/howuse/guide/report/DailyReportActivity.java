/*
 * Reuses FreeFormActivity's setup, then hides its toolbar with GONE so it takes no layout space.
 */
package kr.co.evrolia.howuse.guide.report;

import android.os.Bundle;
import android.view.View;

import kr.co.evrolia.howuse.FreeFormActivity;

/**
 * Daily report activity without a toolbar.
 */
public class DailyReportActivity extends FreeFormActivity {

    // -------------------------------------------------------------------------
    // life cycle
    // -------------------------------------------------------------------------

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The toolbar is hidden only when the parent's onCreate has set mToolbar.
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }
}
