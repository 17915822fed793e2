/*
 * Declares twenty-one views of the activity_lock_setting layout as public final fields, one
 * bindable SettingLockActivity variable, and static inflate and bind factories for that layout.
 * The protected constructor records the views after the base constructor runs. setActivity is
 * abstract, so storing mActivity and scheduling any rebind fall to the concrete subclass, while
 * getActivity returns whatever is stored there. Every factory resolves to inflateInternal or the
 * base bind call with R.layout.activity_lock_setting, and the overloads without a component fill
 * in DataBindingUtil's default one.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.setting.SettingLockActivity;

public abstract class SettingLockBinding extends ViewDataBinding {
    /**
     * Typed as plain View, so only View-level calls apply without a cast.
     */
    @NonNull
    public final View line;
    @NonNull
    public final TextView setting;
    @NonNull
    public final TextView settingGeneralPassword;
    @NonNull
    public final ImageView settingGeneralPasswordArrow;
    @NonNull
    public final ConstraintLayout settingGeneralPasswordContainer;
    @NonNull
    public final ConstraintLayout settingLockEnableAppContainer;
    @NonNull
    public final ImageView settingLockExcludeTimeArrow;
    @NonNull
    public final ConstraintLayout settingLockExcludeTimeContainer;
    @NonNull
    public final TextView settingLockExcludeTimeDesc;
    @NonNull
    public final TextView settingLockExcludeTimeTitle;
    @NonNull
    public final TextView settingLockMode;
    /**
     * One of four SwitchCompat fields. No listener is attached to any of them here, so
     * checked-state changes are handled outside this class.
     */
    @NonNull
    public final SwitchCompat settingLockModeSwitch;
    @NonNull
    public final TextView settingLockPreventToModifyLockSetting;
    @NonNull
    public final SwitchCompat settingLockPreventToModifyLockSettingSwitch;
    @NonNull
    public final TextView settingLockTitle;
    @NonNull
    public final TextView settingLockUseFreeLockDesc;
    @NonNull
    public final SwitchCompat settingLockUseFreeLockSwitch;
    @NonNull
    public final TextView settingLockUseFreeLockTitle;
    @NonNull
    public final TextView settingLockUsingAppOnLock;
    @NonNull
    public final SwitchCompat settingLockUsingAppOnLockSwitch;
    @NonNull
    public final Toolbar settingToolbar;
    @Bindable
    protected SettingLockActivity mActivity;

    /**
     * Arguments are positional and most share a type with others: ten TextViews, four
     * SwitchCompats, three ConstraintLayouts and two ImageViews. A misordered call still compiles
     * but binds each view to the wrong field.
     */
    protected SettingLockBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                 View line,
                                 TextView setting, TextView settingGeneralPassword,
                                 ImageView settingGeneralPasswordArrow, ConstraintLayout settingGeneralPasswordContainer,
                                 ConstraintLayout settingLockEnableAppContainer, ImageView settingLockExcludeTimeArrow,
                                 ConstraintLayout settingLockExcludeTimeContainer,
                                 TextView settingLockExcludeTimeDesc,
                                 TextView settingLockExcludeTimeTitle,
                                 TextView settingLockMode, SwitchCompat settingLockModeSwitch,
                                 TextView settingLockPreventToModifyLockSetting,
                                 SwitchCompat settingLockPreventToModifyLockSettingSwitch,
                                 TextView settingLockTitle, TextView settingLockUseFreeLockDesc,
                                 SwitchCompat settingLockUseFreeLockSwitch,
                                 TextView settingLockUseFreeLockTitle, TextView settingLockUsingAppOnLock,
                                 SwitchCompat settingLockUsingAppOnLockSwitch, Toolbar settingToolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.line = line;
        this.setting = setting;
        this.settingGeneralPassword = settingGeneralPassword;
        this.settingGeneralPasswordArrow = settingGeneralPasswordArrow;
        this.settingGeneralPasswordContainer = settingGeneralPasswordContainer;
        this.settingLockEnableAppContainer = settingLockEnableAppContainer;
        this.settingLockExcludeTimeArrow = settingLockExcludeTimeArrow;
        this.settingLockExcludeTimeContainer = settingLockExcludeTimeContainer;
        this.settingLockExcludeTimeDesc = settingLockExcludeTimeDesc;
        this.settingLockExcludeTimeTitle = settingLockExcludeTimeTitle;
        this.settingLockMode = settingLockMode;
        this.settingLockModeSwitch = settingLockModeSwitch;
        this.settingLockPreventToModifyLockSetting = settingLockPreventToModifyLockSetting;
        this.settingLockPreventToModifyLockSettingSwitch = settingLockPreventToModifyLockSettingSwitch;
        this.settingLockTitle = settingLockTitle;
        this.settingLockUseFreeLockDesc = settingLockUseFreeLockDesc;
        this.settingLockUseFreeLockSwitch = settingLockUseFreeLockSwitch;
        this.settingLockUseFreeLockTitle = settingLockUseFreeLockTitle;
        this.settingLockUsingAppOnLock = settingLockUsingAppOnLock;
        this.settingLockUsingAppOnLockSwitch = settingLockUsingAppOnLockSwitch;
        this.settingToolbar = settingToolbar;
    }

    /**
     * For getActivity to return the activity, an implementation has to assign it to mActivity.
     */
    public abstract void setActivity(@Nullable SettingLockActivity activity);

    @Nullable
    public SettingLockActivity getActivity() {
        // Null until something assigns mActivity, since no default is set in this class.
        return mActivity;
    }

    @NonNull
    public static SettingLockBinding inflate(@NonNull LayoutInflater inflater) {
        // Detached inflation with a null parent and attachToRoot false; the caller must attach the
        // returned root or set it as content.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SettingLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false, the parent only supplies layout params for the root; with true,
        // the root is also added to it.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SettingLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (SettingLockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_setting, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SettingLockBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (SettingLockBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_lock_setting, null, false, bindingComponent);
    }

    public static SettingLockBinding bind(@NonNull View view) {
        // For a view already inflated from activity_lock_setting. The cast below assumes that
        // layout id maps to this binding type.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SettingLockBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (SettingLockBinding) bind(bindingComponent, view, R.layout.activity_lock_setting);
    }
}
