/*
 * Binds a web screen layout that has a CoordinatorLayout root. It passes the toolbar, its title
 * and a WebView to the parent class and keeps a BaseWebActivity as its one variable. The
 * constructor maps the views, clears the root tag and marks everything dirty. executeBindings only
 * clears the dirty mask, so no view is written from the variable here.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseWebActivity;

public class BaseWebActivityBinding extends WebActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.web_actionbar, 1);
        viewIdMap.put(R.id.web_toolbar_title, 2);
        viewIdMap.put(R.id.web_content, 3);
    }

    // views
    @NonNull
    private final CoordinatorLayout rootLayout;

    /**
     * Pending-work bit mask. It starts at -1, with every bit set, until the constructor's
     * invalidateAll sets it to 0x2.
     */
    private long pendingFlags = -1;

    public BaseWebActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
    }

    private BaseWebActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1, 3 and 2 are cast in the parent's parameter order: toolbar, WebView, title.
        super(bindingComponent, root, 0, (Toolbar) bindings[1], (WebView) bindings[3], (TextView) bindings[2]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked because hasPendingBindings and executeBindings read and write the same mask.
        synchronized(this) {
            pendingFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 3 is the only id accepted. Any other id returns false, telling the caller nothing was
        // stored.
        if (3 == variableId) {
            setBaseWebActivity((BaseWebActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setBaseWebActivity(@Nullable BaseWebActivity Handlers) {
        // Stores the handler only. It raises no flag and requests no rebind.
        this.mBaseWebActivity = Handlers;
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
