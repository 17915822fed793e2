/*
 * Binds a delete-confirmation dialog layout to a ProfileDeleteDialogFragment so that its two
 * buttons call into that fragment. The public constructor finds the views with mapBindings and
 * hands them to the superclass. setUser or setVariable stores the fragment, sets a dirty bit and
 * requests a rebind, and executeBindings then installs or clears the button listeners. The
 * dirtyFlags field is guarded by this binding's monitor: setters set bits under the lock, and
 * executeBindings copies and clears them under the same lock before it touches any view.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.user.ProfileDeleteDialogFragment;

public class DeleteDialogBinding extends ProfileDeleteDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    @NonNull
    private final ConstraintLayout rootLayout;
    private DeleteClickListener deleteListener;
    private CancelClickListener cancelListener;

    static {
        includedLayouts = null;
        viewIdMap = new android.util.SparseIntArray();
        // Resource IDs fill slots 3 to 5 of the six-slot array built by mapBindings; slot 0 is
        // cast to the root layout and slots 1 and 2 are filled from layout tags.
        viewIdMap.put(R.id.delete_title, 3);
        viewIdMap.put(R.id.delete_desc, 4);
        viewIdMap.put(R.id.progress, 5);
    }

    public DeleteDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns one slot per bound view, six in all, and the private constructor
        // casts each slot to the type the superclass expects at that position.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private DeleteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ProgressBar) bindings[5]
        );
        // Clears the binding tags that mapBindings used to find these views, now that the array
        // holds them.
        this.cancelButton.setTag(null);
        this.deleteButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 0x2 and requests a rebind, so the first executeBindings runs even
        // before a fragment is set; with no fragment it sets both button listeners to null.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the all-ones starting value, so this stays true until
            // executeBindings has cleared the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 3, the same ID announced in setUser, is accepted; a non-null value of
        // another type fails the cast, and any other ID returns false without storing anything.
        if (3 == variableId) {
            setUser((ProfileDeleteDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable ProfileDeleteDialogFragment User) {
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed; it is ORed in so that a pending 0x2 from
            // invalidateAll is kept.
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags under the lock, so a setter that runs while the views
            // below are updated sets bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ProfileDeleteDialogFragment user = mUser;

        android.view.View.OnClickListener userDeleteKotlinJvmFunctionsFunction1Function1CancelButtonAndroidViewViewOnClickListener = null;
        kr.co.evrolia.howuse.databinding.DeleteDialogBinding.CancelClickListener userRequestDeleteAccount = null;

        // Either bit triggers the update. Example: after construction the flags are 0x2 and mUser
        // is null, so both locals stay null and both buttons lose their click listeners; after
        // setUser(fragment) the flags hold 0x1 and both listeners are installed.
        if ((dirtyFlags & 0x3L) != 0) {
            if (user != null) {
                // listeners are created once and reused
                userDeleteKotlinJvmFunctionsFunction1Function1CancelButtonAndroidViewViewOnClickListener = (((deleteListener == null) ? (deleteListener = new DeleteClickListener()) : deleteListener).setValue(user));
                userRequestDeleteAccount = (((cancelListener == null) ? (cancelListener = new CancelClickListener()) : cancelListener).setValue(user));
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // cancelButton gets the listener that calls onCancelClick and deleteButton gets the
            // one that calls requestDeleteAccount, whatever the listener class names suggest.
            this.cancelButton.setOnClickListener(userDeleteKotlinJvmFunctionsFunction1Function1CancelButtonAndroidViewViewOnClickListener);
            this.deleteButton.setOnClickListener(userRequestDeleteAccount);
        }
    }
    public static class DeleteClickListener implements android.view.View.OnClickListener{
        private ProfileDeleteDialogFragment value;
        public DeleteClickListener setValue(ProfileDeleteDialogFragment value) {
            this.value = value;
            // Returns null for a null fragment so the caller installs no listener; otherwise it
            // returns this same reused instance, now pointing at the new fragment.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Uses the fragment stored by the last setValue; executeBindings installs this
            // listener only after a setValue with a non-null fragment.
            this.value.onCancelClick(arg0);
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private ProfileDeleteDialogFragment value;
        public CancelClickListener setValue(ProfileDeleteDialogFragment value) {
            this.value = value;
            // Same contract as DeleteClickListener.setValue: a null fragment gives a null result.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the fragment's requestDeleteAccount.
            this.value.requestDeleteAccount(arg0);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): null
    flag mapping end*/
}
