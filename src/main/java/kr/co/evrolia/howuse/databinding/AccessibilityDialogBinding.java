/*
 * Connects a dialog layout to an AccessibilityDialogFragment through the androidx data binding
 * library. The constructor finds the views, wraps two click ids in ClickCallback objects and calls
 * invalidateAll. The next executeBindings attaches those callbacks to the two buttons. Each click
 * then returns through handleClick, which reads the fragment stored by setAccessibilityModel at
 * the moment of the click. mDirtyFlags is the state shared by the setters, hasPendingBindings and
 * executeBindings, and it is guarded by synchronizing on this.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;

public class AccessibilityDialogBinding extends FragmentAccessibilityDialogBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 3 to 5 of the bindings array are found by layout id and slot 0 is the root. Slots
        // 1 and 2 have no id entry here and are cast from the array in the private constructor, so
        // mapBindings needs 6 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accessibility_dialog_title, 3);
        sViewsWithIds.put(R.id.accessibility_dialog_contents, 4);
        sViewsWithIds.put(R.id.accessibility_dialog_contents_desc, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public AccessibilityDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private AccessibilityDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing the tags on both buttons and the root removes the tags that mapBindings used to
        // locate them.
        this.closeBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        // The second argument is the source id that ClickCallback hands back to handleClick.
        // Source 1 leads to dismissal and source 2 to the settings screen.
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }
    /**
     * Bit 0x1 marks a new fragment and bit 0x2 a full rebind. The initial -1L has every bit set
     * until the constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 is dropped; nothing is lost,
                // because executeBindings acts only on 0x2.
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
        // Only variable id 3 is accepted. Any other id returns false, so the caller learns that
        // this layout has no such variable.
        if (3 == variableId) {
            setAccessibilityModel((kr.co.evrolia.howuse.setting.AccessibilityDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccessibilityModel(@Nullable kr.co.evrolia.howuse.setting.AccessibilityDialogFragment Handlers) {
        this.accessibilityModel = Handlers;
        synchronized(this) {
            // This sets 0x1 and requests a rebind, but executeBindings ignores that bit. A new
            // fragment takes effect because handleClick reads the field on each click, not because
            // the listeners are reattached.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only after invalidateAll. For example, flags 0x2 attach both
        // listeners; a later setAccessibilityModel leaves 0x1, 0x1 & 0x2 is 0, and nothing is
        // reattached.
        if ((dirtyFlags & 0x2L) != 0) {
                this.closeBtn.setOnClickListener(mCallback1);
                this.confirmBtn.setOnClickListener(mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            // Source 1 is the callback on closeBtn. If no fragment is set, the click does nothing.
            case 1: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.AccessibilityDialogFragment accessibilityModel = this.accessibilityModel;
                // accessibilityModel != null
                boolean accessibilityModelJavaLangObjectNull = false;
                accessibilityModelJavaLangObjectNull = (accessibilityModel) != (null);
                if (accessibilityModelJavaLangObjectNull) {




                    accessibilityModel.dismissAllowingStateLoss();
                }
                break;
            }
            // Source 2 is the callback on confirmBtn and asks the fragment to open the
            // accessibility settings.
            case 2: {
                // localize variables for thread safety
                kr.co.evrolia.howuse.setting.AccessibilityDialogFragment accessibilityModel = this.accessibilityModel;
                // accessibilityModel != null
                boolean accessibilityModelJavaLangObjectNull = false;
                accessibilityModelJavaLangObjectNull = (accessibilityModel) != (null);
                if (accessibilityModelJavaLangObjectNull) {




                    accessibilityModel.openAccessibilitySettings();
                }
                break;
            }
        }
    }

}
