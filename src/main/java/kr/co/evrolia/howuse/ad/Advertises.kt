/*
 * Resolves banner ad unit strings and tears down ad views. getBannerAdString maps a banner
 * container's view id to a fixed key, then reads the string resource named after the platform and
 * that key. destroyAds destroys each recognised ad view directly under a group and then empties
 * the group.
 */
package kr.co.evrolia.howuse.ad

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import com.adknowva.adlib.BannerAdView
import com.fsn.cauly.CaulyAdView
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R

object Advertises {

    @JvmStatic
    private fun lookupAdString(platform: AdPlatform, key: String): String {
        return try {
            val context = Application.context()
            val packageName = context.packageName
            val resources = context.resources
            // For platformName p and key k the name is ad_p_b_k; getIdentifier returns 0 when no
            // such string exists, which yields an empty string.
            val resId = resources.getIdentifier("ad_${platform.platformName}_b_$key", "string", packageName)
            if (resId > 0) resources.getString(resId) else ""
        } catch (e: Resources.NotFoundException) {
            ""
        }
    }

    /** 자신의 하위에 있는 모든 뷰 파기  */
    @JvmStatic
    fun destroyAds(vg: ViewGroup?) {
        if (vg == null) {
            return
        }
        (0 until vg.childCount).mapNotNull { vg.getChildAt(it) }
            .forEach { destroyAdView(it) }

        // Runs after the loop because destroying reaches children by index, and they are gone once
        // removed.
        vg.removeAllViews()
    }

    /** 해당 뷰 자체 삭제  */
    @JvmStatic
    private fun destroyAdView(view: View?) {
        if (view == null) {
            return
        }
        // Only these four ad view types are destroyed; other views, including nested groups, are
        // skipped without recursion.
        when (view) {
            is BannerAdView -> {
                view.destroy()
            }
            is CaulyAdView -> {
                view.destroy()
            }
            is AdView -> {
                view.destroy()
            }
            is NativeAdView -> {
                view.mediaView?.setOnHierarchyChangeListener(null)
                view.destroy()
            }
        }
    }

    @JvmStatic
    private fun findAdId(view: View): String? {
        // Only the eight listed banner ids have a key; any other id gives null.
        return when (view.id) {
            R.id.main_usage_ad_banner -> {
                "57df798d0cf228a9421a96fb"
            }
            R.id.wise_say_ad_banner -> {
                "57df796e0cf228a9421a96f9"
            }
            R.id.setting_ad_banner -> {
                "57df797d0cf228a9421a96fa"
            }
            R.id.help_ad_banner -> {
                "57df79520cf228a9421a96f6"
            }
            R.id.detail_using_ad_banner -> {
                "57df799e0cf228a9421a96fc"
            }
            R.id.compare_ad_banner -> {
                "57df79610cf228a9421a96f8"
            }
            R.id.daily_ad_banner2 -> {
                "57df79ae0cf228a9421a96fd"
            }
            R.id.quickly_lock_ad_banner -> {
                "57df79c10cf228a9421a96fe"
            }
            else -> null
        }
    }

    @JvmStatic
    fun getBannerAdString(platform: AdPlatform, view: View): String? {
        // Unknown ids give null, while a known id without a matching resource gives an empty
        // string, so callers see two distinct misses.
        val adId = findAdId(view)?: return null
        return lookupAdString(platform, adId)
    }
}
