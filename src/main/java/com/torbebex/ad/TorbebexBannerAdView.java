/*
 * Shows a banner ad: HTML is fetched from an ad server on a background thread and displayed in an
 * embedded WebView, and load, failure, click and close are reported to optional listeners. Setup
 * checks permissions, builds the WebView and creates a RefreshTimer. It runs when the view
 * attaches to a window, or on loadAd while the view is not yet attached. loadAd builds a query
 * string from the configured ids, device info and build data, then posts every outcome back
 * through a Handler. Link taps inside the ad leave the WebView for an external activity.
 * Visibility and attach/detach callbacks toggle the timer's running flag, and stopRefresh and
 * destroy discard the timer.
 */
package com.torbebex.ad;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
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

public class TorbebexBannerAdView extends RelativeLayout {
	private static final String TAG = TorbebexBannerAdView.class.getSimpleName();
	/*
	 * Ad Parameter
	 */
	private int adHeight = 50;

	/***
	 * 광고 요청에 필요한 변수들
	 */
	private String inventoryId = ""; // 광고 단위
	/**
	 * Required together with inventoryId: loadAd reports AD_DOWNLOAD_ERROR_INVALIDAD when either
	 * is empty.
	 */
	private String publisherId = ""; // 매체 식별자
	private String userId = ""; // User 식별자

	/**
	 * Holds the last successful response body; it is written from the loader thread.
	 */
	private String adHtml = ""; // 광고 html sourece
	/**
	 * Filled at the end of the constructor and used both as the WebView user-agent string and as
	 * the HTTP User-Agent header; it stays empty if AdUtils.getUserAgent throws.
	 */
	private String userAgent = ""; // userAgent

	/**
	 * Assigned after applyAttributes has run; createWebView, device info, connect type and browser
	 * resolution all read it.
	 */
	private Context context;
	private WebView webView;
	private WebSettings webSettings;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the view, and
	 * loader-thread results are posted there, so construct the view on the UI thread.
	 */
	private final Handler handler = new Handler();

	/***
	 * Ad Information Variables
	 */
	private Map<String, Object> deviceInfo = null;
	private RefreshTimer refreshTimer;

	/**
	 * Kept within 20..120 by setRefreshInterval; the value 60 applies when nothing sets it.
	 */
	private int refreshInterval = 60;
	private boolean autoRefresh = true;
	/**
	 * Set in onAttachedToWindow and never reset by this class; once true, loadAd leaves setup to
	 * the attach path.
	 */
	public boolean attached = false;
	private boolean visible = false;
	private boolean useClose = false;
	/**
	 * Defaults to false in code, but applyAttributes sets it from XML with a default of true, so
	 * an inflated view caches unless useCache="false" is given.
	 */
	private boolean useCache = false;

	/***
	 * Interface~!!
	 */
	private TorbebexAdView.LoadListener onAdLoadedListener;
	private TorbebexAdView.FailListener onAdFailedListener;
	private TorbebexAdView.CloseListener onAdClosedListener;
	private TorbebexAdView.ClickListener onAdClickedListener;

	/**
	 * Applied to both the connect and the read phase of the ad request, 10 seconds each.
	 */
	public static final int CONNECT_TIMEOUT_MS = 10 * 1000;
	public static final int READ_TIMEOUT_MS = 10 * 1000;

	/**
	 * Passing null attrs means no XML attributes are applied, so ids must be set through the
	 * setters before loadAd.
	 */
	public TorbebexBannerAdView(Context context) {
		this(context, null, 0);

	}

	/*
	 * 광고 요청 시 클릭, 로드, 실패 등의 listener를 호출
	 */
	private void notifyAdClicked() {
		// The notify methods call the listener on the caller's thread; loadAd routes all of its
		// calls through the handler, while clicks arrive from WebViewClient callbacks.
		if (onAdClickedListener != null)
			onAdClickedListener.onClicked();
	}

	private void notifyAdClosed() {
		if (onAdClosedListener != null)
			onAdClosedListener.onClosed();
	}

	private void notifyAdFailed(TorbebexAdError error, String message) {
		if (onAdFailedListener != null)
			onAdFailedListener.onFailed(error, message);
	}

	private void notifyAdLoaded() {

		if (onAdLoadedListener != null)
			onAdLoadedListener.onLoaded();
	}

