package kr.co.evrolia.howuse.utils;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * Stand-in for the older pages' native-ad loader (an ad service, not rebuilt here): it loads no ad,
 * leaves the container empty and hides it, and hands back a subscription that the page cancels.
 */
public final class NativeAdLoader {

    private static NativeAdLoader instance;

    private NativeAdLoader() {
    }

    public static synchronized NativeAdLoader getInstance(Context context) {
        if (instance == null) instance = new NativeAdLoader();
        return instance;
    }

    public Subscription load(Activity activity, ViewGroup container) {
        if (container != null) container.setVisibility(android.view.View.GONE);
        return Subscriptions.empty();
    }
}
