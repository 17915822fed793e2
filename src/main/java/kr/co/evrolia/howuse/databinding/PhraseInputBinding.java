/*
 * Binds a phrase-input layout to a DecoratePhrasesFragment, with a close image, a confirm
 * TextView, an EditText and a title. Only the close image gets a listener. The constructor creates
 * one ClickCallback with source id 1, and invalidateAll sets dirty bit 0x2. executeBindings sees
 * that bit and attaches the listener to closeBtn. A click reads the current fragment and calls
 * cancel on it. setDecorateViewModel sets bit 0x1, which executeBindings does not check, so
 * swapping the fragment only changes whose cancel runs.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class PhraseInputBinding extends DecoratePhrasesBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 come from ids. Slot 1 is the close ImageView and slot 0 is the root
        // ConstraintLayout.
        sViewsWithIds.put(R.id.phrases_title, 2);
        sViewsWithIds.put(R.id.phrases_input, 3);
        sViewsWithIds.put(R.id.confirm_button, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    public PhraseInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 5 covers slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PhraseInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (EditText) bindings[3]
            , (TextView) bindings[2]
            );
        // Only closeBtn and the root have their tags cleared here.
        this.closeBtn.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any pending bits with 0x2, the bit that attaches the listener.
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
        // Variable id 3 is the only one accepted, and any other id returns false.
        if (3 == variableId) {
            setDecorateViewModel((kr.co.evrolia.howuse.decorate.DecoratePhrasesFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDecorateViewModel(@Nullable kr.co.evrolia.howuse.decorate.DecoratePhrasesFragment DecorateViewModel) {
        this.decorateViewModel = DecorateViewModel;
        synchronized(this) {
            // Marks bit 0x1 and requests a rebind. The rebind does not change the listener, which
            // reads the field at click time.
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
            // Takes and clears the flags under the lock, so concurrent updates are kept for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeBtn.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        kr.co.evrolia.howuse.decorate.DecoratePhrasesFragment decorateViewModel = this.decorateViewModel;
        if (decorateViewModel != null) {
            decorateViewModel.cancel();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): decorateViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