	/***
	 * xml layout을 파싱해서 해당 값들을 셋팅해준다.
	 */
	private void applyAttributes(Context context, AttributeSet attrs) {
		if (context != null && attrs != null) {
			// A null namespace is passed, so the attributes must appear unprefixed in the layout
			// XML. For example, refreshInterval="10" ends up as 20 through setRefreshInterval.
			int refreshAttribute = attrs.getAttributeIntValue(null,
					"refreshInterval", 60);
			String inventoryId = attrs.getAttributeValue(null, "inventoryId");
			String publisherId = attrs.getAttributeValue(null, "publisherId");
			String userId = attrs.getAttributeValue(null, "userId");

			int adHeight = attrs.getAttributeIntValue(null, "adHeight", 50);

			this.setRefreshInterval(refreshAttribute);
			this.setAdHeight(adHeight);

			boolean cacheAttribute = attrs.getAttributeBooleanValue(null,
					"useCache", true);

			// Blank or whitespace-only ids are skipped and leave the field at its earlier value,
			// which is "" by default.
			if (inventoryId != null) {
				if (!inventoryId.trim().equals("")) {
					this.setInventoryId(inventoryId);
				}
			}
			if (publisherId != null) {
				if (!publisherId.trim().equals("")) {
					this.setPublisherId(publisherId);
				}
			}
			if (userId != null) {
				if (!userId.trim().equals("")) {
					this.setUserId(userId);
				}
			}

			this.setUseCache(cacheAttribute);

		}
	}

	private boolean checkPermissions() {
		// Each of the three permissions is checked, and a single missing one makes the result
		// false.
		boolean hasPermissions = true;

		if (!AdUtils.hasPermission(Manifest.permission.INTERNET, this.getContext())) {
			hasPermissions = false;
		}

		if (!AdUtils.hasPermission(Manifest.permission.ACCESS_NETWORK_STATE,
				this.getContext())) {
			hasPermissions = false;
		}

		if (!AdUtils.hasPermission(Manifest.permission.ACCESS_WIFI_STATE,
				this.getContext())) {
			hasPermissions = false;
		}

		return hasPermissions;
	}

