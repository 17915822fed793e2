/*
 * Binds the lock-setting layout to a LockSettingWebModifyFragment and wires one behaviour: a click
 * on the close view calls the fragment's close method. The views are found with mapBindings and
 * passed to the superclass, and a single ClickCallback created in the constructor routes clicks
 * back into handleClick on this binding. setLockWebViewModel stores the fragment and sets dirty
 * bit 0x1, but executeBindings touches views only for bit 0x2, which invalidateAll sets. The
 * listener is attached once and reads the current fragment at click time, so swapping the fragment
 * needs no rebinding.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;
import kr.co.evrolia.howuse.lock.LockSettingWebModifyFragment;

public class LockSettingBinding extends LockModifyWebBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final NestedScrollView scrollRoot;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // The ID map fills slots 2 to 24 of the 25-slot array; slot 0 is the scroll root and slot
        // 1, absent from the map, is found through its layout tag.
        viewIdMap.put(R.id.choose_web, 2);
        viewIdMap.put(R.id.add_web_input, 3);
        viewIdMap.put(R.id.ico_web_plus, 4);
        viewIdMap.put(R.id.lock_type, 5);
        viewIdMap.put(R.id.lock_type_container, 6);
        viewIdMap.put(R.id.day_lock, 7);
        viewIdMap.put(R.id.time_lock, 8);
        viewIdMap.put(R.id.web_recycler, 9);
        viewIdMap.put(R.id.how_to_lock, 10);
        viewIdMap.put(R.id.lock_setting_phone_radio, 11);
        viewIdMap.put(R.id.lock_setting_phone_radio_range, 12);
        viewIdMap.put(R.id.lock_setting_phone_radio_full, 13);
        viewIdMap.put(R.id.lock_time, 14);
        viewIdMap.put(R.id.repeat_lock_check, 15);
        viewIdMap.put(R.id.day_of_week, 16);
        viewIdMap.put(R.id.day_of_week_recycler, 17);
        viewIdMap.put(R.id.choose_date, 18);
        viewIdMap.put(R.id.date_container, 19);
        viewIdMap.put(R.id.start_time, 20);
        viewIdMap.put(R.id.end_time, 21);
        viewIdMap.put(R.id.no_date_check, 22);
        viewIdMap.put(R.id.delete_lock, 23);
        viewIdMap.put(R.id.confirm_button, 24);
    }

    public LockSettingBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 25 slots, which the private constructor casts in the order the
        // superclass constructor declares its view parameters, so a changed view type in the
        // layout must be matched there.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includedLayouts, viewIdMap));
    }

    private LockSettingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.TextView) bindings[24]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[16]
                , (RecyclerView) bindings[17]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.TextView) bindings[21]
                , (android.widget.TextView) bindings[10]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.RadioGroup) bindings[11]
                , (android.widget.RadioButton) bindings[13]
                , (android.widget.RadioButton) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.CheckBox) bindings[22]
                , (android.widget.CheckBox) bindings[15]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[8]
                , (RecyclerView) bindings[9]
        );
        // Clears the binding tags on the close view and the root now that the array holds them.
        this.close.setTag(null);
        this.scrollRoot = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollRoot.setTag(null);
        setRootTag(root);
        // Source ID 1 is what handleClick receives; the listener must exist before invalidateAll
        // schedules the pass that attaches it.
        this.clickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Starts as all ones and is 0x2 after construction, so a new binding reports pending
            // work until its first executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Overwrites any pending 0x1; nothing is lost because bit 0x1 changes no views
                // here.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 3 is accepted and handed to setLockWebViewModel; other IDs return false
        // and leave the stored fragment unchanged.
        if (3 == variableId) {
            setLockWebViewModel((LockSettingWebModifyFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLockWebViewModel(@Nullable LockSettingWebModifyFragment LockWebViewModel) {
        this.mLockWebViewModel = LockWebViewModel;
        synchronized(this) {
            // Sets bit 0x1 and requests a rebind, yet executeBindings does nothing for that bit
            // alone; handleClick reads mLockWebViewModel directly, so the new fragment is used on
            // the next click anyway.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    /**
     * sourceId is not checked because only one callback, with ID 1, is created, so there is no
     * action to choose between.
     */
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        LockSettingWebModifyFragment lockWebViewModel = mLockWebViewModel;
        boolean lockWebViewModelJavaLangObjectNull = false;

        // A click while no fragment is set does nothing instead of throwing.
        lockWebViewModelJavaLangObjectNull = (lockWebViewModel) != (null);
        if (lockWebViewModelJavaLangObjectNull) {
            lockWebViewModel.close();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so that bits set concurrently are kept
            // for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only bit 0x2 from invalidateAll attaches the listener. Example: construction leaves 0x2,
        // so the first pass sets it; a later setLockWebViewModel leaves only 0x1 and this block is
        // skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.close.setOnClickListener(clickListener);
        }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): lockWebViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
