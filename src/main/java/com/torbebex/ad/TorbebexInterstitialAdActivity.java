/*
 * Shows a full-screen interstitial ad by loading the HTML held in
 * TorbebexInterstitialAd.responseBody into a centered WebView. The WebView is 320x480 dp when
 * largeSize is set and 300x250 dp otherwise. Links the page follows with an http or market prefix,
 * and any link opened from a window the page creates, are sent to an outside app after the click
 * listener fires. The page closes the ad by calling setClose on the script object registered as
 * tpmn_android, which posts closeAd to the main thread; the back button does the same. On a load
 * error or on destruction the WebView is torn down and the shared state is reset to READY.
 */
package com.torbebex.ad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

/**
 * 전면광고 화면
 */
public class TorbebexInterstitialAdActivity extends Activity {
	
	/**
	 * Created in onCreate and destroyed in onDestroy, which checks it for null first.
	 */
	private WebView webView = null;
	private WebSettings webSettings = null;
	private boolean closeRequested = false;
	private RelativeLayout contentLayout = null;

    // setLayerType API (리플렉션으로 조회)
    private static Method layerTypeMethod = null;
    /**
     * Both static fields are filled once by findLayerTypeApi from the static initializer;
     * setSoftwareLayer does nothing unless both are non-null.
     */
    private static Field layerTypeSoftwareField = null;
	
