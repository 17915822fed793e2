package kr.co.evrolia.howuse.paid;

import android.content.Context;

import com.igaworks.adpopcorn.IgawAdpopcorn;

import kr.co.evrolia.howuse.preference.store.AppPreferenceStore;

/**
 * Readies the offer wall: points earned there are credited to the signed-up user.
 */
final class OfferWallHelper {

    private OfferWallHelper() {
    }

    static void prepare(Context context) {
        final int userIdx = AppPreferenceStore.getInstance(context.getApplicationContext()).userIndex.get();
        if (userIdx > 0) {
            IgawAdpopcorn.setUserId(context, String.valueOf(userIdx));
        }
    }
}
