package kr.co.evrolia.howuse.together;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import kr.co.evrolia.howuse.R;

// Generated code from Butter Knife. Do not modify!
public class CodeViewDialog$$ViewBinder<T extends CodeViewDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.code_value, "field 'mCode'");
    target.mCode = finder.castView(view, R.id.code_value, "field 'mCode'");
    view = finder.findRequiredView(source, R.id.code_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.code_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.code_refresh, "field 'mRefresh' and method 'onRequestTogetherCode'");
    target.mRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRequestTogetherCode();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mCode = null;
    target.mTime = null;
    target.mRefresh = null;
  }
}
