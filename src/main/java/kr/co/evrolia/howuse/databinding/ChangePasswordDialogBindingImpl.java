/*
 * Connects the dialog's close and confirm buttons to a PasswordChangeDialogFragment held as the
 * model variable. The constructor maps the layout's views into an array and hands them to the
 * superclass. It then creates two ClickCallback listeners with source ids 1 and 2 and calls
 * invalidateAll, which schedules the first executeBindings, where the listeners are attached. A
 * click reaches handleClick with its source id; handleClick reads the current model and either
 * dismisses the dialog or calls savePassword. Because the model is looked up at click time,
 * setModel never needs to re-attach listeners.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class ChangePasswordDialogBindingImpl extends PasswordChangeDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views found by id get fixed slots 3 to 14. Slot 0 is the root frame, and slots 1 and 2
        // are the two buttons found by tag, so the count of 15 below covers indices 0 through 14.
        sViewsWithIds.put(R.id.change_password, 3);
        sViewsWithIds.put(R.id.password_now, 4);
        sViewsWithIds.put(R.id.change_password_current_parent, 5);
        sViewsWithIds.put(R.id.change_password_current, 6);
        sViewsWithIds.put(R.id.change_password_current_desc, 7);
        sViewsWithIds.put(R.id.password_new, 8);
        sViewsWithIds.put(R.id.change_password_new_parent, 9);
        sViewsWithIds.put(R.id.change_password_new, 10);
        sViewsWithIds.put(R.id.change_password_new_desc, 11);
        sViewsWithIds.put(R.id.change_password_new_check_parent, 12);
        sViewsWithIds.put(R.id.change_password_new_check, 13);
        sViewsWithIds.put(R.id.change_password_new_check_desc, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ChangePasswordDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ChangePasswordDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not the array index, so each cast must
        // match the view type at that slot. A mismatch throws ClassCastException when the dialog
        // is inflated.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[9]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            );
        this.closeBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags with 0x2 rather than OR-ing it in; 0x2 is the bit executeBindings
        // checks before attaching listeners. This also drops the all-ones start value.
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
        // Only variable id 3, the same id setModel reports to notifyPropertyChanged, is accepted.
        // Any other id returns false, so the caller can tell the value was not applied.
        if (3 == variableId) {
            setModel((kr.co.evrolia.howuse.setting.PasswordChangeDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable kr.co.evrolia.howuse.setting.PasswordChangeDialogFragment Handlers) {
        this.model = Handlers;
        synchronized(this) {
            // Sets bit 0x1, which executeBindings never tests, so a model change alone attaches
            // nothing. The click handlers read this.model when a button is pressed.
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
            // Copying and zeroing the flags under the lock means a setModel or invalidateAll that
            // arrives during this pass marks a new rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeBtn.setOnClickListener(mCallback1);
            this.confirmBtn.setOnClickListener(mCallback2);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is closeBtn. With a model present the dialog is dismissed with state loss
            // allowed; with a null model the click does nothing.
            case 1: {
                // localize variables for thread safety
                // model
                androidx.fragment.app.DialogFragment model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.dismissAllowingStateLoss();
                }
                break;
            }
            // Source 2 is confirmBtn, which asks the fragment to save the password. Any other
            // source id matches no case and is ignored.
            case 2: {
                // localize variables for thread safety
                // model
                kr.co.evrolia.howuse.setting.PasswordChangeDialogFragment model = this.model;
                // model != null
                boolean modelJavaLangObjectNull = false;



                modelJavaLangObjectNull = (model) != (null);
                if (modelJavaLangObjectNull) {




                    model.savePassword();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
