/*
 * Forwards any received broadcast to MeasureService as an intent with action TIME_CHANGED_ACTION,
 * leaving the handling to that service.
 */
package kr.co.evrolia.howuse.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kr.co.evrolia.howuse.service.MeasureService;

public class TimeChangedReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        context.startService(new Intent(context, MeasureService.class).setAction("TIME_CHANGED_ACTION"));
    }
}
