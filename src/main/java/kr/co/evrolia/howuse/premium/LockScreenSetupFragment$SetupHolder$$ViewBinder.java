/*
 * Generated ButterKnife binder for each list row holder. bind looks up the icon, title and
 * description views by id within the row and stores them in the holder's fields, failing if any
 * required view is absent. unbind sets all three back to null.
 */
package kr.co.evrolia.howuse.premium;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class LockScreenSetupFragment$SetupHolder$$ViewBinder<T extends LockScreenSetupFragment.SetupHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mIcon = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ls_setup_item_ic, "field 'mIcon'"), R.id.ls_setup_item_ic, "field 'mIcon'");
    target.mTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ls_setup_item_title, "field 'mTitle'"), R.id.ls_setup_item_title, "field 'mTitle'");
    target.mDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ls_setup_item_desc, "field 'mDesc'"), R.id.ls_setup_item_desc, "field 'mDesc'");
  }

  @Override
  public void unbind(T target) {
    target.mIcon = null;
    target.mTitle = null;
    target.mDesc = null;
  }
}
