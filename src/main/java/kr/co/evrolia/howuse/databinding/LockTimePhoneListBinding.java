/*
 * Wires the lock-time list screen's clicks to two bound variables, a LockTimePhoneListActivity and
 * a MaterialCalendarView. Six fixed ClickCallback listeners route through handleClick by source id
 * and read the variables at click time. Three reusable listener objects forward type-change,
 * delete and mode-change clicks to the activity, and are reattached to five views whenever the
 * activity changes. Setters and invalidateAll set bits in mDirtyFlags under the instance lock and
 * request a rebind. executeBindings takes and clears those bits in one step, then updates only the
 * views whose inputs changed.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.lock.LockTimePhoneListActivity;

public class LockTimePhoneListBinding extends LockTimeListBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These ids take slots 12 to 41; slot 0 is the root and slots 1 to 11 are filled by
        // mapBindings without an entry here, for the 42 entries requested below.
        sViewsWithIds.put(R.id.lock_list_toolbar, 12);
        sViewsWithIds.put(R.id.lock_app_parent, 13);
        sViewsWithIds.put(R.id.lock_list_app_icon, 14);
        sViewsWithIds.put(R.id.lock_list_title, 15);
        sViewsWithIds.put(R.id.lock_list_app, 16);
        sViewsWithIds.put(R.id.lock_list_force_un_lock, 17);
        sViewsWithIds.put(R.id.calendarView_header, 18);
        sViewsWithIds.put(R.id.calendarView_date, 19);
        sViewsWithIds.put(R.id.calendarView_lock_icon, 20);
        sViewsWithIds.put(R.id.calendarView_lock_count, 21);
        sViewsWithIds.put(R.id.calendarView, 22);
        sViewsWithIds.put(R.id.calendarProgress, 23);
        sViewsWithIds.put(R.id.lock_category_container, 24);
        sViewsWithIds.put(R.id.day_lock_icon, 25);
        sViewsWithIds.put(R.id.day_lock_title, 26);
        sViewsWithIds.put(R.id.day_lock_count, 27);
        sViewsWithIds.put(R.id.day_lock_divider, 28);
        sViewsWithIds.put(R.id.time_lock_icon, 29);
        sViewsWithIds.put(R.id.time_lock_title, 30);
        sViewsWithIds.put(R.id.time_lock_count, 31);
        sViewsWithIds.put(R.id.time_lock_divider, 32);
        sViewsWithIds.put(R.id.lock_list_recycler, 33);
        sViewsWithIds.put(R.id.lock_modify_tooltip, 34);
        sViewsWithIds.put(R.id.lock_modify_contents_parent, 35);
        sViewsWithIds.put(R.id.lock_modify_time_title_parent, 36);
        sViewsWithIds.put(R.id.lock_modify_title, 37);
        sViewsWithIds.put(R.id.lock_modify_time_contents_parent, 38);
        sViewsWithIds.put(R.id.lock_modify_contents, 39);
        sViewsWithIds.put(R.id.lock_modify_icon, 40);
        sViewsWithIds.put(R.id.target_time_bs, 41);
    }
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    /**
     * Each of these three listeners is created on the first pass that has a non-null activity and
     * is reused afterwards, so later rebinds allocate nothing.
     */
    private TypeChangeListener typeChangeListener;
    private DeleteClickListener deleteListener;
    private ModeChangeListener modeChangeListener;
    /**
     * Each callback is fixed for the binding's life; its source id, not the field's number, picks
     * the branch in handleClick, e.g. mCallback2 carries id 5 and mCallback0 carries id 2.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback5;
    @Nullable
    private final View.OnClickListener mCallback0;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;

    public LockTimePhoneListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 42, sIncludes, sViewsWithIds));
    }
    private LockTimePhoneListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order; moving one
        // casts a view into the wrong field.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[23]
            , (com.prolificinteractive.materialcalendarview.MaterialCalendarView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[9]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[33]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[40]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[34]
            , (androidx.cardview.widget.CardView) bindings[41]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[30]
            );
        this.calendarViewNext.setTag(null);
        this.calendarViewPrev.setTag(null);
        this.dayLock.setTag(null);
        this.fab.setTag(null);
        this.lockCalView.setTag(null);
        this.lockListClose.setTag(null);
        this.lockListDelete.setTag(null);
        this.lockListDeleteButton.setTag(null);
        this.lockListView.setTag(null);
        this.lockModifyHelp.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeLock.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 5);
        mCallback1 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        mCallback5 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 6);
        mCallback0 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 2);
        mCallback3 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 3);
        mCallback4 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 4);
        // Sets only 0x4, replacing the all-ones initial value; the first pass therefore attaches
        // the six fixed callbacks and, through the 0x5 mask, the activity listeners too, which
        // stay null until an activity is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; executeBindings also counts it as an activity
                // change through its 0x5 mask.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x2, which executeBindings uses for nothing but
            // still clears.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 selects the activity and id 1 the calendar view; any other id returns false to
        // report it was not taken, and a value of the wrong type makes the cast throw
        // ClassCastException.
        if (3 == variableId) {
            setBindingActivity((kr.co.evrolia.howuse.lock.LockTimePhoneListActivity) variable);
        }
        else if (1 == variableId) {
            setBindingCalendarView((com.prolificinteractive.materialcalendarview.MaterialCalendarView) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBindingActivity(@Nullable kr.co.evrolia.howuse.lock.LockTimePhoneListActivity Handlers) {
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
    public void setBindingCalendarView(@Nullable com.prolificinteractive.materialcalendarview.MaterialCalendarView Calendar) {
        // No branch in executeBindings checks 0x2: the calendar view is read only inside
        // handleClick when an arrow is clicked, so a new value takes effect on the next click.
        this.bindingCalendarView = Calendar;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so nothing reports changes here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copy and clear happen in one locked step; a setter that runs after this leaves its
            // bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LockTimePhoneListActivity bindingActivity = this.bindingActivity;
        // activity changed or everything invalidated
        long activityFlags = dirtyFlags & 0x5L;
        TypeChangeListener typeChange;
        DeleteClickListener delete;
        ModeChangeListener modeChange;
        // With a null activity all three listeners stay null, and the block below removes the
        // clicks from the five views.
        if (activityFlags != 0 && bindingActivity != null) {
            TypeChangeListener typeChangeListener = this.typeChangeListener;
            if (typeChangeListener == null) {
                typeChangeListener = new TypeChangeListener();
                this.typeChangeListener = typeChangeListener;
            }
            // setValue stores the activity in the reused listener and returns that same instance,
            // so views keep one listener object across rebinds.
            typeChange = typeChangeListener.setValue(bindingActivity);
            DeleteClickListener deleteListener = this.deleteListener;
            if (deleteListener == null) {
                deleteListener = new DeleteClickListener();
                this.deleteListener = deleteListener;
            }
            delete = deleteListener.setValue(bindingActivity);
            ModeChangeListener modeChangeListener = this.modeChangeListener;
            if (modeChangeListener == null) {
                modeChangeListener = new ModeChangeListener();
                this.modeChangeListener = modeChangeListener;
            }
            modeChange = modeChangeListener.setValue(bindingActivity);
        } else {
            typeChange = null;
            modeChange = null;
            delete = null;
        }
        // The fixed callbacks never change, so they are attached only on full invalidation,
        // normally just the first pass.
        if ((dirtyFlags & 0x4L) != 0) {
            this.calendarViewNext.setOnClickListener(mCallback4);
            this.calendarViewPrev.setOnClickListener(mCallback3);
            this.fab.setOnClickListener(mCallback2);
            this.lockListClose.setOnClickListener(mCallback0);
            this.lockListDelete.setOnClickListener(mCallback1);
            this.lockModifyHelp.setOnClickListener(mCallback5);
        }
        if (activityFlags != 0) {
            // dayLock and timeLock share the type-change listener, and lockCalView and
            // lockListView share the mode-change listener; the clicked view is passed to the
            // activity method.
            this.dayLock.setOnClickListener(typeChange);
            this.lockCalView.setOnClickListener(modeChange);
            this.lockListDeleteButton.setOnClickListener(delete);
            this.lockListView.setOnClickListener(modeChange);
            this.timeLock.setOnClickListener(typeChange);
        }
    }

    @Override
    public final void handleClick(int sourceId, android.view.View callbackArg_0) {
        // Worked mapping: lockListClose holds id 2 and lockListDelete id 1, both calling
        // updateLockListButtons; calendarViewPrev (3) and calendarViewNext (4) page the calendar;
        // fab (5) calls showSettingDialogDefault; lockModifyHelp (6) calls showModifyHelpDialog;
        // any other id does nothing.
        switch(sourceId) {
            case 1: {
                kr.co.evrolia.howuse.lock.LockTimePhoneListActivity bindingActivity = this.bindingActivity;
                if (bindingActivity != null) {
                    bindingActivity.updateLockListButtons();
                }
                break;
            }
            case 2: {
                kr.co.evrolia.howuse.lock.LockTimePhoneListActivity bindingActivity = this.bindingActivity;
                if (bindingActivity != null) {
                    bindingActivity.updateLockListButtons();
                }
                break;
            }
            case 3: {
                // The variable is read when the click happens, so a calendar view set after
                // binding still works; while it is null, the arrow does nothing.
                com.prolificinteractive.materialcalendarview.MaterialCalendarView bindingCalendarView = this.bindingCalendarView;
                if (bindingCalendarView != null) {
                    bindingCalendarView.goToPrevious();
                }
                break;
            }
            case 4: {
                com.prolificinteractive.materialcalendarview.MaterialCalendarView bindingCalendarView = this.bindingCalendarView;
                if (bindingCalendarView != null) {
                    bindingCalendarView.goToNext();
                }
                break;
            }
            case 5: {
                kr.co.evrolia.howuse.lock.LockTimePhoneListActivity bindingActivity = this.bindingActivity;
                if (bindingActivity != null) {
                    bindingActivity.showSettingDialogDefault();
                }
                break;
            }
            case 6: {
                kr.co.evrolia.howuse.lock.LockTimePhoneListActivity bindingActivity = this.bindingActivity;
                if (bindingActivity != null) {
                    bindingActivity.showModifyHelpDialog();
                }
                break;
            }
        }
    }

    public static class TypeChangeListener implements View.OnClickListener {
        private LockTimePhoneListActivity value;
        /**
         * Returning null for a null activity means the view gets no listener, so onClick never
         * runs with a null value.
         */
        public TypeChangeListener setValue(LockTimePhoneListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Reached only through a listener returned by setValue, so value here is the last
            // non-null activity it was given.
            this.value.onClickedTypeChange(arg0);
        }
    }
    /**
     * Same pattern as TypeChangeListener, forwarding the clicked view to onClickedLockListDelete.
     */
    public static class DeleteClickListener implements View.OnClickListener {
        private LockTimePhoneListActivity value;
        public DeleteClickListener setValue(LockTimePhoneListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickedLockListDelete(arg0);
        }
    }
    /**
     * Same pattern again, forwarding to onClickedModeChange; one instance serves both lockCalView
     * and lockListView.
     */
    public static class ModeChangeListener implements View.OnClickListener {
        private LockTimePhoneListActivity value;
        public ModeChangeListener setValue(LockTimePhoneListActivity value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onClickedModeChange(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindingActivity
        flag 1 (0x2L): bindingCalendarView
        flag 2 (0x4L): null
    flag mapping end*/
}
