/*
 * Shows a full-screen window over other apps, through WindowManager, that asks the user to open
 * the system date settings. show keeps a single instance in a static weak reference, removes any
 * copy already shown, then adds the view as a window; onAttachedToWindow then puts it into the
 * dimmed alert state. Tapping the alert opens the date settings, removes the dim, swaps the alert
 * for the overlay message and schedules hideRunnable after 3000 ms. Tapping the overlay while the
 * alert is hidden runs hideRunnable at once. hide and the retry path in show both go through
 * removeShownView.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import java.lang.ref.WeakReference;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.ErrorLogger;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.support.font.TypefaceApplier;
import kr.co.evrolia.support.param.ErrorReporter;
import kr.co.evrolia.support.param.NullChecker;
import kr.co.evrolia.support.util.ReflectUtils;

/**
 * 자동 시간 설정 오류 창
 *
 */
public class AutoTimeAlertView extends LinearLayout {
	
	/**
	 * ViewRootImpl is not public API, so it is looked up by name at runtime. removeShownView calls its
	 * die(true) by reflection when the view's parent is a window root.
	 */
	private static final String viewRootClassName = "android.view.ViewRootImpl";
	/**
	 * The reflective call passes one boolean argument, true.
	 */
	private static final String dieMethodName = "die";
	/**
	 * FLAG_DIM_BEHIND darkens what lies behind the window, and FLAG_NOT_FOCUSABLE leaves key input
	 * with other windows.
	 */
	private static final int windowFlags = WindowManager.LayoutParams.FLAG_DIM_BEHIND|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
	private static final int layoutWidth = LayoutParams.MATCH_PARENT;
	private static final int layoutHeight = LayoutParams.MATCH_PARENT;
	private static final int windowType = WindowManager.LayoutParams.TYPE_PHONE;
	private static final int pixelFormat = PixelFormat.TRANSLUCENT;
	/**
	 * Shared by show and removeShownView. A weak reference, so this static field alone does not
	 * keep the view and its Context alive.
	 */
	private static WeakReference<AutoTimeAlertView> instanceRef;
	
	@InjectView(R.id.auto_time_alert_layout) View mLayout; 
	@InjectViews({R.id.auto_time_alert_title, R.id.auto_time_alert_content, R.id.auto_time_alert_button, R.id.auto_time_alert_overlay_msg}) TextView[] mTexts;

	public AutoTimeAlertView(Context context) {
		super(context);
		initViews();
	}
	
	/**
	 * 시간 자동 설정 세팅을 호출할 수 있는 창 표시
	 * @param context
	 * @return  표시한 AutoTimeAlertView
	 */
	public static View show(Context context) {
		
		// The view is created on the first call or after the weak reference was cleared. Other
		// calls reuse the instance the weak reference still points to.
		AutoTimeAlertView view = NullChecker.isNull(instanceRef) ? null : instanceRef.get();
		// The view keeps the context of the call that created it; later calls with another context
		// reuse that older view.
		if (view == null) {
			view = new AutoTimeAlertView(context);
			instanceRef = new WeakReference<>(view);
		}
		
		// 이미 열려 있어도 제거 후 다시 연다.
		removeShownView(false);
		
		// Failures while building params or fetching WindowManager are logged, and the view is
		// returned even if it was never added.
		try {
			
			// 윈도우 띄우기.
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					layoutWidth, 
					layoutHeight, windowType,
					windowFlags, 
					pixelFormat);
						
			params.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
			params.packageName = context.getPackageName();
			
			WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
			try {
				// An IllegalStateException is handled by detaching the view from its parent only
				// and adding it once more. A second failure reaches the outer catch, which logs
				// it.
				windowManager.addView(view, params);
			} catch (IllegalStateException e) {
				removeShownView(true);
				windowManager.addView(view, params);
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		} catch (Exception e) {
			ErrorLogger.log(e);
		}
		return view;
	}
	
	/**
	 * 창 닫기
	 */
	public static void hide(){
		removeShownView(false);
	}
	
