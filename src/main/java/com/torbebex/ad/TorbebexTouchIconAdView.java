/*
 * Shows an ad over an Activity as a floating, draggable 70dp icon and, when the icon is tapped, as
 * a centred 300x250dp banner. Each creative is rendered in its own WebView. On the first refreshAd
 * the category list is fetched and parsed into the shared AdRotationState fields, and parsing
 * chains into requestBanner. When the banner HTML arrives, buildPendingAd builds the banner on the
 * main thread. After six seconds animateBanner animates it away, and showIcon and rescheduleIcon
 * bring up the icon. A daemon timer then rotates the icon image across categories every 15
 * seconds, but only while status is READY. Network calls run on plain threads and post their
 * results back through mainHandler.
 */
package com.torbebex.ad;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Create and drive each instance from the main thread. mainHandler uses the no-argument Handler
 * constructor, which binds it to the constructing thread's Looper, and every view change here is
 * posted through it.
 */
public class TorbebexTouchIconAdView {

	private static final String TAG_NAME = "TorbebexTouchIconAd";
	/**
	 * Both fields receive the same Activity. This one serves banner layouts, device queries and dp
	 * conversion.
	 */
	private final Activity activity;
	/**
	 * Used for the icon layout and for runOnUiThread in the rotation timer.
	 */
	private final Activity hostActivity;

	private IconAdListener adListener;
	private RelativeLayout bannerLayout;
	private RelativeLayout iconLayout;
	private String adId = "";
	private String placementId = "";
	private String userId = "";
	private boolean iconShown = false;
	/**
	 * requestBanner runs only when this is READY and moves it to LOADING. The banner page
	 * finishing sets ACTIVE. showIcon and the failure paths of requestBanner and buildPendingAd
	 * put it back to READY.
	 */
	private TouchIconStatus status;
	private WebSettings webSettings;
	/**
	 * When this is null, buildIconLayout falls through to its default branch, which places the
	 * icon like RIGHTTOP with fixed 10px margins.
	 */
	private AlignOption alignOption;
	/**
	 * Values are in pixels and are used directly as layout margins in buildIconLayout.
	 */
	private int offsetX = 0;
	private int offsetY = 0;
	/**
	 * A daemon Timer created by startRefreshTimer. Several paths drop or cancel it and then call
	 * startRefreshTimer again.
	 */
	Timer refreshTimer;
	TimerTask refreshTask;
	/**
	 * Becomes true on ACTION_DOWN and false once a move exceeds 15px. On ACTION_UP it decides
	 * whether the touch counts as a tap.
	 */
	boolean clickable;
	/**
	 * requestIconCategories derives the category endpoint from this address by replacing its final
	 * path segment.
	 */
	private static final String AD_REQUEST_URL = "https://ad.adserver.example/adRequestBannerAdApp.do";
	/**
	 * This is static, so all instances share it. It is sent both as the WebView user agent and as
	 * the User-Agent header of every request, and it stays empty if the lookup in the constructor
	 * throws.
	 */
	private static String userAgent = "";

	/**
	 * Pixel size of the default display, filled in by buildIconLayout. The margins and the touch
	 * clamping in the icon layout scale from these values.
	 */
	private int screenWidth = 0;
	private int screenHeight = 0;

	private final Handler mainHandler = new Handler();

	/**
	 * adResponse holds the banner HTML with its lines rejoined by '\n'. categoryResponse holds the
	 * category JSON with its lines joined without any separator.
	 */
	private String adResponse = "";
	private String categoryResponse = "";


	/**
	 * This is read only when a WebView is created, so a change affects only WebViews built
	 * afterwards.
	 */
	private boolean enabled = true;

	private WebView bannerWebView;
	private WebView iconWebView;

	/**
	 * Filled lazily on the first request by AdUtils.getAdInfo and then reused. The keys read from
	 * it are androidId, limitTracking, packageName, versionCode and versionName.
	 */
	private Map<String, Object> adInfo = null;
	private ImageView bannerCloseButton;
	private ImageView iconCloseButton;
	// Set once the listener has been notified that an ad was loaded.
	private boolean loaded = false;
	/**
	 * Only the rotation timer checks this flag, and it skips a tick while the flag is set. The
	 * timer itself keeps running.
	 */
	private boolean paused = false;
	/**
	 * Set by a tap on the icon so that an already queued rotation does not swap the image.
	 * showIcon clears it.
	 */
	private boolean touchHeld = false;


	/**
	 * Each close-button download overwrites this with its decoded image.
	 */
	Bitmap closeBitmap;

	/**
	 * The most recent category built by parseCategories; every parsed category is also appended to
	 * AdRotationState.categories.
	 */
	IconCategory currentCategory = null;

	/**
	 * This is static, so instances share it. A successful response body sets it, and
	 * buildPendingAd consumes and clears it.
	 */
	private static boolean responseReady;

	/**
	 * Screen-absolute position of the last ACTION_DOWN, used to measure how far a touch has moved.
	 */
	float touchDownRawX;
	float touchDownRawY;
	/**
	 * Position of the last ACTION_DOWN inside the icon view, used so the finger keeps the same
	 * grab offset while the icon is dragged.
	 */
	float touchDownX;
	float touchDownY;
	private long touchStartTime;

	/**
	 * Corners in which the icon can be placed. Both TOP options are implemented as bottom
	 * alignment with a large bottom margin.
	 */
	public enum AlignOption {
		LEFTTOP, RIGHTTOP, LEFTBOTTOM, RIGHTBOTTOM
	}


	/**
	 * Leaves placementId as the empty string.
	 */
	public TorbebexTouchIconAdView(Activity activity) {
		this(activity, null);
	}

	/**
	 * A null placementId keeps the empty default. If the user-agent lookup throws, the static
	 * userAgent keeps whatever value it already held.
	 */
	public TorbebexTouchIconAdView(Activity activity, String placementId) {
		this.activity = activity;
		this.hostActivity = activity;
		if (placementId != null) {
			this.placementId = placementId;
		}

		this.enabled=true;

		this.status = TouchIconStatus.READY;

		try {
			userAgent=AdUtils.getUserAgent(activity);
			userAgent=AdUtils.getUserAgent(activity);
		} catch (Exception ex) {
		}
	}

