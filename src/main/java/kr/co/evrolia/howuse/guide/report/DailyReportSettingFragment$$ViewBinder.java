/*
 * Connects DailyReportSettingFragment to its layout. It looks up the report-hour picker and the
 * notification switch by id and casts them into the fragment's fields; unbind sets both back to
 * null.
 */
package kr.co.evrolia.howuse.guide.report;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class DailyReportSettingFragment$$ViewBinder<T extends DailyReportSettingFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.picker_report_hour, "field 'mHour'");
    target.mHour = finder.castView(view, R.id.picker_report_hour, "field 'mHour'");
    view = finder.findRequiredView(source, R.id.daily_report_noti_swicth, "field 'mNoti'");
    target.mNoti = finder.castView(view, R.id.daily_report_noti_swicth, "field 'mNoti'");
  }

  @Override
  public void unbind(T target) {
    target.mHour = null;
    target.mNoti = null;
  }
}
