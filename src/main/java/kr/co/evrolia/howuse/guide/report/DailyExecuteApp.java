/*
 * Turns its text view into a launcher: each bind sets a click listener that runs openApp. openApp
 * starts the package's launch activity or, when the package manager has none, opens the store
 * details page for that package.
 */
package kr.co.evrolia.howuse.guide.report;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import kr.co.evrolia.howuse.R;

/**
 * Opens the app, or its store page when it is not installed.
 */
public final class DailyExecuteApp extends ReportViewHolder {

    @Bind(R.id.daily_execute_app_txtview)
    TextView mTxtView;

    Context context;

    public DailyExecuteApp(View itemView, Context context) {
        super(itemView);
        this.context = context;
    }

    final void openApp(View view) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage("kr.co.evrolia.howuse");
        // A null launch intent means the package has no launchable activity, so the store page is
        // viewed instead.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + "kr.co.evrolia.howuse"));
            context.startActivity(intent);
        } else {
            intent.setAction(Intent.ACTION_MAIN);
            context.startActivity(intent);
        }
    }

    @Override
    void bindValues(int index, DailyReportValues values) {
        mTxtView.setOnClickListener(this::openApp);
    }
}
