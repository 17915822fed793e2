package kr.co.evrolia.howuse.service;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.joda.time.DateTime;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.json.AppBuild;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.view.lock.LockScreenView;
import kr.co.evrolia.support.app.AppLabels;
import kr.co.evrolia.support.param.DurationFormatter;
import kr.co.evrolia.support.param.JsonUtils;
import kr.lib.http.RequestParams;

/**
 * The main-thread messages of {@link WatchService}: 8 shows the lock screen and 16 hides it, 32 updates the
 * foreground notice, 128 reads the app limits again, 256 sends the build info ({@code obj} its JSON,
 * {@code arg1} the number of logged records), 512 shows {@code obj} as a toast, 4096 tells the usage of
 * the packages whose hour has come.
 */
final class WatchHandler extends Handler {

    private final WeakReference<WatchService> serviceRef;

    /** package@hour already told */
    private final Set<String> told = new HashSet<>();

    WatchHandler(WatchService service) {
        super(Looper.getMainLooper());
        serviceRef = new WeakReference<>(service);
    }

    @Override
    public void handleMessage(Message msg) {
        final WatchService service = serviceRef.get();
        if (service == null) {
            return;
        }
        try {
            switch (msg.what) {
                case 8:
                    showLockScreen(service);
                    break;
                case 16:
                    if (service.lockScreen != null) {
                        LockScreenView.removeFromWindow(service.lockScreen.get());
                        service.lockScreen = null;
                    }
                    break;
                case 32:
                    service.ensureWorker();
                    break;
                case 128:
                    service.initRealm(true);
                    break;
                case 256:
                    sendBuildInfo(service, (String) msg.obj, msg.arg1);
                    break;
                case 512:
                    service.showToast(String.valueOf(msg.obj));
                    break;
                case 4096:
                    tellPendingUsage(service);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    private void showLockScreen(WatchService service) {
        LockScreenView view = service.lockScreen == null ? null : service.lockScreen.get();
        if (view == null) {
            view = new LockScreenView(service);
            service.lockScreen = new WeakReference<>(view);
        }
        LockScreenView.addToWindow(service, view);
    }

    /**
     * Sends the build info as the user's update; the log is no longer uploading once the server answered.
     */
    private void sendBuildInfo(final WatchService service, final String json, int count) {
        RequestParams params = new RequestParams();
        AppBuild build = JsonUtils.fromJson(json, AppBuild.class);
        Map<?, ?> fields = JsonUtils.fromJson(json, Map.class);
        if (fields != null) {
            for (Map.Entry<?, ?> field : fields.entrySet()) {
                if (field.getValue() != null) {
                    params.put(String.valueOf(field.getKey()), String.valueOf(field.getValue()));
                }
            }
        }
        params.put("type", "ups");
        params.put("cnt", count);
        service.httpClient.request("http://applog.service.example/user/how.php?mode=join", params,
                (response, success, error) -> {
                    if (service.eventLogger != null) {
                        service.eventLogger.setUploading(false);
                    }
                    if (success && build != null) {
                        LoggerService.setLogged(service, build);
                    }
                    sendEmptyMessage(32);
                });
    }

    /**
     * Tells today's usage of each package whose hour has come, once an hour.
     */
    private void tellPendingUsage(WatchService service) {
        service.state.refreshPending = false;
        DateTime now = TimeUtils.now();
        long hourStart = now.withTime(now.getHourOfDay(), 0, 0, 0).getMillis();
        // Marks of earlier hours can't match again.
        told.removeIf(mark -> !mark.endsWith("@" + hourStart));
        for (Map.Entry<String, int[]> entry : service.pendingNotifications.entrySet()) {
            for (int hour : entry.getValue()) {
                String mark = entry.getKey() + "@" + hourStart;
                if (hour == now.getHourOfDay() && told.add(mark)) {
                    long usage = service.eventLogger.getUsage(entry.getKey(), now);
                    service.showToast(service.getString(R.string.app_usage_toast,
                            AppLabels.getLabel(service, entry.getKey()), DurationFormatter.format(usage)));
                }
            }
        }
        service.ensureWorker();
    }
}
