/*
 * Binds a FrameLayout-rooted dialog layout whose confirmButton calls dismissAllowingStateLoss on
 * the fragment set as viewModel. The constructor resolves five views into a six-slot array and
 * creates one ClickCallback with source id 1. It then calls invalidateAll, which sets bit 0x2, and
 * the first executeBindings sees that bit and attaches the listener. Bit 0x1 only marks a pending
 * rebind after setViewModel. The handler looks viewModel up when the click happens, so the
 * listener is not re-attached on each change.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class FindPasswordDialogBinding extends PasswordForgotDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.find_password, 2);
        sViewsWithIds.put(R.id.find_password_email, 3);
        sViewsWithIds.put(R.id.find_password_text, 4);
        sViewsWithIds.put(R.id.find_password_text_desc, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener backClickListener;

    public FindPasswordDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FindPasswordDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // confirmButton fills slot 1, which has no entry in the id map, so it is resolved by its
        // layout tag; the tag is cleared here once that is done.
        this.confirmButton.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit, and executeBindings attaches the click listener only
                // while it is set.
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
        // Only id 3 is recognised. Any other id returns false and leaves viewModel unchanged.
        if (3 == variableId) {
            setViewModel((kr.co.evrolia.howuse.setting.DecorateBackgroundDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.evrolia.howuse.setting.DecorateBackgroundDialogFragment ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3 and schedules a rebind. Bit 0x1 keeps
        // hasPendingBindings true until that rebind runs.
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
            // Copies and clears the flags under the lock. A setViewModel that runs afterwards sets
            // its bit again and requests another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.confirmButton.setOnClickListener(backClickListener);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        kr.co.evrolia.howuse.setting.DecorateBackgroundDialogFragment viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The field is read once into a local, and the call is skipped when no fragment has been
        // set, so a click before setViewModel does nothing. sourceId is not consulted.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.dismissAllowingStateLoss();
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1;
}
