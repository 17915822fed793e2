/*
 * Concrete data binding for the data limit settings screen: it finds the layout's views, puts
 * change listeners on the on/off switch and the three number pickers, and forwards each change to
 * the bound SettingDataLimitActivity. The constructor maps views into a 16-slot array, clears
 * their tags, creates one callback per widget, and calls invalidateAll so the first
 * executeBindings pass installs the listeners. setActivity only stores the activity and marks a
 * dirty bit. The handlers read that field when an event fires, so swapping the activity needs no
 * rebinding, and events that arrive while it is null are dropped.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.NumberPickerBindingAdapter;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.CheckedChangeCallback;
import kr.co.evrolia.howuse.generated.callback.ValueChangeCallback;
import kr.co.evrolia.howuse.setting.SettingDataLimitActivity;

public class ActivitySettingDataLimitBindingImpl extends DataLimitSettingBinding implements ValueChangeCallback.ValueChangeHandler, CheckedChangeCallback.CheckedChangeHandler {

    /**
     * Null because the layout declares no included sub-layouts with their own bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 15 are views found by id; slots 0 to 4 hold the root and the four widgets
        // that carry listeners, which is why only those have their tags cleared after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.data_limit_toolbar, 5);
        sViewsWithIds.put(R.id.data_limit_toolbar_title, 6);
        sViewsWithIds.put(R.id.data_limit_control_wrap, 7);
        sViewsWithIds.put(R.id.data_limit_title, 8);
        sViewsWithIds.put(R.id.data_limit_setting_wrap, 9);
        sViewsWithIds.put(R.id.data_limit_byte_icon, 10);
        sViewsWithIds.put(R.id.data_limit_unit_gb, 11);
        sViewsWithIds.put(R.id.data_limit_unit_mb, 12);
        sViewsWithIds.put(R.id.data_limit_reset_day_title, 13);
        sViewsWithIds.put(R.id.data_limit_reset_day_unit, 14);
        sViewsWithIds.put(R.id.data_limit_reset_day_unit2, 15);
    }
    // views
    @NonNull
    private final CoordinatorLayout coordinatorLayout;
    /**
     * Each callback carries the source id of its widget: 1 for the switch, 2 for the GB picker, 3
     * for the MB picker and 4 for the reset day picker. The handlers below branch on that id.
     */
    @Nullable
    private final NumberPicker.OnValueChangeListener mCallback3;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final NumberPicker.OnValueChangeListener mCallback4;
    @Nullable
    private final NumberPicker.OnValueChangeListener mCallback2;

    public ActivitySettingDataLimitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the five at indices 0 to 4 plus the eleven id-mapped views at 5 to 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ActivitySettingDataLimitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which matches onFieldChange returning false. The casts
        // take views from the slot array in the order the parent constructor declares its
        // parameters.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[7]
            , (ImageView) bindings[13]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (NumberPicker) bindings[4]
            , (LinearLayout) bindings[9]
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[8]
            , (Toolbar) bindings[5]
            , (TextView) bindings[6]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (NumberPicker) bindings[2]
            , (NumberPicker) bindings[3]
            );
        // Clears the tags mapBindings used to locate these views; setRootTag then tags the root
        // with this binding so it can be looked up from the view.
        this.dataLimitResetDayValue.setTag(null);
        this.dataLimitSwitch.setTag(null);
        this.dataLimitValueGb.setTag(null);
        this.dataLimitValueMb.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new ValueChangeCallback(this, 3);
        mCallback1 = new CheckedChangeCallback(this, 1);
        mCallback4 = new ValueChangeCallback(this, 4);
        mCallback2 = new ValueChangeCallback(this, 2);
        // Schedules the first pass so the listeners are installed even if setActivity is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending 0x1 bit, which is harmless because executeBindings
                // acts only on 0x2L. It also replaces the all-ones start value.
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
        // 3 is the same property id this class passes to notifyPropertyChanged. Any other id
        // returns false, telling the caller this layout has no such variable.
        if (3 == variableId) {
            setActivity((SettingDataLimitActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable SettingDataLimitActivity Handlers) {
        this.activity = Handlers;
        synchronized(this) {
            // Bit 0x1 records the change, but executeBindings ignores it because the listeners
            // read this.activity when they fire. The rebind request still runs any other pending
            // pass.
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
        // The flags are read and cleared under the lock, so a setter that marks dirty during this
        // pass triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs only after invalidateAll. The null third argument means no two-way attribute
        // listener is attached to the switch or the pickers.
        if ((dirtyFlags & 0x2L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.dataLimitSwitch, mCallback1, null);
            NumberPickerBindingAdapter.setListeners(this.dataLimitResetDayValue, mCallback4, null);
            NumberPickerBindingAdapter.setListeners(this.dataLimitValueGb, mCallback2, null);
            NumberPickerBindingAdapter.setListeners(this.dataLimitValueMb, mCallback3, null);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleValueChange(int sourceId , NumberPicker callbackArg_0, int callbackArg_1, int callbackArg_2) {
        boolean activityJavaLangObjectNull = false;
        // Read once into a local so the null check and the call use the same reference.
        SettingDataLimitActivity activity = this.activity;

        // All three pickers reach the same activity method, and the picker argument tells the
        // activity which one changed. For example, a change on the reset day picker arrives with
        // sourceId 4 and is forwarded through case 4.
        switch(sourceId) {
            case 3: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onDataLimitValueChanged(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 4: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onDataLimitValueChanged(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
            case 2: {
                activityJavaLangObjectNull = (activity) != (null);
                if (activityJavaLangObjectNull) {
                    activity.onDataLimitValueChanged(callbackArg_0, callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    @Override
    public final void handleCheckedChanged(int sourceId , CompoundButton callbackArg_0, boolean callbackArg_1) {
        // sourceId is not checked because the switch's callback is the only CheckedChangeCallback
        // this binding creates.
        SettingDataLimitActivity activity = this.activity;
        boolean activityJavaLangObjectNull = false;

        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {
            activity.onDataLimitSwitchChanged(callbackArg_0, callbackArg_1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): activity
        flag 1 (0x2L): null
    flag mapping end*/
}
