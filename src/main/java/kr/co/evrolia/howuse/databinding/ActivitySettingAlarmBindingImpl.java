/*
 * Connects the alarm settings screen's views to a SettingAlarmActivity and routes every row tap
 * and switch toggle to one of two methods on it. Construction collects 54 view slots from the
 * root, passes them to the superclass, creates 22 listener objects that each carry a distinct
 * number, and calls invalidateAll so that the first executeBindings attaches them. Listeners are
 * attached only when flag 0x2 is set. They look up the activity only when an event arrives, so
 * setActivity just marks flag 0x1 and needs no listener rework. Setters and executeBindings share
 * mDirtyFlags and guard it by synchronizing on this binding. Events that arrive while no activity
 * is set are dropped.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

/**
 * Implements both handler interfaces so that one object receives every click and every checked
 * change from the screen. The view fields and mActivity are not declared here and come from the
 * superclass chain.
 */
public class ActivitySettingAlarmBindingImpl extends ActivityAlarmBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler, kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback.CheckedChangeHandler {

    /**
     * There are no included layouts, so mapBindings gets null and finds every view in this
     * layout's own hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view that has an id but no listener to a fixed slot in the bindings array. Slots
     * 23 to 53 are filled here, while slots 0 to 22 hold the root and the views that get
     * listeners. The 54 passed to mapBindings must stay above the largest slot.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Each slot number must match the index the constructor casts. For example, the toolbar
        // lands in bindings[23], which is the second view argument to super.
        sViewsWithIds.put(R.id.alarm_toolbar, 23);
        sViewsWithIds.put(R.id.setting_alarm_permission_title, 24);
        sViewsWithIds.put(R.id.setting_alarm_permission_desc, 25);
        sViewsWithIds.put(R.id.setting_alarm_control, 26);
        sViewsWithIds.put(R.id.setting_alarm_detail_wrap, 27);
        sViewsWithIds.put(R.id.setting_alarm_today, 28);
        sViewsWithIds.put(R.id.setting_alarm_today_report, 29);
        sViewsWithIds.put(R.id.setting_alarm_repeat_alarm, 30);
        sViewsWithIds.put(R.id.setting_alarm_repeat_alarm_desc, 31);
        sViewsWithIds.put(R.id.setting_alarm_repeat_interval, 32);
        sViewsWithIds.put(R.id.setting_alarm_app_repeat_alarm, 33);
        sViewsWithIds.put(R.id.setting_alarm_app_repeat_alarm_desc, 34);
        sViewsWithIds.put(R.id.setting_alarm_app_repeat_interval, 35);
        sViewsWithIds.put(R.id.setting_alarm_day_lock, 36);
        sViewsWithIds.put(R.id.setting_alarm_day_desc, 37);
        sViewsWithIds.put(R.id.setting_alarm_before_alarm, 38);
        sViewsWithIds.put(R.id.setting_alarm_before_alarm_desc, 39);
        sViewsWithIds.put(R.id.setting_alarm_after_alarm, 40);
        sViewsWithIds.put(R.id.setting_alarm_after_alarm_desc, 41);
        sViewsWithIds.put(R.id.setting_alarm_habit, 42);
        sViewsWithIds.put(R.id.setting_alarm_habit_desc, 43);
        // This view reaches the superclass as bindings[44], the first view argument.
        sViewsWithIds.put(R.id.Line2, 44);
        sViewsWithIds.put(R.id.setting_alarm_use_time_off, 45);
        sViewsWithIds.put(R.id.setting_alarm_use_time_off_desc, 46);
        sViewsWithIds.put(R.id.setting_alarm_use_time_off_image, 47);
        sViewsWithIds.put(R.id.setting_alarm_remain_lock_time_off, 48);
        sViewsWithIds.put(R.id.setting_alarm_remain_lock_time_off_desc, 49);
        sViewsWithIds.put(R.id.setting_alarm_remain_lock_time_off_image, 50);
        sViewsWithIds.put(R.id.setting_alarm_off_float, 51);
        sViewsWithIds.put(R.id.setting_alarm_off_float_desc, 52);
        sViewsWithIds.put(R.id.setting_alarm_off_float_image, 53);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener field is created once in the constructor and keeps its number for the life of
     * the binding. Click listeners carry 1, the even numbers 2 to 20, and 21 and 22;
     * checked-change listeners carry the odd numbers 3 to 19.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback14;
    @Nullable
    private final android.view.View.OnClickListener mCallback22;
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Checked-change listeners like this one go only to switches, never to rows, and are set
     * through CompoundButtonBindingAdapter in executeBindings.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback17;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback11;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    @Nullable
    private final android.view.View.OnClickListener mCallback12;
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback19;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback15;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback13;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback9;
    @Nullable
    private final android.view.View.OnClickListener mCallback21;
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback16;

    /**
     * Used when the layout is inflated. mapBindings walks root once and returns an array of 54
     * slots, one per view index, which the private constructor unpacks.
     */
    public ActivitySettingAlarmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, sIncludes, sViewsWithIds));
    }
    private ActivitySettingAlarmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the superclass that no observable fields are tracked, which is why
        // onFieldChange can return false. The views follow the superclass's field order, not slot
        // order, so reordering these casts would bind views to the wrong fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[44]
            , (androidx.appcompat.widget.Toolbar) bindings[23]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[41]
            , (androidx.appcompat.widget.SwitchCompat) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (androidx.appcompat.widget.SwitchCompat) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[26]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[36]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[43]
            , (androidx.appcompat.widget.SwitchCompat) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.ImageView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.widget.ImageView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            );
        // Slot 0 is always the root. A root of another type would throw ClassCastException here.
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Only slots 0 to 22 have their tags cleared; the views found by id in slots 23 to 53 are
        // left as they are.
        this.rootLayout.setTag(null);
        this.settingAlarmAfterAlarmSwitch.setTag(null);
        this.settingAlarmAfterAlarmWrap.setTag(null);
        this.settingAlarmAppRepeatAlarmSwitch.setTag(null);
        this.settingAlarmAppRepeatAlarmWrap.setTag(null);
        this.settingAlarmBeforeAlarmSwitch.setTag(null);
        this.settingAlarmBeforeAlarmWrap.setTag(null);
        this.settingAlarmControlSwitch.setTag(null);
        this.settingAlarmControlWrap.setTag(null);
        this.settingAlarmDayLockSwitch.setTag(null);
        this.settingAlarmDayLockWrap.setTag(null);
        this.settingAlarmHabitSwitch.setTag(null);
        this.settingAlarmHabitWrap.setTag(null);
        this.settingAlarmOffFloatWrap.setTag(null);
        this.settingAlarmPermission.setTag(null);
        this.settingAlarmRemainLockTimeOffWrap.setTag(null);
        this.settingAlarmRepeatAlarmSwitch.setTag(null);
        this.settingAlarmRepeatAlarmWrap.setTag(null);
        this.settingAlarmTodayReportSwitch.setTag(null);
        this.settingAlarmTodayReportWrap.setTag(null);
        this.settingAlarmTodaySwitch.setTag(null);
        this.settingAlarmTodayWrap.setTag(null);
        this.settingAlarmUseTimeOffWrap.setTag(null);
        // Associates this binding with the root view, so code that holds only the view can get the
        // binding back.
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        // The second argument is the sourceId that handleClick or handleCheckedChanged later
        // switches on. For example, the row in slot 2 gets ClickCallback number 2, and its switch
        // in slot 3 gets CheckedChangeCallback number 3.
        mCallback14 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 14);
        mCallback22 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 22);
        mCallback10 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 10);
        mCallback5 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 5);
        mCallback17 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 17);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 3);
        mCallback11 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 11);
        mCallback18 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 18);
        mCallback6 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 6);
        mCallback4 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        mCallback12 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 12);
        mCallback20 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 20);
        mCallback7 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 7);
        mCallback19 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 19);
        mCallback15 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 15);
        mCallback13 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 13);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback9 = new kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback(this, 9);
        mCallback21 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 21);
        mCallback8 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 8);
        mCallback16 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 16);
        // Sets flag 0x2 and requests a rebind. Without this call no listener would ever be
        // attached, because executeBindings attaches them only when that flag is set.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so a pending 0x1 from setActivity is dropped. That costs nothing,
     * because executeBindings has no branch for 0x1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports true while any flag bit, 0x1 or 0x2, is still waiting for executeBindings to clear
     * it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 3 is accepted, the same id setActivity notifies with. A non-null value of
     * another type throws ClassCastException. Any other id leaves the state unchanged and returns
     * false, telling the caller this binding has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setActivity((kr.co.evrolia.howuse.setting.SettingAlarmActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity that later events are forwarded to; passing null makes both handlers
     * drop events. The field is written outside the lock, and each handler copies it to a local
     * before testing it.
     */
    @Override
    public void setActivity(@Nullable kr.co.evrolia.howuse.setting.SettingAlarmActivity Handlers) {
        this.mActivity = Handlers;
        synchronized(this) {
            // Marks only flag 0x1. The next executeBindings clears it without touching the
            // listeners, since they read mActivity at event time.
            mDirtyFlags |= 0x1L;
        }
        // Tells any observers of this binding that variable 3 changed, before the rebind is
        // requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, since the superclass got 0, so no field change ever
     * requests a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during this pass
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Worked case: after construction the flags are 0x2, so all listeners are attached. After
        // a later setActivity they are 0x1, this test fails, and the method only clears the flags.
        if ((dirtyFlags & 0x2L) != 0) {
            // Passing null as the InverseBindingListener forwards toggles with no two-way update.
            // CompoundButton also fires this listener when code calls setChecked, so
            // onSwitchChanged sees programmatic changes too.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmAfterAlarmSwitch, mCallback17, (androidx.databinding.InverseBindingListener) null);
            // Each row gets one number and its switch the next odd one, so the two can be told
            // apart by sourceId. The activity itself receives only the view.
            this.settingAlarmAfterAlarmWrap.setOnClickListener(mCallback16);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmAppRepeatAlarmSwitch, mCallback11, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmAppRepeatAlarmWrap.setOnClickListener(mCallback10);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmBeforeAlarmSwitch, mCallback15, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmBeforeAlarmWrap.setOnClickListener(mCallback14);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmControlSwitch, mCallback3, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmControlWrap.setOnClickListener(mCallback2);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmDayLockSwitch, mCallback13, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmDayLockWrap.setOnClickListener(mCallback12);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmHabitSwitch, mCallback19, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmHabitWrap.setOnClickListener(mCallback18);
            // This row, together with the permission, remain-lock and use-time-off rows, has no
            // switch in this binding, so each of them gets only a click listener.
            this.settingAlarmOffFloatWrap.setOnClickListener(mCallback22);
            this.settingAlarmPermission.setOnClickListener(mCallback1);
            this.settingAlarmRemainLockTimeOffWrap.setOnClickListener(mCallback21);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmRepeatAlarmSwitch, mCallback9, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmRepeatAlarmWrap.setOnClickListener(mCallback8);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmTodayReportSwitch, mCallback7, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmTodayReportWrap.setOnClickListener(mCallback6);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.settingAlarmTodaySwitch, mCallback5, (androidx.databinding.InverseBindingListener) null);
            this.settingAlarmTodayWrap.setOnClickListener(mCallback4);
            this.settingAlarmUseTimeOffWrap.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View view) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        kr.co.evrolia.howuse.setting.SettingAlarmActivity activity = mActivity;
        // activity.onViewClicked(view)
        boolean activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = false;

        // The activity is read once into a local, so a setActivity(null) on another thread between
        // this test and the call below cannot cause a NullPointerException.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {




            // Every listed click id gets the same treatment, so all rows end in one onViewClicked
            // call. An id that is not listed, such as checked-change id 3, leaves the flag false
            // and nothing is called. Example: tapping the row in slot 4 arrives as sourceId 4 and
            // calls onViewClicked with that row.
            switch(sourceId) {
                case 1: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 2: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 4: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 6: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 8: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 10: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 12: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 14: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 16: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 18: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 20: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 21: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
                case 22: {

                    activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull = true;
                    break;
                }
            }
        }
        // This is false whenever no activity is set, so clicks before setActivity are ignored
        // without error.
        if (activityOnViewClickedInViewJavaLangObjectAndroidViewViewNull) {
            activity.onViewClicked(view);
        }
    }
    /**
     * Mirrors handleClick for the nine switches and passes the new checked state through
     * unchanged.
     */
    @Override
    public final void handleCheckedChanged(int sourceId, android.widget.CompoundButton view, boolean checked) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        kr.co.evrolia.howuse.setting.SettingAlarmActivity activity = mActivity;
        // activity.onSwitchChanged(view, checked)
        boolean activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = false;

        // As in handleClick, testing the local copy keeps a concurrent setActivity(null) from
        // turning into a NullPointerException below.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {





            // Only the odd ids 3 to 19 are handled. For example, toggling the switch in slot 13
            // arrives as sourceId 13 and calls onSwitchChanged with that switch and its new state.
            switch(sourceId) {
                case 3: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 5: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 7: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 9: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 11: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 13: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 15: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 17: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
                case 19: {

                    activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean = true;
                    break;
                }
            }
        }
        // The activity must tell switches apart by the view it receives, since all nine share this
        // one call.
        if (activityOnSwitchChangedInViewJavaLangObjectAndroidViewCompoundButtonBooleanCheckedBoolean) {
            activity.onSwitchChanged(view, checked);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
