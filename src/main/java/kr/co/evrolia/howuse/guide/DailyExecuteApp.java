/*
 * Shows a card whose text view starts an action through ExecuteAppClickListener. bind ignores its
 * position and data and installs a new listener, built with this holder, on every call.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import kr.co.evrolia.howuse.R;

/**
 * 앱 실행 카드. 텍스트를 누르면 클릭 리스너가 동작함.
 */
public final class DailyExecuteApp extends BaseDailyCompareHolder {
	
	@InjectView(R.id.daily_execute_app_txtview) TextView mTxtView;
	Context context;

	public DailyExecuteApp(View view, Context ctx) {
		super(view);
		context = ctx;
	}
	
	@Override
	void bind(int pos_count, CompareData data) {
		mTxtView.setOnClickListener(new ExecuteAppClickListener(this));
	}
}
