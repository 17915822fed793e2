package kr.co.evrolia.howuse.service;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import kr.co.evrolia.support.util.ReferenceUtil;

public final class LockRevivalThread extends Thread {

    private WeakReference<WatchService> serviceRef;
    private static LockRevivalThread instance;
    private static boolean running;

    // 잠금 복구 감시 스레드 시작
    public static void start(WatchService service) {
        running = true;
        if (instance == null || ReferenceUtil.isEmpty(instance.serviceRef) ||
                !instance.isAlive() || instance.isInterrupted()) {
            instance = new LockRevivalThread(service);
            instance.start();
        }
    }

    // 잠금 복구 감시 스레드 중단
    public static void stopRevival() {
        running = false;
        if (instance != null && !instance.isInterrupted()) {
            instance.interrupt();
        }
    }

    private LockRevivalThread(WatchService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void run() {
        try {
            WatchService service = serviceRef.get();
            int lockFailed = 0;
            while (true) {
                if (isInterrupted() || !running || !service.isLockTime(System.currentTimeMillis())) {
                    return;
                }
                String recentApp = null;
                try {
                    recentApp = service.topAppReader.readTopPackage(service.activityManager);
                } catch (Exception ignore) {}
                if (recentApp == null) {
                    // 최상위 앱을 읽지 못하면 5회까지 다시 시도한다
                    lockFailed++;
                    if (lockFailed <= 5) {
                        Thread.sleep(750);
                    } else {
                        return;
                    }
                } else if (service.isLockEnabled()
                        && (Arrays.binarySearch(service.settings.allowedPackages, recentApp) >= 0
                        || service.lockExceptions.contains(recentApp))) {
                    Thread.sleep(750);
                } else {
                    break;
                }
            }
            service.reviveLock();
        } catch (Exception e) {}
    }
}
