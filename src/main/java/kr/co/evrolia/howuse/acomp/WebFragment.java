/*
 * Hosts a single WebView built in code and loads the URL described by a WebConfig annotation on
 * the concrete subclass. onCreateView builds the view with JavaScript on. onActivityCreated, which
 * runs after it, reads the annotation, resolves the URL from a string resource or a literal,
 * formats it with getFormatArgs when that returns arguments, and loads it. The annotation's
 * autoLoad flag decides whether onKey steps back through the WebView history on the back key.
 */
package kr.co.evrolia.howuse.acomp;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kr.co.evrolia.support.system.XFragment;

/**
 * 웹프래그먼트 레이아웃
 */
public class WebFragment extends XFragment {

	/**
	 * 웹뷰
	 */
	private WebView webView;
	
	/**
	 * 키핸들링 여부
	 */
	private boolean handleBack;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// A view left over from an earlier onCreateView is destroyed before a new one replaces it.
		if(webView != null){
			webView.destroy();
		}
		
		webView = new WebView(getActivity());
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebChromeClient(new Chrome(this));
		webView.setWebViewClient(new Browse(this));
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setLongClickable(false);
		
		return webView;
	}
	
	/**
	 * 백키가 눌리면 웹뷰의 이전 페이지로 이동
	 *  
	 * @param keyCode 키코드
	 * @param event 이벤트
	 * @return 처리 여부
	 */
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean isHandle = false;
		// Only the key-down event of the back key is handled, so one press goes back one page.
		// With no history left, the method returns false and the back press is not consumed here.
		if(handleBack && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK){
			if(webView.canGoBack()){
				webView.goBack();
				isHandle = true;
			}
		}
		return isHandle;
	}

	/**
	 * 웹 설정하기
	 *
	 * @param savedInstanceState 번들 데이터
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
        final Class<? extends WebFragment> fragmentClass = getClass();
        WebConfig config = fragmentClass.getAnnotation(WebConfig.class);
        if(config != null){
            // Back handling is taken from autoLoad, so it defaults to true.
            handleBack = config.autoLoad();
            String url;
            final Object[] objects = getFormatArgs();
            // A resource id above zero takes priority over url. For example, with urlResId set and
            // getFormatArgs returning {42}, the string resource is formatted with 42; with
            // urlResId 0 and a url containing %d, the literal is passed through String.format
            // instead.
            if(config.urlResId() > 0) {
                if(objects == null) {
                    url = getString(config.urlResId());
                }else{
                    url = getString(config.urlResId(), objects);
                }
            }else{
                if(objects == null) {
                    url = config.url();
                }else{
                    url = String.format(config.url(), objects);
                }
            }

            // Nothing is loaded when the resolved URL is null or empty.
            if (! TextUtils.isEmpty(url)) {
                webView.loadUrl(url);
            }
        }
	}

    /**
     * 로딩할 URL에 설정할 포멧팅 목록 만들기
     *
     * @return 변경할 내용들
     */
    protected Object[] getFormatArgs() {
        // Subclasses override this to supply format arguments; the default null makes
        // onActivityCreated use the URL unformatted.
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

	/**
	 * 웹뷰 브라우저
	 */
	static final class Browse extends WebViewClient {

		final WebFragment fragment;

		Browse(WebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			final String scheme = Uri.parse(url).getScheme();
			
			// Schemes containing "http" are loaded in this same view. Other schemes are dropped,
			// because returning true keeps the WebView from handling any URL itself.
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
		private void setLoading(boolean loading){
			Object activity = fragment.getActivity();
			if(fragment.isVisible() && activity instanceof BaseWebActivity){
					((BaseWebActivity)activity).setLoadingVisible(loading);
			}
		}
		
		@Override
		public void onPageFinished(WebView view, String url) {
			// Each finish hides the indicator directly, without counting the loads still running.
			setLoading(false);
		}
		
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			setLoading(true);
		}
	}

	/**
	 * 웹뷰 크롬을 위한 클래스
	 */
	static final class Chrome extends WebChromeClient {

		final WebFragment fragment;

		Chrome(WebFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
			// OK confirms the JsResult, and cancelling the dialog (for example with a back press)
			// cancels it, so the script waiting on the alert is released either way.
			new AlertDialog.Builder(fragment.getActivity())
			.setMessage(message)
			.setCancelable(true)
			.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					result.cancel();
				}
			})
			.setPositiveButton(android.R.string.ok,	new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					result.confirm();
					}
			}).show();
			return true;
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, final JsResult result) {
			new AlertDialog.Builder(fragment.getActivity())
			.setMessage(message)
			.setCancelable(true)
			.setPositiveButton(android.R.string.ok,	new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog,	int which) {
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

	/**
	 * 웹 프래그먼트를 사용할 때 로드할 URL을 설정해주는 어노테이션 클래스
	 *
	 * urlResId이 0 보다 클 때 getString({@code urlResId}, {@code formatArgs[...]})로 호출하여 URL을 정합니다.
	 * url이 설정되어 있을 경우 formatArgs가 없다면 {@code url}을 그대로 쓰고
	 * formatArgs가 있다면 String.format으로 문자열을 조작합니다.
	 *
	 */
	@Target(ElementType.TYPE)
	@Retention(RetentionPolicy.RUNTIME)
	public @interface WebConfig {

	    /**
	     * 웹뷰에 로드할 URL를 제공하는 문자열 리소스 아이디
	     *
	     * @return 변경할 수도 있는 URL 리소스 아이디 기본 값은 0
	     */
	    int urlResId() default 0;

	    /**
	     * 기본 URL 링크
	     *
	     * @return url 링크
	     */
	    String url() default "";

	    /**
	     * 자동 백키에 의한 화면을 변경 여부 설정
	     *
	     * @return 화면 변경 여부
	     */
	    boolean autoLoad() default true;
	}
}
