/*
 * Connects the general settings layout to the SettingGeneralActivity held in mSettingActivity,
 * mapping 29 view slots into GeneralSettingsBinding. The numbered callbacks all end in the
 * activity's onViewClicked, so the activity tells rows apart by the clicked view. The three stub
 * types each wrap the activity and forward to one of its methods. executeBindings splits its work
 * with a two-bit mask guarded by the instance lock. Either bit rebuilds and attaches the stubs for
 * the current activity, while only the 0x2 bit set by invalidateAll reads the floating alpha and
 * quick-launch flag from AppPreferences and attaches the numbered click listeners.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import prefs.AppPreferences;

/**
 * Binds the general settings screen to SettingGeneralActivity. Seven rows use numbered click
 * callbacks. The seek bar, the two switches and the day views use listener stubs that hold the
 * activity.
 */
public class SettingGeneralBinding extends kr.co.evrolia.howuse.databinding.GeneralSettingsBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 13 to 28 are found by view id; the root in slot 0 and the views in slots 1 to 12 are
     * located by tag and so are absent here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.general_toolbar, 13);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.general_title, 14);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_quick_wrap, 15);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.floating_setting_alpha_title, 16);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_quick_set, 17);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_quick_set_desc, 18);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_menu_bar, 19);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_menu_bar_desc, 20);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_battery_optimization_title, 21);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_battery_optimization_arrow, 22);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_data_limit_title, 23);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_data_limit_arrow, 24);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_volume_manage, 25);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_volume_manage_arrow, 26);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_day_of_week, 27);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.setting_general_day_of_week_title, 28);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Seven click callbacks, one per source id 1 to 7; each is built once and reused on every
     * rebind.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    // listeners
    private SettingGeneralBinding.ProgressChangeListener mSettingActivityOnFloatingAlphaChangedAndroidWidgetSeekBarOnSeekBarChangeListener;
    /**
     * Stub listeners are created lazily on the first bind with a non-null activity and then kept,
     * so later rebinds only swap the activity inside them.
     */
    private SettingGeneralBinding.CheckedChangeListener mSettingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener;
    private SettingGeneralBinding.ClickListener mSettingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener;

    public SettingGeneralBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fills 29 slots, indexes 0 to 28, according to sViewsWithIds and the view tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private SettingGeneralBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the superclass parameter order, not slot order; every cast must
        // match the layout's view type or construction fails.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.SeekBar) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[20]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        // Clears the tags that located these views during mapping.
        this.dayOfWeek0.setTag(null);
        this.dayOfWeek1.setTag(null);
        this.dayOfWeek6.setTag(null);
        this.floatingSettingAlpha.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.settingGeneralBatteryOptimization.setTag(null);
        this.settingGeneralDataLimit.setTag(null);
        this.settingGeneralMenuBarContainer.setTag(null);
        this.settingGeneralMenuBarSwitch.setTag(null);
        this.settingGeneralQuickSetContainer.setTag(null);
        this.settingGeneralQuickSwitch.setTag(null);
        this.settingGeneralThemeContainer.setTag(null);
        this.settingGeneralVolumeManageContainer.setTag(null);
        // Links the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback6 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 6);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback5 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 5);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback4 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        mCallback7 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 7);
        // Replaces the all-ones initial mask with 0x2 and schedules the first bind, which runs
        // both the stub and the preference blocks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a pending 0x1 bit is dropped; the 0x3 tests still pass
                // because 0x2 is set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a bind is still owed.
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
        // Only this variable id is handled; any other returns false.
        if (3 == variableId) {
            setSettingActivity((kr.co.evrolia.howuse.setting.SettingGeneralActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingActivity(@Nullable kr.co.evrolia.howuse.setting.SettingGeneralActivity SettingActivity) {
        // Unlike the numbered callbacks, which read this field at click time, the stub listeners
        // only see a new activity after the rebind this setter schedules.
        this.mSettingActivity = SettingActivity;
        synchronized(this) {
            // Bit 0x1 makes the next pass rebuild the stubs without re-reading preferences.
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
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Every case calls onViewClicked with the clicked view, so the grouping of source ids
        // changes nothing about which method runs; with no activity set, a click is ignored.
        switch(sourceId) {
            // Source 7, the quick wrap row, shares the body of source 1, the theme row.
            case 7:
            case 1: {
                // settingActivity != null
                boolean settingActivityJavaLangObjectNull = false;
                // settingActivity
                kr.co.evrolia.howuse.setting.SettingGeneralActivity settingActivity = mSettingActivity;



                // The activity is copied into a local first, so the null check and the call see
                // the same object.
                settingActivityJavaLangObjectNull = (settingActivity) != (null);
                if (settingActivityJavaLangObjectNull) {




                    settingActivity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // settingActivity != null
                boolean settingActivityJavaLangObjectNull = false;
                // settingActivity
                kr.co.evrolia.howuse.setting.SettingGeneralActivity settingActivity = mSettingActivity;



                settingActivityJavaLangObjectNull = (settingActivity) != (null);
                if (settingActivityJavaLangObjectNull) {




                    settingActivity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 3: {
                // settingActivity != null
                boolean settingActivityJavaLangObjectNull = false;
                // settingActivity
                kr.co.evrolia.howuse.setting.SettingGeneralActivity settingActivity = mSettingActivity;



                settingActivityJavaLangObjectNull = (settingActivity) != (null);
                if (settingActivityJavaLangObjectNull) {




                    settingActivity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 4: {
                // settingActivity != null
                boolean settingActivityJavaLangObjectNull = false;
                // settingActivity
                kr.co.evrolia.howuse.setting.SettingGeneralActivity settingActivity = mSettingActivity;



                settingActivityJavaLangObjectNull = (settingActivity) != (null);
                if (settingActivityJavaLangObjectNull) {




                    settingActivity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 5: {
                // settingActivity != null
                boolean settingActivityJavaLangObjectNull = false;
                // settingActivity
                kr.co.evrolia.howuse.setting.SettingGeneralActivity settingActivity = mSettingActivity;



                settingActivityJavaLangObjectNull = (settingActivity) != (null);
                if (settingActivityJavaLangObjectNull) {




                    settingActivity.onViewClicked(callbackArg_0);
                }
                break;
            }
            case 6: {
                // settingActivity != null
                boolean settingActivityJavaLangObjectNull = false;
                // settingActivity
                kr.co.evrolia.howuse.setting.SettingGeneralActivity settingActivity = mSettingActivity;



                settingActivityJavaLangObjectNull = (settingActivity) != (null);
                if (settingActivityJavaLangObjectNull) {




                    settingActivity.onViewClicked(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Defaults used when a block is skipped; the listener locals stay null unless an activity
        // is present.
        int progressInt = 0;
        boolean settingQuickSwitchBoolean = false;
        kr.co.evrolia.howuse.setting.SettingGeneralActivity settingActivity = mSettingActivity;
        SettingGeneralBinding.ProgressChangeListener settingActivityOnFloatingAlphaChangedAndroidWidgetSeekBarOnSeekBarChangeListener = null;
        SettingGeneralBinding.CheckedChangeListener settingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = null;
        SettingGeneralBinding.ClickListener settingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener = null;

        // Read and clear under the lock so flags raised during the pass are kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True for either bit, so both a new activity and a full invalidation rebuild the stubs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With no activity the three locals stay null, and the later setters then receive
                // null, replacing any listeners attached earlier with none.
                if (settingActivity != null) {
                    // read settingActivity::onFloatingAlphaChanged
                    settingActivityOnFloatingAlphaChangedAndroidWidgetSeekBarOnSeekBarChangeListener = (((mSettingActivityOnFloatingAlphaChangedAndroidWidgetSeekBarOnSeekBarChangeListener == null) ? (mSettingActivityOnFloatingAlphaChangedAndroidWidgetSeekBarOnSeekBarChangeListener = new SettingGeneralBinding.ProgressChangeListener()) : mSettingActivityOnFloatingAlphaChangedAndroidWidgetSeekBarOnSeekBarChangeListener).setActivity(settingActivity));
                    // read settingActivity::onNotificationCheckedChanged
                    settingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = (((mSettingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener == null) ? (mSettingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener = new SettingGeneralBinding.CheckedChangeListener()) : mSettingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener).setActivity(settingActivity));
                    // read settingActivity::onClickChangeRepeatDay
                    settingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener = (((mSettingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener == null) ? (mSettingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener = new SettingGeneralBinding.ClickListener()) : mSettingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener).setActivity(settingActivity));
                }
        }
        // Preferences are read only on a full invalidation, not when the activity alone changes.
        if ((dirtyFlags & 0x2L) != 0) {

                // seek bar position is the stored alpha in percent, shifted down by 10
                progressInt = (int) (((float)(AppPreferences.INSTANCE.getFloatingAlpha())) * (100));
                // Example: a stored alpha of 0.758 gives 75.8, truncated to 75, then 65 after the
                // shift.
                progressInt = (int) ((progressInt)-(10));
                // Only the quick switch is seeded from preferences here; the menu bar switch gets
                // a listener but no checked state.
                settingQuickSwitchBoolean = AppPreferences.INSTANCE.getQuickLaunchEnable();
        }
        // On the first pass this block runs before setProgress and setChecked below, so those
        // calls happen with the listeners already attached and can reach the activity's handlers.
        if ((dirtyFlags & 0x3L) != 0) {

            // The three day views share one stub, so onClickChangeRepeatDay must tell the days
            // apart by the view it receives.
            this.dayOfWeek0.setOnClickListener(settingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener);
            this.dayOfWeek1.setOnClickListener(settingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener);
            this.dayOfWeek6.setOnClickListener(settingActivityOnClickChangeRepeatDayAndroidViewViewOnClickListener);
            // Installs one change listener on the seek bar that forwards progress changes to the
            // stub; the start, stop and two-way slots are passed null.
            androidx.databinding.adapters.SeekBarBindingAdapter.setOnSeekBarChangeListener(this.floatingSettingAlpha, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStartTrackingTouch)null, (androidx.databinding.adapters.SeekBarBindingAdapter.OnStopTrackingTouch)null, settingActivityOnFloatingAlphaChangedAndroidWidgetSeekBarOnSeekBarChangeListener, (androidx.databinding.InverseBindingListener)null);
            // Both switches share the same stub, so onNotificationCheckedChanged receives the
            // switch itself as its first argument to distinguish them.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingGeneralMenuBarSwitch, settingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingGeneralQuickSwitch, settingActivityOnNotificationCheckedChangedAndroidWidgetCompoundButtonOnCheckedChangeListener, (androidx.databinding.InverseBindingListener)null);
        }
        // Runs only when bit 0x2 is set, so these values and click listeners are applied on a full
        // invalidation and kept through activity-only rebinds.
        if ((dirtyFlags & 0x2L) != 0) {

            // Applies the shifted percentage computed above to the seek bar.
            androidx.databinding.adapters.SeekBarBindingAdapter.setProgress(this.floatingSettingAlpha, progressInt);
            // Each row gets the callback whose source id matches its mapping in handleClick.
            this.settingGeneralBatteryOptimization.setOnClickListener(mCallback4);
            this.settingGeneralDataLimit.setOnClickListener(mCallback5);
            this.settingGeneralMenuBarContainer.setOnClickListener(mCallback3);
            this.settingGeneralQuickSetContainer.setOnClickListener(mCallback2);
            this.settingGeneralQuickWrap.setOnClickListener(mCallback7);
            // Sets the quick switch from the stored quick-launch flag.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.settingGeneralQuickSwitch, settingQuickSwitchBoolean);
            this.settingGeneralThemeContainer.setOnClickListener(mCallback1);
            this.settingGeneralVolumeManageContainer.setOnClickListener(mCallback6);
        }
    }
    // Listener Stub Implementations
    public static class ProgressChangeListener implements androidx.databinding.adapters.SeekBarBindingAdapter.OnProgressChanged{
        /**
         * The activity this stub forwards to; it is replaced by each call to setActivity.
         */
        private kr.co.evrolia.howuse.setting.SettingGeneralActivity value;
        /**
         * Stores the activity and returns this, or null when the activity is null, so the chained
         * assignment in executeBindings yields a listener only when there is a target.
         */
        public ProgressChangeListener setActivity(kr.co.evrolia.howuse.setting.SettingGeneralActivity value) {
            this.value = value;
            return (value == null) ? null : this;
        }
        @Override
        public void onProgressChanged(android.widget.SeekBar arg0, int arg1, boolean arg2) {
            // executeBindings only calls setActivity with a non-null activity, so value is set
            // whenever this stub is attached to the seek bar.
            this.value.onFloatingAlphaChanged(arg0, arg1, arg2);
        }
    }
    /**
     * Same pattern as ProgressChangeListener, forwarding checked changes from both switches.
     */
    public static class CheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener{
        private kr.co.evrolia.howuse.setting.SettingGeneralActivity value;
        public CheckedChangeListener setActivity(kr.co.evrolia.howuse.setting.SettingGeneralActivity value) {
            this.value = value;
            // Returns null for a null activity so no listener is attached.
            return (value == null) ? null : this;
        }
        @Override
        public void onCheckedChanged(android.widget.CompoundButton arg0, boolean arg1) {
            // Forwards the switch and its new checked state unchanged.
            this.value.onNotificationCheckedChanged(arg0, arg1);
        }
    }
    /**
     * Same pattern, used for the day-of-week views.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private kr.co.evrolia.howuse.setting.SettingGeneralActivity value;
        public ClickListener setActivity(kr.co.evrolia.howuse.setting.SettingGeneralActivity value) {
            this.value = value;
            // Returns null for a null activity so no listener is attached.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked day view unchanged.
            this.value.onClickChangeRepeatDay(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
