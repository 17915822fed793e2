package com.dorroren;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.HashMap;

public class AdBrowser extends Activity {

    private WebView webView = null;
    private String url = null;
    private String packageName = null;
    public static boolean isResumed=false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        setTheme(android.R.style.Theme_Translucent_NoTitleBar);

        super.onCreate(savedInstanceState);

        initWebView();
        String url = getIntent().getStringExtra("url");
        packageName=getIntent().getStringExtra("pakcage");
        this.url = url;
    }
    @Override
    protected void onPause() {
        isResumed=false;
        super.onPause();
    }
    @Override
    protected void onPostResume() {
        isResumed=true;
        super.onPostResume();
    }

    @Override
    public void onBackPressed() {
        AdManager.log("AdBrowser", "onBackPressed");
        finish();	//call finish
    }

    private static void restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        if (Build.VERSION.SDK_INT >= 15) {
            intent.setSelector(null);
        }
    }

    private void initWebView() {
        LinearLayout container = new LinearLayout(this);
        container.setOrientation(LinearLayout.VERTICAL);
        webView = new WebView(this);

        webView.setMinimumHeight(100);
        webView.setMinimumWidth(100);
        webView.setBackgroundColor(Color.WHITE);
        webView.setScrollContainer(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDisplayZoomControls(false);

        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(0);
        }

        WebViewClient client=new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                AdManager.log("AD Browser","shouldOverrideUrlLoading:"+url);
                if(AdManager.getInstance().isSpecialUrl(url))
                {
                    Intent intent	= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    try{
                        startActivity(intent);
                    }catch(Exception e){
                        AdManager.log("AdBrowser", "Special URL open failed : " + url + " : " + e);
                        return false;
                    }
                    AdManager.log("AdBrowser", "Special URL : " + url);
                    finish(); //call finish
                    return true;
                }
                if (url.startsWith("market://")) {
                    AdManager.log("AdBrowser", "market : " + url);

                    try	{
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        restrictToBrowsable(intent);

                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        if(intent != null){
                            startActivity(intent);
                        }
                    } catch (Exception e) {
                        return false;
                    }
                    finish(); //call finish

                    return true;
                }
                if(url.startsWith("https://" ) || url.startsWith("http://" )){

                    view.loadUrl(url);
                    AdManager.log("AdBrowser", "Load In AdBrowser : " + url);

                    return true;
                }
                if(url.contains("://"))
                {


                    AdManager.log("UNKNOWN intent", "INTENT LINK Ah~~~~~~!!!!!");
                    try{
                        Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                        restrictToBrowsable(intent);
                        final String targetPackage = intent.getPackage();
                        PackageManager packageManager = getPackageManager();
                       Intent launchIntent= packageManager.getLaunchIntentForPackage(intent.getPackage());
                        if(launchIntent!=null)
                        {
                            // 앱설치O 이동 OK
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }else{
                            // 앱설치X
                            String fallbackURL = intent.getStringExtra("browser_fallback_url");

                            if(fallbackURL != null){
                                // fallbackURL fallbackURL 이동
                                Intent fallbackIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(fallbackURL));
                                fallbackIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(fallbackIntent);

                            } else {
                                // 구글스토어 이동
                                Intent storeIntent = new Intent(Intent.ACTION_VIEW);
                                storeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                storeIntent.setData(Uri.parse("market://details?id="+ targetPackage));
                                startActivity(storeIntent);
                            }
                        }
                    }catch(Exception e){
                        return false;
                    }

                    finish();	//call finish
                }

                return true;

            }
        };


        webView.setWebViewClient(client);
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public boolean onCreateWindow(WebView view,
                                          boolean isDialog,
                                          boolean isUserGesture,
                                          Message resultMsg) {
                AdManager.log("ADBrowser onCreateWindow", resultMsg.toString());
                AdManager.log("onCreateWindow", resultMsg.toString());
                WebView newWebView = new WebView(view.getContext());
                WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

                newWebView.setWebViewClient(new WebViewClient() {

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        AdManager.log("AdBrowser", "onPageStarted doUrlProcess");

                        if(AdManager.getInstance().processUrl(view, url, true))
                        {
                            if(!url.startsWith("http"))
                                finish();	//call finish
                        }
                    }
                });

                transport.setWebView(newWebView);
                resultMsg.sendToTarget();

                return true;
            }
        });

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        layoutParams.weight = 1;

        container.addView(webView, layoutParams);

        LinearLayout.LayoutParams frameLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        addContentView(container, frameLayout);

        webView.resumeTimers();

    }
    @Override
    protected void onResume()
    {
        super.onResume();

        HashMap<String, String> extraHeaders		= new HashMap<String, String>();

        if (webView.getUrl() == null) {
            webView.loadUrl(url);
        }
    }
}
