/*
 * Connects the save-lock settings layout to a SettingSaveLockActivity. Fourteen view slots are
 * mapped and passed by position to SettingSaveLockBinding. On the first binding pass, three
 * listeners are attached to the help, premium and start views. Each click calls showHelpDialog,
 * showPremiumSheet or showAddDialog on the activity held at that moment. Replacing the activity
 * sets bit 0x1 and notifies property 3 but rewires nothing, because the listeners look the
 * activity up when clicked.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

/**
 * Binding for the save-lock settings screen. It implements ClickHandler so its three click
 * listeners call back into handleClick, keyed by source id.
 */
public class SettingSaveLockBinding2 extends SettingSaveLockBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The id-mapped views fill slots 4 to 13. Slots 0 to 3 are not listed here; slot 0 is the
        // root CoordinatorLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_save_lock_toolbar, 4);
        sViewsWithIds.put(R.id.setting_save_lock_toolbar_title, 5);
        sViewsWithIds.put(R.id.setting_save_lock_recent_date, 6);
        sViewsWithIds.put(R.id.setting_save_lock_state, 7);
        sViewsWithIds.put(R.id.setting_save_lock_progress, 8);
        sViewsWithIds.put(R.id.setting_save_lock_list_title, 9);
        sViewsWithIds.put(R.id.setting_save_lock_list, 10);
        sViewsWithIds.put(R.id.setting_save_lock_free_parent, 11);
        sViewsWithIds.put(R.id.setting_save_lock_free_title, 12);
        sViewsWithIds.put(R.id.setting_save_lock_free_desc, 13);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener toolbarListener;
    @Nullable
    private final android.view.View.OnClickListener titleListener;
    @Nullable
    private final android.view.View.OnClickListener freeListener;

    public SettingSaveLockBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 14 covers slots 0 through 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SettingSaveLockBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent receives these slots in its parameter order, which is not slot order.
        // Reordering either side would put a view into the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.settingSaveLockHelp.setTag(null);
        this.settingSaveLockPremium.setTag(null);
        this.settingSaveLockStart.setTag(null);
        setRootTag(root);
        // listeners
        toolbarListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        titleListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        freeListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, so a pending 0x1 bit is dropped; 0x2 alone triggers all
                // the work executeBindings does.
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
        // 3 is the id of the handler variable
        if (3 == variableId) {
            setSettingSaveLockActivity((kr.co.evrolia.howuse.setting.SettingSaveLockActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettingSaveLockActivity(@Nullable kr.co.evrolia.howuse.setting.SettingSaveLockActivity SettingSaveLockActivity) {
        // For example, right after construction the flags are 0x2, and this makes them 0x3. A
        // later call on already-bound views leaves only 0x1.
        this.mSettingSaveLockActivity = SettingSaveLockActivity;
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
            // The flags are read and cleared under the lock, so a setter running during the pass
            // sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With flags 0x3 the listeners are attached. With 0x1 alone, 0x1 & 0x2 is 0 and nothing
        // changes, because the listeners already read mSettingSaveLockActivity at click time.
        if ((dirtyFlags & 0x2L) != 0) {
            this.settingSaveLockHelp.setOnClickListener(freeListener);
            this.settingSaveLockPremium.setOnClickListener(toolbarListener);
            this.settingSaveLockStart.setOnClickListener(titleListener);
        }
    }

    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // Ids other than 1 to 3 do nothing, and clicks while no activity is set are dropped.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.SettingSaveLockActivity settingSaveLockActivity = mSettingSaveLockActivity;

                if (settingSaveLockActivity != null) {
                    settingSaveLockActivity.showAddDialog();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.SettingSaveLockActivity settingSaveLockActivity = mSettingSaveLockActivity;

                if (settingSaveLockActivity != null) {
                    settingSaveLockActivity.showHelpDialog();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.SettingSaveLockActivity settingSaveLockActivity = mSettingSaveLockActivity;

                if (settingSaveLockActivity != null) {
                    settingSaveLockActivity.showPremiumSheet();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
