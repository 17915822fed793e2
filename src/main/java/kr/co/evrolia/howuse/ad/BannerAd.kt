package kr.co.evrolia.howuse.ad

import android.view.ViewGroup

/**
 * The older screens' banner in [parent]: the current app's [BannerLifeCycle] (shown only to restricted
 * users). With [hideContainer] the container itself is shown or hidden with it.
 */
class BannerAd @JvmOverloads constructor(parent: ViewGroup?, hideContainer: Boolean = true) :
        BannerLifeCycle(parent, if (hideContainer) parent else null)
