/*
 * Binds the habit-add layout to a HabitAddFragment. Three views with binding tags (close,
 * habitSettingStartDate and habitSettingEndDate) get one click listener each. These listeners are
 * attached on the first executeBindings pass after invalidateAll sets bit 0x2. Each click reaches
 * handleClick, which forwards it to the fragment last given to setHabit: close dismisses the
 * dialog and both date views open the date picker. Setting the habit later marks bit 0x1 but
 * reattaches nothing, because the fragment is read only when a click arrives.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class HabitSettingBinding extends kr.co.evrolia.howuse.databinding.FragmentHabitAddBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 20 are filled by view id. Slots 1 to 3 hold the three tagged clickable views,
        // and slot 0 is the root.
        sViewsWithIds.put(R.id.habit_setting_title, 4);
        sViewsWithIds.put(R.id.confirm_button, 5);
        sViewsWithIds.put(R.id.habit_date_title, 6);
        sViewsWithIds.put(R.id.habit_setting_time, 7);
        sViewsWithIds.put(R.id.habit_setting_color_title, 8);
        sViewsWithIds.put(R.id.habit_setting_color_list, 9);
        sViewsWithIds.put(R.id.habit_setting_choose_app, 10);
        sViewsWithIds.put(R.id.habit_setting_choose_app_list, 11);
        sViewsWithIds.put(R.id.habit_setting_target_time_desc_1, 12);
        sViewsWithIds.put(R.id.habit_setting_target_time_desc_icon, 13);
        sViewsWithIds.put(R.id.habit_setting_target_time_desc_2, 14);
        sViewsWithIds.put(R.id.day_of_week, 15);
        sViewsWithIds.put(R.id.habit_setting_day_of_week_parent, 16);
        sViewsWithIds.put(R.id.choose_date, 17);
        sViewsWithIds.put(R.id.date_container, 18);
        sViewsWithIds.put(R.id.habit_setting_end_date_check, 19);
        sViewsWithIds.put(R.id.habit_setting_delete, 20);
    }
    // listeners
    private final android.view.View.OnClickListener mCallback3;    // generated
    private final android.view.View.OnClickListener mCallback1;    // generated
    private final android.view.View.OnClickListener mCallback2;    // generated

    public HabitSettingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots cover indices 0 to 20, the highest index placed in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private HabitSettingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The cast order must match the superclass constructor. The root (slot 0) is handed over
        // as parent, so this class keeps no separate root field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (kr.co.evrolia.howuse.view.DayOfWeekView) bindings[16]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.TextView) bindings[3]
            , (android.widget.CheckBox) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // These three views are the ones found by binding tag, so their tags are removed once the
        // slots are filled.
        this.close.setTag(null);
        this.habitSettingEndDate.setTag(null);
        this.habitSettingStartDate.setTag(null);
        // Clears the root's own tag through the parent field.
        this.parent.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        // Called last, after the three listeners are assigned, so the bind it schedules never
        // attaches a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A plain assignment of 0x2: any pending habit bit is replaced. This is harmless
                // because executeBindings acts only on 0x2.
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
        // Id 3 is the only variable this binding stores; other ids return false. A non-null value
        // that is not a HabitAddFragment throws ClassCastException at the cast.
        if (3 == variableId) {
            setHabit((kr.co.evrolia.howuse.habit.HabitAddFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHabit(@Nullable kr.co.evrolia.howuse.habit.HabitAddFragment habit) {
        // The field is written before the lock is taken; the lock only guards mDirtyFlags.
        this.mHabit = habit;
        synchronized(this) {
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
            // Taking and zeroing the flags in one locked step keeps a setter that runs
            // concurrently from losing its bit.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The callback ids map to views as follows: 1 to close, 2 to habitSettingStartDate, 3
            // to habitSettingEndDate.
            this.close.setOnClickListener(mCallback1);
            this.habitSettingEndDate.setOnClickListener(mCallback3);
            this.habitSettingStartDate.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // habit
        kr.co.evrolia.howuse.habit.HabitAddFragment habit = mHabit;
        // habit != null
        boolean habitJavaLangObjectNull = false;



        // The field is copied to a local once. The null check and the call therefore see the same
        // fragment even if setHabit runs meanwhile, and a click with no fragment set does nothing.
        habitJavaLangObjectNull = (habit) != (null);
        if (habitJavaLangObjectNull) {




            switch(sourceId) {
                // Ids 2 and 3 both call showDatePicker. The only thing that tells start from end
                // is the clicked view passed as the argument.
                case 3: {
                    habit.showDatePicker(callbackArg_0);
                    break;
                }
                case 1: {
                    habit.dismissDialog();
                    break;
                }
                case 2: {
                    habit.showDatePicker(callbackArg_0);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): habit
        flag 1 (0x2L): null
    flag mapping end*/
}
