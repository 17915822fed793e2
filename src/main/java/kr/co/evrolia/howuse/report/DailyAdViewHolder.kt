/*
 * Represents an ad row in a RecyclerView. It looks up the banner frame and its root layout once,
 * then hands both to a BannerLifeCycle when loadAd is called.
 */
package kr.co.evrolia.howuse.report

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle

class DailyAdViewHolder(view : View) : RecyclerView.ViewHolder(view) {

    private val bannerFrame: FrameLayout = view.findViewById(R.id.daily_ad_banner2)
    private val bannerRoot: LinearLayout = view.findViewById(R.id.daily_ad_banner_root)
    private var adBanner : BannerLifeCycle? = null

    /**
     * 광고 로드
     */
    fun loadAd() {
        // Each call builds a new BannerLifeCycle and replaces the stored one, and adBanner stays
        // null until the first call.
        adBanner = BannerLifeCycle(bannerFrame, bannerRoot)
    }

}
