/*
 * Binds a CoordinatorLayout screen to a SettingControlActivity. The screen holds a toolbar with a
 * title and two rows that each have a title, a description and a switch, and the binding sets no
 * values or listeners on any of these views. All eight child views are found through sViewsWithIds
 * and handed to the superclass constructor. setActivity only stores the activity, and
 * executeBindings only clears the dirty flags that invalidateAll sets.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class SettingControlBinding extends ActivityControlBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 are all listed, so mapBindings finds every view except the root at slot 0 by
     * its id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.control_toolbar, 1);
        sViewsWithIds.put(R.id.control_toolbar_title, 2);
        sViewsWithIds.put(R.id.setting_control_device_admin, 3);
        sViewsWithIds.put(R.id.setting_control_device_admin_desc, 4);
        sViewsWithIds.put(R.id.setting_control_device_admin_switch, 5);
        sViewsWithIds.put(R.id.setting_accessibility_mode, 6);
        sViewsWithIds.put(R.id.setting_control_accessibility_desc, 7);
        sViewsWithIds.put(R.id.setting_control_accessibility_switch, 8);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public SettingControlBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root at index 0 and the eight views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private SettingControlBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots follow the superclass parameter order, not slot order; for example slots 6 to
        // 8 are passed before slots 3 to 5.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        // Slot 0 is the root, a CoordinatorLayout in this layout.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks bit 0x2 and asks for the first pass, which has nothing to set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value, so only bit 0x2 is pending after
                // construction.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first pass clears the flags; because setActivity marks
        // nothing, it stays false afterwards unless invalidateAll runs again.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Only variable id 3 is accepted; other ids return false, and a value of another type
          // fails the cast.
          if (3 == variableId) {
            setActivity((kr.co.evrolia.howuse.setting.SettingControlActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.co.evrolia.howuse.setting.SettingControlActivity Handlers) {
        // Stored only; no flag is set and no change is notified, so no pass follows.
        this.mActivity = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No view depends on the activity, so the pass only resets the flags to 0.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
