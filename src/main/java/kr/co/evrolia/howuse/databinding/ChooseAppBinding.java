/*
 * Binds the choose-app layout to a ChooseAppFragment handler. The constructor maps the layout's
 * views into eight slots, passes them to the superclass and schedules a first bind.
 * executeBindings attaches one click callback to the confirm view, and a click comes back through
 * handleClick. handleClick reads the handler at click time and calls confirmSelection on it if one
 * is set. Setting the handler marks flag 0x1 and requests a rebind, but only flag 0x2 leads to any
 * view work.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class ChooseAppBinding extends FragmentChooseAppBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 0 and 1 are left out of this id map; the constructor takes them as the root layout
        // and the confirm view, which are found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.choose_app_input, 2);
        sViewsWithIds.put(R.id.choose_app_progress, 3);
        sViewsWithIds.put(R.id.choose_app_search_barrier, 4);
        sViewsWithIds.put(R.id.choose_app_search, 5);
        sViewsWithIds.put(R.id.choose_app_close, 6);
        sViewsWithIds.put(R.id.choose_app_list, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ChooseAppBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 8 is the size of the bindings array and must exceed the highest slot index used, 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludedLayouts, sViewsWithIds));
    }
    private ChooseAppBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not the slot numbers, so each
        // cast must match the view type at its slot or construction fails with a
        // ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.ProgressBar) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            );
        // Clears the layout tag the binder used to find this view, which leaves the view's tag
        // free for other use.
        this.chooseAppConfirm.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Links the root view to this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        // The first bind installs mCallback1, so the callback must already be assigned when this
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces all flags with 0x2 alone; that is the bit executeBindings checks before
                // attaching the listener.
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
        // 3 is this layout's id for the handler variable; any other id leaves the binding
        // unchanged and returns false.
        if (3 == variableId) {
            setChooseAppViewModel((kr.co.evrolia.howuse.habit.ChooseAppFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChooseAppViewModel(@Nullable kr.co.evrolia.howuse.habit.ChooseAppFragment Handlers) {
        // The click callback reads this field when a click happens, so a new handler is used from
        // the next click on, even before the rebind runs.
        this.mChooseAppViewModel = Handlers;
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
            // The flags are read and cleared under the lock, so flags set while views are being
            // bound stay for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.chooseAppConfirm.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // handlers
        kr.co.evrolia.howuse.habit.ChooseAppFragment handlers = mChooseAppViewModel;

        boolean handlersJavaLangObjectNull = false;


        // A click that arrives before a handler is set, or after it is set to null, does nothing.
        handlersJavaLangObjectNull = (handlers) != (null);
        if (handlersJavaLangObjectNull) {



            handlers.confirmSelection();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
