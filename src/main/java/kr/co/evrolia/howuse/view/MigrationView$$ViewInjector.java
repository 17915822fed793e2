/*
 * Binds the five child views of a MigrationView to its fields by id, and clears them again. inject
 * looks up each view under source and casts it to the type of its field; reset sets every field
 * back to null.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

// Generated code from Butter Knife. Do not modify!
public class MigrationView$$ViewInjector<T extends kr.co.evrolia.howuse.view.MigrationView> implements Injector<T> {
  /**
   * Each required lookup fails with the quoted field name in its message if the id is absent, so a
   * layout lacking any of the five ids cannot be bound.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.migration_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.migration_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.migration_info, "field 'mInfo'");
    target.mInfo = finder.castView(view, R.id.migration_info, "field 'mInfo'");
    view = finder.findRequiredView(source, R.id.migration_next, "field 'mNext'");
    target.mNext = finder.castView(view, R.id.migration_next, "field 'mNext'");
    view = finder.findRequiredView(source, R.id.migration_retry, "field 'mRetry'");
    target.mRetry = finder.castView(view, R.id.migration_retry, "field 'mRetry'");
    view = finder.findRequiredView(source, R.id.migration_anim, "field 'mAnim'");
    target.mAnim = finder.castView(view, R.id.migration_anim, "field 'mAnim'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mInfo = null;
    target.mNext = null;
    target.mRetry = null;
    target.mAnim = null;
  }
}
