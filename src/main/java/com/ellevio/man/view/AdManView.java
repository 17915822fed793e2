/*
 * Hosts an ad web view inside a RelativeLayout and runs one ad request from gating checks through
 * loading. prepareAd must run first: it stores the AdData and listener, sizes interstitial areas,
 * and builds the RefreshTimer that produces request parameters. checkAdCall then checks context,
 * data, foreground state, validity, network and an AdCallChecker reply before it recreates the web
 * view, fetches the advertising id, restarts the config and package schedulers and loads the ad.
 * Listener callbacks are posted to the main thread through eventHandler. Viewability and scroll
 * trackers drive the web view's visibility, and destroy tears all of this down.
 */
package com.ellevio.man.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.ellevio.common.DebugLog;
import com.ellevio.common.DeviceInfo;
import com.ellevio.common.JsBridge;
import com.ellevio.common.MraidScrollTracker;
import com.ellevio.common.SdkInfo;
import com.ellevio.common.ViewabilityTracker;
import com.ellevio.common.api.AdCallChecker;
import com.ellevio.common.api.PermissionChecker;
import com.ellevio.common.api.RefreshTimer;
import com.ellevio.common.api.schedule.ConfigScheduler;
import com.ellevio.common.api.schedule.PackageScheduler;
import com.ellevio.common.webview.MzWebView;
import com.ellevio.man.adid.AdIdCallback;
import com.ellevio.man.adid.AdIdClient;
import com.ellevio.man.adid.AdIdFetcher;
import com.ellevio.man.data.AdData;

import listener.AdListener;
import listener.CallTracker;

public class AdManView extends RelativeLayout {

    /**
     * Main-looper handler created in the constructor; sendEvent, sendFailEvent and createWebView
     * post through it, and requestAd passes it to the web view.
     */
    Handler eventHandler = null;
    /**
     * Assigned only inside a posted runnable in createWebView and set to null by destroy, so every
     * user checks for null first.
     */
    private MzWebView webView = null;
    private ConfigScheduler scheduleManager;
    private PackageScheduler packageScheduler;
    private Context context = null;
    private PermissionChecker permissionChecker;
    /**
     * Created by prepareAd only when a context exists; requestAd and sendWebParam call buildParam
     * on it, so prepareAd must run before checkAdCall or those calls fail inside their catch
     * blocks.
     */
    private RefreshTimer adLoader = null;
    private AdData adData;


    private ViewabilityTracker viewabilityTracker;

    private MraidScrollTracker mraidScrollTracker;

    AdListener adListener;
    /**
     * scheduleFlag is handed to both schedulers' schedule calls; addedToParent stops addBannerView
     * from inserting this view twice until destroy clears it.
     */
    private boolean scheduleFlag = false, addedToParent = false;

    /**
     * Becomes the effective call mode only when the ad's api mode is "2", "3" or "4"; see
     * checkAdCall.
     */
    private String adCallMode = "1";

    private boolean viewabilityVisibleOnly = false;

    /**
     * Cached parameter strings from the last buildParam calls, refreshed by requestAd and
     * sendWebParam.
     */
    private String baseParam = "";
    private String sspParam = "";
    private static WebView preloadedWebView;

    /**
     * Last visibility sent to the web view: -1 unknown, 1 visible, 0 hidden; tracker callbacks
     * compare against it so repeated visible or hide events reach setVisible only once, and
     * checkAdCall and destroy reset it so the next event always goes through.
     */
    private int visibilityState = -1;

