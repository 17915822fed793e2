package kr.co.evrolia.howuse.widget;

import android.app.Activity;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;

/**
 * The button of {@link WidgetProfileActivity}: confirms the new widget to its host and closes.
 */
class WidgetProfileClickListener implements View.OnClickListener {

    private final WidgetProfileActivity activity;

    WidgetProfileClickListener(WidgetProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Intent result = new Intent();
        result.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, activity.appWidgetId);
        activity.setResult(Activity.RESULT_OK, result);
        activity.finish();
    }
}
