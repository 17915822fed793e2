package kr.co.evrolia.howuse.service;

import android.content.Context;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.notification.Notifications;

/**
 * The notice that a lock time runs while an app allowed during the lock is in front (the lock screen
 * stands aside for it).
 */
final class LockNotifier {

    /** the id under which the current app posts its lock-state notice */
    private static final int NOTICE_ID = 17629;

    private LockNotifier() {
    }

    static void show(Context context) {
        Notifications.showLockStateNotice(context, context.getString(R.string.lock_paused_title),
                context.getString(R.string.lock_paused_content));
    }

    static void cancel() {
        Notifications.cancelNotification(NOTICE_ID);
    }
}
