// Stand-in for the IGAWorks adPOPcorn SDK (com.igaworks.adpopcorn, not served by any registry): no offer wall or
// ad service here. An opened offer wall closes at once (the listener hears it), and video and popup ads report
// that they failed to load or show; every callback comes after the call returns.
package com.igaworks.adpopcorn;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.igaworks.adpopcorn.cores.common.APPopupAdError;
import com.igaworks.adpopcorn.cores.common.APVideoError;
import com.igaworks.adpopcorn.interfaces.IAPLoadVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPPopupAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAPShowVideoAdEventListener;
import com.igaworks.adpopcorn.interfaces.IAdPOPcornEventListener;

public class IgawAdpopcorn {

    private static final String NO_AD = "No ad available";
    private static IAdPOPcornEventListener eventListener;
    private static IAPPopupAdEventListener popupListener;
    private static String userId;

    static void later(Runnable action) {
        new Handler(Looper.getMainLooper()).post(action);
    }

    public static void setUserId(Context context, String id) {
        userId = id;
    }

    public static void setEventListener(Context context, IAdPOPcornEventListener listener) {
        eventListener = listener;
    }

    public static void openOfferWall(Context context) {
        later(() -> {
            if (eventListener != null) eventListener.OnClosedOfferWallPage();
        });
    }

    public static void openFeedOfferWall(Context context) {
        openOfferWall(context);
    }

    public static void setSensorLandscapeEnable(Context context, boolean enabled) {
    }

    public static void checkRequiredPermission(Context context) {
    }

    public static void loadVideoAd(Context context, IAPLoadVideoAdEventListener listener) {
        later(() -> listener.OnLoadVideoAdFailure(new APVideoError(NO_AD)));
    }

    public static void showVideoAd(Context context, IAPShowVideoAdEventListener listener) {
        later(() -> listener.OnShowVideoAdFailure(new APVideoError(NO_AD)));
    }

    public static void loadPopupAd(Context context, IAPPopupAdEventListener listener) {
        popupListener = listener;
        later(() -> listener.OnLoadPopupAdFailure(new APPopupAdError(NO_AD)));
    }

    public static void showPopupAd(Context context) {
        IAPPopupAdEventListener listener = popupListener;
        if (listener != null) later(() -> listener.OnShowPopupAdFailure(new APPopupAdError(NO_AD)));
    }
}
