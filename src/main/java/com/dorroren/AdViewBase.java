package com.dorroren;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import java.util.HashMap;

public abstract class AdViewBase extends LinearLayout implements AdContainer {
	
	protected WebView			webView			= null;
	private   final int			maxRetries		= 5;
	private HashMap<String, String> params = null;
	private String baseUrl;
	private boolean touched;
	private boolean active;
	private Handler pauseHandler;

	public abstract String getBannerType();

	public abstract String getAddParam();

	public abstract String getBannerTypeSt();


	public AdViewBase(Context context) {
		super(context);
		baseUrl = AdManager.getInstance().getBaseUrl();
		touched = false;
		active = true;
		pauseHandler = null;
		Log.i("AdViewBase","AdViewBase(Context context");
		init();		
	}
	
	public AdViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		baseUrl = AdManager.getInstance().getBaseUrl();
		touched = false;
		active = true;
		pauseHandler = null;
		Log.i("AdViewBase","AdViewBase(Context context, AttributeSet attrs");
		init();
	}
	
	public AdViewBase(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		baseUrl = AdManager.getInstance().getBaseUrl();
		touched = false;
		active = true;
		pauseHandler = null;
		Log.i("AdViewBase","AdViewBase(Context context, AttributeSet attrs, int defStyle");
		init();
	}

	@Override
	public boolean getTouched()
	{
		return this.touched;
	}

	@Override
	public void show() {
		loadConfig();
		setVisibility(VISIBLE);
		touched = false;

		if (params != null)
			ensureLoaded();
		else {
			createWebView();
			new AdLoader(getContext(), this);
		}
	}

	@Override
	public void hide() {
		destroyContent();
		setVisibility(GONE);
	}


	@Override
	public void dismiss() {
		touched = false;
	}

	@Override
	public WebView getWebView() {
		return this.webView;
	}

	/**이 객체 초기화 */
	private void init() {
		setGravity(Gravity.CENTER);
		loadConfig();
	}

	private void loadConfig() {
		params = null;
		if (getClass().getName().contains("AdBannerView") 
		        || getClass().getName().contains("AdCustomView")) {
			params = AdManager.getAdConfig(getContext());
			if (params != null) {
				Log.i("AdViewBase", params.toString());
				String what = params.get("WHAT");
				params = null;
			}
		}
	}
	
	private void ensureLoaded() {
		if (params == null)
			createWebView();
	}
	
	/**이 객체에 담긴 컨텐츠를 없앤다 */
	private void destroyContent() {
		Log.i("AdViewBase", "destoryAdCont");
		if (params != null){
			if(getChildCount() == 0)
				return;
			Log.i("AdViewBase", "getChildCount !=0");
			ensureChildView();
			removeAllViews();
		} else {
			clearWebView();
			removeAllViews();
		}
	}

	private void clearWebView() {
		if (webView != null) {
			webView.loadUrl("about:blank");
			webView = null;
		}
	}

	private void ensureChildView() {
		if (getChildAt(0) == null)
			return;

	}

	private void createWebView() {
		if (webView != null)
			return;

		try {
			webView = new WebView(getContext());
		} catch (Exception e) {
			try {
				webView = new WebView(getContext().getApplicationContext());
			} catch (Exception ne) {
				return;
			}
		}

		webView.setMinimumHeight(50);
		webView.setMinimumWidth(100);
		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollContainer(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDisplayZoomControls(false);
		webView.setWebViewClient(new AdWebViewClient(this));
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebChromeClient(new AdChromeClient(this));

		if (Build.VERSION.SDK_INT >= 21)
			webView.getSettings().setMixedContentMode(0);

		if (getClass().getName().contains("AdBannerView")) {
			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getContext().getResources().getDisplayMetrics());
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, getContext().getResources().getDisplayMetrics());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
			this.addView(webView, layoutParams);
		}
		else
		{
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

			this.addView(webView, layoutParams);
		}

		webView.resumeTimers();
	}


	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		touched = true;
		return super.dispatchTouchEvent(event);
	}


	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus)
	{
		super.onWindowFocusChanged(hasWindowFocus);

		AdManager.log("onWindowFocusChanged : ", getBannerTypeSt() + " AD : "+ hasWindowFocus);
		if (hasWindowFocus) {
			AdManager.log("adview", getBannerTypeSt() + " AD : ON");
			if (!active)
				reloadAd();
		} else {
			AdManager.log("adview", getBannerTypeSt() + " AD : OFF");

			if (active) {
				active = false;
				if (pauseHandler != null)
					return;

				pauseHandler = new Handler();
				pauseHandler.postDelayed(new Runnable() {
					@Override
					public void run() {
						if (!active)
							destroyContent();
						pauseHandler = null;
					}
				}, 5000);
			}
		}
	}

	private void reloadAd() {
		Log.i("AdViewBase","reGoAd()" + getClass().getName());
		if (params != null) {
			active = true;
		}
		else if (webView == null) {
			createWebView();
			new AdLoader(getContext(), this);
		} else
			loadAd();
	}


	@Override
	public void loadAd() {
		active = true;
		if (params != null) {
			active = true;
			return;
		}
		createWebView();
		if (webView == null)
			return;

		String testUrl = webView.getUrl();
		if (testUrl != null && testUrl.startsWith("http"))
			return;

		String url = AdManager.buildAdQuery(getContext(), getBannerType());
		if (getAddParam() != null)
			url += "&cpm=" + getAddParam();

		String fullUrl = baseUrl + url;
		AdManager.log("url", fullUrl);

		webView.clearCache(true);
		webView.loadUrl(fullUrl);
		AdManager.log("PUSH", "++++++++++++++++++++++++++++++++++");
		AdManager.log("PUSH", getClass().getName());
		AdManager.log("PUSH", this.getBannerTypeSt());
		AdManager.log("PUSH", fullUrl);
		AdManager.log("PUSH", "++++++++++++++++++++++++++++++++++");
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}
