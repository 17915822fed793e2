/*
 * Connects a phone-lock settings layout to a LockSettingPhoneFragment. The constructor maps nine
 * view slots, passes them to LockSettingPhoneBinding and creates three ClickCallback listeners
 * numbered 1 to 3. executeBindings attaches them to closeButton, dayLock and timeLock while the
 * 0x2 bit is set. handleClick sends number 1 to dismissSheet, and both 2 and 3 to
 * onLockTypeClicked with the clicked view. The fragment is read from phoneLockSetting at click
 * time, so it may be set before or after the listeners are attached.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class LockSettingBinding2 extends LockSettingPhoneBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id-mapped views fill slots 4 to 8. Slots 0 to 3 are not listed here; slot 0 is the
        // root ConstraintLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.habit, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
        sViewsWithIds.put(R.id.lock_setting_parent, 6);
        sViewsWithIds.put(R.id.lock_type_container, 7);
        sViewsWithIds.put(R.id.lock_setting_container, 8);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener confirmListener;
    @Nullable
    private final android.view.View.OnClickListener backListener;
    @Nullable
    private final android.view.View.OnClickListener lockTypeListener;

    public LockSettingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 9 covers slots 0 through 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LockSettingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so their order must match LockSettingPhoneBinding's
        // constructor parameters.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        this.closeButton.setTag(null);
        this.dayLock.setTag(null);
        this.parent.setTag(null);
        this.timeLock.setTag(null);
        setRootTag(root);
        // listeners
        confirmListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        backListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        lockTypeListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces any pending bits with 0x2, the only bit that makes executeBindings
                // attach listeners.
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
        // 3 is the id of the handler variable
        if (3 == variableId) {
            setPhoneLockSetting((kr.co.evrolia.howuse.lock.LockSettingPhoneFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPhoneLockSetting(@Nullable kr.co.evrolia.howuse.lock.LockSettingPhoneFragment LockSettingPhoneFragment) {
        this.phoneLockSetting = LockSettingPhoneFragment;
        synchronized(this) {
            // For example, right after construction the flags are 0x2, and this makes them 0x3.
            // Property id 3 is the same id that setVariable accepts.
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
            // The flags are taken and cleared under the lock, so bits set during this pass start a
            // new one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A later setPhoneLockSetting sets only 0x1, so this block is skipped. That is enough,
        // because the existing listeners look the fragment up when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(backListener);
            this.dayLock.setOnClickListener(lockTypeListener);
            this.timeLock.setOnClickListener(confirmListener);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Cases 2 and 3 both forward the clicked view to onLockTypeClicked, so that view is the
        // only thing that differs between a dayLock click and a timeLock click. Other ids, or a
        // null fragment, do nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.lock.LockSettingPhoneFragment phoneLockSetting = this.phoneLockSetting;

                if (phoneLockSetting != null) {
                    phoneLockSetting.dismissSheet();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.lock.LockSettingPhoneFragment phoneLockSetting = this.phoneLockSetting;

                if (phoneLockSetting != null) {
                    phoneLockSetting.onLockTypeClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.lock.LockSettingPhoneFragment phoneLockSetting = this.phoneLockSetting;

                if (phoneLockSetting != null) {
                    phoneLockSetting.onLockTypeClicked(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
