package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds fragment_time_lock to FragmentTimeLockBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/fragment_time_lock_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class FragmentTimeLockBindingImpl extends FragmentTimeLockBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_date, 1);
        sViewsWithIds.put(R.id.date_container, 2);
        sViewsWithIds.put(R.id.day_of_week, 3);
        sViewsWithIds.put(R.id.end_time_date, 4);
        sViewsWithIds.put(R.id.end_time_time, 5);
        sViewsWithIds.put(R.id.lock_setting_day_parent, 6);
        sViewsWithIds.put(R.id.lock_time_title, 7);
        sViewsWithIds.put(R.id.no_date_check, 8);
        sViewsWithIds.put(R.id.start_time_date, 9);
        sViewsWithIds.put(R.id.start_time_time, 10);
        sViewsWithIds.put(R.id.time_container, 11);
    }
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentTimeLockBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private FragmentTimeLockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (kr.co.evrolia.howuse.view.DayOfWeekView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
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
            setLockItem((kr.co.evrolia.howuse.lock.TimeLockFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLockItem(@Nullable kr.co.evrolia.howuse.lock.TimeLockFragment value) {
        this.mLockItem = value;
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
            this.startTimeDate.setOnClickListener(mCallback1);
            this.endTimeDate.setOnClickListener(mCallback2);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.lock.TimeLockFragment handlers = this.mLockItem;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.showDatePicker(callbackArg_0);
                break;
            case 2:
                handlers.showDatePicker(callbackArg_0);
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
