/*
 * Base activity that, after the themed creation chain runs, preloads the ad web view on a Handler
 * for the creating thread unless the current account is ad-free.
 */
package kr.co.evrolia.howuse.acomp;

import android.os.Bundle;
import android.os.Handler;

import com.ellevio.man.view.AdManView;

import org.jetbrains.annotations.Nullable;

import kr.co.evrolia.howuse.prefs.AppPrefs2;
import kr.co.evrolia.howuse.realm.RealmQueries;

abstract public class AnalyticsActivity extends UnbindActivity {

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!RealmQueries.isAdFree(AppPrefs2.getAccountPrefs().getAccountId())) {
			AdManView.preloadWebView(this, new Handler());
		}
	}

}
