/*
 * Fetches an HTML icon ad from a server on a background thread and later shows it in a small
 * WebView pinned to the bottom-left corner of the activity's content. load() builds a query string
 * from the ids, locale, device info and build data, sends a GET request, stores the body in html
 * and posts the loaded callback through handler to the thread that built the instance. show()
 * consumes the loaded flag, and addToActivity() then wraps a WebView in a full-size RelativeLayout
 * overlay, loads the stored HTML and reveals the overlay one second after the page finishes. Link
 * clicks and pop-up windows go to openUrl, which fires the click listener and hands the URL to an
 * external activity. The page's JavaScript can call setClose or setError to remove the overlay
 * through hideAd, and load() does nothing unless state is READY.
 */
package com.torbebex.ad;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class TorbebexIconAd { 

    /**
     * Base endpoint; load() appends every request parameter to it as a query string.
     */
    private static final String REQUEST_URL = "https://ad.adserver.example/adReqIconAdApp.do";
    private static final String TAG = "IconAd";

    /** 광고 삽입할 변수  */
    private String inventoryId = "";
    
    /** 퍼블리셔 ID */
    private String publisherId = "";

    /** 로딩된 광고 변수  true 인경우만 광고 오픈*/

	public static boolean adReady = false;

    /** 이 인스턴스에 로딩된 광고 여부 */
    private volatile boolean loaded = false;
    
    /** 광고 이벤트 처리 */
    private TorbebexAdView.ClickListener clickListener;
    private TorbebexAdView.CloseListener closeListener;
    private TorbebexAdView.FailListener errorListener;

    /**
     * The listener is invoked from openUrl before the link is launched, both for in-page links and
     * for links opened in pop-up windows.
     */
    public void setOnAdClickListener(TorbebexAdView.ClickListener adClickedListener) {
        this.clickListener = adClickedListener;
    }

    /**
     * Invoked by hideAd, which runs when the page calls setClose or setError through the
     * JavaScript bridge.
     */
    public void setOnCloseListener(TorbebexAdView.CloseListener adClosedListener) {
        this.closeListener = adClosedListener;
    }

    /**
     * Receives non-200 and exception failures from load(), page load errors from the WebView,
     * overlay build failures in show(), and not-ready calls to show().
     */
    public void setOnErrorListener(TorbebexAdView.FailListener adFailedListener) {
        this.errorListener = adFailedListener;
    }

    /**
     * Called on the handler's thread once load() has stored a response body.
     */
    public void setOnLoadedListener(TorbebexAdView.LoadListener adLoadedListener) {
        this.loadedListener = adLoadedListener;
    }    
    /** 광고 요청 id */
    private String uid = "";

    /** 광고 상태 */
    private InterstitialState state;

    /** 로딩된 광고 변수 */
    private TorbebexAdView.LoadListener loadedListener;
    
    /** Activity */
    private final Activity activity;
    
    /**
     * Bound to the looper of the thread that constructs the instance, so that thread needs a
     * looper (normally the main thread); worker-thread results and show()'s view work are posted
     * here.
     */
    private final Handler handler = new Handler();
    /**
     * Response body from the last successful load(); addToActivity loads it into the WebView.
     */
    private String html = "";
    
    private WebView webView;
    private WebSettings settings;
    /**
     * Read by createWebView to choose between the default cache mode and no-cache with a cleared
     * cache.
     */
    private boolean cacheEnabled = true;

    /**
     * Overlay that holds the icon WebView; it is created in addToActivity and detached again in
     * hideAd.
     */
    private RelativeLayout layout;
    
    private Map<String, Object> deviceInfo = null;
    
    /**
     * Margins are in dp and are converted by toPixels only when addToActivity builds the layout.
     */
    private int marginLeft = 0;
    private int marginBottom = 80;
    
    /**
     * Found once by reflection in the static initializer; if either lookup fails the value stays
     * null and enableSoftwareLayer does nothing.
     */
    private static Method setLayerTypeMethod = null;
	private static Field layerTypeSoftwareField = null;
	
	static {
		initReflection();
	}

    public TorbebexIconAd(final Activity activity) {
    	this(activity, null);
    }

    /**
     * zoneId is not used; the state starts at READY so that load() can run, and a failure to read
     * the user agent leaves the shared static userAgent unchanged.
     */
    public TorbebexIconAd(final Activity activity, final String zoneId) {
        this.activity = activity;
        this.cacheEnabled = true;
        this.state = InterstitialState.READY;
        
        try {
        	userAgent = AdUtil.getUserAgent(this.activity);
        } catch(Exception e) {}
    }

   
	/**
	 * Calls the listener on the current thread, so code on the worker thread posts to handler
	 * before calling this.
	 */
	private void notifyError(final TorbebexAdError error, final String message) {
        if (errorListener != null) {
            errorListener.onFailed(error, message);
        }
    }

    private void notifyLoaded() {
        if (loadedListener != null) {
            loadedListener.onLoaded();
        }
    }

    /**
     * Calls setLayerType(LAYER_TYPE_SOFTWARE, null) through reflection; because the constant is a
     * static field, the argument passed to getInt is ignored, and any reflection failure is
     * swallowed.
     */
    private static void enableSoftwareLayer(final WebView webView) {
		if (setLayerTypeMethod != null && layerTypeSoftwareField != null) {
			try {
			    final int layerSoftware = layerTypeSoftwareField.getInt(WebView.class);
			    setLayerTypeMethod.invoke(webView, layerSoftware , null);
			} catch (Exception e) {}
		}
	}
    
    /**
     * Creates views and attaches them to the activity, so it has to run on the UI thread; show()
     * posts it through handler.
     */
    private void addToActivity() {
    	layout = new RelativeLayout(activity);
        try {
            // setLayerType first exists at API level 11, so older devices skip the call.
            if (Build.VERSION.SDK_INT >= 11) {
            	layout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            } 
        } catch (Exception e) {}
        
        final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
       
        webView = createWebView(activity);
        //이미지(icon.png) 사이즈 지정해야함 
        final RelativeLayout.LayoutParams webViewParams;
        // 100 by 100 dp box; at a density of 2.0, for example, toPixels(100) gives 200 pixels.
        webViewParams = new RelativeLayout.LayoutParams(toPixels(100), toPixels(100));  
        webViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        webViewParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The box is anchored to the bottom-left corner, so only the left and bottom margins
        // matter; with the defaults it sits flush left and 80 dp above the bottom edge.
        webViewParams.setMargins(toPixels(marginLeft), 0, 0,  toPixels(marginBottom)); 
        layout.addView(webView, webViewParams);
        // Stays invisible until onPageFinished reveals it after a delay.
        layout.setVisibility(View.INVISIBLE);  
        // The stored response is loaded as UTF-8 HTML with no base URL.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null); 
        activity.addContentView(layout, layoutParams); 
    }

    private WebView createWebView(final Context context) {    	
    	// Drawing is skipped while the view still has zero width or height.
    	final WebView view = new WebView(context) {
		   	 @Override
			 public void draw(Canvas canvas) {
		   		 if (getWidth() > 0 && getHeight() > 0) {
		   			 super.draw(canvas);
		   		 }
		   	 }
    	};
    	
    	settings = view.getSettings();
        settings.setJavaScriptEnabled(true);
        // Together with setJavaScriptCanOpenWindowsAutomatically, this lets the page's window.open
        // calls reach onCreateWindow below.
        settings.setSupportMultipleWindows(true);
        if (Build.VERSION.SDK_INT >= 7) {
            settings.setDomStorageEnabled (true);
        }
        // Uses the static userAgent that the constructor set, so page requests send the same agent
        // as load().
        settings.setUserAgentString(userAgent);
        settings.setSavePassword(false);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setLoadsImagesAutomatically(true);
        settings.setBuiltInZoomControls(false);
        settings.setSupportZoom(false);
        settings.setAllowFileAccess(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        if (cacheEnabled == true) {
            settings.setCacheMode(WebSettings.LOAD_DEFAULT);
            view.setDrawingCacheEnabled(true);
        } else {
        	settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            view.clearCache(true);
            view.setDrawingCacheEnabled(false);
        }
        // Exposes setClose and setError to the page's JavaScript under this name.
        view.addJavascriptInterface (new JsBridge(activity), "tpmn_android");

        // A colour value of zero is fully transparent, so only the page content covers the
        // activity.
        view.setBackgroundColor(0x0000000);
        enableSoftwareLayer(view);

        view.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Marks the ad as shown, which makes isReady() false and blocks further load()
                // calls on this instance.
                state = InterstitialState.ACTIVE;
                // The Handler is created on the callback's thread and shows the overlay 1000 ms
                // after the page finishes.
                new Handler().postDelayed(new Runnable() {
	                @Override
                    public void run() {
	                    layout.setVisibility(View.VISIBLE);
                    }
                 } , 1000);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // Every WebView error code is reported as the same HTTP failure.
                notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Anything starting with "http" (which includes https) or "market" is opened
                // outside the app and the WebView stops loading it; other schemes fall back to the
                // default handling.
                if (!url.startsWith("http") && !url.startsWith("market")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    openUrl(url);
                    return true;
                }
            }
        });
        // Each pop-up gets a new WebView whose navigations go to openUrl, so window.open targets
        // open externally instead of replacing the icon.
        view.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onCreateWindow (
                WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg
            ) {
              WebView newWebView = new WebView(view.getContext());
              newWebView.setWebViewClient(new WebViewClient() {
                  @Override
                  public boolean shouldOverrideUrlLoading(WebView view, String url) {
                      openUrl(url);
                      return true;
                  }
              });
              // The framework expects the transport in resultMsg to be filled with the new WebView
              // before the message is sent back.
              WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
              transport.setWebView(newWebView);
              resultMsg.sendToTarget();
            return true;
          }
        });
        view.setVerticalScrollBarEnabled(false);
        view.setHorizontalScrollBarEnabled(false);
        return view;
    }

    /**
     * The click listener fires before the launch, even when no activity can handle the URL; that
     * exception is ignored.
     */
    private void openUrl(String url) {
        if (clickListener != null) {
            clickListener.onClicked();
        }

        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        try {
		    activity.startActivity(i);
        } catch (ActivityNotFoundException e) {}
    }

    /**
     * Fires the close listener first, then detaches the overlay and destroys the WebView; JsBridge
     * posts the call so that it runs on the UI thread.
     */
    private void hideAd() {
    	if (closeListener != null) {
            closeListener.onClosed();
        } 
    	
    	layout.setVisibility(View.GONE);
    	if (layout.getParent() instanceof ViewGroup) {
    		((ViewGroup) layout.getParent()).removeView(layout);
    	}
    	layout.removeAllViews();
    	webView.destroy();
    }
   
    /**
     * Truncates toward zero; for example, 80 dp at density 1.5 gives 120, and 100 dp at density
     * 1.33 gives 133.
     */
    private int toPixels(int dipValue) {
        return (int) (dipValue * activity.getResources().getDisplayMetrics().density);
    }
    
    /**
     * Takes the first public WebView method named setLayerType and the LAYER_TYPE_SOFTWARE
     * constant; both must be found for enableSoftwareLayer to act.
     */
    private static void initReflection() {
		try {
			for (final Method m : WebView.class.getMethods()) {
				if (m.getName().equals("setLayerType")) {
					setLayerTypeMethod = m;
					break;
				}
			}
			layerTypeSoftwareField = WebView.class.getField("LAYER_TYPE_SOFTWARE");
		} catch (SecurityException e) {
		} catch (NoSuchFieldException e) {}
	}
    
    /**
     * Returns true if a new ad can be requested.
     */
    public boolean isReady() {
        // True only in READY; both LOADING and ACTIVE make load() return at once.
        return state == InterstitialState.READY;
    }

    public boolean isCacheEnabled() {
        return cacheEnabled;
    }
    
	/**
	 * The network work runs on a new thread, and every listener callback is posted back through
	 * handler.
	 */
	public void load() {
        if (!isReady()) {
            return;
        }
        state = InterstitialState.LOADING;

        new Thread(new Runnable() {
            @Override
            public void run() {
                // The ids are appended as given; only device_model and uid are URL-encoded below.
                String url = REQUEST_URL + "?ii=" + inventoryId;
                url += "&pi=" + publisherId;
                url += "&locale=" + AdUtil.getLocale(activity);
                
                // Device info is fetched on the first load and reused by later loads on this
                // instance.
                if (null == deviceInfo) {
                	deviceInfo = AdUtil.getDeviceInfo(activity);
                }
                
                // If this block fails, both advertising parameters are dropped but the request
                // still goes ahead.
                try {
                	url += "&googleadid=" + deviceInfo.get("androidId");
                	url += "&googlednt=" + deviceInfo.get("limitTracking");
                } catch (Exception e) {}
                
                url += "&os=android";
                
                url += "&api=" + AdUtil.apiVersion;
                
                try {
                    url += "&os_version=" + Build.VERSION.RELEASE;
                    url += "&device_model=" + URLEncoder.encode(Build.MODEL, "UTF-8");
                } catch (Exception e) {}
               
                // Appended as a double, so a value such as 42000000.0 prints as 4.2E7.
                url += "&rand=" + Math.random() * 100000000;
                try {
                    url += "&uid=" + URLEncoder.encode(AdUtil.nvl(uid, ""), "UTF-8");
                } catch (Exception e) {}
               
                url += "&connect_type=" + AdUtil.getConnectType(activity);
                url += "&package_name=" + deviceInfo.get("packageName");
                url += "&version_code=" + deviceInfo.get("versionCode");
                url += "&version_name=" + deviceInfo.get("versionName");
                
               
                HttpURLConnection conn = null;
                BufferedReader br = null;
                try {
                	conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setRequestMethod("GET");
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    conn.setRequestProperty("User-Agent", userAgent);
              
                    // Only status 200 counts as success; any other status resets state to READY
                    // and posts a download error.
                    if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        StringBuilder sb = new StringBuilder();
                        br = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String s;
                        // readLine strips line endings, so each line is rejoined with '\n' and a
                        // non-empty body ends in a newline.
                        while ( ( s = br.readLine() ) != null ) {
                            sb.append(s).append('\n');
                        }
                        html= sb.toString();
                        if (null != html) {
                        	// The static adReady is shared by every instance, while the volatile
                        	// loaded flag is what this instance's show() checks.
                        	adReady = true;
                        	loaded = true;
                            handler.post(new Runnable() {
								@Override
								public void run() {
									notifyLoaded();
								}
                            });
                        }
                    } else {
                        state = InterstitialState.READY;
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
                            }
                        });
                    }
                } catch (Exception e) {
                	// A network or read exception resets state so that a later load() can try
                	// again.
                	state = InterstitialState.READY;
                	handler.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
                        }
                    });
                } finally {
                    // Closes the reader and the connection whichever branch ran.
                    if (br != null) {
                        try {
                            br.close();
                        } catch (Exception e) {}
                    }
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            }
        }).start();
    }

	public void setMarginBottom(int marginBottom) {
		this.marginBottom = marginBottom;
	}

	public void setInventoryId(String inventoryId) {
		this.inventoryId = inventoryId;
	}

	public void setMarginLeft(int marginLeft) {
		this.marginLeft = marginLeft;
	}
	
	public void setPublisherId(String publisherId) {
		this.publisherId = publisherId;
	}
	
	public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

	public void setUid(String uid) {
        this.uid = uid;
    }

	/**
	 * Consumes one loaded ad; because loaded is cleared first, a second show() before another load
	 * reports NOT_READY.
	 */
	public void show() {
        if (loaded == true) {
        	loaded = false;
        	adReady = false;

        	handler.post(new Runnable() {
                @Override
                public void run() {
                    try {
                    	addToActivity();
                    } catch (Exception e) {
                        // An overlay that cannot be built is reported as an HTTP failure, and
                        // state returns to READY.
                        notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
                        state = InterstitialState.READY;
                    }
                }
            });
        } else {
            // A download in progress keeps LOADING; any other state, including ACTIVE, becomes
            // READY so that load() can run again.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    notifyError(TorbebexAdError.AD_DOWNLOAD_ERROR_NOTREADY, "AD_DOWNLOAD_ERROR_NOTREADY");
                }
            });
            if (state != InterstitialState.LOADING) {
                state = InterstitialState.READY;
            }
        }
    }

    public int getMarginBottom() {
		return marginBottom;
	}

	public String getInventoryId() {
		return inventoryId;
	}

	public int getMarginLeft() {
		return marginLeft;
	}

	public String getPublisherId() {
		return publisherId;
	}
    
    public String getUid() {
        return uid;
    }

    /**
     * Static and shared by all instances; each constructor overwrites it, and both createWebView
     * and load() read it.
     */
    public static String userAgent = "";
    
    /**
     * An inner class, so its methods can call hideAd on the enclosing instance; JavaScript calls
     * arrive off the UI thread, so they are posted to a handler made when createWebView builds the
     * bridge.
     */
    public class JsBridge {
        private final Handler handler = new Handler();
        private final Activity activity;

        public JsBridge(Activity activity) {
            this.activity = activity;

        }
        
        /**
         * The data argument is ignored; the page asking to close tears down the overlay.
         */
        @JavascriptInterface
        public void setClose(final String data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideAd();
                }
            });
        }
        
        /**
         * Handled like setClose: the overlay is removed and the close listener fires, and the
         * error listener is not called.
         */
        @JavascriptInterface
        public void setError(final String data) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    hideAd();
                }
            });
        }
    }

    /**
     * READY allows load(); LOADING is set while a download runs; ACTIVE is set once the page has
     * finished loading.
     */
    enum InterstitialState {
        READY,
        LOADING,
        ACTIVE
    }


}
