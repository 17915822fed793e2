/*
 * Gives the collection widget a WidgetUsageItemFactory built from the application context and the
 * intent the service was bound with.
 */
package kr.co.evrolia.howuse.widget

import android.content.Intent
import android.widget.RemoteViewsService

class WidgetUsageListService : RemoteViewsService() {

    override fun onGetViewFactory(intent: Intent): RemoteViewsFactory {
        return WidgetUsageItemFactory(applicationContext, intent)
    }

}
