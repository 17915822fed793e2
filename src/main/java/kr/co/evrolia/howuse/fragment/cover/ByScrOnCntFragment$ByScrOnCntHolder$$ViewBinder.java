/*
 * Fills a count row's name text, value text and progress bar from the inflated
 * view_expandable_title layout. Each lookup is required, and the view is cast to the field's type.
 * unbind nulls all three fields.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByScrOnCntFragment$ByScrOnCntHolder$$ViewBinder<T extends kr.co.evrolia.howuse.fragment.cover.ByScrOnCntFragment.ByScrOnCntHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expandable_title_name, "field 'name'");
    target.name = finder.castView(view, R.id.expandable_title_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.expandable_title_value, "field 'value'");
    // The value view receives the row's date text in bindHolder.
    target.value = finder.castView(view, R.id.expandable_title_value, "field 'value'");
    view = finder.findRequiredView(source, R.id.expandable_title_progress, "field 'progress'");
    target.progress = finder.castView(view, R.id.expandable_title_progress, "field 'progress'");
  }

  @Override public void unbind(T target) {
    target.name = null;
    target.value = null;
    target.progress = null;
  }
}
