/*
 * Fills the view fields of one ReservationHolder from the row view it was built with. bind
 * resolves each of the seven ids in turn and casts the view to the field's declared type, so a
 * missing id or a view of the wrong type fails at binding time rather than later during
 * onBindViewHolder. unbind sets the same seven fields back to null.
 */
package kr.co.evrolia.howuse.fragment;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ReservationFragment$ReservationHolder$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.ReservationFragment.ReservationHolder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field names appear only in the exception thrown when an id is missing or the cast
    // fails.
    view = finder.findRequiredView(source, R.id.reservation_item_time, "field 'time'");
    target.time = finder.castView(view, R.id.reservation_item_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.reservation_item_duration, "field 'duration'");
    target.duration = finder.castView(view, R.id.reservation_item_duration, "field 'duration'");
    view = finder.findRequiredView(source, R.id.reservation_item_repeat, "field 'repeat'");
    target.repeat = finder.castView(view, R.id.reservation_item_repeat, "field 'repeat'");
    view = finder.findRequiredView(source, R.id.reservation_item_switch, "field 'onOff'");
    target.onOff = finder.castView(view, R.id.reservation_item_switch, "field 'onOff'");
    view = finder.findRequiredView(source, R.id.reservation_item_container, "field 'container'");
    target.container = finder.castView(view, R.id.reservation_item_container, "field 'container'");
    view = finder.findRequiredView(source, R.id.reservation_item_app_icon, "field 'icon'");
    target.icon = finder.castView(view, R.id.reservation_item_app_icon, "field 'icon'");
    view = finder.findRequiredView(source, R.id.reservation_item_app_name, "field 'name'");
    target.name = finder.castView(view, R.id.reservation_item_app_name, "field 'name'");
  }

  /**
   * The holder's lockTime is not bound here, so unbind leaves it untouched.
   */
  @Override public void unbind(T target) {
    target.time = null;
    target.duration = null;
    target.repeat = null;
    target.onOff = null;
    target.container = null;
    target.icon = null;
    target.name = null;
  }
}
