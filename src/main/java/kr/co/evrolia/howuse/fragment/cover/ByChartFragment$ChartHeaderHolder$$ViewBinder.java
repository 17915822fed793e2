/*
 * Fills the four TextView fields of a chart summary header (title, unit, current value, previous
 * value) from that row's inflated view. Each lookup is required, so the view_chart_header layout
 * must contain all four ids. unbind nulls them.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByChartFragment$ChartHeaderHolder$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByChartFragment.ChartHeaderHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up and then cast to the field's type; the quoted field name appears in
    // ButterKnife's error if the view is absent.
    view = finder.findRequiredView(source, R.id.chart_wrap_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.chart_wrap_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.chart_wrap_unit, "field 'mUnit'");
    target.mUnit = finder.castView(view, R.id.chart_wrap_unit, "field 'mUnit'");
    view = finder.findRequiredView(source, R.id.chart_wrap_current, "field 'mCurrent'");
    target.mCurrent = finder.castView(view, R.id.chart_wrap_current, "field 'mCurrent'");
    view = finder.findRequiredView(source, R.id.chart_wrap_previous, "field 'mPrevious'");
    target.mPrevious = finder.castView(view, R.id.chart_wrap_previous, "field 'mPrevious'");
  }

  /**
   * Unbind leaves the holder without view references, so its fields must not be used afterwards.
   */
  @Override public void unbind(T target) {
    target.mTitle = null;
    target.mUnit = null;
    target.mCurrent = null;
    target.mPrevious = null;
  }
}
