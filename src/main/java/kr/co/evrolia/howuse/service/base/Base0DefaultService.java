/*
 * Base for background services built on LifecycleService. It tracks whether the service is in the
 * foreground and wraps the start and stop calls so that flag stays in step with them. Subclasses
 * supply the tools object, and the notification manager is looked up again on each call.
 */
package kr.co.evrolia.howuse.service.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleService;

import kr.co.evrolia.howuse.service.tools.RecentApps;

/**
 * 백그라운드 동작 기본 서비스<br>
 * Lifecycle 동작하도록 Override
 */

public abstract class Base0DefaultService extends LifecycleService {

    /**
     * Changed only by the two wrappers below. Calling the framework foreground methods another way
     * would leave this flag stale.
     */
    private boolean foreground = false;

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        // Delegating to super matters because LifecycleService uses the default start path to
        // dispatch its lifecycle events.
        return super.onStartCommand(intent, flags, startId);
    }

    /** 서비스에서 쓰는 툴을 반환한다. */
    public abstract RecentApps getTools();

    /** 노티 메니저 */
    public NotificationManager getNotificationManager() {
        return (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    }

    /** 포그라운드 돌작 여부 */
    public boolean isForeground() {
        return foreground;
    }

    /** 포그라운드 실행 */
    public void startForegroundNotification(Notification notification) {
        foreground = true;
        // Uses the fixed id 1002, so a repeat call updates the same notification instead of adding
        // another.
        super.startForeground(1002, notification);
    }

    /** 포그라운드 중지 */
    public void stopForegroundNotification() {
        foreground = false;
        // Passing true also removes the ongoing notification.
        super.stopForeground(true);
    }

}
