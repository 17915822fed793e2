package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.content.Intent;
import android.view.View;

/**
 * The daily report's launch card: pressing its text opens the app at its launcher screen.
 */
final class ExecuteAppClickListener implements View.OnClickListener {

    private final DailyExecuteApp holder;

    ExecuteAppClickListener(DailyExecuteApp holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        final Context context = holder.context;
        final Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        if (intent != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
