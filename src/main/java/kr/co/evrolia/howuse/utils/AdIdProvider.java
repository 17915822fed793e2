package kr.co.evrolia.howuse.utils;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

/**
 * Ad unit ids and the ad-free check of the older ad views (written from their callers). A stand-in: the old ad
 * networks' unit ids are not in the sources (empty ids), and without the old store's purchases the user is
 * always restricted (ads shown, paid features closed).
 */
public final class AdIdProvider {

    public static String getAdId(Object adView) {
        return "";
    }

    public static String getPlacementId(Object adView) {
        return "";
    }

    /** @return true: no ad-free purchase of the old store is known */
    public static boolean isRestricted(Context context) {
        return true;
    }

    private AdIdProvider() {}

    /** {@code html} as styled text. */
    public static Spanned toStyledText(String html) {
        return Html.fromHtml(html);
    }
}
