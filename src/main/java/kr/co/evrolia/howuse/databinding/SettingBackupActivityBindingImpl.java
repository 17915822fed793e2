package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds activity_setting_backup to SettingBackupActivityBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/activity_setting_backup_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class SettingBackupActivityBindingImpl extends SettingBackupActivityBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backup_auto_desc, 1);
        sViewsWithIds.put(R.id.backup_auto_title, 2);
        sViewsWithIds.put(R.id.backup_list, 3);
        sViewsWithIds.put(R.id.backup_list_help, 4);
        sViewsWithIds.put(R.id.backup_list_title, 5);
        sViewsWithIds.put(R.id.backup_progress, 6);
        sViewsWithIds.put(R.id.backup_recent_date, 7);
        sViewsWithIds.put(R.id.backup_start, 8);
        sViewsWithIds.put(R.id.backup_toolbar, 9);
        sViewsWithIds.put(R.id.backup_toolbar_title, 10);
        sViewsWithIds.put(R.id.setting_auto_backup_switch, 11);
    }
    @Nullable
    private final View.OnClickListener mCallback1;

    public SettingBackupActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private SettingBackupActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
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
            setActivity((kr.co.evrolia.howuse.setting.SettingBackupActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable kr.co.evrolia.howuse.setting.SettingBackupActivity value) {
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
            this.backupListHelp.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.setting.SettingBackupActivity handlers = this.mActivity;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.showDeleteNotice();
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
