/*
 * Maps the widget-setting layout's views into the superclass fields, with no variables, listeners
 * or binding expressions. The constructor fills 13 slots by view id, stores the root
 * CoordinatorLayout and calls invalidateAll. After that, mDirtyFlags only records whether a bind
 * pass is pending, and executeBindings just clears it under a lock on this.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class WidgetSettingBinding extends kr.co.evrolia.howuse.databinding.ActivityWidgetSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Every non-root view is found by id, in slots 1 to 12. With no tagged views, the only tag
        // cleared in the constructor is the root's.
        sViewsWithIds.put(R.id.widget_setting_back, 1);
        sViewsWithIds.put(R.id.widget_setting_apply, 2);
        sViewsWithIds.put(R.id.widget_setting_content, 3);
        sViewsWithIds.put(R.id.widget_setting_image, 4);
        sViewsWithIds.put(R.id.widget_setting_color_primary, 5);
        sViewsWithIds.put(R.id.widget_setting_color_primary_checked, 6);
        sViewsWithIds.put(R.id.widget_setting_color_white, 7);
        sViewsWithIds.put(R.id.widget_setting_color_white_checked, 8);
        sViewsWithIds.put(R.id.widget_setting_color_black, 9);
        sViewsWithIds.put(R.id.widget_setting_color_black_checked, 10);
        sViewsWithIds.put(R.id.widget_setting_alpha_text, 11);
        sViewsWithIds.put(R.id.widget_setting_alpha_seek_bar, 12);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public WidgetSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots hold the root at 0 plus the twelve id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WidgetSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares no tracked observable fields, which matches onFieldChange always
        // returning false. A layout view of a different type fails its cast with
        // ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatSeekBar) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[5]
            , (android.view.View) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (android.view.View) bindings[8]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // After field initialisation sets every bit, this call replaces them with 0x1, so
        // hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag this binding defines.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id is reported as accepted, and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view depends on data, so a pass only zeroes the flags, which makes hasPendingBindings
        // return false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
