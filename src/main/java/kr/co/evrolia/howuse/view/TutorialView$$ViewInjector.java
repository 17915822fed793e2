/*
 * Binds the header, title, content and image views of a TutorialView to its fields by id, and
 * reset sets all four fields back to null.
 */
package kr.co.evrolia.howuse.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

// Generated code from Butter Knife. Do not modify!
public class TutorialView$$ViewInjector<T extends kr.co.evrolia.howuse.view.TutorialView> implements Injector<T> {
  /**
   * A missing id makes the required lookup fail, with the field named in the message; castView
   * gives each view the type of the field it fills.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tutorial_header, "field 'mHeader'");
    target.mHeader = finder.castView(view, R.id.tutorial_header, "field 'mHeader'");
    view = finder.findRequiredView(source, R.id.tutorial_title, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.tutorial_title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.tutorial_content, "field 'mContent'");
    target.mContent = finder.castView(view, R.id.tutorial_content, "field 'mContent'");
    view = finder.findRequiredView(source, R.id.tutorial_image, "field 'mImage'");
    target.mImage = finder.castView(view, R.id.tutorial_image, "field 'mImage'");
  }

  @Override public void reset(T target) {
    target.mHeader = null;
    target.mTitle = null;
    target.mContent = null;
    target.mImage = null;
  }
}
