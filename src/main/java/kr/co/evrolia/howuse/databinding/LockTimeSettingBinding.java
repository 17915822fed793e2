/*
 * Binds the lock-time layout by mapping 27 view slots from the inflated root, passing them to
 * OneDayLockBinding and wiring the start and end time views to click callbacks that forward to a
 * DayLockFragment. The fragment arrives through setOneDayLock or setVariable and is kept in the
 * oneDayLock field, which the callbacks read at the moment of each click. A two-bit dirty mask,
 * guarded by the instance lock, records pending work. requestRebind leads to executeBindings,
 * which clears the mask and attaches the two listeners only when the 0x2 bit set by invalidateAll
 * is present.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class LockTimeSettingBinding extends kr.co.evrolia.howuse.databinding.OneDayLockBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root and slots 1 and 2
     * are found through view tags instead, so none of them appear in this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time_title, 3);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time_group_parent, 4);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time_app, 5);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time_group, 6);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time, 7);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time_guide_image, 8);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time_guide_image_app, 9);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_lock_time_guide_image_group, 10);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.how_to_lock_enable, 11);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.how_to_lock, 12);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.how_to_lock_parent, 13);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.lock_setting_phone_radio_range_parent, 14);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.radio_range, 15);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.radio_range_title, 16);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.lock_setting_phone_radio_full_parent, 17);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.radio_full, 18);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.radio_full_title, 19);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.lock_time, 20);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.repeat_lock_check, 21);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.day_of_week, 22);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.lock_setting_day_parent, 23);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.choose_date, 24);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.date_container, 25);
        sViewsWithIds.put(kr.co.evrolia.howuse.R.id.no_date_check, 26);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to startTime; its source id 1 selects case 1 in handleClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to endTime; its source id 2 selects case 2 in handleClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    /**
     * mapBindings walks the root and fills an array of 27 slots, indexes 0 to 26, placing each
     * view at the index given by sViewsWithIds; the private constructor then consumes that array.
     */
    public LockTimeSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private LockTimeSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in the parameter order of OneDayLockBinding, not slot order, and each
        // cast must match the view type in the layout or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[24]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.RadioButton) bindings[5]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioGroup) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (kr.co.evrolia.howuse.view.DayOfWeekView) bindings[23]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[20]
            , (android.widget.CheckBox) bindings[26]
            , (kr.co.evrolia.howuse.view.CircleCheckBox) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (kr.co.evrolia.howuse.view.CircleCheckBox) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[21]
            , (android.widget.TextView) bindings[1]
            );
        // Clears the tags that located endTime, startTime and the root during mapping.
        this.endTime.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.startTime.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        // Replaces the all-ones initial mask with 0x2 and schedules the first bind, which attaches
        // the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, so a pending 0x1 bit is dropped; executeBindings never reads
                // that bit.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one variable id is accepted; any other id returns false so the caller knows it
        // was not handled.
        if (3 == variableId) {
            setOneDayLock((kr.co.evrolia.howuse.lock.DayLockFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOneDayLock(@Nullable kr.co.evrolia.howuse.lock.DayLockFragment Handlers) {
        // Callbacks read this field at click time, so a new fragment takes effect on the next
        // click without the listeners being re-attached.
        this.oneDayLock = Handlers;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings does not test, so the rebind this triggers only
            // clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources call onDateClick with the clicked view, so the fragment must distinguish
        // start from end by that view argument.
        switch(sourceId) {
            case 1: {
                // oneDayLock
                kr.co.evrolia.howuse.lock.DayLockFragment oneDayLock = this.oneDayLock;
                // oneDayLock != null
                boolean oneDayLockJavaLangObjectNull = false;



                // With no fragment set the click is ignored rather than failing.
                oneDayLockJavaLangObjectNull = (oneDayLock) != (null);
                if (oneDayLockJavaLangObjectNull) {




                    oneDayLock.onDateClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // oneDayLock
                kr.co.evrolia.howuse.lock.DayLockFragment oneDayLock = this.oneDayLock;
                // oneDayLock != null
                boolean oneDayLockJavaLangObjectNull = false;



                oneDayLockJavaLangObjectNull = (oneDayLock) != (null);
                if (oneDayLockJavaLangObjectNull) {




                    oneDayLock.onDateClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a flag set while binding runs is kept for
            // the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: after invalidateAll the mask is 0x2, so listeners are attached; after only
        // setOneDayLock it is 0x1, and nothing here runs.
        if ((dirtyFlags & 0x2L) != 0) {

            // endTime gets source 2 and startTime gets source 1.
            this.endTime.setOnClickListener(mCallback2);
            this.startTime.setOnClickListener(mCallback1);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
