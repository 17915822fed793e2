package push

import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.PackageInfo
import kr.co.evrolia.howuse.notification.Notifications

/**
 * Readies FCM pushes once FcmMsgService has fetched a token.
 */
object PushSetup {

    /** Pushes are posted on the app's notification channels, so they must exist. */
    fun prepare() = Notifications.createAllChannels(Application.appContext)

    /** The category server pushes to the token it got with the packages (CategoryManager). */
    fun refresh() = CategoryManager.getInstance().sendPackagesToServer(PackageInfo.getPackageNames().toSet())
}
