/*
 * Fills GuideFragment's four view fields from the inflated layout by id and type, and sets them
 * back to null on unbind. It runs when the fragment calls ButterKnife.bind in onViewCreated, so
 * the fields are null before that call and after unbind.
 */
package kr.co.evrolia.howuse.guide;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public class GuideFragment_ViewBinding implements Unbinder {
  private GuideFragment target;

  @UiThread
  public GuideFragment_ViewBinding(GuideFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not of the given class; the quoted
    // string names the field in that error.
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.guide_header, "field 'mHeader'", TextView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.guide_title, "field 'mTitle'", TextView.class);
    target.mDesc = Utils.findRequiredViewAsType(source, R.id.guide_desc, "field 'mDesc'", TextView.class);
    target.mImgView = Utils.findRequiredViewAsType(source, R.id.guide_image, "field 'mImgView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy lets this.target be cleared first, which marks the binding as spent, while
    // the fragment's fields can still be reset through it.
    GuideFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeader = null;
    target.mTitle = null;
    target.mDesc = null;
    target.mImgView = null;
  }
}
