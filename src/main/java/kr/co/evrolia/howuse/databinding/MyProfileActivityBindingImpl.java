package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds activity_my_profile to MyProfileActivityBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/activity_my_profile_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class MyProfileActivityBindingImpl extends MyProfileActivityBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.age_title, 1);
        sViewsWithIds.put(R.id.email_input, 2);
        sViewsWithIds.put(R.id.email_title, 3);
        sViewsWithIds.put(R.id.female, 4);
        sViewsWithIds.put(R.id.male, 5);
        sViewsWithIds.put(R.id.my_profile_age_text, 6);
        sViewsWithIds.put(R.id.profile_toolbar, 7);
        sViewsWithIds.put(R.id.profile_toolbar_title, 8);
        sViewsWithIds.put(R.id.progress, 9);
        sViewsWithIds.put(R.id.sex_title, 10);
    }
    @NonNull
    private final View mboundView11;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;

    public MyProfileActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private MyProfileActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[10]
            );
        ((View) bindings[0]).setTag(null);
        this.mboundView11 = (View) bindings[11];
        this.mboundView11.setTag(null);
        setRootTag(root);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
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
            setProfileActivity((kr.co.evrolia.howuse.user.ProfileActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileActivity(@Nullable kr.co.evrolia.howuse.user.ProfileActivity value) {
        this.mProfileActivity = value;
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
            this.male.setOnClickListener(mCallback1);
            this.female.setOnClickListener(mCallback2);
            this.mboundView11.setOnClickListener(mCallback3);
        }
    }

    @Override
    public final void handleClick(int sourceId , View callbackArg_0) {
        kr.co.evrolia.howuse.user.ProfileActivity handlers = this.mProfileActivity;
        if (handlers == null) {
            return;
        }
        switch(sourceId) {
            case 1:
                handlers.onSexTypeClicked(callbackArg_0);
                break;
            case 2:
                handlers.onSexTypeClicked(callbackArg_0);
                break;
            case 3:
                handlers.deleteProfile(callbackArg_0);
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