	/**
	 * Exposed to page scripts in both the icon and banner WebViews. Its Handler is created on the
	 * thread that builds the WebView, which is the main thread here.
	 */
	public class JsBridge {

		private final Activity activity;
		private final Handler handler = new Handler();

		public JsBridge(Activity activity) {
			this.activity = activity;
		}

		@JavascriptInterface
		public void setClose(final String text) {
			// Calls from page scripts arrive on a WebView background thread, so the visibility
			// change is posted to the main thread. It hides the whole banner layout, including its
			// close button.
			handler.post(new Runnable() {

				@Override
				public void run() {
					if (bannerLayout != null) {
						bannerLayout.setVisibility(View.GONE);
					}
				}
			});
		}

		@JavascriptInterface
		public void setError(final String text) {
			handler.post(new Runnable() {

				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * Builds the icon WebView with a transparent background and a software layer. It reveals
	 * iconLayout one second after a page finishes and reports load errors as code 6000. It sends
	 * http and market links, and the first navigation of any popup window, to openUrl.
	 */
	private WebView createIconWebView(Context context) {
		WebView webView = new WebView(context) {

			// Drawing is skipped while the view has zero width or height.
			public void draw(Canvas canvas) {
				if (getWidth() > 0 && getHeight() > 0) {
					super.draw(canvas);
				}
			}
		};

		// The field is overwritten by whichever WebView was created last, banner or icon.
		webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(true);

		// DOM storage is switched on only on API levels that support it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			webSettings.setDomStorageEnabled(true);
		}

		webSettings.setUserAgentString(userAgent);

		// 웹뷰 설정
		webSettings.setSavePassword(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		// 이미지 로드 설정
		webSettings.setLoadsImagesAutomatically(true);
		// 줌 컨트롤 UI 숨김
		webSettings.setBuiltInZoomControls(false);
		// 줌 미사용
		webSettings.setSupportZoom(false);
		// 파일 접근
		webSettings.setAllowFileAccess(true);
		// JS 제어
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 캐시 사용
		if (enabled) {
			// When enabled is true, default caching is used. When it is false, caching is turned
			// off and anything already cached is cleared.
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			// 캐시 사용
			webView.setDrawingCacheEnabled(true);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.clearCache(true);
			webView.setDrawingCacheEnabled(false);
		}
		// JS 사용
		webView.addJavascriptInterface(new JsBridge(activity), "tpmn_android");

		// A fully transparent background lets only the ad content appear over the activity.
		webView.setBackgroundColor(0x00000000);

		setSoftwareLayer(webView);

		// WebViewClient 클래스
		webView.setWebViewClient(new WebViewClient() {


			// 페이지 로딩 완료
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);


				// The layout is made visible one second after the page finishes loading, not
				// immediately.
				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						iconLayout.setVisibility(View.VISIBLE);
					}
				}, 1000);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				notifyError(6000, "HTTP ERROR: "+description);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Only URLs starting with http or market are taken out of the WebView. Every other
				// scheme gets the default WebView handling.
				if (url.startsWith("http") || url.startsWith("market")) {
					openUrl(url);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
		// 팝업 창 핸들링
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {

				// The new WebView is never attached to a layout. It exists only so that the
				// popup's first navigation is intercepted and passed to openUrl.
				WebView newWebView = new WebView(view.getContext());

				newWebView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
						openUrl(url);
						return true;
					}
				});




				// Handing the WebView to the transport and sending the message completes creation
				// of the requested window.
				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();

				return true;
			}
		});

		// ScrollBar 숨김
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		return webView;
	}

	/**
	 * Builds the banner WebView with the same settings as the icon one. Here a finished page sets
	 * status to ACTIVE and shows bannerLayout after one second, and load errors are reported as
	 * code 5000.
	 */
	private WebView createBannerWebView(Context context) {
		WebView webView = new WebView(context) {

			public void draw(Canvas canvas) {
				if (getWidth() > 0 && getHeight() > 0) {
					super.draw(canvas);
				}
			}
		};

		webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportMultipleWindows(true);

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			webSettings.setDomStorageEnabled(true);
		}

		webSettings.setUserAgentString(userAgent);

		// 웹뷰 설정
		webSettings.setSavePassword(false);
		webSettings.setDefaultTextEncodingName("utf-8");
		// 이미지 로드 설정
		webSettings.setLoadsImagesAutomatically(true);
		// 줌 컨트롤 UI 숨김
		webSettings.setBuiltInZoomControls(false);
		// 줌 미사용
		webSettings.setSupportZoom(false);
		// 파일 접근
		webSettings.setAllowFileAccess(true);
		// JS 제어
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// 캐시 사용
		if (enabled) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
			// 캐시 사용
			webView.setDrawingCacheEnabled(true);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
			webView.clearCache(true);
			webView.setDrawingCacheEnabled(false);
		}
		// JS 사용
		webView.addJavascriptInterface(new JsBridge(activity), "tpmn_android");

		webView.setBackgroundColor(0x00000000);

		setSoftwareLayer(webView);

		// WebViewClient 클래스
		webView.setWebViewClient(new WebViewClient() {


			// 페이지 로딩 완료
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);

				// ACTIVE stops requestBanner from starting another load, and it makes the next
				// rotation tick cancel the timer.
				status = TouchIconStatus.ACTIVE;

				mainHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						bannerLayout.setVisibility(View.VISIBLE);
					}
				}, 1000);

			}

			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				notifyError(5000, "HTTP ERROR: "+description);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				if (url.startsWith("http") || url.startsWith("market")) {
					openUrl(url);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
			}
		});
		// 팝업 창 핸들링
		webView.setWebChromeClient(new WebChromeClient() {

			@Override
			public boolean onCreateWindow(WebView view, boolean isDialog,
					boolean isUserGesture, Message resultMsg) {

				WebView newWebView = new WebView(view.getContext());

				newWebView.setWebViewClient(new WebViewClient() {

					@Override
					public boolean shouldOverrideUrlLoading(WebView view,
					String url) {
						openUrl(url);
						return true;
					}
				});




				WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
				transport.setWebView(newWebView);
				resultMsg.sendToTarget();

				return true;
			}
		});

		// ScrollBar 숨김
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);

		return webView;
	}

	/**
	 * Reports a click before launching anything. It then opens the URL as a new-task VIEW intent,
	 * pinned to the first package that can browse it. With no such package the intent is left
	 * unpinned. Any exception, such as no activity being able to handle the URL, is swallowed.
	 */
	private void openUrl(String url) {
		notifyClicked();
		try {
			final Intent viewIntent = new Intent("android.intent.action.VIEW",Uri.parse(url));
			viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			String handlePackage = findHandlingPackage(url);
			if(!handlePackage.equals(""))
				viewIntent.setPackage(handlePackage);

			activity.startActivity(viewIntent);

		} catch (Exception ex) {
		}
	}

	/**
	 * Six seconds after it is called, this plays one of three randomly chosen exit animations on
	 * the banner. It then calls showIcon, and rescheduleIcon rebuilds the icon 500ms later.
	 */
	private void animateBanner() {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {

				// The result is 0, 1 or 2, and each value selects one of the animation branches
				// below.
				int animationKind = new Random().nextInt(3);

				if(animationKind == 0) {
					// Animation 1

					Animation animation1 = new ScaleAnimation(1, 0.5f, 1, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					// Branch 0 shrinks the banner to half size around its centre while fading it
					// out, both over one second.
					animation1.setDuration(1000);
					animation1.setInterpolator(new DecelerateInterpolator());

					Animation animation2 = new AlphaAnimation(1, 0);
					animation2.setDuration(1000);

					AnimationSet animationSet = new AnimationSet(true);
					animationSet.addAnimation(animation1);
					animationSet.addAnimation(animation2);

					bannerLayout.startAnimation(animationSet);

				}
				else if(animationKind == 1){
					// Animation 2
					Animation animation1 = new ScaleAnimation(1, 0.05f, 1, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					// Branch 1 squashes the banner horizontally to 5% in the first 500ms. Then,
					// because of the 500ms start offset, it squashes it vertically to 5% in the
					// next 500ms. fillAfter keeps the banner shrunk.
					animation1.setDuration(500);
					animation1.setInterpolator(new AccelerateInterpolator());
					animation1.setFillAfter(true);

					Animation animation2 = new ScaleAnimation(1, 1, 1, 0.05f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation2.setStartOffset(500);
					animation2.setDuration(500);
					animation2.setInterpolator(new AccelerateInterpolator());
					animation2.setFillAfter(true);

					AnimationSet animationSet = new AnimationSet(true);
					animationSet.addAnimation(animation1);
					animationSet.addAnimation(animation2);

					bannerLayout.startAnimation(animationSet);

				}
				else{
					// Animation 3
					Animation animation1 = new AlphaAnimation(1,0);
					// Branch 2 fades the banner out, turns it a full circle and scales it to
					// nothing, all at once over one second.
					animation1.setDuration(1000);
					animation1.setFillAfter(false);
					animation1.setInterpolator(new AccelerateInterpolator());

					Animation animation2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation2.setDuration(1000);
					animation2.setFillAfter(false);
					animation2.setInterpolator(new AccelerateInterpolator());

					Animation animation3= new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					animation3.setDuration(1000);
					animation3.setInterpolator(new AccelerateInterpolator());
					animation3.setFillAfter(true);

					AnimationSet animationSet = new AnimationSet(true);
					animationSet.addAnimation(animation1);
					animationSet.addAnimation(animation2);
					animationSet.addAnimation(animation3);

					bannerLayout.startAnimation(animationSet);
				}

				// This also resets status to READY, restarts rotation and reports onClosed.
				showIcon();

				TorbebexTouchIconAdView.this.rescheduleIcon();

			}
		}, 6000);

	}


	/**
	 * Queries for activities that can handle VIEW with the BROWSABLE category for this URL. It
	 * returns the package of the first match in the order PackageManager returns them, or the
	 * empty string when nothing matches.
	 */
	private String findHandlingPackage(String url){
		String handlePackageName = "";
		final PackageManager packageManager = this.activity.getPackageManager();
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_VIEW);
		intent.addCategory(Intent.CATEGORY_BROWSABLE);
		intent.setData(Uri.parse(url));
		List<ResolveInfo> browserList = packageManager.queryIntentActivities(intent, 0);
		if(browserList.size() > 0) {
			for(ResolveInfo current : browserList) {
				handlePackageName = current.activityInfo.applicationInfo.packageName;
				break;
			}
		}
		return handlePackageName;
	}

	/**
	 * Multiplies by the display density and truncates. For example, 300dp at density 2.625 gives
	 * 787.5, which becomes 787px.
	 */
	private int dpToPx(int dp) {
		DisplayMetrics displayMetrics = activity.getResources().getDisplayMetrics();
		return (int) (dp * displayMetrics.density);
	}
	/**
	 * Moves from banner to icon. It hides the banner and its close button, sets READY, shows the
	 * icon with its close button and starts a fresh rotation timer. iconCloseButton is assumed
	 * non-null whenever iconLayout is, because buildIconLayout sets both.
	 */
	private void showIcon() {
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.GONE);
		}

		if (bannerCloseButton != null) {
			bannerCloseButton.setVisibility(View.GONE);
		}
		status = TouchIconStatus.READY;

		if(iconLayout != null){
			iconLayout.setVisibility(View.VISIBLE);
			iconCloseButton.setVisibility(View.VISIBLE);
		}

		refreshTimer = null;

		// Clearing the tap flag lets the new timer rotate images again.
		touchHeld = false;
		startRefreshTimer();

		notifyClosed();
	}


	/**
	 * Used by the icon's close button. Besides hiding the views, it cancels rotation, and only a
	 * later rescheduleIcon starts rotation again.
	 */
	private void hideIcon() {
		if (iconLayout != null) {
			iconLayout.setVisibility(View.GONE);
		}

		if (iconCloseButton != null) {
			iconCloseButton.setVisibility(View.GONE);
		}
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
	}



	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Picks one of three paths. During the initial phase it fetches categories, which chains into
	 * a banner request. After that phase, and before any icon has been built, it builds the icon.
	 * Otherwise it requests a banner, which does nothing unless status is READY.
	 */
	public void refreshAd() {
		if(AdRotationState.initialPhase) {

			requestIconCategories();

		}
		else if(!AdRotationState.initialPhase && !iconShown){
			rescheduleIcon();
		}
		else {
			requestBanner();
		}
	}



	/**
	 * Hides and detaches both layouts and destroys their WebViews. It then cancels the timer and
	 * removes every runnable still pending on mainHandler, including delayed shows, animateBanner
	 * and rescheduleIcon.
	 */
	public void destroy() {
		if (bannerLayout != null) {
			bannerLayout.setVisibility(View.GONE);
		}

		if (bannerCloseButton != null) {
			bannerCloseButton.setVisibility(View.GONE);
		}
		releaseLayout(bannerLayout, bannerWebView);
		bannerWebView = null;
		bannerLayout = null;

		if (iconLayout != null) {
			iconLayout.setVisibility(View.GONE);
		}

		if (iconCloseButton != null) {
			iconCloseButton.setVisibility(View.GONE);
		}
		releaseLayout(iconLayout, iconWebView);
		iconWebView = null;
		iconLayout = null;

		if(refreshTimer != null)
			refreshTimer.cancel();

		refreshTimer = null;

		mainHandler.removeCallbacksAndMessages(null);
	}

	/**
	 * Detaches the layout from its parent when it has one, then destroys the WebView. Either
	 * argument may be null.
	 */
	private void releaseLayout(RelativeLayout layout, WebView webView) {
		if (layout != null && layout.getParent() instanceof ViewGroup) {
			((ViewGroup) layout.getParent()).removeView(layout);
		}
		if (webView != null) {
			webView.destroy();
		}
	}

	/**
	 * Errors while closing the stream are ignored, and the connection is still disconnected.
	 */
	private static void closeConnection(InputStream is, HttpURLConnection conn) {
		try {
			if (is != null) {
				is.close();
			}
		} catch (Exception e) {
		}
		if (conn != null) {
			conn.disconnect();
		}
	}

	/**
	 * Only the rotation timer reads this flag.
	 */
	public void pause() {
		this.paused = true;
	}

	public void resume() {
		this.paused = false;
	}

	/**
	 * This is read only in buildIconLayout, so it affects the next icon build.
	 */
	public void setAlignOption(AlignOption option){
		this.alignOption = option;
	}

	public AlignOption getAlignOption() {
		return this.alignOption;
	}

	public String getAdId() {
		return this.adId;
	}



	public String getPlacementId() {
		return this.placementId;
	}

	/**
	 * Sent as the ii query parameter on both requests.
	 */
	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdListener(IconAdListener listener) {
		this.adListener = listener;
	}

	/**
	 * Both values are pixels. Which margins they feed depends on the align option.
	 */
	public void setOffset(int offsetX, int offsetY) {
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}



	public void setPlacementId(String placementId) {
		this.placementId = placementId;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}


	enum TouchIconStatus {
		READY, LOADING, ACTIVE
	}

	/**
	 * requestBanner uses this check as its guard.
	 */
	private boolean isReady() {
		return status == TouchIconStatus.READY;
	}

	/**
	 * Starts a daemon timer with a 15-second period. Its first run happens immediately but is
	 * swallowed by firstTouch, so the first rotation comes after 15 seconds. On later ticks it
	 * does nothing while paused, and if status has left READY it cancels its own timer. Otherwise
	 * it moves to the main thread and, unless touchHeld is set, loads the next category's icon
	 * into the WebView.
	 */
	private void startRefreshTimer(){
		refreshTimer = new Timer(true);
		refreshTask = new TimerTask() {
			// Belongs to each task separately, so every restart skips its own first tick again.
			boolean firstTouch = true;
			@Override
			public boolean cancel() {

				return super.cancel();
			}

			@Override
			public void run() {
				if(paused)
					return;

				if((firstTouch)){
					firstTouch = false;
				}
				else{
					if(status == TouchIconStatus.READY) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								hostActivity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										if(!touchHeld) {
											// The index is advanced before the lookup, and the
											// modulo wraps it around. For example, with 3
											// categories, index 4 becomes 5, which selects
											// category 5 % 3 = 2.
											AdRotationState.currentIndex++;
											int imgcount = AdRotationState.categories.get(AdRotationState.currentIndex % AdRotationState.categoryCount).getIcons().size();
											// An empty icon list gives index 0 and an img tag with
											// an empty src.
											AdRotationState.randomIndex = (imgcount > 0) ? new Random().nextInt(imgcount) : 0;
											String tempHtml = "<html><body style='margin:0; padding:0; text-align:center;'><img width='70px' height='70px' src=\""
													+ ((imgcount > 0) ?
													AdRotationState.categories.get(AdRotationState.currentIndex % AdRotationState.categoryCount).getIcons().get(AdRotationState.randomIndex)
													: "")
													+ "\" /></body></html>";

											AlphaAnimation fadeOut = new AlphaAnimation(1, 0.0f);
											fadeOut.setDuration(2000);
											iconLayout.startAnimation(fadeOut);

											iconWebView.loadDataWithBaseURL(null, tempHtml,
													"text/html", "utf-8", null);

											AlphaAnimation fadeIn = new AlphaAnimation(0, 1.0f);
											fadeIn.setDuration(2500);
											iconLayout.startAnimation(fadeIn);
										}
									}
								});
							}
						}).start();
					}
					else{
						// The timer is cancelled here; showIcon or an error path in requestBanner
						// starts a new one.
						refreshTimer.cancel();
					}
				}
			}
		};

		refreshTimer.schedule(refreshTask, 0, 15000);
	}

	/**
	 * Resolved once, when the class loads. Either one stays null if the lookup fails.
	 */
	private static Method  setLayerTypeMethod;
	private static Field   layerTypeSoftwareField;

	static {
		lookupLayerTypeApi();
	}


	/**
	 * Takes the first public WebView method named setLayerType and the static LAYER_TYPE_SOFTWARE
	 * constant. Only SecurityException and NoSuchFieldException are caught.
	 */
	private static void lookupLayerTypeApi() {
		try {
			for(Method m : WebView.class.getMethods())
				if (m.getName().equals ("setLayerType")) {
						setLayerTypeMethod  = m;
						break;
				}
			layerTypeSoftwareField = WebView.class.getField ("LAYER_TYPE_SOFTWARE");
		} catch (SecurityException   e)  {  /* Ignore */  }
		catch   (NoSuchFieldException e)  {  /* Ignore */  }
	}

	// Enables software rendering on the given WebView through reflection.
	private static void setSoftwareLayer(WebView webview) {
		// Returns without doing anything when either reflective handle was not found.
		if (setLayerTypeMethod == null  ||  layerTypeSoftwareField == null)
			return;

		try {
			// The field is static, so the receiver passed to getInt is ignored. The null argument
			// means no Paint.
			setLayerTypeMethod.invoke(webview, layerTypeSoftwareField.getInt (WebView.class), null);
		} catch (Exception ex) {
			// Leave it disabled...
		}
	}



	/**
	 * Fetches banner HTML for the category at currentIndex % categoryCount. This assumes
	 * parseCategories has stored at least one category. Status is LOADING for the duration. Every
	 * failure reports an error code, leaves the initial phase by building the icon, resets status
	 * to READY and restarts rotation.
	 */
	private void requestBanner() {
		if (!isReady()) {
			return;
		}

		status = TouchIconStatus.LOADING;

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Query values are appended unencoded. Only device_model and uid are URL-encoded.
				String adRequestUrl = AD_REQUEST_URL + "?ii=" + getAdId();

				adRequestUrl += "&pi=" + getPlacementId();

				adRequestUrl += "&ni_category="+AdRotationState.categories.get(AdRotationState.currentIndex % AdRotationState.categoryCount).getCode();
				adRequestUrl += "&locale="+AdUtils.getLocale(activity);
				// Loaded once and then shared with requestIconCategories through the field.
				if(adInfo==null){
					adInfo = AdUtils.getAdInfo(activity);
				}

				// If reading either of these two keys throws, both parameters are simply left out.
				try {
					adRequestUrl += "&googleadid="+adInfo.get("androidId");
					adRequestUrl += "&googlednt="+adInfo.get("limitTracking");
				} catch (Exception ex) {
				}

				adRequestUrl += "&os=android";
				adRequestUrl += "&api="+AdUtils.API_VERSION;

				try {
					adRequestUrl += "&os_version="+ android.os.Build.VERSION.RELEASE;
					adRequestUrl += "&device_model="+ URLEncoder.encode(android.os.Build.MODEL,"UTF-8");
				} catch (Exception ex) {
				}

				// A random double in the range 0 to 100000000, appended in Java's default decimal
				// form.
				adRequestUrl += "&rand="+(Math.random()*100000000);
				try {
					adRequestUrl += "&uid="+URLEncoder.encode(AdUtils.getUid(userId,""),"UTF-8");
				} catch (Exception ex) {
				}
				adRequestUrl += "&connect_type="+AdUtils.getConnectType(activity);

				adRequestUrl += "&package_name="+adInfo.get("packageName");
				adRequestUrl += "&version_code="+adInfo.get("versionCode");
				adRequestUrl += "&version_name="+adInfo.get("versionName");

				// A GET request with 10-second connect and read timeouts, carrying the shared user
				// agent.
				HttpURLConnection con = null;
				try {
					URL url = new URL(adRequestUrl);

					con = (HttpURLConnection) url.openConnection();
					con.setRequestMethod("GET");
					con.setConnectTimeout(10000);
					con.setReadTimeout(10000);
					con.setRequestProperty("User-Agent", userAgent);



					// Connect....

					int responseCode  = con.getResponseCode();
					// The body is read only on HTTP 200, and its lines are rejoined with '\n'.
					if (responseCode == HttpURLConnection.HTTP_OK) {
						StringBuilder sb = new StringBuilder();
						String line = "";
						BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
						while ((line = in.readLine()) != null) {
							sb.append(line).append('\n');
						}
						in.close();

						adResponse = sb.toString();


						if(adResponse != null){
							// The flag is set on the worker thread before posting, so
							// buildPendingAd sees it.
							TorbebexTouchIconAdView.responseReady = true;

							// buildPendingAd posts the actual build, so the banner is created
							// after this runnable ends. That is why initialPhase is still true at
							// the check below for the first banner, which then gets animateBanner.
							// Later banners instead hide the icon.
							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									notifyLoaded();
									TorbebexTouchIconAdView.this.buildPendingAd();
									if(AdRotationState.initialPhase){
										TorbebexTouchIconAdView.this.animateBanner();
									}
									else{
										iconLayout.setVisibility(View.GONE);
										iconCloseButton.setVisibility(View.GONE);
									}
								}
							});
						}
						else{
							notifyError(3000, "HTTP ERROR: " + adResponse);
							if(AdRotationState.initialPhase){
								TorbebexTouchIconAdView.this.rescheduleIcon();
								AdRotationState.initialPhase = false;
							}
							status = TouchIconStatus.READY;
							refreshTimer = null;
							startRefreshTimer();
						}

					} else {
						// Non-200 responses are reported as 3001 and then go through the shared
						// recovery steps.
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								notifyError(3001, "HTTP ERROR: " + responseCode);
								if(AdRotationState.initialPhase){
									TorbebexTouchIconAdView.this.rescheduleIcon();
									AdRotationState.initialPhase = false;
								}
								status = TouchIconStatus.READY;
								refreshTimer = null;
								startRefreshTimer();
							}
						});
					}
				} catch (Exception ex) {
					// Exceptions anywhere in the request, including URL parsing and reading, are
					// reported as 3002.
					final String message = ex.toString();


					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							notifyError(3002, "HTTP ERROR: " + message);
							if(AdRotationState.initialPhase){
								TorbebexTouchIconAdView.this.rescheduleIcon();
								AdRotationState.initialPhase = false;
							}
							status = TouchIconStatus.READY;
							refreshTimer = null;
							startRefreshTimer();
						}
					});
				} finally {
					// Only the connection is closed here, because the reader was already closed
					// after the body was read.
					closeConnection(null, con);
				}
			}
		}).start();
	}

	/**
	 * Fetches the category JSON with the same device parameters as the banner request but without
	 * a category. There is no status guard. Parsing runs on the main thread. Failures are reported
	 * as 1000 for a non-200 response and 1001 for an exception, with no retry.
	 */
	private void requestIconCategories() {
		new Thread(new Runnable() {
			@Override
			public void run() {

				String adRequestUrl = AD_REQUEST_URL.replace("adRequestBannerAdApp.do","adnicategory.do") + "?ii=" + getAdId();

				adRequestUrl += "&pi=" + getPlacementId();

				adRequestUrl += "&locale="+AdUtils.getLocale(activity);
				if(adInfo==null){
					adInfo = AdUtils.getAdInfo(activity);
				}

				try {
					adRequestUrl += "&googleadid="+adInfo.get("androidId");
					adRequestUrl += "&googlednt="+adInfo.get("limitTracking");
				} catch (Exception ex) {
				}

				adRequestUrl += "&os=android";
				adRequestUrl += "&api="+AdUtils.API_VERSION;

				try {
					adRequestUrl += "&os_version="+ android.os.Build.VERSION.RELEASE;
					adRequestUrl += "&device_model="+ URLEncoder.encode(android.os.Build.MODEL,"UTF-8");
				} catch (Exception ex) {
				}

				adRequestUrl += "&rand="+(Math.random()*100000000);
				try {
					adRequestUrl += "&uid="+URLEncoder.encode(AdUtils.getUid(userId,""),"UTF-8");
				} catch (Exception ex) {
				}
				adRequestUrl += "&connect_type="+AdUtils.getConnectType(activity);

				adRequestUrl += "&package_name="+adInfo.get("packageName");
				adRequestUrl += "&version_code="+adInfo.get("versionCode");
				adRequestUrl += "&version_name="+adInfo.get("versionName");

				HttpURLConnection con = null;
				try {
					URL url = new URL(adRequestUrl);

					con = (HttpURLConnection) url.openConnection();
					con.setRequestMethod("GET");
					con.setConnectTimeout(10000);
					con.setReadTimeout(10000);
					con.setRequestProperty("User-Agent", userAgent);



					// Connect....

					int responseCode  = con.getResponseCode();
					if (responseCode == HttpURLConnection.HTTP_OK) {
						StringBuilder sb = new StringBuilder();
						String line = "";
						BufferedReader in = new BufferedReader(new InputStreamReader(con.getInputStream()));
						while ((line = in.readLine()) != null) {
							// Lines are concatenated without separators, which is enough for the
							// JSON parser.
							sb.append(line);
						}
						in.close();

						categoryResponse = sb.toString();


						if(categoryResponse != null){
							TorbebexTouchIconAdView.responseReady = true;

							mainHandler.post(new Runnable() {
								@Override
								public void run() {
									try {
										parseCategories(TorbebexTouchIconAdView.this.categoryResponse);
									} catch (Exception ex) {
										notifyError(2000, "Parser Error: " + ex.toString());
									}
								}
							});
						}
					} else {
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								notifyError(1000, "HTTP ERROR: " + responseCode);

							}
						});

					}
				} catch (Exception ex) {
					final String message = ex.toString();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							notifyError(1001, "HTTP ERROR: " + message);

						}
					});

				} finally {
					closeConnection(null, con);
				}
			}
		}).start();
	}

	/**
	 * The loaded flag is set only when a listener is registered. Every notify method does nothing
	 * when there is no listener.
	 */
	private void notifyLoaded() {
		if(adListener == null)
			return;

		loaded = true;
		if (adListener != null) {
			adListener.onLoaded();
		}
	}


	private void notifyClicked() {
		if(adListener == null)
			return;

		if (adListener != null) {
			adListener.onClicked();
		}
	}

	private void notifyClosed() {
		if(adListener == null)
			return;

		if (adListener != null) {
			adListener.onClosed();
		}
	}

	private void notifyError(int code, String message) {
		if(adListener == null)
			return;

		if (adListener != null) {
			adListener.onError(code, message);
		}
	}



	/**
	 * Replaces any previous banner with a full-screen transparent RelativeLayout holding a centred
	 * 300x250dp WebView, with no close button. The layout stays INVISIBLE until one second after
	 * the page finishes. It loads adResponse with a null base URL and is added on top of the
	 * activity content.
	 */
	private void buildBannerSimple(){
		releaseLayout(bannerLayout, bannerWebView);
		bannerLayout = new RelativeLayout(activity);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				bannerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception ex) {
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		bannerWebView = createBannerWebView(activity);

		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(dpToPx(300), dpToPx(250));
		// The argument 1 is the value of RelativeLayout.TRUE.
		webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		bannerLayout.addView(bannerWebView, webViewParams);

		bannerLayout.setVisibility(View.INVISIBLE);

		// Load initial view
		bannerWebView.loadDataWithBaseURL(null, adResponse, "text/html", "utf-8", null);

		activity.addContentView(bannerLayout, layoutParams);
	}


	/**
	 * Builds the same centred banner as buildBannerSimple, plus a 25dp close button over the
	 * WebView's top-right corner. The button's image is downloaded on a background thread, and
	 * tapping it calls showIcon.
	 */
	private void buildBannerWithClose(){
		releaseLayout(bannerLayout, bannerWebView);
		bannerLayout = new RelativeLayout(activity);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				bannerLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception ex) {
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		bannerLayout.setLayoutParams(layoutParams);

		bannerWebView = createBannerWebView(activity);
		// The close button's rules refer to this id. Relative rules resolve among siblings, so the
		// icon layout can use the same id.
		bannerWebView.setId(1);
		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(dpToPx(300), dpToPx(250));
		webViewParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		bannerWebView.setLayoutParams(webViewParams);

		bannerLayout.setVisibility(View.INVISIBLE);

		// Load initial view
		bannerWebView.loadDataWithBaseURL(null, adResponse, "text/html", "utf-8", null);



		bannerCloseButton = new ImageView(activity);
		final ImageView closeButton = bannerCloseButton;

		// If the download fails, the button stays empty but still clickable.
		Thread newThread = new Thread(){
			@Override
			public void run() {
				InputStream is = null;
				HttpURLConnection conn = null;
				try {
					URL url;
					url = new URL("http://static.adserver.example/ti/close.png");
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.connect();
					is = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					closeBitmap = bitmap;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							// The image is set on the main thread. decodeStream can return null,
							// which leaves the button blank.
							closeButton.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				} finally {
					closeConnection(is, conn);
				}
			}
		};

		newThread.start();

		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(dpToPx(25), dpToPx(25));
		// The button sits directly above the WebView, with its right (and end) edge lined up with
		// the WebView's.
		closeButtonParams.addRule(RelativeLayout.ABOVE, bannerWebView.getId());
		closeButtonParams.addRule(RelativeLayout.ALIGN_RIGHT, bannerWebView.getId());
		closeButtonParams.addRule(RelativeLayout.ALIGN_END, bannerWebView.getId());
		bannerCloseButton.setLayoutParams(closeButtonParams);
		bannerCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showIcon();

			}
		});

		bannerLayout.addView(bannerWebView);
		bannerLayout.addView(bannerCloseButton);

		activity.addContentView(bannerLayout, layoutParams);
	}


	/**
	 * Consumes responseReady. The first banner is built without a close button and also ends the
	 * initial phase; later banners get one. A build failure reports 4000 and returns to READY.
	 * With no pending response it reports 4001 and sets READY at once.
	 */
	private void buildPendingAd(){
		if(responseReady) {
			TorbebexTouchIconAdView.responseReady = false;
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					try {
						if (AdRotationState.initialPhase) {
							TorbebexTouchIconAdView.this.buildBannerSimple();
							AdRotationState.initialPhase = false;
						} else {
							TorbebexTouchIconAdView.this.buildBannerWithClose();
						}
					} catch (Exception ex) {
						notifyError(4000, "ERROR: " + ex.toString());

						status = TouchIconStatus.READY;
					}
				}
			});
		}
		else{
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					notifyError(4001, "NOT READY");

				}
			});

			status = TouchIconStatus.READY;
		}
	}



	/**
	 * After 500ms, on the main thread, cancels rotation, rebuilds the icon and starts a new timer.
	 * Setting iconShown makes later refreshAd calls request banners instead of rebuilding the
	 * icon.
	 */
	private void rescheduleIcon() {
		mainHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					if (refreshTimer != null) {
						refreshTimer.cancel();
					}

					TorbebexTouchIconAdView.this.buildIconLayout();


					TorbebexTouchIconAdView.this.iconShown = true;
					startRefreshTimer();
				} catch (Exception ex) {
					notifyError(4000, "ERROR: " + ex.toString());
				}
			}
		}, 500);
	}

	/**
	 * Replaces any previous icon with a full-screen layout holding a 70dp WebView placed by
	 * alignOption and offsets. It shows a random image from the current category, fading in over
	 * two seconds. It attaches a 25dp close button and a touch handler for dragging and tapping,
	 * and adds the layout to the host activity.
	 */
	private void buildIconLayout() {
		releaseLayout(iconLayout, iconWebView);
		iconLayout = new RelativeLayout(hostActivity);
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				iconLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception ex) {
		}
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		iconLayout.setLayoutParams(layoutParams);

		iconWebView = createIconWebView(hostActivity);

		iconWebView.setId(1);

		RelativeLayout.LayoutParams webViewParams = new RelativeLayout.LayoutParams(dpToPx(70), dpToPx(70));

		// The display size is read in pixels on every build.
		Display display = activity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);

		screenWidth = size.x;
		screenHeight = size.y;

		// The TOP options align the icon to the bottom with a bottom margin of screenHeight minus
		// 28.125% of it. On a 1920px screen that is 1920 - 540 = 1380, which puts the icon's
		// bottom edge 540px from the top.
		if (getAlignOption() == AlignOption.LEFTTOP) {
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			webViewParams.setMargins(offsetX, offsetY, 0, screenHeight - (int)(screenHeight*.28125));

		} else if (getAlignOption() == AlignOption.RIGHTTOP) {
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			webViewParams.setMargins(0, offsetY, offsetX, screenHeight - (int)(screenHeight*.28125));

		} else if (getAlignOption() == AlignOption.LEFTBOTTOM) {
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			// The BOTTOM options use offsetY as the distance from the bottom edge.
			webViewParams.setMargins(offsetX, 0, 0, offsetY);
		} else if (getAlignOption() == AlignOption.RIGHTBOTTOM) {
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			webViewParams.setMargins(0, 0, offsetX, offsetY);
		} else {
			// With no option set, the icon goes on the right edge at the same height as RIGHTTOP,
			// with 10px margins and no offsets.
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			webViewParams.setMargins(0, 10, 10, screenHeight - (int)(screenHeight*.28125));
		}

		iconWebView.setLayoutParams(webViewParams);
		iconLayout.setVisibility(View.INVISIBLE);

		// This picks a random image from the current category. An empty list leaves the img src
		// empty.
		int imgcount = AdRotationState.categories.get(AdRotationState.currentIndex % AdRotationState.categoryCount).getIcons().size();

		AdRotationState.randomIndex = (imgcount > 0) ? new Random().nextInt(imgcount) : 0;

		String tempHtml = "<html><body style='margin:0; padding:0; text-align:center;'><img width='70px' height='70px' src=\""
				+ ((imgcount > 0) ?
				AdRotationState.categories.get(AdRotationState.currentIndex % AdRotationState.categoryCount).getIcons().get(AdRotationState.randomIndex)
				: "")
		+ "\" /></body></html>";

		iconWebView.loadDataWithBaseURL(null, tempHtml,
				"text/html", "utf-8", null);

		// The animation starts while the layout is still INVISIBLE; the page-finished handler
		// reveals it one second after loading.
		AlphaAnimation fadeIn = new AlphaAnimation(0,1.0f);
		fadeIn.setDuration(2000);

		iconLayout.startAnimation(fadeIn);

		// Set up close button

		iconCloseButton = new ImageView(hostActivity);
		final ImageView closeButton = iconCloseButton;

		Thread newThread = new Thread(){
			@Override
			public void run() {
				InputStream is = null;
				HttpURLConnection conn = null;
				try {
					URL url;
					url = new URL("http://static.adserver.example/ti/close.png");
					conn = (HttpURLConnection) url.openConnection();
					conn.setDoInput(true);
					conn.connect();
					is = conn.getInputStream();
					final Bitmap bitmap = BitmapFactory.decodeStream(is);
					closeBitmap = bitmap;
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							closeButton.setImageBitmap(bitmap);
						}
					});
				} catch (Exception e) {
				} finally {
					closeConnection(is, conn);
				}
			}
		};

		newThread.start();

		RelativeLayout.LayoutParams closeButtonParams = new RelativeLayout.LayoutParams(dpToPx(25), dpToPx(25));
		closeButtonParams.addRule(RelativeLayout.ABOVE, iconWebView.getId());
		closeButtonParams.addRule(RelativeLayout.ALIGN_RIGHT, iconWebView.getId());
		closeButtonParams.addRule(RelativeLayout.ALIGN_END, iconWebView.getId());
		iconCloseButton.setLayoutParams(closeButtonParams);
		// Hides the icon and stops rotation. Six seconds later rescheduleIcon adds 500ms more, so
		// the icon returns about 6.5 seconds after the close.
		iconCloseButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				hideIcon();

				new Handler().postDelayed(new Runnable() {
					@Override
					public void run() {
						TorbebexTouchIconAdView.this.rescheduleIcon();
					}
				}, 6000);

			}
		});

		iconLayout.addView(iconWebView);
		iconLayout.addView(iconCloseButton);

		// The listener returns true for every event, so the WebView itself never receives touches.
		// A tap reaches the ad only through refreshAd, which requests a banner once the icon has
		// been shown.
		iconWebView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				ViewGroup parent = (ViewGroup) v.getParent();
				int maxX = parent.getWidth()-v.getWidth();
				int maxY = parent.getHeight()-v.getHeight();
				if(event.getAction() == MotionEvent.ACTION_DOWN){
					clickable = true;
					touchStartTime = System.currentTimeMillis();
					touchDownRawX = event.getRawX();
					touchDownRawY = event.getRawY();
					touchDownX = event.getX();
					touchDownY = event.getY();


					// The close button hides while the icon is being touched and reappears at the
					// icon's new position on ACTION_UP.
					iconCloseButton.setVisibility(View.GONE);
				}
				else if(event.getAction() == MotionEvent.ACTION_MOVE){
					// This is the Manhattan distance from the touch-down point. For example,
					// moving 10px right and 8px down gives 18, which is above 15 and so counts as
					// a drag.
					float distMoved = Math.abs(event.getRawX()-touchDownRawX) + Math.abs(event.getRawY()-touchDownRawY);
					if(distMoved > 15){
						clickable = false;

						v.setX(event.getRawX()-touchDownX);
						// Y is shifted by the view height minus the close button height, in
						// addition to the grab offset.
						v.setY(event.getRawY()-(touchDownY+v.getHeight()-iconCloseButton.getHeight()));
					}
					else{
						clickable = true;
					}

				}
				else if(event.getAction() == MotionEvent.ACTION_UP){
					// A touch without dragging counts as a click on the icon
					if(clickable){

						// Marks the icon as held so a queued rotation leaves the image alone, then
						// stops rotation before asking for a banner.
						touchHeld = true;
						if(refreshTimer != null)
							refreshTimer.cancel();
						refreshAd();

					}

					// Snaps an icon dropped past two edges into that corner. For top corners, Y is
					// 3.90625% of screen height, which is 75px on a 1920px screen.
					if(v.getX()>maxX && v.getY()>maxY){
						v.setX(maxX);
						v.setY(maxY);
					}else if(v.getX()<0 && v.getY()>maxY){
						v.setX(0);
						v.setY(maxY);
					} else if(v.getX()>maxX && v.getY()<0){
						v.setX(maxX);
						v.setY((int) (screenHeight*.0390625));
					} else if(v.getX()<0 && v.getY()<0) {
						v.setX(0);
						v.setY((int) (screenHeight*.0390625));
					} else if(v.getX()<0 || v.getX()>maxX){
						if(v.getX()<0){
							v.setX(0);
							v.setY(event.getRawY()-touchDownRawY-v.getHeight());
						}

						else{
							v.setX(maxX);
							v.setY(event.getRawY()-touchDownRawY-v.getHeight());
						}
					}
					else if(v.getY() < 0 || v.getY() > maxY){
						if(v.getY()<0){
							v.setX(event.getRawX()-touchDownRawX);
							v.setY((int) (screenHeight*.0390625));
						}


						else{
							v.setX(event.getRawX()-touchDownRawX);
							v.setY(maxY);
						}
					}


					// The close button goes 12.5% of screen width to the right of the icon's X and
					// 3.90625% of screen height above it. On a 1080x1920 screen that is 135px
					// right and 75px up.
					iconCloseButton.setX(v.getX()+(int)(screenWidth*.125));

					iconCloseButton.setY(v.getY()-(int)(screenHeight*.0390625));
					iconCloseButton.setVisibility(View.VISIBLE);
				}

				return true;
			}
		});

		hostActivity.addContentView(iconLayout, layoutParams);
	}

	/**
	 * Expects an object whose category array holds items with code, name and an icon_imgs array of
	 * strings. Each item becomes an IconCategory appended to the shared list. If parsing fails
	 * partway, the categories already added stay and error 2000 is reported. Whenever the list is
	 * non-empty, it sets the count, picks a random icon index and requests a banner.
	 */
	private void parseCategories(String categoriesResponse){
		try {
			JSONObject jsonObject = new JSONObject(categoriesResponse);

			JSONArray jsonArray = jsonObject.getJSONArray("category");

			for(int i = 0; i < jsonArray.length(); i++){
				JSONObject jobject = jsonArray.getJSONObject(i);
				JSONArray iconsArray = jobject.getJSONArray("icon_imgs");

				List<String> iconImgs = new ArrayList<String>();
				for(int k = 0; k < iconsArray.length(); k++){
					iconsArray.get(k).toString();
					iconImgs.add(iconsArray.get(k).toString());
				}

				currentCategory = new IconCategory();
				currentCategory.setCode(jobject.getString("code"));
				currentCategory.setName(jobject.getString("name"));
				currentCategory.setIcons(iconImgs);

				AdRotationState.categories.add(currentCategory);
			}

		}
		catch(Exception ex){
			notifyError(2000, "Parser Error: " + ex.toString());
		}
		// When no category has been stored, nothing further happens, so neither a banner nor an
		// icon is ever built.
		if(AdRotationState.categories.size() > 0){
			Random rand = new Random();
			AdRotationState.categoryCount = AdRotationState.categories.size();

			int iconCount = AdRotationState.categories.get(AdRotationState.currentIndex % AdRotationState.categoryCount).getIcons().size();
			AdRotationState.randomIndex = (iconCount > 0) ? rand.nextInt(iconCount) : 0;
			this.requestBanner();

		}
	}
}
