/*
 * Edits two report preferences: the hour of day that ends each daily report and whether report
 * notifications are on. The picker and switch load from AppPreferences once the view is bound.
 * This fragment listens to them itself and writes changes straight back. While the picker is
 * scrolling it keeps its scroll state in its own tag, so a new hour is saved only once the picker
 * settles.
 */
package kr.co.evrolia.howuse.guide.report;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.NumberPicker;

import butterknife.Bind;
import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.view.NumberPickerEx;

/**
 * Reporting setting.
 */
public class DailyReportSettingFragment extends Fragment
	implements CompoundButton.OnCheckedChangeListener, NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

	@Bind(R.id.picker_report_hour) protected NumberPickerEx mHour;

	@Bind(R.id.daily_report_noti_swicth) protected SwitchCompat mNoti;

	/**
	 * @see Fragment#onCreate(Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_daily_report_setting, container, false);
	}

	/**
	 * @see Fragment#onViewCreated(View, Bundle)
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);

		// pickers
		int hour = AppPreferences.getReportHour(getContext());
		// The picker keeps its default minimum of 0, which gives hours 0 to 23.
		mHour.setMaxValue(23);
		mHour.setValue(hour);
		mHour.setOnScrollListener(this);
		mHour.setOnValueChangedListener(this);
		
		// switch
		mNoti.setChecked(AppPreferences.isReportNotification(getContext()));
		mNoti.setOnCheckedChangeListener(this);
	}

	@Override
	public void onScrollStateChange(NumberPicker view, int scrollState) {
		// The scroll state is stored as the picker's tag for onValueChange to read.
		view.setTag(scrollState);
		if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
			saveHour();
		}
	}
	
	@Override
	public void onValueChange(NumberPicker v, int oldValue, int newValue) {
		// 스크롤 리스너 인지 여부를 체크하고 인경우에는 스크롤 중에 값이 바뀌는것으로 판단하고 저장하지 않는다.
		if (v.getTag() == null || (int) v.getTag() == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
			// An untagged picker has never scrolled, so the change came from a single step and is
			// saved. During a fling the tag is not idle, and the final value is saved by
			// onScrollStateChange instead.
			saveHour();
		}		
	}

	/**
	 * Report time storage
	 */
    private void saveHour() {
		int hour = mHour.getValue();
        AppPreferences.setReportHour(getContext(), hour);
    }

	@Override
	public void onCheckedChanged(CompoundButton view, boolean isCheck) {
		// The id is checked so that only the notification switch updates that preference.
		if (view.getId() == R.id.daily_report_noti_swicth) {
			AppPreferences.setReportNotification(getContext(), isCheck);
		}
	}
}
