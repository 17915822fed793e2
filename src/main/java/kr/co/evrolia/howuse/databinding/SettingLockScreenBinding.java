/*
 * Binds the lock-screen settings layout to a SettingLockScreenActivity and sends taps on two
 * containers to it. The constructor resolves thirteen views into slots, clears the tags on the
 * root and on the two clickable containers, and creates ClickCallback listeners with source ids 1
 * and 2. invalidateAll sets dirty bit 0x2, and executeBindings uses that bit to attach the
 * listeners. A click looks up the current activity and picks an action by source id: 1 calls
 * openDecorate and 2 calls showResetDialog. Setting the activity marks bit 0x1, which
 * executeBindings never reads, so the listeners are not reattached.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingLockScreenActivity;

public class SettingLockScreenBinding extends LockScreenSettingBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 3 to 12 come from ids. Slot 0 is the CoordinatorLayout root, and slots 1 and 2 are
        // the two clickable ConstraintLayouts.
        sViewsWithIds.put(R.id.lock_screen_background_toolbar, 3);
        sViewsWithIds.put(R.id.decorate_toolbar_title, 4);
        sViewsWithIds.put(R.id.decoration_title, 5);
        sViewsWithIds.put(R.id.decoration_desc, 6);
        sViewsWithIds.put(R.id.imageView, 7);
        sViewsWithIds.put(R.id.Line, 8);
        sViewsWithIds.put(R.id.decorate_d_day, 9);
        sViewsWithIds.put(R.id.decorate_d_day_desc, 10);
        sViewsWithIds.put(R.id.decorate_my_memo_container, 11);
        sViewsWithIds.put(R.id.decorate_my_memo, 12);
    }
    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    @Nullable
    private final View.OnClickListener firstClickListener;
    @Nullable
    private final View.OnClickListener secondClickListener;

    public SettingLockScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 13 covers slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private SettingLockScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[8]
            , (TextView) bindings[9]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (ConstraintLayout) bindings[11]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (ConstraintLayout) bindings[1]
            , (Toolbar) bindings[3]
            );
        // Only the two clickable containers and the root have their tags cleared.
        this.decorateDDayContainer.setTag(null);
        this.laySettingRenewalDecorationContainer.setTag(null);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        firstClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        secondClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites pending bits with 0x2, so the next executeBindings attaches both
                // listeners.
                mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // Variable id 3 is the only one accepted, and any other id returns false.
        if (3 == variableId) {
            setSettingActivity((SettingLockScreenActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingActivity(@Nullable SettingLockScreenActivity SettingActivity) {
        this.settingActivity = SettingActivity;
        synchronized(this) {
            // Bit 0x1 is recorded, but no view depends on it. The new activity is used at the next
            // click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so concurrent changes carry over to the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // For example, a tap on decorateDDayContainer arrives as source id 2, and handleClick
            // then calls showResetDialog.
            this.decorateDDayContainer.setOnClickListener(secondClickListener);
            this.laySettingRenewalDecorationContainer.setOnClickListener(firstClickListener);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // Each case reads the activity once and does nothing if it is null. An id other than 1 or
        // 2 is ignored.
        switch (sourceId) {
        case 1: {
            // localize variables for thread safety
            SettingLockScreenActivity settingActivity = this.settingActivity;
            if (settingActivity != null) {
                settingActivity.openDecorate();
            }
            break;
        }
        case 2: {
            // localize variables for thread safety
            SettingLockScreenActivity settingActivity = this.settingActivity;
            if (settingActivity != null) {
                settingActivity.showResetDialog();
            }
            break;
        }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
