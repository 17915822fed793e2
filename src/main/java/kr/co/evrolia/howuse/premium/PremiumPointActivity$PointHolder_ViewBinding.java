/*
 * Fills a point-list item holder with its background view and its two TextViews, each found by id
 * in the item view, and clears all three on unbind so the holder stops referencing them.
 */
package kr.co.evrolia.howuse.premium;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public final class PremiumPointActivity$PointHolder_ViewBinding implements Unbinder {

    private PremiumPointActivity.PointHolder target;

    @UiThread
    public PremiumPointActivity$PointHolder_ViewBinding(PremiumPointActivity.PointHolder target, View source) {
        this.target = target;
        // The background is fetched as a plain View because only its background resource is
        // changed, while the other two are cast to TextView; the quoted field name labels the
        // lookup if the id is missing.
        target.mBg = Utils.findRequiredView(source, R.id.premium_point_item_bg, "field 'mBg'");
        target.mValue = Utils.findRequiredViewAsType(source, R.id.premium_point_item_value, "field 'mValue'", TextView.class);
        target.mDesc = Utils.findRequiredViewAsType(source, R.id.premium_point_item_desc, "field 'mDesc'", TextView.class);
    }

    @Override
    public void unbind() {
        PremiumPointActivity.PointHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mBg = null;
        target.mValue = null;
        target.mDesc = null;
    }
}
