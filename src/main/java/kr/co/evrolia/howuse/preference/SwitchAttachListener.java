package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.support.param.ErrorReporter;

/**
 * Keeps a {@link LockPreference} bound to the watch service while its switch is on screen: binds when the
 * switch is attached, unbinds when it leaves (and then goes, as each bind of the row adds a new one).
 */
class SwitchAttachListener implements View.OnAttachStateChangeListener {

    private final LockPreference preference;

    SwitchAttachListener(LockPreference preference) {
        this.preference = preference;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        final Context context = preference.getContext();
        try {
            context.bindService(new Intent(context, WatchService.class), preference.serviceConnection, Context.BIND_AUTO_CREATE);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);
        try {
            preference.getContext().unbindService(preference.serviceConnection);
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        preference.lockService = null;
    }
}
