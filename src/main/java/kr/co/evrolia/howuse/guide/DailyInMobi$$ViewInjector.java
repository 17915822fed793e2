/*
 * Binds the three ad views of a DailyInMobi holder. inject looks up each required view by id in
 * the source, casts it to its field's type and stores it. reset sets the same fields back to null.
 */
package kr.co.evrolia.howuse.guide;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class DailyInMobi$$ViewInjector<T extends DailyInMobi> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    // The description string names the field in the error raised when the id is missing from the
    // layout.
    target.mAppIcon = finder.castView(finder.findRequiredView(source, R.id.inmobi_app_icon, "field 'mAppIcon'"), R.id.inmobi_app_icon, "field 'mAppIcon'");
    target.mDesc = finder.castView(finder.findRequiredView(source, R.id.inmobi_desc, "field 'mDesc'"), R.id.inmobi_desc, "field 'mDesc'");
    target.mTitle = finder.castView(finder.findRequiredView(source, R.id.inmobi_title, "field 'mTitle'"), R.id.inmobi_title, "field 'mTitle'");
  }

  @Override public void reset(T target) {
    target.mAppIcon = null;
    target.mDesc = null;
    target.mTitle = null;
  }
}
