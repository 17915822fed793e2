/*
 * Hosts the usage comparison screen. onCreate sets RESULT_OK, sets the layout, binds and styles
 * the toolbar, and adds a CompareFragment only on first creation. That fragment is built from the
 * user's usage in milliseconds, taken from the intent extra. The lifecycle callbacks bracket
 * analytics: onStart starts tracking and sends the screen name, onResume and onPause report to the
 * activity state tracker and screen tracker, and onStop stops tracking.
 */
package kr.co.evrolia.howuse.compare;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.AnalyticsTracker;
import kr.co.evrolia.support.param.ActionBarHelper;

/**
 * 전체 통계 비교 액티비티.
 */
public class CompareActivity extends ActionbarStyleableActivity{

	/**
	 * Intent extra key for the user's own usage in milliseconds; CompareFragment also uses it as
	 * its argument key, and a missing extra becomes 0.
	 */
	public static final String EXTRA_CURRENT_USE_MILLIS = "EXTRA_CURRENT_USE_MILLIS";

	@InjectView(R.id.compare_actionbar) Toolbar mToolbar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// set result
		setResult(Activity.RESULT_OK);

		// set content
		setContentView(R.layout.activity_compare);
		// Must come after setContentView, because the injector looks the toolbar up in the content
		// view; mToolbar stays null until this runs.
		ButterKnife.inject(this);

		// setup actionbar
		setSupportActionBar(mToolbar);
		ActionBarHelper.setup(this);
		helper.setHomeAsUp(true);
		helper.setBackgroundColorRes(R.color.c_8);

		// setup content view
		if (savedInstanceState == null) getSupportFragmentManager().beginTransaction().replace(R.id.body_container, CompareFragment.newInstance(getIntent().getLongExtra(EXTRA_CURRENT_USE_MILLIS, 0L))).commitAllowingStateLoss();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// analytics start
		AnalyticsTracker.start(this);
		kr.co.evrolia.howuse.utils.AnalyticsTracker.sendScreen(this, R.string.analy_screen_compare);

		URQAController.leaveBreadcrumb();
	}

	// 화면이름
	private String getScreenName() {
		return getString(R.string.analy_screen_compare);
	}

	@Override
	protected void onResume() {
		super.onResume();
		ActivityStateTracker.onResumed(this);
		renbeto.analytics.core.ScreenTracker.resume(this, getScreenName());
	}

	@Override
	protected void onPause() {
		super.onPause();
		ActivityStateTracker.onPaused();
		renbeto.analytics.core.ScreenTracker.pause(this, getScreenName());
	}

	@Override
	protected void onStop() {
		super.onStop();

		// analytics stop
		AnalyticsTracker.stop(this);
	}

	/**
	 * 홈 버튼이 선택됐을 때 디폴트 동작을 막기 위해 오버라이딩.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Home is turned into a back press, so the up button closes this screen like the back key;
		// every other item goes to the superclass.
		if (item != null && item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else
			return super.onOptionsItemSelected(item);
	}
}
