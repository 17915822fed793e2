package kr.co.evrolia.howuse.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.service.ActionService;
import kr.co.evrolia.howuse.service.LoopService;
import kr.co.evrolia.support.param.NetworkUtils;

/**
 * The receivers of the first generation's measuring service while it runs (system broadcasts only): the screen going on or off
 * (handed to the service), the network, calls and installed packages (sent to it as
 * {@link ActionService} intents), and the accessibility setting (its {@link UriChangeListener}).
 */
public final class ReceiverHelper {

    private final WeakReference<LoopService> serviceRef;

    private final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LoopService service = serviceRef.get();
            if (service != null) {
                service.notifyScreenChanged(Intent.ACTION_SCREEN_ON.equals(intent.getAction()));
            }
        }
    };

    private final BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
                ActionService.sendNetworkState(context, NetworkUtils.isConnected(context));
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                ActionService.sendCallState(context, state != null && !TelephonyManager.EXTRA_STATE_IDLE.equals(state));
            }
        }
    };

    private final BroadcastReceiver packageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Uri data = intent.getData();
            String packageName = data == null ? null : data.getSchemeSpecificPart();
            int status = Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())
                    ? ActionService.STATUS_ADDED : ActionService.STATUS_REMOVED;
            ActionService.sendPackagesChanged(context, status, packageName);
        }
    };

    private final ContentObserver settingObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            LoopService service = serviceRef.get();
            if (service instanceof UriChangeListener) {
                ((UriChangeListener) service).onUriChanged(uri);
            }
        }
    };

    public ReceiverHelper(LoopService service) {
        serviceRef = new WeakReference<>(service);
    }

    public void register(Context context) {
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(screenReceiver, screen);
        IntentFilter state = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        state.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        context.registerReceiver(stateReceiver, state);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addDataScheme("package");
        context.registerReceiver(packageReceiver, packages);
        Uri accessibility = Settings.Secure.getUriFor(Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        context.getContentResolver().registerContentObserver(accessibility, false, settingObserver);
        settingObserver.onChange(false, accessibility);
    }

    public void unregister(Context context) {
        try {
            context.unregisterReceiver(screenReceiver);
            context.unregisterReceiver(stateReceiver);
            context.unregisterReceiver(packageReceiver);
            context.getContentResolver().unregisterContentObserver(settingObserver);
        } catch (IllegalArgumentException e) {
            ErrorLogger.log(e);
        }
    }
}
