package renbeto.analytics.ad;

import android.webkit.JavascriptInterface;

/**
 * Js Interface 이벤트
 */
public interface OnAdJsInterface {

    /**
     * @param json 전달받은 Json String
     */
    @JavascriptInterface
    void onAdLoadFinished(String json);
}
