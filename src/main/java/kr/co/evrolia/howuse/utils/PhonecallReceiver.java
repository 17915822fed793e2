package kr.co.evrolia.howuse.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import java.util.Date;

/**
 * Turns TelephonyManager state extras into call events. The callbacks are package-private, so
 * subclasses must be in this package.
 */
public abstract class PhonecallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // Broadcasts without extras or a state string are ignored.
        if (intent == null || intent.getExtras() == null) return;
        String stateStr = intent.getExtras().getString(TelephonyManager.EXTRA_STATE);
        if (stateStr == null) return;
        // An unknown state string keeps 0, which equals CALL_STATE_IDLE, so it is handled as idle.
        int state = 0;
        if(stateStr.equals(TelephonyManager.EXTRA_STATE_IDLE)){
            state = TelephonyManager.CALL_STATE_IDLE;
        }
        else if(stateStr.equals(TelephonyManager.EXTRA_STATE_OFFHOOK)){
            state = TelephonyManager.CALL_STATE_OFFHOOK;
        }
        else if(stateStr.equals(TelephonyManager.EXTRA_STATE_RINGING)){
            state = TelephonyManager.CALL_STATE_RINGING;
        }
        onStateChanged(context, state);
    }

    //Derived classes should override these to respond to specific events of interest
    abstract void onIncomingCallRinging(Context ctx, Date start);
    abstract void onIncomingCallEnded(Context ctx, Date start, Date end);
    abstract void onOutgoingCallStarted(Context ctx, Date start);
    abstract void onOutgoingCallEnded(Context ctx, Date start, Date end);
    abstract void onMissedCall(Context ctx, Date start);

    //Deals with actual events
    private static int lastState = TelephonyManager.CALL_STATE_IDLE;
    private static Date lastStateChangeTime = null;
    private static boolean wasRinging = false;

    /**
     * 핸드폰 상태값 콜백
     *
     * @param state {@link TelephonyManager} 콜백 타입
     */
    public void onStateChanged(Context context, int state) {

        if(lastState==state){
            //No change, debounce extras
            return;
        }
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING:
                // Stays true through an answered call and is cleared only when an outgoing call
                // starts.
                wasRinging = true;
                lastStateChangeTime = new Date();
                onIncomingCallRinging(context, lastStateChangeTime);
                break;
            // From ringing, the answered call keeps the ring time as its start and wasRinging
            // stays true.
            case TelephonyManager.CALL_STATE_OFFHOOK:
                //Transition of ringing->offhook are pickups of incoming calls.  Nothing done on them
                if(lastState!= TelephonyManager.CALL_STATE_RINGING){
                    wasRinging = false;
                    lastStateChangeTime = new Date();
                    onOutgoingCallStarted(context, lastStateChangeTime);
                }
                break;
            case TelephonyManager.CALL_STATE_IDLE:
                //Went to idle-  this is the end of a call.  What type depends on previous state(s)
                if(lastState== TelephonyManager.CALL_STATE_RINGING){
                    //Ring but no pickup-  a miss
                    onMissedCall(context, lastStateChangeTime);
                }
                else if(wasRinging){
                    //Ring and pickup then hangup
                    onIncomingCallEnded(context, lastStateChangeTime, new Date());
                }
                else{
                    //Offhook then hangup
                    onOutgoingCallEnded(context, lastStateChangeTime, new Date());
                }
                break;
        }
        lastState = state;
    }
}
