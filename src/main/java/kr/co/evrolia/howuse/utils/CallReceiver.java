/*
 * Turns phone-state broadcasts into call events. onReceive maps the "state" extra to a
 * TelephonyManager call state and passes it to handleCallState, which compares it with the
 * previous state to tell ringing, an outgoing call starting, a missed call, or the end of an
 * incoming or outgoing call apart. The previous state, ring flag and start time are static, so
 * they outlive the single broadcast each receiver instance handles. Only the ringing hook does
 * work: it starts MeasureService with "IN_CALL_ACTION".
 */
package kr.co.evrolia.howuse.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import java.util.Date;

import kr.co.evrolia.howuse.service.MeasureService;

/**
 * 전화 수신 상태 리시버
 */
public class CallReceiver extends BroadcastReceiver {

	/**
	 * Time the current call began ringing or went off-hook; the end-of-call hooks receive it as
	 * their start.
	 */
	private static Date stateDate;
	/**
	 * Set when the current call began by ringing, so a later idle counts as the end of an incoming
	 * call rather than an outgoing one.
	 */
	private static boolean wasRinging = false;
	private static int lastState = TelephonyManager.CALL_STATE_IDLE;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent == null) {
			return;
		}
		Bundle bundle = intent.getExtras();
		if (bundle == null) {
			return;
		}
		String state = bundle.getString("state");
		int callState = TelephonyManager.CALL_STATE_IDLE;
		// Broadcasts without a "state" extra are ignored, while an unrecognized state string is
		// handled as IDLE.
		if (state != null) {
			if (state.equals(TelephonyManager.EXTRA_STATE_IDLE)) {
				callState = TelephonyManager.CALL_STATE_IDLE;
			} else if (state.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)) {
				callState = TelephonyManager.CALL_STATE_OFFHOOK;
			} else if (state.equals(TelephonyManager.EXTRA_STATE_RINGING)) {
				callState = TelephonyManager.CALL_STATE_RINGING;
			}
			handleCallState(context, callState);
		}
	}

	public void handleCallState(final Context ctx, int callState) {
		// A repeated broadcast of the same state is dropped, so each transition fires its hook
		// once.
		if (lastState == callState) {
			return;
		}
		switch (callState) {
			case TelephonyManager.CALL_STATE_RINGING:
				wasRinging = true;
				stateDate = new Date();
				onRingingStart(ctx, stateDate);
				break;
			case TelephonyManager.CALL_STATE_OFFHOOK:
				// Off-hook straight after ringing is an answered incoming call, so the ringing
				// start time and flag are kept.
				if (lastState != TelephonyManager.CALL_STATE_RINGING) {
					wasRinging = false;
					stateDate = new Date();
					onCallStart(ctx, stateDate);
				}
				break;
			case TelephonyManager.CALL_STATE_IDLE:
				// Went to idle-  this is the end of a call.  What type depends on prev.
				// state(s)
				if (lastState == TelephonyManager.CALL_STATE_RINGING) {
					// Ring but no pickup-  a miss
					onMissedCall(ctx, stateDate);
				} else if (wasRinging) {
					// Incoming call
					onIncomingCallEnd(ctx, stateDate, new Date());
				} else {
					// Outgoing call
					onOutgoingCallEnd(ctx, stateDate, new Date());
				}
				break;
		}
		// Updated only after the switch so every case above sees the state before this one; for
		// example, RINGING then IDLE sees lastState RINGING and reports a missed call.
		lastState = callState;
	}

	@SuppressWarnings("WeakerAccess")
	protected void onIncomingCallEnd(Context context, Date start, Date end) {

	}

	@SuppressWarnings("WeakerAccess")
	protected void onOutgoingCallEnd(Context context, Date start, Date end) {

	}

	@SuppressWarnings("WeakerAccess")
	protected void onMissedCall(Context context, Date start) {

	}

	@SuppressWarnings("WeakerAccess")
	protected void onRingingStart(Context context, Date start) {
		Intent i = new Intent(context, MeasureService.class);
		i.setAction("IN_CALL_ACTION");
		context.startService(i);
	}

	@SuppressWarnings("WeakerAccess")
	protected void onCallStart(Context context, Date start) {

	}
}
