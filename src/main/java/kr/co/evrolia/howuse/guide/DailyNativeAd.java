/*
 * Acts as a list row that shows one native ad instead of guide content. The constructor decides
 * once. If ads are enabled and the ad-free period is not active, it requests an ad, and
 * bindNativeAd fills the icon, title and description. Otherwise, or when the request fails, it
 * collapses the row. bind does nothing, so the row's content never depends on the GuideItem passed
 * to it.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.squareup.picasso.Picasso;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.store.PreferenceStore;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.ad.AdState;

import renbeto.analytics.ad.UAAdvertise;
import renbeto.analytics.ad.data.AdObject;

/**
 * 일일 화면의 네이티브 광고
 */
public final class DailyNativeAd extends GuideViewHolder {
    @InjectView(R.id.native_ad_app_icon)
    ImageView mAppIcon;
    @InjectView(R.id.native_ad_desc)
    TextView mDesc;
    @InjectView(R.id.native_ad_title)
    TextView mTitle;
    @InjectView(R.id.native_ad_sponsored)
    TextView mSponsored;

    /**
     * Kept so that the ad callback can load the icon with Picasso and look up the font.
     */
    Context context;

    public DailyNativeAd(View itemView, Context context) {
        super(itemView);

        this.context = context;
        // isActive is given the current time in milliseconds, so the ad-free check covers only the
        // moment the row is created.
        if (AdState.enabled && !PreferenceStore.get(context).adFree.isActive(System.currentTimeMillis())) {
            loadNativeAd();
        } else {
            hideItem();
        }
    }

    @Override
    void bind(int position, GuideItem item) {
    }

    private void loadNativeAd() {
        UAAdvertise.nativeAd("5", this::bindNativeAd);
    }

    final void bindNativeAd(AdObject adObject, boolean success, Throwable th) {
        // An ad without an index is treated like a failure and hides the row.
        if (success && adObject.getAdIdx() != null) {
            Picasso.with(context).load(adObject.getImage().getUrl()).fit().into(mAppIcon);
            mTitle.setTypeface(FontUtils.getTypeface(context));
            mTitle.setTypeface(FontUtils.getTypeface(context));
            mTitle.setText(adObject.getTitle());

            mDesc.setTypeface(FontUtils.getTypeface(context));
            mDesc.setText(adObject.getDescription());

            // The click listener is set only after a successful bind, so a collapsed row never
            // gets one.
            itemView.setOnClickListener(view -> onAdClick(adObject, view));
        } else {
            hideItem();
        }

    }

    static void onAdClick(AdObject adObject, View view) {
        // With no landing URL the click does nothing.
        if (adObject.getLandingUrl() != null) {
            UAAdvertise.nativeAdClick(adObject.getAdIdx(), adObject.getLandingUrl());
        }
    }

    private void hideItem() {
        ViewGroup.LayoutParams layoutparams = itemView.getLayoutParams();
        if (layoutparams == null) {
            // A row that is not yet attached has no params, so zero-sized RecyclerView params are
            // created. Setting the size to zero along with GONE keeps the collapsed row from
            // taking space in the list.
            layoutparams = new RecyclerView.LayoutParams(0, 0);
        } else {
            layoutparams.height = 0;
            layoutparams.width = 0;
        }
        itemView.setLayoutParams(layoutparams);
        itemView.setVisibility(View.GONE);
    }
}
