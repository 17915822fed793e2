/*
 * Binds the device-admin dialog layout and routes taps on its two buttons to the dialog fragment
 * held in model. The constructor maps five views, clears the tags of the two buttons that were
 * found by tag, and creates one click listener per button. executeBindings attaches those
 * listeners on the first pass after invalidateAll. Each listener calls handleClick with its own
 * source id, and handleClick reads the current model at tap time, so swapping the model needs no
 * rewiring.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.generated.callback.ClickCallback;
import kr.co.evrolia.howuse.setting.DeviceAdminDialogFragment;

public class DeviceAdminDialogBinding2 extends DeviceAdminDialogBinding implements ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the title and content are found by id. Slots 1 and 2, the buttons, are located by
        // their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.device_admin_title, 3);
        sViewsWithIds.put(R.id.device_admin_content, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final FrameLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mCallbackListener2;
    @Nullable
    private final View.OnClickListener mCallbackListener1;

    public DeviceAdminDialogBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DeviceAdminDialogBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.closeBtn.setTag(null);
        this.confirmBtn.setTag(null);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // The second argument is the source id passed back to handleClick. executeBindings wires 2
        // to confirmBtn and 1 to closeBtn.
        mCallbackListener2 = new ClickCallback(this, 2);
        mCallbackListener1 = new ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 drops a pending 0x1 from setModel. This does no harm because
                // executeBindings only tests 0x2.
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
            setModel((DeviceAdminDialogFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DeviceAdminDialogFragment Handlers) {
        this.model = Handlers;
        synchronized(this) {
            // Bit 0x1 records the model change, but executeBindings acts only on 0x2. The
            // listeners read model at click time, so nothing needs rewiring.
            mDirtyFlags |= 0x1L;
        }
        // Tells registered property callbacks that variable 3 changed, the same id that
        // setVariable accepts.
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
        // This is true after any invalidateAll, including the one in the constructor, so the
        // listeners are attached then. A pass caused only by setModel (flags 0x1) skips this
        // block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeBtn.setOnClickListener(mCallbackListener1);
            this.confirmBtn.setOnClickListener(mCallbackListener2);
        }
    }

    @Override
    public final void handleClick(int sourceId, View callbackArg_0) {

        // localize variables for thread safety
        DeviceAdminDialogFragment model = this.model;
        boolean modelJavaLangObjectNull = false;
        // A null model, for example before setModel runs or after it is set to null, makes every
        // tap do nothing.
        modelJavaLangObjectNull = (model) != (null);
        if (modelJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    model.dismissAllowingStateLoss();
                    break;
                }
                case 2: {
                    model.addDeviceAdmin();
                }
            }
        }
    }
}