    /**
     * Builds a WebView on the main looper from a background thread and keeps it in a static field
     * shared by all instances; posting to the main looper is needed because WebView must be
     * created on the UI thread.
     */
    public static void preloadWebView(final Context context, Handler eventHandler) {
        DebugLog.d("webview");
        new Thread(new Runnable() {

            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).post(new Runnable() {

                    @Override
                    public void run() {
                        preloadedWebView = new WebView(context);

                    }
                });
            }
        }).start();
    }

    public AdManView(Context context) {
        this(context, null);
    }

    public AdManView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdManView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // A null context is not stored, so it stays null and checkAdCall later reports a 499
        // "Context is null" failure.
        if (context != null) {
            this.context = context;
        }

        adCallMode = "1";
        // Binding to the main looper makes listener callbacks run on the UI thread whichever
        // thread raised them.
        eventHandler = new Handler(Looper.getMainLooper());
    }

    public boolean adShown = false;

    /**
     * Forwards an event to adListener.onAdEvent on the main thread by starting a short thread that
     * posts to eventHandler; if either the handler or the listener is null the event is only
     * logged and dropped.
     */
    private void sendEvent(final Object sender,
                           final AdData data,
                           final String type,
                           final String status,
                           final String jsonDataString) {

        DebugLog.d("onAdEvent type " + type + " status " + status + " jsonDataString " + jsonDataString);

        if (eventHandler != null) {
            if (adListener != null) {


                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        eventHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // Without AdData the event is tagged with the fixed id
                                // "mezzobanner" instead of an ad id.
                                if(data != null)
                                    adListener.onAdEvent(sender, data.getId(), type, status, jsonDataString);
                                else
                                    adListener.onAdEvent(sender, "mezzobanner", type, status, jsonDataString);

                            }
                        });
                    }
                }).start();
            } else {
                DebugLog.d("AdManView : adListener미적용");
                DebugLog.e("AdManView  adListener미적용");
            }

        } else {
            DebugLog.d("AdManView : eventHandler is null");
            DebugLog.e("AdManView  eventHandler is null");
        }

    }

    /**
     * Same delivery path as sendEvent but calls onAdFailCode; this class raises codes 499 (error),
     * 1000 (no network), 2000 (invalid settings), 3000 (interval check failed) and 5000 (app in
     * background).
     */
    private void sendFailEvent(final Object sender,
                           final AdData data,
                           final String type,
                           final String status,
                           final String jsonDataString) {
        DebugLog.failLog("AdManView mAdFailCode : type " + type);
        DebugLog.failLog("AdManView mAdFailCode : status " + status);
        DebugLog.failLog("AdManView mAdFailCode : jsonDataString " + jsonDataString);


        if (eventHandler != null) {
            if (adListener != null) {


                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        eventHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if(data != null)
                                    adListener.onAdFailCode(sender, data.getId(), type, status, jsonDataString);
                                else
                                    adListener.onAdFailCode(sender, "mezzobanner", type, status, jsonDataString);
                            }
                        });
                    }
                }).start();
            } else {
                DebugLog.failLog("AdManView : adListener미적용");
                DebugLog.e("AdManView : adListener미적용");
            }

        } else {
            DebugLog.failLog("AdManView : eventHandler is null");
            DebugLog.e("AdManView : eventHandler is null");
        }

    }

    private void prepareRequest() {

    }

    /**
     * Loads the ad into the current web view using parameters built with the current SdkInfo.adId,
     * which is why checkAdCall calls it only after the advertising id fetch returns; any exception
     * is only traced and no failure event is sent.
     */
    private void requestAd() {

        // 위치 정보 사용 시 권한 설정
        try {
            // For location ads the permission checker is consulted first, and its callback is
            // relayed to the listener as onPermissionSetting with this view and the ad id.
            if ("1".equals(adData.getIsLocation())) {
                permissionChecker.check(context,
                new PermissionChecker.Listener() {

                    @Override
                    public void onPermissionSetting() {
                        DebugLog.e("AdManView onPermissionSetting");
                        adListener.onPermissionSetting(AdManView.this, adData.getId());
                    }
                });
            }
            baseParam = adLoader.buildParam(SdkInfo.adId, "base", true);
            sspParam = adLoader.buildParam(SdkInfo.adId, "ssp", true);
            webView.loadAd(baseParam, sspParam, adData, SdkInfo.adId, eventHandler);
        } catch(Exception e) {
            DebugLog.trace("AdManview requestAD: " + Log.getStackTraceString(e));
        }
    }

    /**
     * Replaces the hosted web view on the main thread: the old one is removed from the layout and
     * destroyed before a new one is built from adData and added; a failure becomes a 499 fail
     * event. Because the work is posted, webView keeps its old value until the runnable runs.
     */
    private void createWebView() {
        DebugLog.d("createWebView");

        eventHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    if (webView != null) {
                        removeView(webView.getView());
                        webView.destroy();
                    }
                    webView = new MzWebView(context, adData);


                    webView.setup(AdManView.this, adListener);
                    addView(webView.getView());

                } catch (Exception e) {

                    sendFailEvent(AdManView.this, adData, "error", "499", Log.getStackTraceString(e));
                    DebugLog.trace("createWebView : " + Log.getStackTraceString(e));
                }
            }
        });
    }

    private void releaseResources() {

    }


    /**
     * Set this before checkAdCall; it is used only for api modes "2", "3" and "4".
     */
    public void setAdCallMode(String mode) {
        adCallMode = mode;
    }

    /*
     * config의 상태를 담은 스케줄 클래스 destroy 및 webview destroy 하도록 함수
     */
    public void onDestroy2() {
        // Records the call with the stored call mode before the full teardown.
        CallTracker.record(context, "AdManView call onDestroy", adData, adCallMode);
        destroy("onDestroy()");
    }

    public void onPause() {
        DebugLog.e("AdManView onPause");
        DebugLog.d("AdManView onPause");
        if (webView != null) {
            webView.onPause();
        }
    }

    /**
     * Calls update() on each tracker that exists; neither tracker is destroyed or detached here.
     */
    public void stopTrackers() {
        if (viewabilityTracker != null) {
            viewabilityTracker.update();

        }

        if (mraidScrollTracker != null) {
            mraidScrollTracker.update();
        }
    }


    /**
     * Starts whichever trackers exist; the viewability tracker receives this view as its target.
     */
    public void requestViewability() {
        DebugLog.d("AdManView : reqeustViewability");

        if (viewabilityTracker != null) {
            DebugLog.d("AdManView : Viewability reqeustViewability");

            viewabilityTracker.start(this);
        }

        if (mraidScrollTracker != null) {

            mraidScrollTracker.start();


        }

    }

    /**
     * The Handler parameter shares the field's name; the body's posting and loading steps all go
     * through the field.
     */
    @SuppressLint("MissingPermission")
    public void checkAdCall(final Handler eventHandler) {
        DebugLog.trace("AdManView request");
        // Cleared so the first visibility callback after a new request is forwarded even if it
        // matches the previous state.
        visibilityState = -1;
        String callMode = null;

        try {
            if (context != null) {
                if (adData != null) {

                    // Api modes "2", "3" and "4" take adCallMode, while mode "1", any other value,
                    // or missing AdData give "1"; for example mode "3" after setAdCallMode("0")
                    // yields "0".
                    if ("1".equals(adData.getApiMode())) {
                        if ("0".equals(adCallMode)) {
                            callMode = "1";
                        } else {
                            callMode = "1";
                        }
                    } else if ("2".equals(adData.getApiMode())) {
                        callMode = adCallMode;
                    } else if ("3".equals(adData.getApiMode())) {
                        callMode = adCallMode;
                    } else if ("4".equals(adData.getApiMode())) {
                        callMode = adCallMode;
                    } else {
                        callMode = "1";
                    }
                } else {
                    callMode = "1";
                }

                // The request is recorded for every api mode except "2", and for mode "2" only
                // when the ad is in-layout ("1").
                if (adData != null) {
                    if (!"2".equals(adData.getApiMode())) {
                        CallTracker.record(context, "AdManView call request", adData, callMode);

                    } else if ("2".equals(adData.getApiMode()) && "1".equals(adData.getIsInLayout())) {
                        CallTracker.record(context, "AdManView call request", adData, callMode);
                    }

                    PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                    boolean background = false;
                    // Background state is judged with the chosen call mode; a background app ends
                    // the request with fail code 5000.
                    background = JsBridge.isBackground(context, callMode);
                    DebugLog.trace("AdManView 화면 켜짐상태");

                    if (!background) {
                        DebugLog.trace("AdManView app foreground");
                        if (adData.isValid()) {

                            if ("1".equals(adData.getApiMode())) {
                                scheduleFlag = false;
                            } else {
                                scheduleFlag = false;
                            }

                            if (!"2".equals(adData.getApiMode())) {
                                prepareRequest();
                            } else if ("2".equals(adData.getApiMode()) && "1".equals(adData.getIsInLayout())) {
                                prepareRequest();
                            }


                            DebugLog.d("isonline : " + JsBridge.isOnline(context));

                            // Offline devices get fail code 1000 and no checker call.
                            if (JsBridge.isOnline(context)) {
                                try {
                                    // The no-argument Handler binds to the calling thread's
                                    // Looper, so checkAdCall needs a Looper thread; otherwise the
                                    // constructor throws and the outer catch reports 499. The
                                    // checker answers with msg.what, where 1 means success and any
                                    // other value gives fail code 3000.
                                    new AdCallChecker().check(context, adData, new Handler() {
                                        @Override
                                        public void handleMessage(Message msg) {
                                            super.handleMessage(msg);

                                            int isSuccess = msg.what;

                                            DebugLog.d("isSuccess :::::::::::::::    " + isSuccess);
                                            // device , app check success
                                            if (isSuccess == 1) {
                                                // The web view is recreated before the advertising
                                                // id is fetched, so the posted creation can run
                                                // while the fetch is pending.
                                                createWebView();

                                                // A null result keeps the previously stored
                                                // SdkInfo.adId; the static id is shared by every
                                                // instance and read by buildParam.
                                                new AdIdFetcher(context, new AdIdCallback() {
                                                    @Override
                                                    public void onResult(AdIdClient.AdIdInfo adIdInfo) {

                                                        if(adIdInfo != null)
                                                            SdkInfo.adId = adIdInfo.getId();

                                                        // Schedulers and the permission checker from an
                                                        // earlier request are cancelled before new ones
                                                        // replace them, so two schedules never run at once
                                                        // for this view.
                                                        if (scheduleManager != null) {
                                                            scheduleManager.cancel();
                                                        }

                                                        if (packageScheduler != null) {
                                                            packageScheduler.cancel();
                                                        }

                                                        if (permissionChecker != null) {
                                                            permissionChecker.cancel();
                                                        }

                                                        // Only location ads get a fresh permission checker,
                                                        // matching the only branch of requestAd that uses
                                                        // it.
                                                        if ("1".equals(adData.getIsLocation())) {
                                                            permissionChecker = new PermissionChecker();
                                                        }

                                                        scheduleManager = new ConfigScheduler();
                                                        packageScheduler = new PackageScheduler();


                                                        // init and load must run before the config check
                                                        // below, which reads scheduleManager.config.
                                                        scheduleManager.init(context, adData);
                                                        scheduleManager.load();


                                                        packageScheduler.init(context, adData);
                                                        packageScheduler.load();


                                                        // AppConfig의 컨피그값을 설정한다.
                                                        if (scheduleManager.config != null) {
                                                            DebugLog.d("Conf isn't null, request banner");
                                                            // A packageActive of "1" turns the static flag on,
                                                            // any other non-empty value turns it off, and null
                                                            // or empty leaves it as it was; being static, it
                                                            // affects every instance.
                                                            if (scheduleManager.config.getPackageActive() != null && !"".equals(scheduleManager.config.getPackageActive())) {
                                                                if ("1".equals(scheduleManager.config.getPackageActive())) {
                                                                    PackageScheduler.Status.active = true;
                                                                } else {
                                                                    PackageScheduler.Status.active = false;
                                                                }
                                                            }
                                                        }


                                                        scheduleManager.schedule(scheduleFlag, new ConfigScheduler.OnScheduleListener() {

                                                            @Override
                                                            public void onSchedule() {
                                                                DebugLog.d("Conf schedule OnSchedule" + PackageScheduler.Status.active);
                                                            }
                                                        });


                                                        // Each package schedule tick pushes freshly built
                                                        // parameters into the loaded ad through
                                                        // sendWebParam.
                                                        packageScheduler.schedule(scheduleFlag, new PackageScheduler.OnScheduleListener() {
                                                            @Override
                                                            public void onSchedule() {
                                                                DebugLog.d("Package schedule OnSchedule");
                                                                sendWebParam();
                                                            }
                                                        });

                                                        // Checks the field at this moment; if it is still
                                                        // null the request ends with a 499 "webview is null"
                                                        // failure.
                                                        if (webView != null) {
                                                            requestAd();
                                                        } else {

                                                            sendFailEvent(AdManView.this, adData, "error", "499", "webview is null");
                                                            DebugLog.trace("adSharedManager.checkAdCall : webview is null");
                                                        }

                                                    }
                                                }).fetch();
                                            } else {
                                                sendFailEvent(AdManView.this, adData, "device_ad_interval", "3000", "");
                                            }

                                        }
                                    });

                                } catch (Exception e) {
                                    sendFailEvent(AdManView.this, adData, "error", "499", Log.getStackTraceString(e));
                                    DebugLog.trace("adSharedManager.checkAdCall : " + Log.getStackTraceString(e));
                                }

                            } else {
                                sendFailEvent(AdManView.this, adData, "devicenetworkerror", "1000", "");
                            }

                        } else {
                            sendFailEvent(AdManView.this, adData, "device_setting_error", "2000", "");
                        }
                    } else {
                        // 앱이 background 상태인 경우
                        DebugLog.d("AdManView app background");
                        sendFailEvent(AdManView.this, adData, "app_lifecycle_back", "5000", "");
                    }
                } else {

                    // Sent with null data, so the listener sees the "mezzobanner" id.
                    sendFailEvent(AdManView.this, null, "error", "499", "adData is null");
                }
            } else {
                sendFailEvent(AdManView.this, adData, "error", "499", "Context is null");
            }
        } catch (Exception e) {
            sendFailEvent(AdManView.this, adData, "error", "499", Log.getStackTraceString(e));
            DebugLog.trace("adSharedManager.checkAdCall : " + Log.getStackTraceString(e));
        }

    }

    /**
     * Only api mode "1" ads with a live web view receive updated parameters; they are rebuilt with
     * the current advertising id and sent without reloading the ad.
     */
    public void sendWebParam() {
        if (("1".equals(adData.getApiMode())) && (webView != null)) {
            try {
                baseParam = adLoader.buildParam(SdkInfo.adId, "base", true);
                sspParam = adLoader.buildParam(SdkInfo.adId, "ssp", true);
                webView.sendParams(baseParam, sspParam);
            } catch(Exception e) {
                DebugLog.trace("sendWebParam : " + Log.getStackTraceString(e));
            }
        }
    }

    /**
     * Stores the data and listener even when the context is null, but only builds the RefreshTimer
     * when a context exists; any exception is only traced.
     */
    public void prepareAd(AdData adData, AdListener adListener) {
        try {
            this.adData = adData;
            this.adListener = adListener;
            if (context != null) {

                // 전면 일때만 계산함

                if ("0".equals(adData.getIsInLayout())) {

                    float deviceWidth = DeviceInfo.getWidth(context);
                    float deviceHeight = DeviceInfo.getHeight(context);

                    DebugLog.d(adData.toString());
                    DebugLog.d("device width : " + deviceWidth);
                    DebugLog.d("device height : " + deviceHeight);

                    // Only non-in-layout ("0") ads in api mode "2" get their ad area overwritten;
                    // every other ad keeps the size already in AdData.
                    if ("2".equals(adData.getApiMode())) {
                        // 전면광고는 내부적으로 다시 계산한다.
                        DebugLog.d("전면광고는 내부적으로 다시 계산한다. ");

                        int interWidth = 0;
                        int interHeight = 0;

                        // Popup: width is the scaled 160 and height is width × 1.5; if that
                        // overflows the screen, height becomes the scaled 240 and width height /
                        // 1.5. For example a height of 600 gives a width of 400.
                        if ("1".equals(adData.getIsPopup())) {
                            // 팝업광고 : 160*240 기준, 1.5:1의 비율이다.


                            // 가로 값을 최소사이즈 160으로 설정
                            interWidth = JsBridge.scaleSize(160, deviceWidth);
                            // 1.5비율에 따라 높이 값 계산
                            interHeight = (int) (interWidth * 1.5);

                            if (interHeight > deviceHeight) {
                                // 높이 값을 최소값 240으로 설정
                                interHeight = JsBridge.scaleSize(240, deviceHeight);
                                // 1.5비율에 따라 가로 값 계산
                                interWidth = (int) (interHeight / 1.5);
                            }

                        } else {
                            // 화면 비율이 1.5보다 작으면 가로를 높이/1.5로 맞춘다.
                            if ((deviceHeight / deviceWidth) < 1.5) {
                                interWidth = (int) (deviceHeight / 1.5);
                            } else {
                                interWidth = (int) deviceWidth;
                            }
                            interHeight = (int) deviceHeight;


                        }

                        DebugLog.d("inter width : " + interWidth);
                        DebugLog.d("inter height : " + interHeight);

                        adData.setAdAreaWidth(interWidth);
                        adData.setAdAreaHeight(interHeight);
                    }
                }
                DebugLog.d(adData.toString());
                // Built after the area size is written, so it is constructed from the final
                // AdData.
                adLoader = new RefreshTimer(context, adData);
            }

        } catch (Exception e) {
            DebugLog.trace("adSharedManager.checkAdCall : " + Log.getStackTraceString(e));
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        DebugLog.e("banner : onDetachedFromWindow");
        DebugLog.d("banner : onDetachedFromWindow");

        // Teardown runs before the destroy event; adData survives destroy, so the event still
        // carries the ad id.
        destroy("onDetachedFromWindow()");

        sendEvent(this, adData, "destroy", "destroy", "");

        super.onDetachedFromWindow();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        DebugLog.trace("onWindowFocusChanged hasWindowFocus : " + hasWindowFocus);
        // Each tracker is reset and given the new focus before update(), so it recomputes
        // visibility from the fresh focus state.
        if (viewabilityTracker != null) {
            viewabilityTracker.reset();
            viewabilityTracker.setWindowFocus(hasWindowFocus);
            viewabilityTracker.update();
        }

        if (mraidScrollTracker != null) {
            mraidScrollTracker.reset();
            mraidScrollTracker.setWindowFocus(hasWindowFocus);
            mraidScrollTracker.update();

        }

    }


    /**
     * A view can have only one parent, so it is removed from any current one before being added;
     * after that, repeat calls do nothing until destroy clears addedToParent.
     */
    public void addBannerView(ViewGroup container) {
        if (!addedToParent) {
            ViewParent parent = getParent();
            if (parent != null)
                ((ViewGroup) getParent()).removeView(this);
            DebugLog.e("AdManView addBannerView call");
            DebugLog.d("AdManView addBannerView call");
            container.addView(this);
            addedToParent = true;
        }
    }

    /**
     * Replaces any existing scroll tracker; with true, a new one maps visible and hide to
     * webView.setVisible, deduplicated through visibilityState, and forwards every percent update
     * unchanged.
     */
    public void setupMraidScroll(boolean mraidScroll) {
        destroyMraidScroll();
        if (mraidScroll) {
            mraidScrollTracker = new MraidScrollTracker(context);
            mraidScrollTracker.setListener(new MraidScrollTracker.Listener() {

                @Override
                public void onVisible(int percent) {
                    DebugLog.d("AdManView : mraidScrollcheck visible");

                    if (webView != null) {

                        if (visibilityState != 1) {
                            visibilityState = 1;
                            webView.setVisible(true);
                        }
                    } else {
                        DebugLog.trace("MraidScrollListener : visible mzWebview is null");
                    }

                }

                @Override
                public void hide() {
                    DebugLog.d("AdManView : mraidScrollcheck hide");
                    if (webView != null) {

                        if (visibilityState != 0) {
                            visibilityState = 0;
                            webView.setVisible(false);
                        }
                    } else {
                        DebugLog.trace("MraidScrollListener : hide mzWebview is null");
                    }
                }

                @Override
                public void onPercent(int percent) {
                    if (webView != null) {

                        webView.setPercent(percent);
                    } else {
                        DebugLog.trace("MraidScrollListener : percent mzWebview is null");
                    }

                }
            });

            mraidScrollTracker.attach(this);

        } else {
            DebugLog.trace("MraidScrollListener : isMraid is " + mraidScroll);
        }

    }

    /**
     * A viewability tracker is created only for a positive time; its visible and hide callbacks
     * reach the web view only when useViewability is true. The scroll tracker is then rebuilt from
     * the same flag whatever the time, but start() is not called on it here.
     */
    public void setupViewability(int viewability_time, final boolean useViewability) {
        destroyViewability();

        DebugLog.d("AdManView : va viewability_time : " + viewability_time);

        viewabilityVisibleOnly = useViewability;
        boolean visibleCheck = useViewability ? true : false;


        if (viewability_time > 0) {
            viewabilityTracker = new ViewabilityTracker(context);
            viewabilityTracker.setViewabilityTime(
                    viewability_time);

            viewabilityTracker
                    .setListener(new ViewabilityTracker.Listener() {

                        @Override
                        public void onVisible(int visibilityPercent) {
                            DebugLog.d("AdManView : va visible");
                            if (webView != null) {
                                if (useViewability) {
                                    if (visibilityState != 1) {
                                        visibilityState = 1;
                                        webView.setVisible(true);
                                    }
                                }
                            } else {
                                DebugLog.trace("viewability : visible mzWebview is null");
                            }

                        }

                        @Override
                        public void onImpression() {
                            DebugLog.d("AdManView : va impression");
                            // The tracker is destroyed before the impression is sent, so one
                            // tracker reports at most one impression.
                            destroyViewability();
                            if (webView != null) {
                                webView.sendImpression();
                            }
                        }

                        @Override
                        public void hide() {
                            DebugLog.d("AdManView : va hide");
                            if (webView != null) {
                                if (useViewability) {
                                    if (visibilityState != 0) {
                                        visibilityState = 0;
                                        webView.setVisible(false);
                                    }
                                }
                            } else {
                                DebugLog.trace("viewability : hide mzWebview is null");
                            }
                        }
                    });
            // Starts the new viewability tracker, plus a scroll tracker left from an earlier
            // setup, which setupMraidScroll replaces next.
            requestViewability();
        }
        setupMraidScroll(visibleCheck);


    }

    /**
     * Resets visibility, destroys trackers, cancels schedulers and the permission checker,
     * destroys the web view and empties the layout. adData, adListener and adLoader are kept, so a
     * later checkAdCall can rebuild everything.
     */
    public void destroy(String msg) {

        DebugLog.e("AdManView destroy -> " + msg);
        DebugLog.d("AdManView destroy -> " + msg);
        visibilityState = -1;
        destroyViewability();
        destroyMraidScroll();
        releaseResources();
        if (scheduleManager != null) {

            scheduleManager.cancel();
        }

        if (packageScheduler != null) {

            packageScheduler.cancel();
        }

        if (permissionChecker != null) {

            permissionChecker.cancel();
        }

        if (webView != null) {
            webView.destroy();
        }

        scheduleManager = null;
        packageScheduler = null;
        permissionChecker = null;
        // Cleared so addBannerView can insert this view again.
        addedToParent = false;
        removeAllViews();
        webView = null;
    }

    /**
     * Nulls the tracker after destroying it, so repeated calls do nothing.
     */
    public void destroyMraidScroll() {
        DebugLog.trace("destroyMraidScroll");
        if (mraidScrollTracker != null) {
            mraidScrollTracker.destroy();
            mraidScrollTracker = null;
        }
    }

    /**
     * Same pattern as destroyMraidScroll; onImpression relies on it so a reported impression
     * cannot repeat.
     */
    public void destroyViewability() {
        DebugLog.trace("destroyViewability");
        if (viewabilityTracker != null) {
            viewabilityTracker.destroy();
            viewabilityTracker = null;
        }

    }
}
