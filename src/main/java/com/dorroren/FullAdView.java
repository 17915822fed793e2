package com.dorroren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class FullAdView extends Activity implements android.view.View.OnClickListener, AdContainer {

	private WebView				webView			= null;
	public static final int 	MODE_FULL 		= 1;
	public static final int 	MODE_POPUP 		= 2;
	public static final int 	MODE_SMALL 		= 3;
	public static final int 	MODE_LARGE 		= 4;
	private static int			adMode			= FullAdView.MODE_FULL;
	private static AdCloseListener closeListener = null;
	private boolean				closed			= false;
	private String				baseUrl			= AdManager.getInstance().getBaseUrl();
	private boolean 			touched;
	private boolean				needsReload		= true;
	private final Handler handler=new Handler();
	public void finish()
	{
		if(closeListener != null)
		{
			closeListener.onAdClosed();
            AdManager.log("ONCANCEL", "ADCLOSE EXCUTE.");
		}
		clearWebView();

		super.finish();
	}
	
	private class CloseBridge {
		@JavascriptInterface
		public void setClose(final String message) {
			handler.post(new Runnable() {
				public void run() {
					AdManager.log("close called", message);
					finish();
				}
			});
		}
	}
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) 
	{
		setTheme(android.R.style.Theme_Black_NoTitleBar);

		super.onCreate(savedInstanceState);
		initViews();
		show();
	}

	@Override
	public boolean getTouched() {
		return touched;
	}

	public boolean dispatchTouchEvent(MotionEvent ev) {
		AdManager.logDebug("dispatchTouchEvent");
		touched = true;
		return super.dispatchTouchEvent(ev);
	}
	
	@Override
	protected void onResume() 
	{
		super.onResume();
		if(this.closed)
		{
			clearWebView();
			webView.destroy();
			finish();
		}
		else
		{
			AdManager.log("adview", "FULL AD : ON");
			if (!this.needsReload)
				loadAd();
			touched = false;
		}
	}
	
	@Override
	protected void onPause()
	{
		super.onPause();
		overridePendingTransition(0, 0);
		AdManager.log("adview", "FULL AD : OFF");

		if (needsReload) {
			clearWebView();
			needsReload = false;
		}
	}

	private void clearWebView() {
		if (webView != null)
			webView.loadUrl("about:blank");
	}

	@Override
	public void dismiss()
	{
		this.closed = true;
	}
	
	@Override
	public void onClick(View v) {
		if(v.getTag().equals("butClose"))
		{
			this.finish();
		}
	}

	@Override
	public void show() {
		
		if(AdManager.getInstance().isReady())
			loadAd();
		else
			new AdLoader(this, this);
		
		touched = false;
	}
	
	@Override
	public void hide() {
		clearWebView();
		webView.destroy();
		finish();
	}


	
	public static void startFullAd(Context context, AdCloseListener adCloseListener)
	{
		adMode = MODE_FULL;
		closeListener = adCloseListener;

		Intent i = new Intent(context, FullAdView.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try
		{
			context.startActivity(i);
		}
		catch (Exception e) {}
	}
	
	public static void startPopupAd(Context context, AdCloseListener adCloseListener)
	{
		adMode = MODE_POPUP;
		closeListener = adCloseListener;

		Intent i = new Intent(context, FullAdView.class);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		try
		{
			context.startActivity(i);
		}
		catch (Exception e) {}
	}
	
	public static void startSilentAd(Context context, int size)
	{
		if(size == 1)
			FullAdView.adMode = MODE_SMALL;
		else
			FullAdView.adMode = MODE_LARGE;

		closeListener = null;

		Intent i = new Intent(context, FullAdView.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		i.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

		try
		{
			context.startActivity(i);
		}
		catch (Exception e) {}
	}

	@Override
	public WebView getWebView() {
		return this.webView;
	}

	private void initViews() {
		LinearLayout container = new LinearLayout(this);
		LinearLayout.LayoutParams frameLayout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		container.setOrientation(LinearLayout.VERTICAL);
		container.setGravity(Gravity.CENTER);
		container.setBackgroundColor(Color.parseColor("#ffffff"));

		addContentView(container, frameLayout);


		webView = new WebView(this);
		webView.setMinimumHeight(100);
		webView.setMinimumWidth(100);
		webView.setBackgroundColor(Color.WHITE);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setScrollContainer(false);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDisplayZoomControls(false);

		if (Build.VERSION.SDK_INT >= 21)
			webView.getSettings().setMixedContentMode(0);

		webView.addJavascriptInterface(new CloseBridge(), "tpmn_android");
		webView.setWebViewClient(new AdWebViewClient(this));
		webView.getSettings().setSupportMultipleWindows(true);
		webView.setWebChromeClient(new AdChromeClient(this));

		LinearLayout popupContainer = new LinearLayout(this);
		popupContainer.setOrientation(LinearLayout.VERTICAL);

		if (FullAdView.adMode != MODE_POPUP && FullAdView.adMode != MODE_LARGE) {
			int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
			int margin2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

			container.setBackgroundColor(Color.parseColor("#000000"));

			GradientDrawable gd = new GradientDrawable();
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setCornerRadii(new float[]{margin, margin, margin, margin, margin, margin, margin, margin});
			gd.setColor(Color.WHITE);
			gd.setStroke(margin / 2, Color.DKGRAY);
			popupContainer.setBackgroundDrawable(gd);
			popupContainer.setPadding(margin, margin, margin, margin);

			container.addView(popupContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 320, getResources().getDisplayMetrics());
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 480, getResources().getDisplayMetrics());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
			popupContainer.addView(webView, layoutParams);

		} else {
			int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
			int margin2 = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());

			container.setBackgroundColor(Color.parseColor("#000000"));

			GradientDrawable gd = new GradientDrawable();
			gd.setShape(GradientDrawable.RECTANGLE);
			gd.setCornerRadii(new float[]{margin, margin, margin, margin, margin, margin, margin, margin});
			gd.setColor(Color.WHITE);
			gd.setStroke(margin / 2, Color.DKGRAY);
			popupContainer.setBackgroundDrawable(gd);
			popupContainer.setPadding(margin, margin, margin, margin);

			container.addView(popupContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

			int width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 300, getResources().getDisplayMetrics());
			int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
			popupContainer.addView(webView, layoutParams);
		}
	}

	@Override
	public void loadAd() {
		this.needsReload = true;
		
		String testUrl = webView.getUrl();
		if(testUrl != null && testUrl.startsWith("http"))
			return;

		String bannerType = "1";
		if (adMode == MODE_POPUP)
			bannerType = "3";
		else if (adMode == MODE_SMALL)
			bannerType = "7";
		else if (adMode == MODE_LARGE)
			bannerType = "6";

		String url = AdManager.buildAdQuery(this,bannerType);
		String requestUrl = baseUrl+url;
        HashMap<String, String> extraHeaders		= new HashMap<String, String>();
        extraHeaders.put("X-Requested-With", AdManager.getInstance().getRequestedWith(webView.getContext()));
		webView.loadUrl(requestUrl);

		AdManager.log("PUSH", "++++++++++++++++++++++++++++++++++");
		AdManager.log("PUSH", this.getClass().getName());
		AdManager.log("PUSH", requestUrl);
		AdManager.log("PUSH", "++++++++++++++++++++++++++++++++++");
	}

	@Override
	public boolean isAvailable() {
		return true;
	}
}
