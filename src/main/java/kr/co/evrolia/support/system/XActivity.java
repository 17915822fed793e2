package kr.co.evrolia.support.system;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import java.util.ArrayList;

import kr.co.evrolia.support.param.ArgBundle;
import kr.co.evrolia.support.param.BuildFlags;
import kr.co.evrolia.support.param.ToastUtil;
import kr.co.evrolia.support.util.Recycler;

public class XActivity extends AppCompatActivity implements ActivityReleaser {

	private BackPressTask backPressTask;
	
	private FrameLayout contentLayout;
	
	private ArrayList<View.OnKeyListener> keyListeners = new ArrayList<View.OnKeyListener>();
	
	private ArgBundle stateHelper = new ArgBundle();
	
	private int orientation;

	/** android.R.id.content 레이아웃을 반환한다. */
	public FrameLayout getContentLayout() {
		if (contentLayout == null) {
			contentLayout = (FrameLayout) findViewById(android.R.id.content);
		}
		return contentLayout;
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// orientation starts at 0, so the first change always goes through resolution. The
		// resolved value, with portrait in place of 0, is mapped to a configuration orientation and
		// written into newConfig before super sees it.
		if (newConfig.orientation != orientation) {
			int resolveOrientation = resolveOrientation(newConfig.orientation);
			if (resolveOrientation == 0) {
				resolveOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
			}
			newConfig.orientation = toConfigOrientation(resolveOrientation);
			orientation = newConfig.orientation;
		}
		super.onConfigurationChanged(newConfig);
	}

	private static int toConfigOrientation(int screenOrientation) {
		switch (screenOrientation) {
			case ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE:
			case ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE:
				return Configuration.ORIENTATION_LANDSCAPE;
			default:
				return Configuration.ORIENTATION_PORTRAIT;
		}
	}

	/**
	 * By default every orientation resolves to portrait.
	 */
	protected int resolveOrientation(int orientation) {
		return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Cleared before super.onCreate, so listeners added while super restores state are kept.
		keyListeners.clear();
		super.onCreate(savedInstanceState);
		if (savedInstanceState != null) {
			// The restore hook runs only when there is saved state, and only after super.onCreate.
			onRestoreState(stateHelper.wrap(savedInstanceState));
		}
	}

	@Override
	protected void onDestroy() {
		releaseIfNeeded();
		super.onDestroy();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// Subclass state is written before super saves its own.
		onSaveState(stateHelper.wrap(outState));
		super.onSaveInstanceState(outState);
	}
	
	protected void onSaveState(ArgBundle stateHelper) {}
	
	protected void onRestoreState(ArgBundle stateHelper) {}
	
	/**
	 * Adds an {@link android.view.View.OnKeyListener} to have the key dispatched to it
	 * before being dispatched to the root {@link android.view.View}.
	 */
	public void addKeyListener(View.OnKeyListener listener) {
		// Inserted at the front, so the most recently added listener is asked first.
		keyListeners.add(0, listener);
	}
	
	/**
	 * Remove an {@link android.view.View.OnKeyListener} that currently has key events
	 * dispatched to it before the root {@link android.view.View}.
	 */
	public void removeKeyListener(View.OnKeyListener listener) {
		keyListeners.remove(listener);
	}

	/** An attached {@link XFragment} gets the keys before the root view. */
	public void registerFragment(XFragment fragment) {
		addKeyListener(fragment);
	}

	public void unregisterFragment(XFragment fragment) {
		removeKeyListener(fragment);
	}

	/** 이 엑티비티에서 사용했던 모든 View 간의 연결을 해제하고 가능하다면 GC를 동작시킨다. */
	@Override
	public void releaseViews() {
		Recycler.recycleView(getWindow().getDecorView());
		// System.gc only requests a collection.
		System.gc();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Menu key down is claimed here so that onKeyUp can open the menu.
		if (BuildFlags.menuKeySupported && !BuildFlags.menuKeyDisabled) {
			if (keyCode == KeyEvent.KEYCODE_MENU) {
				// 메뉴는 onKeyUp에서 연다.
				consumed = true;
			}
		}

		int count = keyListeners.size();
		if (count > 0) {
			final FrameLayout layout = getContentLayout();
			for (int i = 0; i < count; i++) {
				final View.OnKeyListener listener = keyListeners.get(i);
				// Every listener sees the key even after an earlier one consumed it. super runs
				// only if nothing consumed it.
				consumed |= listener.onKey(layout, keyCode, event);
			}
		}
		
		return consumed || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, @NonNull KeyEvent event) {
		boolean consumed = false;
		// If an exception is thrown here, the key is reported as not consumed.
		try {
			if (BuildFlags.menuKeySupported && !BuildFlags.menuKeyDisabled) {
				if (keyCode == KeyEvent.KEYCODE_MENU) {
					openOptionsMenu();
					consumed = true;
				}
				else {
					consumed = super.onKeyUp(keyCode, event);
				}
			}
			else {
				consumed = super.onKeyUp(keyCode, event);
			}
			
		} catch (Exception ex) { }
		return consumed;
	}

	/** @return onDestroy 시 {@link #releaseViews()}를 수행할 경우 true */
	@Override
	public boolean shouldReleaseViews() {
		// Views are not released by default, so subclasses must opt in.
		return false;
	}
	
	/** {@link #shouldReleaseViews()}가 true이면 {@link #releaseViews()}를 수행한다. */
	@Override
	public void releaseIfNeeded() {
		if (shouldReleaseViews()) {
			releaseViews();
		}
	}

	/**
	 * 확인이 필요한 Exit처리.<br>
	 * 사용자가 두번 버튼을 누르는 경우 액티비티를 종료한다.
	 * @param msgId 확인을 위한 메시지 아이디
	 * @param interval 백버튼 이벤트가 유효한 시간
     * @return	{@link #finish()}메소드가 호출되어 종료되는 상태에선 true를 반환
	 */
	public boolean confirmExit(int msgId, int interval) {
		if (backPressTask == null) {
			backPressTask = new BackPressTask();
		}
		// time holds the previous press timestamp, 0 at first, so this turns it into elapsed
		// milliseconds. For presses at 10000 and 11500 with interval 2000, elapsed is 1500 and the
		// activity finishes. On the first press elapsed is the full clock value, so it never
		// finishes.
		backPressTask.time = System.currentTimeMillis() - backPressTask.time;
		Window win = getWindow();
		// The pending task is removed before either branch, so at most one is ever posted.
		win.getDecorView().removeCallbacks(backPressTask);
		if (backPressTask.time < interval) {
			// Finish
			try {
				// A failing finish is ignored, and true is still returned.
				ToastUtil.cancel();
				finish();
			} catch (Exception ex) { }
			return true;
		} else {

			backPressTask.time = System.currentTimeMillis();
			ToastUtil.show(this, msgId);
			win.getDecorView().postDelayed(backPressTask, interval);
		}
		return false;
	}

}
