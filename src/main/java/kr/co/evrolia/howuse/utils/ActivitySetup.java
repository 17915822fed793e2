package kr.co.evrolia.howuse.utils;

import android.app.Activity;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.support.param.TintManager;

/**
 * The window of the first era's main screen: its status bar in the action bar's colour, as the web
 * screens tint theirs.
 */
public final class ActivitySetup {

    private ActivitySetup() {
    }

    public static void apply(Activity activity) {
        final TintManager tintManager = new TintManager(activity);
        tintManager.setTintEnabled(true);
        tintManager.setTintColor(R.color.c_8);
    }
}
