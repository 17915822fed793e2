/*
 * Fills the seven view fields of a DowsHolder from one inflated list row when the holder's
 * constructor calls ButterKnife.bind. It runs once per created holder, not on every rebind, so
 * onBindViewHolder can use the fields directly. unbind nulls the same seven fields. Each id is
 * required, so a row layout missing any of them fails when the holder is created.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import kr.co.evrolia.howuse.R;

public class TargetTimeFragment$DowsHolder$$ViewBinder<T extends TargetTimeFragment.DowsHolder> implements ViewBinder<T> {
  /**
   * The quoted text only labels the field in the error raised when an id is missing from the row
   * layout.
   */
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.target_time_dow_on_off, "field 'onOff'");
    target.onOff = finder.castView(view, R.id.target_time_dow_on_off, "field 'onOff'");
    view = finder.findRequiredView(source, R.id.target_time_dow_lock_state, "field 'state'");
    target.state = finder.castView(view, R.id.target_time_dow_lock_state, "field 'state'");
    view = finder.findRequiredView(source, R.id.target_time_dow_text, "field 'dow'");
    target.dow = finder.castView(view, R.id.target_time_dow_text, "field 'dow'");
    view = finder.findRequiredView(source, R.id.target_time_dow_time, "field 'time'");
    target.time = finder.castView(view, R.id.target_time_dow_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.target_time_dow_today, "field 'today'");
    target.today = finder.castView(view, R.id.target_time_dow_today, "field 'today'");
    view = finder.findRequiredView(source, R.id.target_time_dow_on_off_bg, "field 'bg'");
    target.bg = finder.castView(view, R.id.target_time_dow_on_off_bg, "field 'bg'");
    view = finder.findRequiredView(source, R.id.target_time_dow_container, "field 'lockContainer'");
    target.lockContainer = finder.castView(view, R.id.target_time_dow_container, "field 'lockContainer'");
  }

  @Override
  public void unbind(T target) {
    target.onOff = null;
    target.state = null;
    target.dow = null;
    target.time = null;
    target.today = null;
    target.bg = null;
    target.lockContainer = null;
  }
}
