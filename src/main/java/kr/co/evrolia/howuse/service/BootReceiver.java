/*
 * Starts MeasureService whenever any broadcast reaches this receiver, without checking the
 * intent's action.
 */
package kr.co.evrolia.howuse.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Boot receiver
 */
public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(new Intent(context, MeasureService.class));
	}
}
