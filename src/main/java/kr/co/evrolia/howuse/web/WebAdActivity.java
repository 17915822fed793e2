package kr.co.evrolia.howuse.web;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import com.igaworks.displayad.view.BannerContainerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;

/**
 * Web activity with an ad banner.
 *
 */
public class WebAdActivity extends WebNoAdActivity {

    private BannerContainerView bannerContainer;

    @Override
    public View createAdView(ViewGroup root) {
        // Inflating with root attaches the layout to root, so the container is looked up on root.
        // It starts GONE and takes no space.
        View.inflate(this, R.layout.view_banner, root);
        bannerContainer = (BannerContainerView) root.findViewById(R.id.banner_container);
        bannerContainer.setVisibility(View.GONE);
        return bannerContainer;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Passes the container made in createAdView, so that method has to run before onResume.
        ActivityStateTracker.trackResume(this, bannerContainer, "YOUR_AD_SPOT_KEY");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ActivityStateTracker.trackPause(this, "YOUR_AD_SPOT_KEY");
    }

    /**
     * Whether the link of a page (a web fragment's class name) is on: the page keeps a link time in
     * the "web_links" preferences that has not run out yet.
     */
    public static boolean isLinkEnabled(Context context, String fragmentName) {
        return getRemainingMillis(context, fragmentName) > 0;
    }

    /** The ms left of a page's link time (0 or less once it has run out or when it has none). */
    public static long getRemainingMillis(Context context, String fragmentName) {
        final SharedPreferences links = context.getSharedPreferences("web_links", Context.MODE_PRIVATE);
        return links.getLong(fragmentName, 0L) - System.currentTimeMillis();
    }
}
