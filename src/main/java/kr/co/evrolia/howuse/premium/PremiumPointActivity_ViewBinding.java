/*
 * Binds the activity's point list RecyclerView from its view hierarchy and clears the field on
 * unbind. The one-argument constructor searches the whole window, starting from the decor view.
 */
package kr.co.evrolia.howuse.premium;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import kr.co.evrolia.howuse.R;

public class PremiumPointActivity_ViewBinding implements Unbinder {

    private PremiumPointActivity target;

    @UiThread
    public PremiumPointActivity_ViewBinding(PremiumPointActivity target) {
        // The decor view is the window's root, so the lookup covers the whole content set by
        // setContentView.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PremiumPointActivity_ViewBinding(PremiumPointActivity target, View source) {
        this.target = target;
        target.mPointList = Utils.findRequiredViewAsType(source, R.id.point_select_list, "field 'mPointList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PremiumPointActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mPointList = null;
    }
}
