/*
 * Shows two WebViews, the first two children of the inflated layout, each loading a different page
 * from a string resource. Both views get the same setup: no scroll bars, JavaScript on, EUC-KR
 * default encoding, no long-press, and their own Browse and Chrome clients. The pendingLoads
 * counter is shared by both views' Browse clients, so the host activity's loading indicator stays
 * on until both pages report finished. Pause, resume and destroy are passed on to both views.
 */
package kr.co.evrolia.howuse.acomp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kr.co.evrolia.base.howuse.R;
import kr.co.evrolia.support.system.XFragment;

public class TwoWebFragment extends XFragment {

    private WebView topWebView;
    private WebView bottomWebView;
    /**
     * Counts page loads across both views that have started but not yet finished; onPageStarted
     * increments it and onPageFinished decrements it.
     */
    int pendingLoads = 0;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_two_web, container, false);

        // The layout must hold the top view at index 0 and the bottom one at index 1; otherwise
        // these casts throw ClassCastException.
        topWebView = (WebView) root.getChildAt(0);
        bottomWebView = (WebView) root.getChildAt(1);

        topWebView.setVerticalScrollBarEnabled(false);
        topWebView.setHorizontalScrollBarEnabled(false);
        topWebView.getSettings().setJavaScriptEnabled(true);
        topWebView.getSettings().setDefaultTextEncodingName("EUC-KR");
        topWebView.setLongClickable(false);
        topWebView.setWebChromeClient(new Chrome(this));
        topWebView.setWebViewClient(new Browse(this));
        topWebView.loadUrl(getString(R.string.link_term_ko_a));

        bottomWebView.setVerticalScrollBarEnabled(false);
        bottomWebView.setHorizontalScrollBarEnabled(false);
        bottomWebView.getSettings().setJavaScriptEnabled(true);
        bottomWebView.getSettings().setDefaultTextEncodingName("EUC-KR");
        bottomWebView.setLongClickable(false);
        bottomWebView.setWebChromeClient(new Chrome(this));
        bottomWebView.setWebViewClient(new Browse(this));
        bottomWebView.loadUrl(getString(R.string.link_term_ko_b));

        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
        topWebView.onPause();
        bottomWebView.onPause();
    }

    @Override
    public void onResume() {
        topWebView.onResume();
        bottomWebView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // The null checks let onDestroy run even if the views were never created, and clearing the
        // fields drops the references once the views are destroyed.
        if (topWebView != null) {
            topWebView.destroy();
            topWebView = null;
        }
        if (bottomWebView != null) {
            bottomWebView.destroy();
            bottomWebView = null;
        }
        super.onDestroy();
    }

    /**
     * 웹뷰 브라우저
     */
    static final class Browse extends WebViewClient {

        final TwoWebFragment fragment;

        Browse(TwoWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            final String scheme = Uri.parse(url).getScheme();

            // Schemes containing "http" are reloaded in the same view. Any other scheme is
            // dropped, because returning true stops the WebView from handling the URL itself.
            if (scheme.contains("http") || scheme.contains("https")) {
                view.loadUrl(url);
            }

            return true;
        }

        /**
         * 로딩 상태 설정
         *
         * @param loading 로딩 상태
         */
        private void setLoading(boolean loading) {
            Object activity = fragment.getActivity();
            // The indicator is toggled only while the fragment is visible and hosted by a
            // BaseWebActivity; otherwise the call does nothing.
            if (fragment.isVisible() && activity instanceof BaseWebActivity) {
                ((BaseWebActivity) activity).setLoadingVisible(loading);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // With both views loading, the count goes from 0 to 2. The first finish brings it to 1
            // and leaves the indicator on; the second brings it to 0 and hides it.
            fragment.pendingLoads--;
            if (fragment.pendingLoads == 0) {
                setLoading(false);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            fragment.pendingLoads++;
            // The indicator is shown whenever the count is above zero after this start is counted.
            if (fragment.pendingLoads > 0) {
                setLoading(true);
            }
        }
    }

    /**
     * 웹뷰 크롬을 위한 클래스
     */
    static final class Chrome extends WebChromeClient {

        final TwoWebFragment fragment;

        Chrome(TwoWebFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
            // Shows the page's alert as a native dialog. Returning true tells the WebView the
            // alert is handled here, so the JsResult has to be confirmed or cancelled before the
            // page's script can continue.
            new AlertDialog.Builder(fragment.getActivity())
                    .setMessage(message)
                    .setCancelable(true)
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .show();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
            // OK confirms the result. The Cancel button calls dialog.cancel, which runs the cancel
            // listener, so both Cancel and a back press end in result.cancel.
            new AlertDialog.Builder(fragment.getActivity())
                    .setMessage(message)
                    .setCancelable(true)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            result.confirm();
                        }
                    })
                    .setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                            result.cancel();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .show();
            return true;
        }
    }
}
