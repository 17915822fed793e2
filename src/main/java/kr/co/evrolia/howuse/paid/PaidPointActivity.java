/*
 * Dialog-like screen that lists point entries. onCreate reads a Purchasable from the intent, hands
 * it to PointAdapter and wires the RecyclerView with a divider decoration, a vertical layout and a
 * touch listener. The start/stop and resume/pause hooks report the screen to the tracking and
 * state helpers, and the Purchasable is carried across state save and restore.
 */
package kr.co.evrolia.howuse.paid;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.urqa.clientinterface.URQAController;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.ActionbarStyleableActivity;
import kr.co.evrolia.howuse.json.Purchasable;
import kr.co.evrolia.howuse.utils.ActivityStateTracker;
import kr.co.evrolia.howuse.utils.Tracker;
import kr.co.evrolia.support.param.ArgBundle;

/**
 * 유저가 가지고 있는 포인트를 보여주는 화면
 */
public class PaidPointActivity extends ActionbarStyleableActivity {
	
	/**
	 * 구입 과 연결된 {@link Purchasable} id
	 */
	public static final String EXTRA_SKU = "EXTRA_SKU";
	
	
	@InjectView(R.id.paid_point_list) RecyclerView mPointList;
	
	
	PointAdapter adapter;
	Purchasable purchasable;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.inject, otherwise paid_point_list cannot be
		// found.
		setContentView(R.layout.activity_paid_point);
		ButterKnife.inject(this);
		
		// A touch outside the window finishes the activity.
		setFinishOnTouchOutside(true);
		
		//SKU 가져오기
		Intent intent = getIntent();
		// The extra is keyed by the Purchasable class name, not by EXTRA_SKU. When it is missing,
		// purchasable stays null and the adapter is built with null.
		Parcelable parcelable = intent.getParcelableExtra(Purchasable.class.getName());
		if (parcelable != null) {
			purchasable = (Purchasable) parcelable;
		}
		
		// App context
		Context context = getApplicationContext();
		
		adapter = new PointAdapter(context, purchasable);
		
		// 디바이더 설정
		int dividerSize = getResources().getDimensionPixelSize(R.dimen.paid_item_divider_size);
		mPointList.addItemDecoration(new PointItemDecoration(this, dividerSize));
		mPointList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
		mPointList.setAdapter(adapter);
		
		//리스트 클릭 리스너의 등록
		mPointList.addOnItemTouchListener(new PointTouchListener(this, context));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		Tracker.activityStart(this);
		Tracker.sendScreen(this, R.string.analy_screen_points);
		
		URQAController.leaveBreadcrumb();
	}

	/**
	 * Reads the same string resource that onStart sends to Tracker.sendScreen, so resume and pause
	 * report one screen name.
	 */
	private String getScreenName() {
		return getString(R.string.analy_screen_points);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ActivityStateTracker.onActivityResumed(this);
		renbeto.analytics.core.b_2.a(this, getScreenName());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		ActivityStateTracker.onActivityPaused();
		renbeto.analytics.core.b_2.b(this, getScreenName());
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Tracker.activityStop(this);
	}
	
	@Override
	protected void onSaveState(ArgBundle savedInstance) {
		super.onSaveState(savedInstance);
		// Stores the current Purchasable, which may be null, for onRestoreState to cast back.
		savedInstance.putParcelable(purchasable);
	}
	
	@Override
	protected void onRestoreState(ArgBundle restoredInstance) {
		super.onRestoreState(restoredInstance);
		purchasable = (Purchasable) restoredInstance.getParcelable();
	}
	
}
