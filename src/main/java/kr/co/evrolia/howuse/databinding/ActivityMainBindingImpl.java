/*
 * Ties the activity_main views to one MainActivity variable: a click on icoMenu calls openDrawer,
 * and mainCoverView receives the activity's sheet state through
 * BindingAdapters.setBottomSheetState. Pending work is kept in mDirtyFlags, with bit 0x1 for a new
 * activity and bit 0x2 for a full invalidation, and every read or write of that field happens
 * under synchronized(this). Setters and invalidateAll set bits and call requestRebind.
 * executeBindings later takes and clears the bits and applies only the parts they select.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class ActivityMainBindingImpl extends ActivityMainBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Fixes slots 3 to 11 of the array that mapBindings returns; slots 0 to 2 are the three views
     * cast first in the constructor, which are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 3);
        sViewsWithIds.put(R.id.using_tab_bar, 4);
        sViewsWithIds.put(R.id.main_tabs, 5);
        sViewsWithIds.put(R.id.tab_app, 6);
        sViewsWithIds.put(R.id.tab_lock, 7);
        sViewsWithIds.put(R.id.ico_lock, 8);
        sViewsWithIds.put(R.id.main_using_container, 9);
        sViewsWithIds.put(R.id.main_progress, 10);
        sViewsWithIds.put(R.id.nav_view, 11);
    }

    private final View.OnClickListener upCallback;

    public ActivityMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the slot count: three views outside the id map plus the nine ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the superclass constructor, and each index must match its
        // slot; for example, slot 8 is ico_lock and is cast to ImageView. The 0 means no
        // observable local fields are tracked.
        super(bindingComponent, root, 0
            , (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[1]
            , (kr.co.evrolia.howuse.main.cover.MainCoverView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[9]
            , (com.google.android.material.navigation.NavigationView) bindings[11]
            , (com.google.android.material.tabs.TabItem) bindings[6]
            , (com.google.android.material.tabs.TabItem) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // Clears the tags of slots 0 to 2, the views that mapBindings could not find through
        // sViewsWithIds.
        this.drawerLayout.setTag(null);
        this.icoMenu.setTag(null);
        this.mainCoverView.setTag(null);
        setRootTag(root);
        // listeners
        upCallback = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        // Replaces the all-ones initial flags with 0x2 and schedules the first pass, which
        // attaches the click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the mainActivity variable, the same id notified in setMainActivity, and any
        // other id returns false and changes nothing.
        if (3 == variableId) {
            setMainActivity((kr.co.evrolia.howuse.MainActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainActivity(@Nullable kr.co.evrolia.howuse.MainActivity Handlers) {
        this.mMainActivity = Handlers;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 are notified first, then requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, yet loses nothing, because bit 0x2 satisfies every
            // check in executeBindings that bit 0x1 would.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under one lock means that a setter running during this
        // pass sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The value stays 0 when mainActivity is null, so in that case the adapter receives 0.
        int androidxDatabindingViewDataBindingSafeUnboxMainActivitySheetState = 0;
        kr.co.evrolia.howuse.MainActivity mainActivity = this.mMainActivity;

        // Right after construction the flags are 0x2, so the listener is set and state 0 is
        // applied. After setMainActivity(a) the flags are 0x1, so only a.getSheetState() is
        // reapplied.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mainActivity != null) {
                    androidxDatabindingViewDataBindingSafeUnboxMainActivitySheetState = mainActivity.getSheetState();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x2L) != 0) {
            // The listener reads mMainActivity at click time, so it is attached once and later
            // activity changes need no new listener.
            this.icoMenu.setOnClickListener(upCallback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            app.ui.BindingAdapters.setBottomSheetState(this.mainCoverView, androidxDatabindingViewDataBindingSafeUnboxMainActivitySheetState);
        }
    }
    // callback impls
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // mainActivity
        kr.co.evrolia.howuse.MainActivity mainActivity = this.mMainActivity;
        // mainActivity != null
        boolean mainActivityJavaLangObjectNull = false;



        // sourceId is never checked, and when no activity is set the click does nothing.
        mainActivityJavaLangObjectNull = (mainActivity) != (null);
        if (mainActivityJavaLangObjectNull) {


            mainActivity.openDrawer();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mainActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
