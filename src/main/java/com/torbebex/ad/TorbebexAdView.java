/*
 * Shows a banner ad inside a layout by fetching HTML from an ad server and rendering it in an
 * embedded WebView. Attaching to a window runs init, which checks network permissions, creates and
 * sizes the WebView and starts a visibility tracker. loadAd builds the request URL from the
 * configured ids and device details, performs a blocking HTTP GET on the calling thread, and posts
 * the result through a Handler to load the page and notify listeners. Link taps and new windows
 * from the page open in external activities, and each such open counts as a click. destroy tears
 * down the tracker and WebView and reports a close.
 */
package com.torbebex.ad;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

/**
 * Configuration comes from XML attributes or setters and is read when loadAd builds the request,
 * so a setter takes effect on the next load.
 */
public class TorbebexAdView extends RelativeLayout {
    public interface ClickListener {
        void onClicked();
    }

    public interface CloseListener {
        void onClosed();
    }

    public interface FailListener {
        void onFailed(TorbebexAdError sError, String message);
    }

    public interface LoadListener {
        void onLoaded();
    }

    /**
     * Connect and read limits for the ad request connection, in milliseconds (ten seconds each).
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 10000;
    private static final String AD_REQUEST_URL = "https://ad.adnetwork.example/adRequestAdApp.do";
    private static final String TAG = TorbebexAdView.class.getSimpleName();
    /**
     * Filled by initLayerType through reflection; both stay null if the lookup fails, and setLayer
     * then does nothing.
     */
    private static Method layerTypeMethod;
    private static Field layerTypeSoftwareField;
    static {
        // The reflection lookup runs only on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
            initLayerType();
        }
    }
    private Context context;
    private WebView webView;
    /**
     * Ad size in dp, 320x80 unless the single-argument constructor or the adWidth/adHeight
     * attributes change it; init converts it to pixels.
     */
    private int width = 320;
    private int height = 80;
    private String inventoryId = "";
    private String publisherId = "";
    private String userAgent = "";
    private String userId = "";
    private String htmlResponse = "";
    /**
     * Created with the looper of the constructing thread, so every callback that loadAd posts runs
     * on that thread.
     */
    private final Handler handler = new Handler();
    private LoadListener loadListener;
    private FailListener failListener;
    private CloseListener closeListener;
    private ClickListener clickListener;
    private AdVisibilityTracker visibilityTracker;
    /**
     * Fetched on the first loadAd and reused by later loads.
     */
    private Map<String, Object> deviceInfo = null;
    /**
     * In seconds; setRefreshInterval keeps it between 20 and 120.
     */
    private int refreshInterval = 60;
    private boolean visible = false;
    private boolean useClose = false;
    /**
     * Sent URL-encoded as the style request parameter.
     */
    private String style = "a";
    private boolean useCache = true;
    private WebSettings webSettings;

    /**
     * The delegated constructor skips readAttributes when attrs is null, so the width is set here
     * from the screen width instead.
     */
    public TorbebexAdView(Context context) {
        this(context, (AttributeSet) null);
        width = getDensityAdWidth();
    }

    public TorbebexAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TorbebexAdView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            readAttributes(context, attrs);
        }
        this.context = context;
        // Records the starting visibility; the setVisibility override keeps it current afterwards.
        visible = getVisibility() == View.VISIBLE;
        // If this fails, userAgent stays empty, and that empty value is used for both the WebView
        // and the request header.
        try {
            userAgent = AdUtils.getUserAgent(getContext());
        } catch (Exception e) {
        }
    }

    /**
     * Checks all three permissions without stopping early and returns true only when every one is
     * granted.
     */
    private boolean checkPermissions() {
        boolean hasPermissions = true;

        if (!AdUtils.hasPermission(Manifest.permission.INTERNET, getContext())) {
            hasPermissions = false;
        }

        if (!AdUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE, getContext())) {
            hasPermissions = false;
        }

        if (!AdUtils.hasPermission(Manifest.permission.ACCESS_WIFI_STATE, getContext())) {
            hasPermissions = false;
        }

        return hasPermissions;
    }

    private WebView createWebView(Context context, TorbebexAdView AdView) {
        // Skips drawing while the view has zero width or height.
        WebView wv = new WebView(getContext()) {
            @Override
            public void draw(Canvas canvas) {
                if (getWidth() > 0 && getHeight() > 0)
                    super.draw(canvas);
            }
        };

        webSettings = wv.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportMultipleWindows(true);

        if (Build.VERSION.SDK_INT >= 7) {
            webSettings.setDomStorageEnabled(true);
        }

        // Remote debugging is turned on only for debuggable apps on API 19 and later.
        if (Build.VERSION.SDK_INT >= 19 && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Asks for a software layer through the reflected method on API 11 and later.
        if (Build.VERSION.SDK_INT >= 11) {
            setLayer(wv);
        }

        webSettings.setUserAgentString(userAgent);
        webSettings.setSavePassword(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Same cache branches as setUseCache; here they apply the value already set from
        // attributes or a setter before the WebView existed.
        if (useCache) {
            wv.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            wv.clearCache(true);
            wv.setDrawingCacheEnabled(true);
        } else {
            wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            wv.clearCache(true);
            wv.setDrawingCacheEnabled(false);
        }

        // Exposes a JavascriptBridge for this view to page scripts under the name tpmn_android.
        wv.addJavascriptInterface(new JavascriptBridge(AdView), "tpmn_android");
        wv.setBackgroundColor(Color.TRANSPARENT);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any page load error reaches the fail listener as an HTTP failure.
                super.onReceivedError(view, errorCode, description, failingUrl);
                notifyAdFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // URLs starting with http (which also covers https) or market go to openExternal
                // and are not loaded here; other schemes keep the default handling.
                if (url.startsWith("http") || url.startsWith("market")) {
                    openExternal(url);
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }
        });

        wv.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                WebView subView = new WebView(view.getContext());
                subView.setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        openExternal(url);
                        return true;
                    }
                });

                // Returning the child WebView through the transport message lets the new window's
                // navigation reach it.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(subView);
                resultMsg.sendToTarget();
                return true;
            }
        });

        wv.setVerticalScrollBarEnabled(false);
        wv.setHorizontalScrollBarEnabled(false);

        return wv;
    }

    /**
     * Returns 360 when the screen is at least 360 dp wide, else 320. For example, 1080 px at
     * density 3.0 is 360 dp and gives 360, while 480 px at density 1.5 is 320 dp and gives 320.
     */
    private int getDensityAdWidth() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        int dpWidth = (int) (metrics.widthPixels / metrics.density);

        return (dpWidth < 360) ? 320 : 360;
    }

    private void openExternal(final String url) {
        // The click is reported before the launch, so the listener fires even when no activity can
        // open the URL and the exception is swallowed.
        notifyAdClicked();

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // When an app resolves the link, the intent is limited to that package; an empty
            // result leaves the choice to the system.
            final String targetPackage = resolvePackage(url);
            if (!targetPackage.equals("")) {
                intent.setPackage(targetPackage);
            }

            getContext().startActivity(intent);
        } catch (Exception e) {
        }
    }

    /**
     * Truncates toward zero; for example, 80 dp at density 2.75 gives 220 px.
     */
    private int dpToPx(final int dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dp * density);
    }

    /**
     * Takes the first public WebView method named setLayerType and the LAYER_TYPE_SOFTWARE
     * constant. A security or missing-field error leaves the field it was filling null.
     */
    private static void initLayerType() {
        try {
            for (Method m : WebView.class.getMethods()) {
                if (m.getName().equals("setLayerType")) {
                    layerTypeMethod = m;
                    break;
                }
            }

            layerTypeSoftwareField = WebView.class.getField("LAYER_TYPE_SOFTWARE");
        } catch (SecurityException se) {
        } catch (NoSuchFieldException nsfe) {
        }
    }

    /**
     * Runs from onAttachedToWindow whenever the WebView or tracker is missing. Objects that
     * already exist are kept, and a permission failure is checked again on the next attach.
     */
    private void init() {
        setFocusable(true);
        setFocusableInTouchMode(true);
        setHorizontalScrollBarEnabled(false);
        setVerticalScrollBarEnabled(false);

        // Reports the failure and shows a dialog that cannot be cancelled, then returns before the
        // WebView exists, so a later loadAd ends in a failure report instead of showing an ad.
        if (!checkPermissions()) {
            notifyAdFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_PERMISSION_DENIED, "Ensure that you add the INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE permissions in your AndroidManifest.xml");

            AlertDialog.Builder builder;
            builder = new AlertDialog.Builder(getContext());
            builder.setIcon(android.R.drawable.ic_dialog_alert)
                    .setTitle("Adnet Android SDK")
                    .setMessage("Ensure that you add the INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE permissions in your AndroidManifest.xml")
                    .setCancelable(false)
                    .show();
            return;
        }

        if (webView == null) {
            webView = createWebView(context, this);
            // width and height are dp values converted here; the WebView is centered at that pixel
            // size.
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(dpToPx(width), dpToPx(height));
            param.gravity = Gravity.CENTER;
            addView(webView, param);
        }

        if (visibilityTracker == null) {
            // A new tracker starts active.
            visibilityTracker = new AdVisibilityTracker(this);
            visibilityTracker.setActive(true);
        }
    }

    private void notifyAdClicked() {
        if (clickListener != null) {
            clickListener.onClicked();
        }
    }

    private void notifyAdClosed() {
        if (closeListener != null) {
            closeListener.onClosed();
        }
    }

    private static void setLayer(WebView wv) {
        if (layerTypeMethod != null && layerTypeSoftwareField != null) {
            try {
                // The constant is static, so the object passed to getInt is not used; the null
                // second argument is the layer's Paint. Invocation errors are swallowed.
                layerTypeMethod.invoke(wv, layerTypeSoftwareField.getInt(WebView.class), null);
            } catch (InvocationTargetException ite) {
            } catch (IllegalArgumentException iae) {
            } catch (IllegalAccessException iae) {
            }
        }
    }

    private void notifyAdFailed(TorbebexAdError error, String message) {
        if (failListener != null) {
            failListener.onFailed(error, message);
        }
    }

    private void notifyAdLoaded() {
        if (loadListener != null) {
            loadListener.onLoaded();
        }
    }

    /**
     * Attributes are read without a namespace. Missing or blank strings keep their defaults,
     * refreshInterval goes through the clamping setter, adWidth defaults to the screen-based width
     * and adHeight to 80.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (context == null || attrs == null) {
            return;
        }

        setRefreshInterval(attrs.getAttributeIntValue(null, "refreshInterval", 60));

        // inventory id,publisher id,user id,style,adwidth,adheight
        String inventoryId = attrs.getAttributeValue(null, "inventoryId");
        String publisherId = attrs.getAttributeValue(null, "publisherId");
        String userId = attrs.getAttributeValue(null, "userId");
        String style = attrs.getAttributeValue(null, "style");
        width = attrs.getAttributeIntValue(null, "adWidth", getDensityAdWidth());
        height = attrs.getAttributeIntValue(null, "adHeight", 80);

        if (inventoryId != null && !inventoryId.trim().equals("")) {
            setInventoryId(inventoryId);
        }

        if (publisherId != null && !publisherId.trim().equals("")) {
            setPublisherId(publisherId);
        }

        if (style != null && !style.trim().equals("")) {
            setStyle(style);
        }

        if (userId != null && !userId.trim().equals("")) {
            setUserId(userId);
        }

        // Runs before the WebView exists, so it only stores the flag for createWebView.
        setUseCache(attrs.getAttributeBooleanValue(null, "useCache", true));
        setUseClose(attrs.getAttributeBooleanValue(null, "useClose", false));
    }

    public String getInventoryId() {
        return inventoryId;
    }

    public String getPublisherId() {
        return publisherId;
    }

    public int getRefreshInterval() {
        return refreshInterval;
    }

    public String getStyle() {
        return style;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isUseClose() {
        return useClose;
    }

    /**
     * Blocks the calling thread on network I/O, so it has to run off the UI thread. Every outcome
     * goes back through the handler, and a missing id fails without sending any request.
     */
    public void loadAd() {
        if (AdUtils.isEmpty(inventoryId) || AdUtils.isEmpty(publisherId)) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyAdFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_INVALIDAD, "Check Your InventoryId or PublisherID!");
                }
            });
            return;
        }

        if (deviceInfo == null) {
            deviceInfo = AdUtils.getDeviceInfo(context);
        }

        // inventoryId and publisherId are inserted as given, while style and uid go through
        // encodeParam.
        String requestUrl = AD_REQUEST_URL + "?ii=" + inventoryId;
        requestUrl += "&pi=" + publisherId;
        requestUrl += "&close_yn=" + ((this.useClose) ? "Y" : "N");
        requestUrl += "&style=" + encodeParam(style);
        requestUrl += "&locale=" +  AdUtils.getLocale(getContext());
        requestUrl += "&width=" +  width;

        // An absent key appends the word null. An exception here only drops the parameters of this
        // block that were not yet added.
        try {
            requestUrl += "&googleadid=" + deviceInfo.get("androidId");
            requestUrl += "&googlednt=" + deviceInfo.get("limitTracking");
        } catch (Exception e) {
        }

        requestUrl += "&os=android";
        requestUrl += "&api=" + AdUtils.apiVersion;

        try {
            requestUrl += "&os_version=" + Build.VERSION.RELEASE;
            requestUrl += "&device_model=" + URLEncoder.encode(Build.MODEL, "UTF-8");
        } catch (Exception e) {}

        // Adds a random double below 100000000, so each URL differs. Values of ten million or more
        // print in scientific form, e.g. 4.2E7.
        final int max = 100000000;
        requestUrl += "&rand=" + (Math.random() * max);
        // A null userId is replaced by an empty string before encoding.
        requestUrl += "&uid=" + encodeParam(AdUtils.valueOrDefault(userId, ""));
        requestUrl += "&connect_type=" + AdUtils.getConnectType(context);
        requestUrl += "&package_name=" + deviceInfo.get("packageName");
        requestUrl += "&version_code=" + deviceInfo.get("versionCode");
        requestUrl += "&version_name=" + deviceInfo.get("versionName");

        HttpURLConnection conn = null;
        try {
            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setRequestProperty("User-Agent", userAgent);

            // Only a 200 reply is read. Each line gets a trailing newline, so a non-empty body
            // always ends with one.
            if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                StringBuilder html = new StringBuilder();
                BufferedReader br = new BufferedReader(new InputStreamReader(conn.getInputStream()));

                String inputLine = "";
                try {
                    while ((inputLine = br.readLine()) != null) {
                        html.append(inputLine).append('\n');
                    }
                } finally {
                    br.close();
                }

                htmlResponse = html.toString();

                // The posted task reads the htmlResponse field when it runs, not a copy, so a
                // later loadAd that finishes first replaces the HTML it loads.
                if (htmlResponse != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // Throws if init has not created the WebView yet, which is then
                                // reported as a failure. The loaded signal fires once loading
                                // starts, not when the page finishes.
                                webView.loadDataWithBaseURL("http://ad.adnetwork.example", htmlResponse, "text/html", "utf-8", null);
                                notifyAdLoaded();
                            } catch (Exception e) {
                                notifyAdFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
                            }
                        }
                    });
                }
            } else {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyAdFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
                    }
                });
            }
        } catch (final Exception e) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyAdFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
                }
            });
        } finally {
            // Disconnect runs on every path, including failures before any response.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * On any encoding error, including a null value, returns String.valueOf(value), so null
     * becomes the text null.
     */
    private static String encodeParam(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    /**
     * Releases and clears the tracker. After that, pause, resume and visibility changes no longer
     * reach a tracker until init creates a new one on a later attach.
     */
    public void releaseTracker() {
        if (visibilityTracker == null) {
            return;
        }

        if (visibilityTracker != null) {
            try {
                visibilityTracker.release();
                visibilityTracker = null;
            } catch (Exception e) {
            }
        }
    }

    /**
     * Queries browsable activities that can view the URI and returns the package of the first
     * match, or an empty string when there is none.
     */
    public String resolvePackage(String uri) {
        PackageManager pm = context.getPackageManager();
        Intent i = new Intent();
        i.setAction(Intent.ACTION_VIEW);
        i.addCategory(Intent.CATEGORY_BROWSABLE);
        i.setData(Uri.parse(uri));

        String packageName = "";
        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(i, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            packageName = resolveInfo.activityInfo.applicationInfo.packageName;
            break;
        }

        return packageName;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isUseCache() {
        return useCache;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Creates only what is missing, so a re-attach reuses the WebView. A tracker deactivated
        // on detach is turned back on by onWindowVisibilityChanged, not here.
        if (visibilityTracker == null || webView == null) {
            init();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Stops tracking while detached but keeps the tracker for a later attach.
        if (visibilityTracker != null) {
            visibilityTracker.setActive(false);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);

        // Only a visible window reactivates the tracker; other states leave it unchanged.
        if (visibility == View.VISIBLE && visibilityTracker != null) {
            visibilityTracker.setActive(true);
        }
    }

    public void setInventoryId(String inventoryId) {
        this.inventoryId = inventoryId;
    }

    public void setOnAdClickedListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setOnAdClosedListener(CloseListener listener) {
        this.closeListener = listener;
    }

    public void setOnAdFailedListener(FailListener listener) {
        this.failListener = listener;
    }

    public void setOnAdLoadedListener(LoadListener listener) {
        this.loadListener = listener;
    }

    public void setPublisherId(String publisherId) {
        this.publisherId = publisherId;
    }

    /**
     * Clamps to 20..120 seconds; for example, 10 becomes 20 and 150 becomes 120.
     */
    public void setRefreshInterval(int refreshInterval) {
        if (refreshInterval < 20) {
            refreshInterval = 20;
        } else if (refreshInterval > 120) {
            refreshInterval = 120;
        }
        this.refreshInterval = refreshInterval;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    /**
     * Applies to an existing WebView at once and clears its cache in both modes; with no WebView
     * yet it only stores the flag.
     */
    public void setUseCache(boolean useCache) {
        this.useCache = useCache;

        if (webView != null) {
            if (useCache) {
                webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
                webView.clearCache(true);
                webView.setDrawingCacheEnabled(true);
            } else {
                webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
                webView.clearCache(true);
                webView.setDrawingCacheEnabled(false);
            }
        }
    }

    public void setUseClose(boolean useClose) {
        this.useClose = useClose;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Keeps the visible flag and the tracker's active state in step with this view's visibility.
     */
    @Override
    public void setVisibility(final int visibility) {
        super.setVisibility(visibility);
        visible = visibility == View.VISIBLE;

        if (visibilityTracker != null) {
            visibilityTracker.setActive(visible);
        }
    }

    public void pauseTracker() {
        if (visibilityTracker != null) {
            visibilityTracker.setActive(false);
        }
    }

    public void resumeTracker() {
        if (visibilityTracker != null) {
            visibilityTracker.setActive(true);
        }
    }

    /**
     * Returns when both the tracker and WebView are already gone. Otherwise it releases the
     * tracker, hides the view, notifies the close listener, then removes and destroys the WebView.
     * An exception at any step skips the rest and is only printed, and a later attach recreates
     * both through init.
     */
    public void destroy() {
        if (visibilityTracker == null && webView == null) {
            return;
        }

        try {
            if (visibilityTracker != null) {
                visibilityTracker.release();
                visibilityTracker = null;
            }

            // The tracker was already cleared above, so hiding the view here no longer changes it.
            setVisibility(View.GONE);
            notifyAdClosed();
            removeAllViews();
            webView.destroy();
            webView = null;
            // Finds the tracker already null and returns at once.
            releaseTracker();
        } catch(Exception e) {
            e.printStackTrace();
        }
    }
}
