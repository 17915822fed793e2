package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds activity_lock_setting to SettingLockBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/activity_lock_setting_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class SettingLockBindingImpl extends SettingLockBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 1);
        sViewsWithIds.put(R.id.setting, 2);
        sViewsWithIds.put(R.id.setting_general_password, 3);
        sViewsWithIds.put(R.id.setting_general_password_arrow, 4);
        sViewsWithIds.put(R.id.setting_general_password_container, 5);
        sViewsWithIds.put(R.id.setting_lock_enable_app_container, 6);
        sViewsWithIds.put(R.id.setting_lock_exclude_time_arrow, 7);
        sViewsWithIds.put(R.id.setting_lock_exclude_time_container, 8);
        sViewsWithIds.put(R.id.setting_lock_exclude_time_desc, 9);
        sViewsWithIds.put(R.id.setting_lock_exclude_time_title, 10);
        sViewsWithIds.put(R.id.setting_lock_mode, 11);
        sViewsWithIds.put(R.id.setting_lock_mode_switch, 12);
        sViewsWithIds.put(R.id.setting_lock_prevent_to_modify_lock_setting, 13);
        sViewsWithIds.put(R.id.setting_lock_prevent_to_modify_lock_setting_switch, 14);
        sViewsWithIds.put(R.id.setting_lock_title, 15);
        sViewsWithIds.put(R.id.setting_lock_use_free_lock_desc, 16);
        sViewsWithIds.put(R.id.setting_lock_use_free_lock_switch, 17);
        sViewsWithIds.put(R.id.setting_lock_use_free_lock_title, 18);
        sViewsWithIds.put(R.id.setting_lock_using_app_on_lock, 19);
        sViewsWithIds.put(R.id.setting_lock_using_app_on_lock_switch, 20);
        sViewsWithIds.put(R.id.setting_toolbar, 21);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public SettingLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private SettingLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.appcompat.widget.SwitchCompat) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.appcompat.widget.SwitchCompat) bindings[20]
            , (androidx.appcompat.widget.Toolbar) bindings[21]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (1 == variableId) {
            setActivity((kr.co.evrolia.howuse.setting.SettingLockActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.co.evrolia.howuse.setting.SettingLockActivity value) {
        this.mActivity = value;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
        // The click callbacks read the variable when clicked, so they are set once, on a full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.settingLockExcludeTimeContainer.setOnClickListener(mCallback1);
            this.settingLockEnableAppContainer.setOnClickListener(mCallback2);
            this.settingGeneralPasswordContainer.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.setting.SettingLockActivity handlers = this.mActivity;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.openExcludeApps();
                break;
            case 2:
                handlers.openAvailableApps();
                break;
            case 3:
                handlers.openPasswordSettings();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