	/**
	 * 창 닫기
	 * @param parentOnly true면 윈도우 매니저를 거치지 않고 부모에서만 제거
	 */
	private static void removeShownView(boolean parentOnly) {
		if (!NullChecker.isNull(instanceRef)) {
			AutoTimeAlertView view = instanceRef.get();
			if (!parentOnly) {
				try {
					WindowManager windowManager = (WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE);
					windowManager.removeView(view);
					return;
				} catch (Exception e) {
				}
			}
			try {
				ViewParent parent = view.getParent();
				if (parent != null) {
					// Class.forName throws when the class is absent rather than returning null, so
					// that case lands in the catch and is logged.
					Class viewRootClazz = Class.forName(viewRootClassName);
					if (viewRootClazz != null && viewRootClazz.isInstance(parent)) {
						ReflectUtils.invoke(parent, dieMethodName
								, new Class<?>[]{boolean.class}
								, new Object[]{true});
					} else if (parent instanceof ViewGroup) {
						ViewGroup group = (ViewGroup) parent;
						group.removeView(view);
					}
				}
			} catch (Exception e) {
				ErrorLogger.log(e);
			}
		}
	}

	/**
	 * Must finish before any handler touches mLayout or mTexts: it inflates into this layout,
	 * binds the fields, then applies the regular font to all four texts.
	 */
	private void initViews() {
		inflate(getContext(), R.layout.view_auto_time_alert, this);
		ButterKnife.inject(this);
		Typeface boldFont = FontUtils.getRegularFont(getContext());
		TypefaceApplier.apply(boldFont, null, mTexts);
	}

	/**
	 * 오버레이 클릭시 꺼짐
	 */
	@OnClick(R.id.auto_time_alert_overlay_layout)
	public void onOverlayLayoutClicked(){
		// Overlay taps do nothing while the alert is visible; they act only after
		// onAlertLayoutClicked has hidden it.
		if (mLayout.getVisibility() != View.VISIBLE) {
			hideRunnable.run();
		}
	}
	
	/**
	 * 시간 설정봉을 띄움
	 */
	@OnClick(R.id.auto_time_alert_layout)
	public void onAlertLayoutClicked(){
		try {
			// 시간 설정 액티비티 띄우기
			Intent intent = new Intent(android.provider.Settings.ACTION_DATE_SETTINGS);	// 시간 설정 액티비티
			// Needed because getContext() may not be an Activity, and starting an activity from a
			// non-activity context requires a new task.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
			
			WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
			
			WindowManager.LayoutParams params = new WindowManager.LayoutParams(
					layoutWidth, 
					layoutHeight, 
					windowType,
					windowFlags, 
					pixelFormat);

			params.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
			// A dim of zero stops darkening the screen behind the window while the settings screen
			// is open.
			params.dimAmount = 0F;
			
			// 업데이트
			windowManager.updateViewLayout(this, params);
			mLayout.setVisibility(View.GONE);
			mTexts[3].setVisibility(View.VISIBLE);
			// Removing any pending run first means repeated taps restart the 3000 ms delay instead
			// of queueing several runs.
			removeCallbacks(hideRunnable);
			postDelayed(hideRunnable, 3000L);
			
		} catch (Exception e) {
			// On any failure the error is reported and hideRunnable runs right away.
			ErrorReporter.report(e);
			hideRunnable.run();
		}
	}
	
	@Override
	protected void onAttachedToWindow() {
		// Every attach resets the window to the alert state (dim 0.7, alert shown, overlay message
		// hidden), so a reused instance shown again starts from the alert, not from the post-click
		// state.
		super.onAttachedToWindow();
		
		WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(
				layoutWidth, 
				layoutHeight, 
				windowType,
				windowFlags, 
				pixelFormat);
					
		params.screenOrientation = Configuration.ORIENTATION_PORTRAIT;
		params.dimAmount = 0.7F;
		
		// 업데이트
		windowManager.updateViewLayout(this, params);
		mLayout.setVisibility(View.VISIBLE);
		mTexts[3].setVisibility(View.GONE);
	}
	
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
	}
	
	/**
	 * Built with this view; it runs from the delayed post and directly from both click handlers.
	 */
	Runnable hideRunnable = new HideRunnable(this);

}
