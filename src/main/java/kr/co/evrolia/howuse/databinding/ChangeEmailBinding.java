/*
 * Binds a dialog layout rooted in a FrameLayout to a ChangeEmailFragment and sends its two button
 * taps to that fragment. mapBindings gathers the layout's views into an array, and the private
 * constructor passes those slots to the superclass, builds two ClickCallback objects and asks for
 * a first binding pass through invalidateAll. The long mDirtyFlags, guarded by synchronized(this),
 * records what still needs binding. executeBindings attaches the listeners only when bit 0x2 is
 * set. handleClick reads the fragment when the tap happens, so setting a new fragment needs no new
 * listeners.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class ChangeEmailBinding extends PasswordFindEmailChangeDialogBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    /**
     * There are no included sub-layouts, so null is what mapBindings receives for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array; slots 0 to 2 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.change_find_email, 3);
        sViewsWithIds.put(R.id.current_find_email_title, 4);
        sViewsWithIds.put(R.id.current_find_email_text, 5);
        sViewsWithIds.put(R.id.new_find_email_title, 6);
        sViewsWithIds.put(R.id.new_find_email_title_desc, 7);
        sViewsWithIds.put(R.id.change_new_find_email_text, 8);
        sViewsWithIds.put(R.id.change_new_find_email_desc, 9);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Built with source id 1, the case in handleClick that calls dismissAllowingStateLoss;
     * executeBindings sets it on closeBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener firstClickListener;
    /**
     * Built with source id 2, the case in handleClick that calls onConfirmClick; executeBindings
     * sets it on confirmBtn.
     */
    @Nullable
    private final android.view.View.OnClickListener secondClickListener;

    public ChangeEmailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 10 slots, indices 0 to 9, which is every index the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChangeEmailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Tags on the views that this binding keeps are cleared once the bindings array holds
        // them.
        this.closeBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Ties this binding to the root view so the binding can be found from that view.
        setRootTag(root);
        // listeners
        firstClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        secondClickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces every bit with 0x2 alone, including the all-ones value the field starts with,
        // and that bit is what makes executeBindings attach the listeners.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, so this stays false after executeBindings clears the
        // field until a setter or invalidateAll marks it again.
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
          // Only variable id 3 is accepted; any other id returns false and changes nothing, and a
          // value of another type fails the cast with ClassCastException.
          if (3 == variableId) {
            setViewModel((kr.co.evrolia.howuse.setting.ChangeEmailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.evrolia.howuse.setting.ChangeEmailFragment Handlers) {
        this.mViewModel = Handlers;
        // Marks bit 0x1, which executeBindings ignores because taps read mViewModel when they
        // happen; e.g. after the first pass the flags go from 0 to 0x1, and the next pass clears
        // them without touching any view.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable accepts, so observers of that property learn it
        // changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg) {
        // localize variables for thread safety
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kr.co.evrolia.howuse.setting.ChangeEmailFragment viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no fragment set, a tap on closeBtn does nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.dismissAllowingStateLoss();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                kr.co.evrolia.howuse.setting.ChangeEmailFragment viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no fragment set, a tap on confirmBtn does nothing.
                if (viewModelJavaLangObjectNull) {


                    viewModel.onConfirmClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags happen in one locked step, so a setter that runs during
        // the pass marks a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation sets the listeners; they are final and never replaced, so one
        // pass is enough.
        if ((dirtyFlags & 0x2L) != 0) {
                this.closeBtn.setOnClickListener(firstClickListener);
                this.confirmBtn.setOnClickListener(secondClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