	/**
	 * Create a WebView that the AdView can use. This simplifies the configuring
	 * of the WebView
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "SetJavaScriptEnabled" })
	private WebView createWebView(final Context context,
			final TorbebexBannerAdView adView) {
		// Drawing is skipped while either dimension is zero.
		WebView webView = new WebView(this.getContext()) {
			@Override
			public void draw(Canvas canvas) {
				if (getWidth() > 0 && getHeight() > 0) {
					super.draw(canvas);
				}
			}
		};

		webSettings = webView.getSettings();
		// Configure the webview
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(true);

		if (Build.VERSION.SDK_INT >= 7) {
			webSettings.setDomStorageEnabled(true);
		}
		if (Build.VERSION.SDK_INT >= 17) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}

		// enable debugging of webview in kitkat
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			// The &= masks the flags down to the debuggable bit, so nonzero means the app was
			// built debuggable. In that case remote debugging of WebView contents is switched on
			// process-wide.
			int flags = context.getApplicationInfo().flags;
			if ((flags &= ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
					WebView.setWebContentsDebuggingEnabled(true);
				}
			}
		}

		// Applies the software layer type through reflection; setLayer does nothing if the lookup
		// failed.
		if (Build.VERSION.SDK_INT >= 11) {
			setLayer(webView);
		}

		// The user agent is read once here, so a later change to the field does not reach an
		// existing WebView.
		webSettings.setUserAgentString(userAgent);
		webSettings.setSavePassword(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setSupportZoom(false);
		webSettings.setAllowFileAccess(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

		// Mirrors setUseCache; the cache is cleared in both branches each time a WebView is
		// created.
		if (this.useCache) {
			webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
			webView.clearCache(true);
			webView.setDrawingCacheEnabled(true);
		} else {
			webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.clearCache(true);
			webView.setDrawingCacheEnabled(false);
		}

		
		// Exposes a JsBridge bound to this view to page scripts as the global object tpmn_android.
		webView.addJavascriptInterface(new JsBridge(adView), "tpmn_android"); //javascript 추가
		webView.setBackgroundColor(Color.TRANSPARENT); //배경색을 trasparent로 한다.


		// Configure the client to use when opening URLs
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				// Any error reported through this callback is turned into an HTTPFAILED
				// notification.
				notifyAdFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED,
						"AD_DOWNLOAD_ERROR_HTTPFAILED");
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// The "http" prefix covers https as well. Returning true stops the WebView from
				// loading the page and sends it out through openUrlExternally. Other schemes fall
				// through to default WebView handling.
				if (url.startsWith("http") || url.startsWith("market")) { 
					openUrlExternally(url); //browser가 열리는 부분
					return true; //return 시켜버려서 하단 것은 실행시키지 않는다.
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});

		webView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onConsoleMessage(String message, int lineNumber,
					String sourceID) {

			}

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {
				// A window.open or target=_blank request gets a throwaway WebView that is never
				// added to the layout. Its first navigation is redirected to openUrlExternally, so
				// the popup content opens outside the app.
				WebView newWebView = new WebView(view.getContext());

				newWebView.setWebViewClient(new WebViewClient() {
					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
							String url) {
						openUrlExternally(url);
						return true;
					}
				});
				newWebView.setWebChromeClient(new WebChromeClient() {
					@Override
					public void onConsoleMessage(String message, int lineNumber,
							String sourceID) {
						/** unAvailable this function */
					}
				});

				// For onCreateWindow, resultMsg.obj is a WebViewTransport; sendToTarget hands the
				// new WebView back to complete the window creation.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();
				return true;
			}
		});

		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		return webView;
	}

	/**
	 * Static reflection cache, filled once when the class loads on API 11 and above.
	 */
	private static Method setLayerTypeMethod;
	private static Field layerTypeSoftwareField;
	static {
		if (Build.VERSION.SDK_INT >= 11) {
			initLayerTypeReflection();
		}
	}

	/**
	 * WebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null); used only with
	 * API level 11+, using reflection here.
	 * 
	 * Here, we look up the method "setLayerType()" from the WebView class. If
	 * found successfully, set LAYER_TYPE_SOFTWARE value to field
	 * "layerTypeSoftwareField"
	 */
	private static void initLayerTypeReflection() {
		try {
			// getMethods includes inherited public methods; the first method named setLayerType is
			// kept.
			Method[] methods = WebView.class.getMethods();
			for (Method method : methods) {
				if (method.getName().equals("setLayerType")) {
					setLayerTypeMethod = method;
					break;
				}
			}
			// If either lookup fails, the field stays null and setLayer becomes a no-op.
			layerTypeSoftwareField = WebView.class.getField("LAYER_TYPE_SOFTWARE");
		} catch (SecurityException e) {
		} catch (NoSuchFieldException e) {
		}
	}

	/**
	 * WebView.setLayerType(WebView.LAYER_TYPE_SOFTWARE, null); If found
	 * setLayerType() successfully from initLayerTypeReflection(), invoke this
	 * method for the parameter WebView.
	 **/
	private static void setLayer(WebView webView) {
		if (setLayerTypeMethod != null && layerTypeSoftwareField != null) {
			try {
				// LAYER_TYPE_SOFTWARE is static, so the object passed to getInt is ignored; null
				// fills the Paint argument.
				setLayerTypeMethod.invoke(webView,
						layerTypeSoftwareField.getInt(WebView.class), null);
			} catch (InvocationTargetException e) {
			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}
		}
	}

	/**
	 * Invoked when the user clicks on an URL. Notify the listener and open the
	 * URL in the built-in browser.
	 */
	private void openUrlExternally(String url) {
		// The click is reported before the launch, even if startActivity then fails.
		notifyAdClicked();
		try {
			Intent i = new Intent("android.intent.action.VIEW", Uri.parse(url));
			// NEW_TASK is needed because the stored context need not be an Activity.
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			
			String pkgName = resolveBrowserPackage(url);
			
			// An empty package means no match was resolved, so the intent stays implicit and the
			// system picks a handler.
			if (!pkgName.equals("")) {
				i.setPackage(pkgName);
			}
			
			// Any launch failure, such as a missing handler activity, is swallowed silently.
			getContext().startActivity(i);
		} catch (Exception e) {
		}
	}
	
	private int dipToPx(int dips) {
		// Converts dp to px with truncation: 50 dp at density 2.0 gives 100 px, and at 1.5 gives
		// 75 px.
		return (int) (dips * getContext().getResources().getDisplayMetrics().density);
	}

	/**
	 * 초기화
	 */
	@SuppressWarnings("deprecation")
	private synchronized void setup() {
		// Synchronized on this, the same lock setAdHeight uses around the WebView.
		this.setFocusable(true);
		this.setFocusableInTouchMode(true);

		this.setHorizontalScrollBarEnabled(false);
		this.setVerticalScrollBarEnabled(false);

		// When permissions are missing, failure is notified and a non-cancelable dialog is shown.
		// The method returns before any WebView or timer exists, so the next attach or loadAd
		// retries setup.
		if (!checkPermissions()) {
			notifyAdFailed(
					TorbebexAdError.AD_DOWNLOAD_ERROR_PERMISSION_DENIED,
					"Ensure that you add the INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE permissions in your AndroidManifest.xml");
			AlertDialog d = new AlertDialog.Builder(this.getContext())
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Example Android SDK")
					.setMessage(
							"Ensure that you add the INTERNET, ACCESS_NETWORK_STATE and ACCESS_WIFI_STATE permissions in your AndroidManifest.xml")
					.setCancelable(false).show();
			return;
		}

		// The null checks let setup run repeatedly without creating a second WebView or timer.
		if (webView == null) {
			this.webView = createWebView(context, this);

			// Configure the webview and add it to the layout
			FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					dipToPx(adHeight));
			// The height comes from adHeight converted to pixels, and the width fills the parent.
			p.gravity = Gravity.CENTER;
			addView(webView, p);
		}

		// stopRefresh nulls the timer, so a later setup builds and starts a fresh one.
		if (refreshTimer == null) {
			refreshTimer = new RefreshTimer(this);
			refreshTimer.setRunning(true);
		}
	}

	public boolean isUseCache() {
		return useCache;
	}

	public boolean isUseClose() {
		return useClose;
	}

	/**
	 * LODE AD
	 */
	public void loadAd() {
		// This setup call runs on the calling thread and creates views, so loadAd must be called
		// from the UI thread.
		if (!attached) {
			if (refreshTimer == null || webView == null) {
				setup();
			}
		}

		// Each call starts its own thread and request; overlapping calls each post their own
		// result.
		new Thread(new Runnable() {
			public void run() {
				final String adUrl = "https://ad.adserver.example/adRequestBannerAdApp.do";

				// 광고단위가 없으면 에러 처리.
				if (AdUtils.isEmpty(inventoryId)
						|| AdUtils.isEmpty(publisherId)) {
					// Failure is posted to the handler so the listener runs on the view's thread.
					handler.post(new Runnable() {
						public void run() {
							notifyAdFailed(
									TorbebexAdError.AD_DOWNLOAD_ERROR_INVALIDAD,
									"Check Your InventoryId or PublisherID!");
						}
					});
					return;
				}

				// Device info is computed lazily on the first request and reused afterwards.
				if (deviceInfo == null) {
					deviceInfo = AdUtils.getDeviceInfo(context);
				}

				// inventoryId and publisherId are appended as given, without URL encoding, unlike
				// device_model and uid. The URL so far looks like
				// ...?ii=INV&pi=PUB&close_yn=N&locale=...
				String url = adUrl + "?ii=" + inventoryId;
				url += "&pi=" + publisherId;
				url += "&close_yn=" + ((useClose) ? "Y" : "N");
				url += "&locale=" + AdUtils.getLocale(getContext());

				try {
					// String.valueOf turns a missing map entry into the text "null"; any exception
					// here drops these parameters and the request continues.
					url += "&googleadid="+ String.valueOf(deviceInfo.get("androidId")); /** google ad ID */
					url += "&googlednt=" + String.valueOf(deviceInfo.get("limitTracking")); /** google lat mode */
					
				} catch (Exception e) {
				}
				
				url += "&os=" + "android";
				url += "&api=" + AdUtils.API_VERSION;

				try {
					url += "&os_version=" + android.os.Build.VERSION.RELEASE;
					url += "&device_model="
							+ URLEncoder.encode(android.os.Build.MODEL, "UTF-8"); // 단말 정보
				} catch (Exception e) {
				}
				// Appends a double such as 12345678.9012 so each request URL differs.
				url += "&rand=" + Math.random() * 100000000;
				try {
					// An empty or null userId yields an empty uid parameter.
					url += "&uid=" + URLEncoder.encode(AdUtils.orDefault(userId, ""), "UTF-8");
				} catch (Exception e) {
				}
				url += "&connect_type=" + AdUtils.getConnectType(context);

				url += "&package_name=" + String.valueOf(deviceInfo.get("packageName"));
				url += "&version_code=" + String.valueOf(deviceInfo.get("versionCode"));
				url += "&version_name=" + String.valueOf(deviceInfo.get("versionName"));

				HttpURLConnection con = null;
				BufferedReader in = null;
				try {
					con = (HttpURLConnection) new URL(url).openConnection();
					con.setRequestMethod("GET");
					con.setConnectTimeout(CONNECT_TIMEOUT_MS);
					con.setReadTimeout(READ_TIMEOUT_MS);
					con.setRequestProperty("User-Agent", userAgent); // add request header
					// getResponseCode performs the request. Only 200 counts as success; any other
					// code reports HTTPFAILED_2.
					int responseCode = con.getResponseCode();

					/** success  */
					if (responseCode == HttpURLConnection.HTTP_OK) {
						// Lines are rejoined with '\n', so the body ends with a newline;
						// InputStreamReader decodes with the platform default charset.
						StringBuilder response = new StringBuilder();
						in = new BufferedReader(new InputStreamReader(
								con.getInputStream()));
						String inputLine;
						while ((inputLine = in.readLine()) != null) {
							response.append(inputLine).append('\n');
						}

						final String html = response.toString();
						adHtml = html;

						if (html != null) {
							handler.post(new Runnable() {
								@Override
								public void run() {
									try {
										// The base URL gives the document an http origin for
										// resolving relative links. Loaded is notified as soon as
										// the HTML is handed over, not when rendering finishes.
										webView.loadDataWithBaseURL("http://ad.adserver.example", html,
												"text/html", "utf-8", null);
										notifyAdLoaded();
									} catch (Exception e) {
										notifyAdFailed(
												TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED,
												"AD_DOWNLOAD_ERROR_HTTPFAILED_1");
									}
								}
							});
						}
					} else {
						handler.post(new Runnable() {
							public void run() {
								notifyAdFailed(
										TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED,
										"AD_DOWNLOAD_ERROR_HTTPFAILED_2");
							}
						});
					}

				} catch (final Exception e) {
					// Timeouts, connection errors and malformed URLs land here, with the exception
					// text appended to the message.
					handler.post(new Runnable() {
						public void run() {
							notifyAdFailed(
									TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED,
									"AD_DOWNLOAD_ERROR_HTTPFAILED_3 : "
											+ e.toString());
						}
					});
				} finally {
					// The reader and connection are released on every path, success or failure.
					if (in != null) {
						try {
							in.close();
						} catch (Exception ignored) {
						}
					}
					if (con != null) {
						con.disconnect();
					}
				}
			}
		}).start();

	}

	/**
	 * Only toggles the timer's running flag and keeps the timer; before setup there is nothing to
	 * pause.
	 */
	public void pauseRefresh() {
		if (refreshTimer != null) {
			refreshTimer.setRunning(false);
		}
	}

	public void resumeRefresh() {
		if (refreshTimer != null) {
			refreshTimer.setRunning(true);
		}

	}

	/**
	 * Utility methods getter setter
	 */
	public String getInventoryId() {
		return inventoryId;
	}

	/**
	 * Walks the installed packages in PackageManager order and returns the first name that
	 * contains "browser" or equals com.android.chrome, or "" when none matches.
	 */
	public String getPackagename() {
		PackageManager pm = context.getPackageManager();
	    List<PackageInfo> apps = pm.getInstalledPackages(0);
	    String pkgName = "";
	    
	    for( int i=0; i<apps.size(); i++ ){
	        PackageInfo pi = apps.get(i);
	        
	        pkgName = pi.packageName;
	        
	        if( pkgName.contains("browser") || pkgName.equals("com.android.chrome") ){
	            return pkgName;
	        }
	    }
	    return "";
	}
	public String getPublisherId() {
		return publisherId;
	}

	public int getRefreshInterval() {
		return refreshInterval;
	}

	public String getUserId() {
		return userId;
	}

	/**
	 * Register the RefreshHandler when the AdView is attached to the window.
	 */
	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		attached = true;
		// Also rebuilds the timer on reattach after stopRefresh or destroy has nulled it.
		if (refreshTimer == null || webView == null) {
			setup();
		}
	}

	/**
	 * Unregister the RefreshHandler when the AdView is detached from the
	 * window.
	 */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Detaching pauses the timer but keeps it, so onWindowVisibilityChanged or resumeRefresh
		// can restart it.
		if (refreshTimer != null) {
			refreshTimer.setRunning(false);
		}
	}

	/**
	 * Register the RefreshHandler when the AdView becomes visible.
	 */
	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		super.onWindowVisibilityChanged(visibility);
		// Only VISIBLE resumes the timer; other window visibilities leave it as it is.
		if (visibility == View.VISIBLE) {
			if (refreshTimer != null) {
				refreshTimer.setRunning(true);
			}
		}
	}

	/**
	 * 광고를 제거 .
	 */
	public void destroy() {
		// The timer is stopped first so no refresh follows. The close listener fires before the
		// WebView is destroyed, so if setup never ran, the null WebView throws after the close
		// notification and the exception is only printed.
		try {
			stopRefresh();
			setVisibility(View.GONE);
			notifyAdClosed();
			this.removeAllViews();
			this.webView.destroy();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 광고 갱신 중지
	 */
	public void stopRefresh() {
		try {
			if (refreshTimer != null) {
				refreshTimer.stop();
				refreshTimer = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Setter for ad height.
	 */
	public void setAdHeight(int adHeight) {
		// Stored first so a later setup uses it. An existing WebView is re-laid out centered,
		// under the same lock as setup.
		this.adHeight = adHeight;

		synchronized (this) {
			if (this.webView != null) {
				try {
					RelativeLayout.LayoutParams p = new RelativeLayout.LayoutParams(
							RelativeLayout.LayoutParams.MATCH_PARENT,
							dipToPx(this.adHeight));
					p.addRule(RelativeLayout.CENTER_IN_PARENT);
					webView.setLayoutParams(p);
				} catch (Exception e) {
				}
			}
		}
	}

	/**
	 * Setter for the autoRefresh option.
	 */
	public void setAutoRefresh(boolean autoRefresh) {
		// Only stored; the code shown reads it back through isAutoRefresh.
		this.autoRefresh = autoRefresh;
	}

	/**
	 * Setter for the inventoryID.
	 */
	public void setInventoryId(String inventoryId) {
		this.inventoryId = inventoryId;
	}

	public void setOnAdClickedListener(TorbebexAdView.ClickListener onAdClickedListener) {
		this.onAdClickedListener = onAdClickedListener;
	}

	public void setOnAdClosedListener(TorbebexAdView.CloseListener onAdClosedListener) {
		this.onAdClosedListener = onAdClosedListener;
	}

	public void setOnAdFailedListener(TorbebexAdView.FailListener onAdFailedListener) {
		this.onAdFailedListener = onAdFailedListener;
	}

	public void setOnAdLoadedListener(TorbebexAdView.LoadListener onAdLoadedListener) {
		this.onAdLoadedListener = onAdLoadedListener;
	}

	/**
	 * Setter for the publisherID.
	 */
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}

	/**
	 * Setter for the refresh interval.
	 */
	public void setRefreshInterval(int refreshInterval) {
		// Clamps the value: 10 becomes 20, 300 becomes 120, and 45 is kept.
		if (refreshInterval < 20)
			refreshInterval = 20;
		else if (refreshInterval > 120)
			refreshInterval = 120;
		this.refreshInterval = refreshInterval;
	}

	public void setUseCache(boolean useCache) {
		this.useCache = useCache;
		// Before the WebView exists, only the flag is stored, and createWebView applies it later.
		if (webView != null) {
			if (this.useCache) {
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

	/**
	 * Setter for the userID.
	 */
	public void setUserId(String userId) {
		this.userId = userId;
	}

	/**
	 * Handle changes of the visibility.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setVisibility(int visibility) {
		// The timer's running state follows this view's own visibility, so GONE or INVISIBLE
		// pauses it.
		super.setVisibility(visibility);
		visible = visibility == View.VISIBLE;
		if (refreshTimer != null) {
			refreshTimer.setRunning(visible);
		}
	}
	/**
	 * Returns the package of the first activity that handles ACTION_VIEW with the BROWSABLE
	 * category for this URL, in PackageManager order, or "" when none does. The loop exits on its
	 * first iteration.
	 */
	public String resolveBrowserPackage(String url) {
		PackageManager pm = context.getPackageManager();

		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));

		List<ResolveInfo> list = pm.queryIntentActivities(intent, 0);
		if (list.size() > 0) {
			for (final ResolveInfo resolveInfo : list) {
				return resolveInfo.activityInfo.applicationInfo.packageName;
			}
		} else {
			return "";
		}

		return "";
	}
	public boolean isAutoRefresh() {
		return autoRefresh;
	}
	public boolean isAdVisible() {
		return visible;
	}

	public TorbebexBannerAdView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * applyAttributes relies on its context argument because this.context is assigned only
	 * afterwards. visible starts from the current visibility, and the user agent is fetched last.
	 */
	public TorbebexBannerAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		if (attrs != null) {
			applyAttributes(context, attrs);
		}

		this.context = context;

		visible = getVisibility() == View.VISIBLE;

		try {
			userAgent = AdUtils.getUserAgent(this.getContext());
		} catch (Exception e) {
		}
	}
}
