/*
 * Binds a password settings layout to a SettingPasswordActivity so that three containers forward
 * taps to the activity. The constructor fills the parent's fields from a 10-slot array, creates
 * ClickCallback objects with ids 1 to 3 and calls invalidateAll. The following executeBindings
 * attaches each callback to its container. handleClick reads mActivity at the time of the click
 * and calls one of three activity methods. mDirtyFlags, synchronized on this, holds what remains
 * to be bound.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;

/**
 * The activity is the only variable; the three container clicks are routed through ClickHandler.
 */
public class SettingPasswordActivityBinding extends PasswordSettingBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 9 are found by layout id and slot 0 is the root. Slots 1 to 3 are the three
        // clickable containers, giving 10 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.password_toolbar, 4);
        sViewsWithIds.put(R.id.setting_lock_title, 5);
        sViewsWithIds.put(R.id.setting_password, 6);
        sViewsWithIds.put(R.id.setting_password_switch, 7);
        sViewsWithIds.put(R.id.change_password, 8);
        sViewsWithIds.put(R.id.change_password_find_email, 9);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mainLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener clickListener1;
    @Nullable
    private final android.view.View.OnClickListener clickListener3;
    @Nullable
    private final android.view.View.OnClickListener clickListener2;

    public SettingPasswordActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SettingPasswordActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent constructor's parameter order decides the argument order. For example, slot 8
        // is first and slot 1 is eighth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            );
        // These three containers get listeners later. Their lookup tags are cleared once they have
        // been resolved.
        this.changePasswordContainer.setTag(null);
        this.findPasswordContainer.setTag(null);
        this.mainLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.settingPasswordContainer.setTag(null);
        setRootTag(root);
        // listeners
        clickListener1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        clickListener3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        // Id 1 maps to checkPasswordSetting, id 2 to showPasswordSettingDialog and id 3 to
        // showFindEmailChangeDialog.
        clickListener2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new activity and bit 0x2 a listener install. The constructor's invalidateAll
     * replaces the initial -1L with 0x2.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwriting with 0x2 drops a pending 0x1, which executeBindings never acts on.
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
        // Variable id 3 is the only one accepted; other ids return false.
        if (3 == variableId) {
            setActivity((kr.co.evrolia.howuse.setting.SettingPasswordActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.co.evrolia.howuse.setting.SettingPasswordActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // Only 0x1 is set, so listeners are not reattached. The new activity is reached
            // because handleClick reads mActivity on each click.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are installed when 0x2 is pending. settingPasswordContainer gets id 1,
        // changePasswordContainer id 2 and findPasswordContainer id 3.
        if ((dirtyFlags & 0x2L) != 0) {
                this.changePasswordContainer.setOnClickListener(clickListener2);
                this.findPasswordContainer.setOnClickListener(clickListener3);
                this.settingPasswordContainer.setOnClickListener(clickListener1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 comes from settingPasswordContainer and runs checkPasswordSetting when an
            // activity is set.
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.SettingPasswordActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.checkPasswordSetting();
                }
                break;
            }
            // Source 2 comes from changePasswordContainer and shows the password setting dialog.
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.SettingPasswordActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.showPasswordSettingDialog();
                }
                break;
            }
            // Source 3 comes from findPasswordContainer. With no activity set the click is
            // ignored.
            case 3: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.SettingPasswordActivity activity = mActivity;
                // activity != null
                boolean activityJavaLangObjectNull = false;
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {




                    activity.showFindEmailChangeDialog();
                }
                break;
            }
        }
    }

}
