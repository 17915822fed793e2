/*
 * Binds the password setting dialog layout and routes its two button clicks to a
 * PasswordSettingHandlers object. The constructor finds thirteen views, creates two click
 * callbacks numbered 1 and 2, and requests a first rebind, which attaches the callbacks to
 * closeBtn and confirmBtn. handleClick dispatches on the callback number and reads the current
 * handler at click time, so setSetting only has to store the handler, not reattach listeners.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class PasswordSettingBindingImpl extends PasswordSettingDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 are not listed here, so they are filled from views tagged for binding.
        // closeBtn and confirmBtn are the views whose tags the constructor clears.
        sViewsWithIds.put(R.id.setting_password, 3);
        sViewsWithIds.put(R.id.setting_password_title, 4);
        sViewsWithIds.put(R.id.setting_password_title_desc, 5);
        sViewsWithIds.put(R.id.setting_password_text_parent, 6);
        sViewsWithIds.put(R.id.setting_password_text, 7);
        sViewsWithIds.put(R.id.setting_password_text_desc, 8);
        sViewsWithIds.put(R.id.setting_email_title, 9);
        sViewsWithIds.put(R.id.setting_email_title_desc, 10);
        sViewsWithIds.put(R.id.setting_find_email, 11);
        sViewsWithIds.put(R.id.setting_find_email_desc, 12);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public PasswordSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 13 covers the root slot 0, the two tagged slots and the ten mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PasswordSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings is indexed by slot, and the superclass receives slots 1, 2, 9, 10, 11, 12, 3,
        // 7, 8, 6, 4 and 5, in that order. If the layout ids change, these casts must stay in step
        // with sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.EditText) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        this.closeBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback7 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the invalidate-all bit 0x2, which is the bit executeBindings tests
                // before attaching the click listeners.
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
            if (3 == variableId) {
                setSetting((kr.co.evrolia.howuse.setting.PasswordSettingHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSetting(@Nullable kr.co.evrolia.howuse.setting.PasswordSettingHandlers Setting) {
        // Marks bit 0x1, notifies observers of property id 3 (the same id setVariable accepts),
        // then requests a rebind.
        this.setting = Setting;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * sourceId 1 dismisses the dialog through dismissAllowingStateLoss and sourceId 2 calls
     * onConfirm. Any other id does nothing.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // setting
                kr.co.evrolia.howuse.setting.PasswordSettingHandlers setting = this.setting;
                // setting != null
                boolean settingJavaLangObjectNull = false;



                // The handler is copied into a local first, so a setSetting on another thread
                // cannot swap it between the null test and the call. With no handler set, the
                // close click is ignored.
                settingJavaLangObjectNull = (setting) != (null);
                if (settingJavaLangObjectNull) {


                    setting.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // setting
                kr.co.evrolia.howuse.setting.PasswordSettingHandlers setting = this.setting;
                // setting != null
                boolean settingJavaLangObjectNull = false;



                // Same local-copy pattern as case 1. A confirm click with no handler set does
                // nothing.
                settingJavaLangObjectNull = (setting) != (null);
                if (settingJavaLangObjectNull) {


                    setting.onConfirm();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags under the lock, so a change that arrives during the
            // rebind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Only the invalidate-all bit attaches listeners. For example, after the constructor the
        // flags are 0x2, so both listeners are set. A later setSetting leaves 0x1, and since 0x1 &
        // 0x2 is 0, nothing is reattached.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeBtn.setOnClickListener(mCallback6);
            this.confirmBtn.setOnClickListener(mCallback7);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): setting
        flag 1 (0x2L): null
    flag mapping end*/
}
