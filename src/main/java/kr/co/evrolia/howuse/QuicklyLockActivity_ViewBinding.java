/*
 * Wires QuicklyLockActivity to its layout. The constructor looks up every view the activity uses
 * by id, casts each to its field's type and stores it on the activity, and attaches click handlers
 * for the remaining-locks text and the lock button. unbind reverses this by nulling the same
 * fields and removing both handlers. The activity must be bound before it touches any of these
 * fields, and unbind may run only once.
 */
package kr.co.evrolia.howuse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.view.NumberPickerEx;
import kr.co.evrolia.howuse.view.WaveView;

public class QuicklyLockActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the binding as released.
   */
  private QuicklyLockActivity target;

  /**
   * Views whose listeners are kept so unbind can detach them.
   */
  private View viewRemainLocks;

  private View viewQuicklyLockButton;

  @UiThread
  public QuicklyLockActivity_ViewBinding(QuicklyLockActivity target) {
    // Searches the whole window, so every id must be present in the activity's content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QuicklyLockActivity_ViewBinding(final QuicklyLockActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description when the id is missing or holds another
    // view type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.quickly_lock_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mHour = Utils.findRequiredViewAsType(source, R.id.picker_hour, "field 'mHour'", NumberPickerEx.class);
    target.mMin = Utils.findRequiredViewAsType(source, R.id.picker_min, "field 'mMin'", NumberPickerEx.class);
    target.mHeightView = Utils.findRequiredViewAsType(source, R.id.quickly_lock_bg_height_view, "field 'mHeightView'", WaveView.class);
    target.mBg = Utils.findRequiredViewAsType(source, R.id.quickly_lock_bg, "field 'mBg'", FrameLayout.class);
    target.mExistLocks = Utils.findRequiredViewAsType(source, R.id.quickly_lock_layout_exist_reservation, "field 'mExistLocks'", LinearLayout.class);
    target.mNonLocksText = Utils.findRequiredViewAsType(source, R.id.quickly_lock_textview_non_reservation, "field 'mNonLocksText'", TextView.class);
    target.mNearStart = Utils.findRequiredViewAsType(source, R.id.quickly_lock_near_start_time, "field 'mNearStart'", TextView.class);
    target.mNearEnd = Utils.findRequiredViewAsType(source, R.id.quickly_lock_near_end_time, "field 'mNearEnd'", TextView.class);
    // This one view both fills mRemain and carries the onRemain click, so it is found once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.quickly_lock_remain_locks, "field 'mRemain' and method 'onRemain'");
    target.mRemain = Utils.castView(view, R.id.quickly_lock_remain_locks, "field 'mRemain'", TextView.class);
    viewRemainLocks = view;
    // The debouncing listener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemain();
      }
    });
    target.mSpot = Utils.findRequiredViewAsType(source, R.id.quickly_lock_spot, "field 'mSpot'", ImageView.class);
    target.mUpperLine = Utils.findRequiredView(source, R.id.quickly_lock_line_upper, "field 'mUpperLine'");
    target.mEndTime = Utils.findRequiredViewAsType(source, R.id.quickly_lock_end_time, "field 'mEndTime'", TextView.class);
    target.mLimitTxt = Utils.findRequiredViewAsType(source, R.id.quickly_lock_limit, "field 'mLimitTxt'", TextView.class);
    // The button is not stored on the activity; only its click is bound.
    view = Utils.findRequiredView(source, R.id.quickly_lock_button, "method 'onQuicklyLock'");
    viewQuicklyLockButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQuicklyLock();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuicklyLockActivity target = this.target;
    // A second call throws, so the binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be collected along with the activity.
    target.mToolbar = null;
    target.mHour = null;
    target.mMin = null;
    target.mHeightView = null;
    target.mBg = null;
    target.mExistLocks = null;
    target.mNonLocksText = null;
    target.mNearStart = null;
    target.mNearEnd = null;
    target.mRemain = null;
    target.mSpot = null;
    target.mUpperLine = null;
    target.mEndTime = null;
    target.mLimitTxt = null;

    // The listeners are removed so the views no longer hold the activity.
    viewRemainLocks.setOnClickListener(null);
    viewRemainLocks = null;
    viewQuicklyLockButton.setOnClickListener(null);
    viewQuicklyLockButton = null;
  }
}
