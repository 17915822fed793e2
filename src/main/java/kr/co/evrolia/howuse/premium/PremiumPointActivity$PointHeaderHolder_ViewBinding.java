/*
 * Binds a point-list header holder to its layout by finding the current-points TextView in the
 * item view and storing it in the holder's mCurrent field; unbind later drops that reference.
 */
package kr.co.evrolia.howuse.premium;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public final class PremiumPointActivity$PointHeaderHolder_ViewBinding implements Unbinder {

    private PremiumPointActivity.PointHeaderHolder target;

    @UiThread
    public PremiumPointActivity$PointHeaderHolder_ViewBinding(PremiumPointActivity.PointHeaderHolder target, View source) {
        this.target = target;
        target.mCurrent = Utils.findRequiredViewAsType(source, R.id.premium_point_header_current, "field 'mCurrent'", TextView.class);
    }

    @Override
    public void unbind() {
        // A second unbind finds target already null and throws, because the target is cleared
        // before its view field is.
        PremiumPointActivity.PointHeaderHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mCurrent = null;
    }
}
