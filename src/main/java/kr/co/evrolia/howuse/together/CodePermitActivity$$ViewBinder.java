package kr.co.evrolia.howuse.together;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

// Generated code from Butter Knife. Do not modify!
public class CodePermitActivity$$ViewBinder<T extends CodePermitActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_permit_msg, "field 'mMsg'");
    target.mMsg = finder.castView(view, R.id.code_permit_msg, "field 'mMsg'");
    view = finder.findRequiredView(source, R.id.code_permit_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.code_permit_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.code_permit_ok, "field 'mOk' and method 'send'");
    target.mOk = finder.castView(view, R.id.code_permit_ok, "field 'mOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.send();
      }
    });
    view = finder.findRequiredView(source, R.id.code_permit_cancel, "field 'mCancel' and method 'finish'");
    target.mCancel = finder.castView(view, R.id.code_permit_cancel, "field 'mCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.code_permit_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.code_permit_progress, "field 'mProgress'");
  }

  @Override public void unbind(T target) {
    target.mMsg = null;
    target.mTime = null;
    target.mOk = null;
    target.mCancel = null;
    target.mProgress = null;
  }
}
