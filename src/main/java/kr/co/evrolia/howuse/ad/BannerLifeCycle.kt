/*
 * Lifecycle callback that shows a banner area only when PremiumGuard reports restriction, and then
 * runs an AdSequence of the platforms given a positive share by remote config. Pause, resume and
 * destroy are forwarded to that sequence.
 */
package kr.co.evrolia.howuse.ad

import android.view.View
import android.view.ViewGroup
import config.RemoteConfig
import kr.co.evrolia.howuse.acomp.LifecycleCallback
import kr.co.evrolia.howuse.utils.PremiumGuard

open class BannerLifeCycle : LifecycleCallback {

    private var delegate: AdSequence? = null

    constructor(parent: ViewGroup?, visibleTarget: View?) {
        // A null parent leaves delegate null, so every later lifecycle call does nothing.
        if (parent != null) setUp(parent, visibleTarget)
    }

    private fun setUp(parent: ViewGroup, visibleTarget: View?) {
        // When not restricted, the target is hidden and no ads are built.
        if (!PremiumGuard.isRestricted()) {
            visibleTarget?.let { it.visibility = View.GONE }
            return
        } else {
            visibleTarget?.let { it.visibility = View.VISIBLE }
        }
        // Platforms with a share of 0 or less are dropped and the rest are ordered by share; for
        // example, Admob 30 and Cauly 50 put Cauly first.
        RemoteConfig.bannerAdConfigs.apply {

            // 비율이 높은 순서로 정렬
            val banners = listOf(
                    if (admobPercent > 0) AdSequentials.Admob(parent, admobPercent) else null,
                    if (huvlePercent > 0) AdSequentials.Huvle(parent, huvlePercent) else null,
                    if (caulyPercent > 0) AdSequentials.Cauly(parent, caulyPercent) else null)
                    .filterNotNull()
                    .sortedByDescending { it.percent }

            delegate = AdSequence(banners)
        }.also {
            delegate?.startIfIdle()
        }
    }

    override fun onDestroy() {
        delegate?.destroy()
        // Clearing it makes later pause or resume calls no-ops.
        delegate = null
    }

    override fun onPause() {
        delegate?.pause()
    }

    override fun onResume() {
        delegate?.resume()
    }

}
