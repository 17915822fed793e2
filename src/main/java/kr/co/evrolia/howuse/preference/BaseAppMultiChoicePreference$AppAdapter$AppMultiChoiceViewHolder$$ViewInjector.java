/*
 * Binds the app row holder's three views by id: inject looks up each required view in the row and
 * casts it into the matching field, and reset nulls those same fields.
 */
package kr.co.evrolia.howuse.preference;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class BaseAppMultiChoicePreference$AppAdapter$AppMultiChoiceViewHolder$$ViewInjector<T extends BaseAppMultiChoicePreference$AppAdapter$AppMultiChoiceViewHolder>
    implements Injector<T> {

  @Override
  public void inject(Finder finder, final T target, Object source) {
    View view;
    // Each lookup is cast to the declared type of its field (ImageView, CheckedTextView or
    // CheckableLinearLayout), and the field description goes into ButterKnife's message if the
    // view is absent.
    view = (View) finder.findRequiredView(source, R.id.app_ic, "field 'ic'");
    target.ic = finder.castView(view, R.id.app_ic, "field 'ic'");
    view = (View) finder.findRequiredView(source, R.id.app_chk, "field 'chk'");
    target.chk = finder.castView(view, R.id.app_chk, "field 'chk'");
    view = (View) finder.findRequiredView(source, R.id.app_group, "field 'group'");
    target.group = finder.castView(view, R.id.app_group, "field 'group'");
  }

  @Override
  public void reset(T target) {
    // Clearing the three fields drops the holder's references to the row views.
    target.ic = null;
    target.chk = null;
    target.group = null;
  }
}