    static {
    	// The reflection lookup runs only from Honeycomb on.
    	if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
    		findLayerTypeApi();
    	}    	
    }
    
	/**
	 * WebView 생성
	 * @param context
	 * @return
	 */
	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private WebView createWebView(Context context) {		
		// Drawing is skipped while the view has no size, for example before layout has given it a
		// width and height.
		WebView webView = new WebView(context) {
			@Override
            public void draw(Canvas canvas) {
                if(getWidth() > 0 && getHeight() > 0)
                    super.draw(canvas);
            }
		};

		webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true); //자바스크립트 사용여부
		webSettings.setSupportMultipleWindows(true); //멀티 윈도우 사용여부
		
	    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR_MR1) {
			webSettings.setDomStorageEnabled(true);	   //HTML5 Dom Storage 사용
		}
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			webSettings.setMediaPlaybackRequiresUserGesture(false);
		}
		
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        	// Remote debugging of page content is turned on only when the host app is built
        	// debuggable.
        	if ( (0 != ( getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE ) ) )
        		WebView.setWebContentsDebuggingEnabled(true);
        }
		
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			setSoftwareLayer(webView);
		}
		
		webSettings.setDefaultTextEncodingName("utf-8"); //텍스트 인코딩 설정
		webSettings.setLoadsImagesAutomatically(true); //이미지 자동으로 로드 여부
		webSettings.setBuiltInZoomControls(false);   //줌 컨트롤 사용여부
		webSettings.setSupportZoom(false);           //줌 사용가능 설정 여부
		webSettings.setAllowFileAccess(false);       //파일 액세스 접근 여부
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);  //window.open() 사용여부

		// When closable is true, normal caching is kept; otherwise every new WebView loads from
		// the network and clears any existing cache.
		if(TorbebexInterstitialAd.closable) {
			webSettings.setCacheMode(WebSettings.LOAD_DEFAULT); //캐시 허용
			webView.setDrawingCacheEnabled(true);
			webSettings.setAppCacheEnabled(true);
		} else {
			webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE); //캐시 허용 안함
			webView.clearCache(true);                           //기존 캐시 제거
			webView.setDrawingCacheEnabled(false);
			webSettings.setAppCacheEnabled(false);
		}

		// Page scripts reach the bridge under this name, as tpmn_android.setClose(...); the string
		// argument is ignored.
		webView.addJavascriptInterface(new JsCloseBridge(this), "tpmn_android");
		webView.setBackgroundColor(Color.BLACK); //webView 기본 배경색상 검정
		
		WebViewClient webViewClient = new WebViewClient() {			
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// onCreate hides the view before loading, so the ad only appears once the page has
				// finished.
				view.setVisibility(View.VISIBLE);				
			}
			
			@Override
		    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		        super.onReceivedError(view, errorCode, description, failingUrl);
		        
		        // The listener is read from the static field when the error happens, so a listener
		        // set after creation is still used.
		        TorbebexAdView.FailListener callBack = TorbebexInterstitialAd.errorListener;
				if(callBack != null) {
					callBack.onFailed(TorbebexAdError.AD_DOWNLOAD_ERROR_HTTPFAILED, "AD_DOWNLOAD_ERROR_HTTPFAILED");
				}
				
				// This calls onDestroy directly; that tears down the WebView, resets the state and
				// calls finish.
				onDestroy();
		    }
			
			@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {                
                // This is a plain prefix test, so https URLs also match; other schemes fall
                // through to default WebView handling.
                if(url.startsWith("http") || url.startsWith("market")) {					
					openUrlExternally(url);
					return true;
				} else {
					return super.shouldOverrideUrlLoading(view, url);
				}
            }
		};	
		
		WebChromeClient chromeClient = new WebChromeClient() {
			@Override
			public void onConsoleMessage(String message, int lineNumber, String sourceID) {
			}
			
			@Override
            public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
                // The popup WebView is never added to the layout. Its only job is to catch the
                // first URL it is asked to load and send it outside.
                WebView newWebview = new WebView(view.getContext());
                WebViewClient webViewClient = new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        openUrlExternally(url);
                        return true;
                    }
                };
                
                WebChromeClient webChromeClient = new WebChromeClient() {
                    @Override
                    public void onConsoleMessage(String message, int lineNumber, String sourceID) {
                    }
                };
                
                newWebview.setWebViewClient(webViewClient);
                newWebview.setWebChromeClient(webChromeClient);

                // WebView finishes a window.open request only after the new view is placed in the
                // transport and the message is sent back.
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                transport.setWebView(newWebview);
                resultMsg.sendToTarget();

                return true;
            }
		};
		
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(chromeClient);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		
		return webView;
	}
	
	/**
	 * 외부 어플리케이션 호출
	 * @param callUrl
	 */
	private void openUrlExternally(String callUrl){
		// The click is reported before the intent is tried, so it counts even when no app can open
		// the link.
		TorbebexAdView.ClickListener callBack = TorbebexInterstitialAd.clickListener;
		if(callBack != null) {
			callBack.onClicked();
		}
		
		// Any failure here is swallowed, such as ActivityNotFoundException, and the ad stays on
		// screen.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(callUrl));
	        intent.addCategory(Intent.CATEGORY_BROWSABLE);
	        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);       
	        
	        // findBrowserPackage returns an empty string when nothing resolves the URL; the intent
	        // then keeps no package and the system picks the handler.
	        String packageName = findBrowserPackage(callUrl);
	        if(!packageName.equals("")) { //웹페이지가 열리는 경우 예외처리
	        	intent.setPackage(packageName);
	        }
	                
	        startActivity(intent);
	        
		} catch (Exception exception) {
		}
	}
	
	/**
	 * 광고창 닫기
	 */
	private void closeAd() {
		// Listener first, then finish. The overridden finish also suppresses the exit animation.
		TorbebexAdView.CloseListener callBack = TorbebexInterstitialAd.closeListener;
		if(callBack != null) {
			callBack.onClosed();
		}
		
		finish();
	}
	
	/**
	 * DIP 계산
	 * @param dip
	 * @return
	 */
	private int dpToPx(int dip) {
		// For example, 320 dp at density 2.0 gives 640 px; the cast truncates fractional results.
		return (int) (dip * getResources().getDisplayMetrics().density);
	}
	
	/**
	 * 자바스크립트 <-> Android 
	 */
	public class JsCloseBridge {
	    private final TorbebexInterstitialAdActivity activity;
	    /**
	     * The Handler is bound to the thread that builds the bridge, which is the main thread via
	     * onCreate. Script calls arrive on a WebView background thread, so closeAd is posted
	     * rather than called directly.
	     */
	    private final Handler handler = new Handler();

	    public JsCloseBridge(TorbebexInterstitialAdActivity activity) {
	        this.activity = activity;
	    }

	    @JavascriptInterface
	    public void setClose(String message) {
	    	handler.post(new Runnable() {
	            @Override
	            public void run() {
			    	closeAd();
	            }
	        });
	    }
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// requestWindowFeature has to run before setContentView, otherwise Android throws.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		contentLayout = new RelativeLayout(this);		
		
		// Starts at the large 320x480 dp size; the small branch overwrites it with 300x250 dp over
		// a half-transparent black backdrop.
		RelativeLayout.LayoutParams webParams = new RelativeLayout.LayoutParams(dpToPx(320),dpToPx(480));
		if(TorbebexInterstitialAd.largeSize) {
			contentLayout.setBackgroundColor(Color.BLACK);			
		} else {
			webParams.width = dpToPx(300);
	    	webParams.height = dpToPx(250);
	    	
	    	contentLayout.setBackgroundColor(0x7F000000);
		}
			
		setContentView(contentLayout, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		webView = createWebView(this);
		
		// The value 1 here means true for this verb-only rule.
		webParams.addRule(RelativeLayout.CENTER_IN_PARENT, 1);
		
		try {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// Software layers are set directly on both views, on top of the reflective call in
				// createWebView; any exception is ignored.
				contentLayout.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
		} catch (Exception e) {
			
		}
		
		if(!closeRequested) {
			contentLayout.addView(webView, webParams);
		}
		
		// The view stays invisible until onPageFinished makes it visible. The base URL gives
		// relative links and scripts in the HTML an origin to resolve against.
		webView.setVisibility(View.INVISIBLE);
		webView.loadDataWithBaseURL("http://ad.example", TorbebexInterstitialAd.responseBody, "text/html", "utf-8", null);
	}

	@Override
	public void onBackPressed() {
		closeAd();
	}
	
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, 0); //화면전환 애니메이션 제거		
	}
	
	@Override
	protected void onDestroy() {		
		try {
			if(webView != null) {
				// The view is detached from its parent before destroy, so the layout holds no
				// reference to a destroyed WebView.
				ViewGroup parent = (ViewGroup) webView.getParent();
				if(parent != null)
					parent.removeView(webView);
				  
				webView.removeAllViews();  	
				webView.destroy();
	        } 
			
			
			// The shared state is reset even when no WebView was created.
			TorbebexInterstitialAd.state = TorbebexInterstitialAd.InterstitialState.READY;
		} catch(Exception ignored) {
		}
		
        super.onDestroy();
        // The error path calls onDestroy directly, so finish here is what actually
        // closes the activity.
        finish();
    }
	
	@SuppressWarnings("deprecation")
	private static void setSoftwareLayer(WebView webView) {
        if (layerTypeMethod != null && layerTypeSoftwareField != null) {
            try {
                // The field is static, so the object passed to getInt is ignored; null is passed
                // as the Paint argument.
                layerTypeMethod.invoke(webView, layerTypeSoftwareField.getInt(WebView.class), null);
            } catch (Exception ignored) {
            }
        }
    }
	
	private static void findLayerTypeApi() {
        try {
            // The first public method named setLayerType wins, matched by name only, including
            // inherited methods.
            Method[] methods =  WebView.class.getMethods();
            for (Method method : methods) {
                if (method.getName().equals("setLayerType")) {
                    layerTypeMethod = method;
                    break;
                }
            }
            // If this lookup fails, layerTypeMethod may still be set, but setSoftwareLayer needs
            // both values.
            layerTypeSoftwareField = WebView.class.getField("LAYER_TYPE_SOFTWARE");
        } catch (SecurityException e) {
            // 기본 레이어 사용
        } catch (NoSuchFieldException e) {
        }
    }
	
	/**
	 * 해당링크에대해 브라우징 가능한 패키지명을 불러오는 매소드
	 * @param url
	 * @return
	 */
	public String findBrowserPackage(String url) {
        PackageManager pkgMgr = getPackageManager();

        Intent pkgIntent = new Intent();
        pkgIntent.setAction(Intent.ACTION_VIEW) ;
        pkgIntent.addCategory(Intent.CATEGORY_BROWSABLE);
        pkgIntent.setData(Uri.parse(url));

        List<ResolveInfo> list = pkgMgr.queryIntentActivities(pkgIntent, 0) ;
        if (list.size() > 0) {

            // The loop returns on its first element, so the result is the package of the first
            // resolved activity.
            for (ResolveInfo item : list) {
                return item.activityInfo.applicationInfo.packageName;
            }
        }
        return "" ;
    }
}
