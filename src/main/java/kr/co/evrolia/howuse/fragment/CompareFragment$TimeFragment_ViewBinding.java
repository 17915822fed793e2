/*
 * Extends the base binding for TimeFragment. The base constructor runs first to bind the module
 * views. Then the progress bars, time texts, selection labels and banner container are looked up
 * with their expected types, and module3 gets a click listener that forwards to onModule3Clicked.
 * unbind clears this class's fields and listener before calling the base unbind, which releases
 * the shared module views.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public final class CompareFragment$TimeFragment_ViewBinding extends CompareFragment$CompareBaseFragment_ViewBinding {
  /**
   * Kept apart from the base class's target so each level checks and clears its own reference.
   */
  private CompareFragment.TimeFragment target;

  private View module3View;

  @UiThread
  public CompareFragment$TimeFragment_ViewBinding(final CompareFragment.TimeFragment target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class.
    target.mUser = Utils.findRequiredViewAsType(source, R.id.compare_time_user, "field 'mUser'", ProgressBar.class);
    target.mSelection = Utils.findRequiredViewAsType(source, R.id.compare_time_selection, "field 'mSelection'", ProgressBar.class);
    target.mTotal = Utils.findRequiredViewAsType(source, R.id.compare_time_total, "field 'mTotal'", ProgressBar.class);
    target.mUserTime = Utils.findRequiredViewAsType(source, R.id.compare_time_user_time, "field 'mUserTime'", TextView.class);
    target.mTotalTime = Utils.findRequiredViewAsType(source, R.id.compare_time_total_time, "field 'mTotalTime'", TextView.class);
    target.mUserContainer = Utils.findRequiredViewAsType(source, R.id.compare_time_selection_container, "field 'mUserContainer'", LinearLayout.class);
    target.mSelectionBg = Utils.findRequiredViewAsType(source, R.id.compare_time_selection_bg, "field 'mSelectionBg'", TextView.class);
    target.mTotalTimeTxt = Utils.findRequiredViewAsType(source, R.id.compare_time_total_time_text, "field 'mTotalTimeTxt'", TextView.class);
    target.mSelectionTxt = Utils.findRequiredViewAsType(source, R.id.compare_time_selection_txt, "field 'mSelectionTxt'", TextView.class);
    target.mLessMore = Utils.findRequiredViewAsType(source, R.id.compare_time_less_more, "field 'mLessMore'", TextView.class);
    target.mBannerContainerView = Utils.findRequiredViewAsType(source, R.id.compare_banner_container, "field 'mBannerContainerView'", ViewGroup.class);
    // Unlike the base binding, this lookup requires module3, so the time layout must contain it.
    // The base constructor has already stored the same view in mModule3.
    view = Utils.findRequiredView(source, R.id.compare_module3, "method 'onModule3Clicked'");
    module3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onModule3Clicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CompareFragment.TimeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUser = null;
    target.mSelection = null;
    target.mTotal = null;
    target.mUserTime = null;
    target.mTotalTime = null;
    target.mUserContainer = null;
    target.mSelectionBg = null;
    target.mTotalTimeTxt = null;
    target.mSelectionTxt = null;
    target.mLessMore = null;
    target.mBannerContainerView = null;

    module3View.setOnClickListener(null);
    module3View = null;

    // Runs last, and the base unbind also throws if it was already cleared.
    super.unbind();
  }
}
