/*
 * A row for quick app-lock setup. It inflates view_lock_item_app into itself, hides the close
 * button and loads the icon for the given package, all during construction. The lifecycle owner is
 * held in a WeakReferenceHolder. When none is passed, an empty holder is used, and its referent is
 * handed to AppNameFinder as it is.
 */
package kr.co.evrolia.howuse.lock

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.utils.AppNameFinder

/**
 * 앱 간편 잠금 설정에 필요한 item
 */
@SuppressLint("ViewConstructor")
class QuicklyAppLockItemView(context: Context, pkg: String, lifecycleOwner: LifecycleOwner?): LinearLayout(context) {

    private val lifecycleProvider = if(lifecycleOwner != null) {
        WeakReferenceHolder<LifecycleOwner>(lifecycleOwner)
    } else {
        WeakReferenceHolder()
    }

    private var iconView: ImageView? = null
    private var closeView: ImageView? = null

    init {
        inflate(context, R.layout.view_lock_item_app, this)
        iconView = findViewById(R.id.lock_setting_app_item_icon)
        closeView = findViewById(R.id.lock_setting_app_item_close)
        closeView?.visibility = View.GONE
        // This must run after the findViewById calls, because loadAppIcon uses iconView.
        loadAppIcon(pkg)
    }

    private fun loadAppIcon(pkg: String) {
        AppNameFinder.applyInfo(lifecycleProvider.referent, iconView, R.drawable.ico_favicon_no_data, null, pkg, pkg)
    }

}
