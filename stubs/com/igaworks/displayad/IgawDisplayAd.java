// Stand-in for the IGAWorks display-ad SDK (com.igaworks.displayad, not served by any registry): no ad service
// here; a started banner reports "no ad" to the listener registered for its key by then, after the call returns.
package com.igaworks.displayad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.displayad.common.DAErrorCode;
import com.igaworks.displayad.interfaces.IBannerEventCallbackListener;
import com.igaworks.displayad.view.BannerContainerView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class IgawDisplayAd {

    private static final Map<String, IBannerEventCallbackListener> listeners = new ConcurrentHashMap<>();

    public static void init(Context context, boolean useTestMode, boolean useLog) {
    }

    public static void startBannerAd(Context context, String key, BannerContainerView view) {
        new Handler(Looper.getMainLooper()).post(() -> {
            IBannerEventCallbackListener listener = listeners.get(key);
            if (listener != null) listener.OnBannerAdReceiveFailed(new DAErrorCode(DAErrorCode.NO_AD, "No ad"));
        });
    }

    public static void setBannerEventCallbackListener(Context context, String key, IBannerEventCallbackListener listener) {
        listeners.put(key, listener);
    }

    public static void pauseBannerAd(Context context, String key) {
    }

    public static void stopBannerAd(Context context) {
    }

    public static void destroy() {
        listeners.clear();
    }
}
