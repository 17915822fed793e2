/*
 * Binds the text and icon views of one comparison module item into a CompareFragment$Module
 * holder, and clears both on reset.
 */
package kr.co.evrolia.howuse.compare;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class CompareFragment$Module$$ViewInjector<T extends kr.co.evrolia.howuse.compare.CompareFragment$Module> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    // Both views are required, so a module layout lacking either id makes injection fail instead
    // of leaving a null field.
    target.txt = finder.castView((View) finder.findRequiredView(source, R.id.view_compare_module_item_txt, "field 'txt'"), R.id.view_compare_module_item_txt, "field 'txt'");
    target.ic = finder.castView((View) finder.findRequiredView(source, R.id.view_compare_module_item_ic, "field 'ic'"), R.id.view_compare_module_item_ic, "field 'ic'");
  }

  @Override public void reset(T target) {
    target.txt = null;
    target.ic = null;
  }
}
