/*
 * Binds the inquiry layout, which has a CoordinatorLayout root. It passes a toolbar, a title,
 * contents and subtitle TextViews and a Button to the parent class. It keeps an InquiryActivity
 * set through variable id 3. invalidateAll marks the mask dirty and asks for a rebind, but
 * executeBindings only clears the mask, so no view is written from the activity.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.help.InquiryActivity;

public class InquiryActivityBinding2 extends InquiryActivityBinding {
    /**
     * Initialised to -1, with all bits set, until the constructor's invalidateAll sets it to 2.
     */
    private long pendingFlags = -1;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    @NonNull
    private final CoordinatorLayout rootLayout;
    static {
        viewIdMap.put(R.id.general_toolbar, 1);
        viewIdMap.put(R.id.general_title, 2);
        viewIdMap.put(R.id.inquiry_contents, 3);
        viewIdMap.put(R.id.inquiry_sub_title, 4);
        viewIdMap.put(R.id.inquiry_button, 5);
    }

    public InquiryActivityBinding2(@Nullable
    DataBindingComponent bindingComponent,
            @NonNull
    View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewIdMap));
    }

    private InquiryActivityBinding2(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Argument order differs from slot order: title (2), toolbar (1), button (5), contents
        // (3), subtitle (4).
        super(bindingComponent, root,  0 ,(TextView) bindings[2] ,(Toolbar) bindings[1] ,(Button) bindings[5] ,(TextView) bindings[3] ,(TextView) bindings[4]

        );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                pendingFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the lock so that executeBindings cannot clear the mask halfway through
            // the check.
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 3 returns false and leaves the field unchanged.
        if (3 == variableId) {
            setInquiryActivity((InquiryActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInquiryActivity(@Nullable InquiryActivity inquiryActivity) {
        // Stores the activity without setting a flag or requesting a rebind.
        this.inquiryActivity = inquiryActivity;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0;
        }
    }
}
