/*
 * Wires five schedule-screen controls to a single bound variable, a ScheduleActivity.
 * setBindingActivity and invalidateAll set bits in mDirtyFlags under the instance lock and request
 * a rebind. executeBindings takes and clears those bits, and when either bit is set it refreshes
 * five small listener objects, each forwarding a click to one activity method. It then attaches
 * them to the date, help, make, next and prev views. Listener instances are created once and
 * reused, and a null activity leaves all five views without click listeners.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.schedule.ScheduleActivity;

public class ScheduleActivityBinding extends ScheduleBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These five ids take slots 6 to 10; slot 0 is the root and slots 1 to 5 are filled by
        // mapBindings without an entry here, for the 11 entries requested below.
        sViewsWithIds.put(R.id.schedule_toolbar, 6);
        sViewsWithIds.put(R.id.schedule_title, 7);
        sViewsWithIds.put(R.id.schedule_scroll, 8);
        sViewsWithIds.put(R.id.schedule_contents, 9);
        sViewsWithIds.put(R.id.schedule_progress, 10);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Each stays null until the first pass with a non-null activity, then is reused so rebinding
     * allocates nothing.
     */
    private PrevClickListener prevListener;
    private HelpClickListener helpListener;
    private MakeClickListener makeListener;
    private DateClickListener dateListener;
    private NextClickListener nextListener;

    public ScheduleActivityBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ScheduleActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; moving one
        // casts a view into the wrong field.
        super(bindingComponent, root, 0
            , (kr.co.evrolia.howuse.schedule.ScheduleView) bindings[9]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.core.widget.NestedScrollView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.scheduleDate.setTag(null);
        this.scheduleHelp.setTag(null);
        this.scheduleMake.setTag(null);
        this.scheduleNext.setTag(null);
        this.schedulePrev.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x2, so the first pass runs the
        // listener block even with no activity, leaving all five views without listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidation bit, one of the two bits in the 0x3 mask that
                // executeBindings checks.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while either bit is set, i.e. until the next executeBindings pass clears them.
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
        // Id 3 is the only variable; any other id returns false and its value is ignored, while a
        // value of the wrong type makes the cast throw ClassCastException.
        if (3 == variableId) {
            setBindingActivity((kr.co.evrolia.howuse.schedule.ScheduleActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingActivity(@Nullable kr.co.evrolia.howuse.schedule.ScheduleActivity Handlers) {
        // The field is stored before the bit is set, so the pass started by requestRebind reads
        // the new activity; notifyPropertyChanged(3) tells registered observers.
        this.bindingActivity = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear happen in one locked step; a bit set by a later setter survives for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleActivity bindingActivity = this.bindingActivity;
        // All five start null so that a null activity attaches null, removing any listeners set
        // earlier.
        PrevClickListener androidViewViewOnClickListenerPrev = null;
        HelpClickListener androidViewViewOnClickListenerHelp = null;
        MakeClickListener androidViewViewOnClickListenerMake = null;
        NextClickListener androidViewViewOnClickListenerNext = null;
        DateClickListener androidViewViewOnClickListenerDate = null;
        // 0x3 is 0x1 (activity changed) plus 0x2 (invalidate all); e.g. setBindingActivity(null)
        // yields 0x1, the block runs, the listeners stay null and all five clicks are removed.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each listener field is created on first need and afterwards only has its
                // activity replaced; for a non-null activity setValue returns the listener itself.
                if (bindingActivity != null) {
                    // read bindingActivity::onClickedPrev
                    androidViewViewOnClickListenerPrev = (((prevListener == null) ? (prevListener = new PrevClickListener()) : prevListener).setValue(bindingActivity));
                    // read bindingActivity::onClickedHelp
                    androidViewViewOnClickListenerHelp = (((helpListener == null) ? (helpListener = new HelpClickListener()) : helpListener).setValue(bindingActivity));
                    // read bindingActivity::onClickedMake
                    androidViewViewOnClickListenerMake = (((makeListener == null) ? (makeListener = new MakeClickListener()) : makeListener).setValue(bindingActivity));
                    // read bindingActivity::onClickedNext
                    androidViewViewOnClickListenerNext = (((nextListener == null) ? (nextListener = new NextClickListener()) : nextListener).setValue(bindingActivity));
                    // read bindingActivity::onClickedDate
                    androidViewViewOnClickListenerDate = (((dateListener == null) ? (dateListener = new DateClickListener()) : dateListener).setValue(bindingActivity));
                }

                // These assignments run on every pass where either bit is set, even if the
                // activity object is unchanged.
                this.scheduleDate.setOnClickListener(androidViewViewOnClickListenerDate);
                this.scheduleHelp.setOnClickListener(androidViewViewOnClickListenerHelp);
                this.scheduleMake.setOnClickListener(androidViewViewOnClickListenerMake);
                this.scheduleNext.setOnClickListener(androidViewViewOnClickListenerNext);
                this.schedulePrev.setOnClickListener(androidViewViewOnClickListenerPrev);
        }
    }
    /**
     * setValue stores the activity and returns null for null, so a view is never handed a listener
     * whose value is null.
     */
    public static class MakeClickListener implements android.view.View.OnClickListener {
        private kr.co.evrolia.howuse.schedule.ScheduleActivity value;
        public MakeClickListener setValue(kr.co.evrolia.howuse.schedule.ScheduleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached only through a listener returned by setValue for a non-null activity.
            this.value.onClickedMake(arg0); 
        }
    }
    /**
     * Same shape as MakeClickListener, forwarding to onClickedHelp.
     */
    public static class HelpClickListener implements android.view.View.OnClickListener {
        private kr.co.evrolia.howuse.schedule.ScheduleActivity value;
        public HelpClickListener setValue(kr.co.evrolia.howuse.schedule.ScheduleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickedHelp(arg0); 
        }
    }
    /**
     * Same shape, forwarding to onClickedPrev.
     */
    public static class PrevClickListener implements android.view.View.OnClickListener {
        private kr.co.evrolia.howuse.schedule.ScheduleActivity value;
        public PrevClickListener setValue(kr.co.evrolia.howuse.schedule.ScheduleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickedPrev(arg0); 
        }
    }
    /**
     * Same shape, forwarding to onClickedNext.
     */
    public static class NextClickListener implements android.view.View.OnClickListener {
        private kr.co.evrolia.howuse.schedule.ScheduleActivity value;
        public NextClickListener setValue(kr.co.evrolia.howuse.schedule.ScheduleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickedNext(arg0); 
        }
    }
    /**
     * Same shape, forwarding to onClickedDate.
     */
    public static class DateClickListener implements android.view.View.OnClickListener {
        private kr.co.evrolia.howuse.schedule.ScheduleActivity value;
        public DateClickListener setValue(kr.co.evrolia.howuse.schedule.ScheduleActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickedDate(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingActivity
        flag 1 (0x2L): null
    flag mapping end*/
}
