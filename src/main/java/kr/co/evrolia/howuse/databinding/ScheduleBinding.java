/*
 * Routes clicks on scheduleHelp and scheduleMake to the UsageScheduleFragment held in
 * usageScheduleModel, on top of the views declared by FragmentUsageScheduleBinding. The
 * constructor maps seven views with mapBindings, and invalidateAll then marks the binding dirty
 * and requests a rebind. setUsageScheduleModel stores the fragment, sets a dirty bit and also
 * requests a rebind. executeBindings later copies and clears the bits under the lock; when either
 * bit is set, it attaches or removes both click listeners. The two listener classes are cached on
 * the binding and forward each click to a method of the fragment.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class ScheduleBinding extends FragmentUsageScheduleBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ids without expressions fill slots 3 to 6. Slot 0 holds the root ConstraintLayout, and
        // slots 1 and 2 hold the two ImageViews.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.schedule_menus, 3);
        sViewsWithIds.put(R.id.schedule_scroll, 4);
        sViewsWithIds.put(R.id.schedule_contents, 5);
        sViewsWithIds.put(R.id.schedule_progress, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created on the first rebind that has a non-null handler and reused afterwards, so later
     * rebinds only retarget them through setValue.
     */
    private OnClickListenerImpl mHandlersBindHelpButtonAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mHandlersOnAddScheduleClickAndroidViewViewOnClickListener;

    public ScheduleBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the bindings array: the root plus six child views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (kr.co.evrolia.howuse.schedule.ScheduleView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.core.widget.NestedScrollView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that mapping read on the root and on the two clickable image views.
        this.scheduleHelp.setTag(null);
        this.scheduleMake.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first executeBindings applies the listeners even if no handler was
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, which drops a pending 0x1. That does no harm,
                // because 0x2 alone still passes the 0x3 mask in executeBindings, which rereads
                // usageScheduleModel either way.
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
        // Only variable id 3 is accepted; any other id leaves the binding untouched and returns
        // false.
        boolean variableSet = true;
        // 3 is the binding id of the handlers variable
        if (3 == variableId) {
            setUsageScheduleModel((kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUsageScheduleModel(@Nullable kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment Handlers) {
        // Only the dirty bit is guarded by the lock; the field itself is written before it.
        this.usageScheduleModel = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that variable 3 changed, then schedules
        // executeBindings through requestRebind.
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
            // Copying and zeroing the flags in one locked step means a setter that runs during
            // this pass marks a fresh rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment handlers = usageScheduleModel;
        OnClickListenerImpl handlersBindHelpButtonAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlersOnAddScheduleClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers both bits. After only setUsageScheduleModel the flags are 0x1, and
        // 0x1 & 0x3 = 1, so the listeners are rebuilt; after invalidateAll they are 0x2 with the
        // same outcome.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler both locals stay null, so the block below removes any
                // listeners that were set earlier.
                if (handlers != null) {
                    // read handlers::bindHelpButton
                    handlersBindHelpButtonAndroidViewViewOnClickListener = (((mHandlersBindHelpButtonAndroidViewViewOnClickListener == null) ? (mHandlersBindHelpButtonAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersBindHelpButtonAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onAddScheduleClick
                    handlersOnAddScheduleClickAndroidViewViewOnClickListener = (((mHandlersOnAddScheduleClickAndroidViewViewOnClickListener == null) ? (mHandlersOnAddScheduleClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersOnAddScheduleClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both listeners sit under the same test as the block above, so they are replaced or
            // cleared together.
            this.scheduleHelp.setOnClickListener(handlersBindHelpButtonAndroidViewViewOnClickListener);
            this.scheduleMake.setOnClickListener(handlersOnAddScheduleClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to bindHelpButton on the held fragment. setValue returns null for a null
     * fragment, so executeBindings never attaches a listener with a null target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment value;
        public OnClickListenerImpl setValue(kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.bindHelpButton(arg0); 
        }
    }
    /**
     * Same scheme for onAddScheduleClick: setValue retargets the cached instance and yields null
     * when the fragment is null.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment value;
        public OnClickListenerImpl1 setValue(kr.co.evrolia.howuse.main.tab.page.UsageScheduleFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddScheduleClick(arg0); 
        }
    }
    // dirty flag: bit 0 = handlers changed, bit 1 = full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
