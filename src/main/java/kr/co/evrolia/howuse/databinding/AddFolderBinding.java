/*
 * Binds the add-folder layout to an AvailableAddFolderFragment. The constructor gathers the
 * inflated views into slots, hands them to the superclass fields and builds two click listeners.
 * The first executeBindings pass then attaches those listeners to closeBtn and deleteFolder. A
 * click comes back through handleClick, which calls closeSheet or deleteFolder on whatever
 * fragment setFolderSetting stored last. mDirtyFlags is shared by invalidateAll, setFolderSetting
 * and executeBindings and is only touched under a lock on this.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class AddFolderBinding extends kr.co.evrolia.howuse.databinding.FragmentAvailableAddFolderBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have ids but no binding go to slots 3 to 7. Slots 1 and 2 are absent from
        // this table because mapBindings finds those views by their binding tags, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.add_folder, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
        sViewsWithIds.put(R.id.add_folder_input, 5);
        sViewsWithIds.put(R.id.exist_folder, 6);
        sViewsWithIds.put(R.id.add_folder_space, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback2;    // generated
    private final android.view.View.OnClickListener mCallback1;    // generated

    public AddFolderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 8 slots, one more than the highest index used (7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private AddFolderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 declares that no observable fields are tracked, which matches onFieldChange always
        // returning false. Each slot is cast to the type its superclass field expects, so a layout
        // view of another type throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Removes the binding tags from the two views that mapBindings located by tag.
        this.closeBtn.setTag(null);
        this.deleteFolder.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        // Runs only after both listeners exist, so the 0x2 bit it sets makes the first bind attach
        // non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 bit is dropped. Nothing is lost,
                // because bit 0x1 triggers no work in executeBindings.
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
        // Only variable id 3 is accepted; any other id returns false and stores nothing. Null is
        // stored as-is, while a non-null value of another type makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setFolderSetting((kr.co.evrolia.howuse.setting.AvailableAddFolderFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFolderSetting(@Nullable kr.co.evrolia.howuse.setting.AvailableAddFolderFragment folderSetting) {
        // Bit 0x1 alone changes no view. The new fragment takes effect only because handleClick
        // reads this field at click time.
        this.mFolderSetting = folderSetting;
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
            // The flags are copied and cleared under the lock. A setter that runs after this point
            // therefore schedules another pass instead of having its bit wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeBtn.setOnClickListener(mCallback1);
            this.deleteFolder.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // folderSetting
        kr.co.evrolia.howuse.setting.AvailableAddFolderFragment folderSetting = mFolderSetting;
        // folderSetting != null
        boolean folderSettingJavaLangObjectNull = false;



        // When no fragment is set, the click is silently dropped.
        folderSettingJavaLangObjectNull = (folderSetting) != (null);
        if (folderSettingJavaLangObjectNull) {




            // Id 1 comes from closeBtn (mCallback1) and id 2 from deleteFolder (mCallback2); any
            // other id does nothing.
            switch(sourceId) {
                case 2: {
                    folderSetting.deleteFolder();
                    break;
                }
                case 1: {
                    folderSetting.closeSheet();
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): folderSetting
        flag 1 (0x2L): null
    flag mapping end*/
}
