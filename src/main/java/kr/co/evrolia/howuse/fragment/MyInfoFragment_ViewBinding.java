/*
 * Connects MyInfoFragment to its layout. The constructor looks up the four text views and the
 * container by id into the fragment's fields, then attaches click listeners to the four row groups
 * that forward to onGender, onBirthYear, onJob and onEmail. unbind reverses all of this.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public class MyInfoFragment_ViewBinding implements Unbinder {
  private MyInfoFragment target;

  /**
   * The group views are kept so that unbind can remove their listeners.
   */
  private View genderGroupView;

  private View birthYearGroupView;

  private View jobGroupView;

  private View emailGroupView;

  @UiThread
  public MyInfoFragment_ViewBinding(final MyInfoFragment target, View source) {
    this.target = target;

    View view;
    // The required lookups stop with an error if the layout lacks the id or the view has a
    // different type, naming the field in the message.
    target.mGender = Utils.findRequiredViewAsType(source, R.id.my_info_gender, "field 'mGender'", TextView.class);
    target.mBirthYear = Utils.findRequiredViewAsType(source, R.id.my_info_birthyear, "field 'mBirthYear'", TextView.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.my_info_email, "field 'mEmail'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.my_info_job, "field 'mJob'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.my_info_container, "field 'mContainer'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.my_info_gender_group, "method 'onGender'");
    genderGroupView = view;
    // The debouncing listener drops repeated taps that come in quick succession, so a double tap
    // opens only one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_birthyear_group, "method 'onBirthYear'");
    birthYearGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthYear();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_job_group, "method 'onJob'");
    jobGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJob();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_info_email_group, "method 'onEmail'");
    emailGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmail();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyInfoFragment target = this.target;
    // A second unbind throws. target is cleared first, so this binding stops holding the fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields become null, so any fragment code that touches them after this
    // point will fail.
    target.mGender = null;
    target.mBirthYear = null;
    target.mEmail = null;
    target.mJob = null;
    target.mContainer = null;

    // Removing the listeners stops the retained row views from calling back into the fragment.
    genderGroupView.setOnClickListener(null);
    genderGroupView = null;
    birthYearGroupView.setOnClickListener(null);
    birthYearGroupView = null;
    jobGroupView.setOnClickListener(null);
    jobGroupView = null;
    emailGroupView.setOnClickListener(null);
    emailGroupView = null;
  }
}
