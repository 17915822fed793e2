package kr.co.evrolia.howuse.service;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.utils.TimeUtils;

/**
 * The binder that {@link WatchService} hands to the screens that bind it: today's usage, as its event
 * logger counts it, and the service's clock.
 */
final class WatchBinder extends IUsageService.Stub {

    private final WeakReference<WatchService> serviceRef;

    WatchBinder(WatchService service) {
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public long getTodayUsageTime(String packageName) {
        WatchService service = serviceRef.get();
        if (service == null || service.eventLogger == null || packageName == null) {
            return 0L;
        }
        return service.eventLogger.getUsage(packageName, TimeUtils.now());
    }

    @Override
    public long getTodayTotalUsage() {
        WatchService service = serviceRef.get();
        if (service == null || service.eventLogger == null) {
            return 0L;
        }
        return service.eventLogger.getTotalUsage(TimeUtils.now());
    }

    @Override
    public long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
