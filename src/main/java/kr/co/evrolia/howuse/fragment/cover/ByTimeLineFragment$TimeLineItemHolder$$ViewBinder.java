/*
 * Fills the eighteen view fields of a timeline row holder from its item view and clears them again
 * in unbind. Four fields (mContentHolder, mUpper, mBottom, mSpace) are declared as plain View and
 * stored as found; the rest go through castView, which converts the found view to the field's
 * declared type. bind only sets fields and attaches no listeners, so row clicks are wired
 * separately by the adapter.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.DailyPieChart;

public class ByTimeLineFragment$TimeLineItemHolder$$ViewBinder<T extends ByTimeLineFragment.TimeLineItemHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.timeline_content_holder, "field 'mContentHolder'");
    // Kept as a plain View because only its layout height is changed, by the adapter's expand and
    // collapse animators.
    target.mContentHolder = view;
    view = finder.findRequiredView(source, R.id.timeline_txtview_time, "field 'mTxtTime'");
    target.mTxtTime = finder.castView(view, R.id.timeline_txtview_time, "field 'mTxtTime'");
    view = finder.findRequiredView(source, R.id.timeline_cate_ico, "field 'mImgCate'");
    target.mImgCate = finder.castView(view, R.id.timeline_cate_ico, "field 'mImgCate'");
    view = finder.findRequiredView(source, R.id.timeline_app_ico, "field 'mImgApp'");
    target.mImgApp = finder.castView(view, R.id.timeline_app_ico, "field 'mImgApp'");
    view = finder.findRequiredView(source, R.id.timeline_item_upper_line, "field 'mUpper'");
    // mUpper and mBottom are the timeline line segments above and below the row; the adapter
    // colors them by category and makes them transparent at the list ends.
    target.mUpper = view;
    view = finder.findRequiredView(source, R.id.timeline_item_bottom_line, "field 'mBottom'");
    target.mBottom = view;
    view = finder.findRequiredView(source, R.id.timeline_expandable_item_space, "field 'mSpace'");
    target.mSpace = view;
    view = finder.findRequiredView(source, R.id.timeline_usetime, "field 'mTxtUseTime'");
    target.mTxtUseTime = finder.castView(view, R.id.timeline_usetime, "field 'mTxtUseTime'");
    view = finder.findRequiredView(source, R.id.timeline_app_name, "field 'mTxtAppName'");
    target.mTxtAppName = finder.castView(view, R.id.timeline_app_name, "field 'mTxtAppName'");
    view = finder.findRequiredView(source, R.id.timeline_arrow, "field 'mArrow'");
    // mArrow is an ImageView whose rotation the adapter sets to 0 or 90 degrees to show the
    // collapsed or expanded state.
    target.mArrow = finder.castView(view, R.id.timeline_arrow, "field 'mArrow'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_item_line, "field 'mLine'");
    target.mLine = finder.castView(view, R.id.timeline_expandable_item_line, "field 'mLine'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.timeline_expandable_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_total_percent, "field 'mTotal'");
    target.mTotal = finder.castView(view, R.id.timeline_expandable_total_percent, "field 'mTotal'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_app_percent, "field 'mApp'");
    target.mApp = finder.castView(view, R.id.timeline_expandable_app_percent, "field 'mApp'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_total_chart, "field 'mTotalChart'");
    // castView must yield a DailyPieChart here, so the layout has to place that custom view at
    // this id; a different type fails at bind time instead of later, when the adapter calls
    // setProgress.
    target.mTotalChart = finder.castView(view, R.id.timeline_expandable_total_chart, "field 'mTotalChart'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_app_chart, "field 'mAppChart'");
    target.mAppChart = finder.castView(view, R.id.timeline_expandable_app_chart, "field 'mAppChart'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_total, "field 'mTotalTxt'");
    target.mTotalTxt = finder.castView(view, R.id.timeline_expandable_total, "field 'mTotalTxt'");
    view = finder.findRequiredView(source, R.id.timeline_expandable_this_app, "field 'mAppTxt'");
    target.mAppTxt = finder.castView(view, R.id.timeline_expandable_this_app, "field 'mAppTxt'");
  }

  /**
   * Must null exactly the fields bind assigned; a field added to bind without a matching line here
   * keeps its view reachable from the holder after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mContentHolder = null;
    target.mTxtTime = null;
    target.mImgCate = null;
    target.mImgApp = null;
    target.mUpper = null;
    target.mBottom = null;
    target.mSpace = null;
    target.mTxtUseTime = null;
    target.mTxtAppName = null;
    target.mArrow = null;
    target.mLine = null;
    target.mTitle = null;
    target.mTotal = null;
    target.mApp = null;
    target.mTotalChart = null;
    target.mAppChart = null;
    target.mTotalTxt = null;
    target.mAppTxt = null;
  }
}
