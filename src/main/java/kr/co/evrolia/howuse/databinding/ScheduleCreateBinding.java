/*
 * Binds a ScrollView-rooted form to a ScheduleCreateFragment, pointing six color views and two
 * buttons at methods of that fragment. setViewModel stores the fragment and sets bit 0x1,
 * invalidateAll sets bit 0x2, and executeBindings does its work whenever either bit is set. Three
 * small listener classes each hold one fragment and forward onClick to one of its methods. The
 * binding creates each listener at most once and afterwards only swaps the fragment inside it.
 * When the fragment is null, all eight views have their listeners removed.
 */
package kr.co.evrolia.howuse.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.co.evrolia.howuse.R;

public class ScheduleCreateBinding extends FragmentScheduleCreateBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 are not listed; the constructor passes them on as the six color ImageViews and
     * the two Buttons.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.schedule_create_name_input, 9);
        sViewsWithIds.put(R.id.schedule_duration_title, 10);
        sViewsWithIds.put(R.id.schedule_create_start, 11);
        sViewsWithIds.put(R.id.schedule_create_end, 12);
        sViewsWithIds.put(R.id.schedule_create_dow_title, 13);
        sViewsWithIds.put(R.id.schedule_create_dow, 14);
        sViewsWithIds.put(R.id.schedule_create_colors, 15);
        sViewsWithIds.put(R.id.schedule_create_buttons, 16);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootLayout;
    // listeners
    private ColorClickListener colorListener;
    /**
     * Created on first use in executeBindings and reused afterwards; it forwards to
     * onScheduleDelete and is set on scheduleCreateDelete.
     */
    private SaveClickListener saveListener;
    /**
     * Created on first use in executeBindings and reused afterwards; it forwards to
     * onScheduleCreate and is set on scheduleCreateConfirm.
     */
    private CancelClickListener cancelListener;

    public ScheduleCreateBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots, indices 0 to 16, the highest being the button row at 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ScheduleCreateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.Button) bindings[8]
            , (android.widget.Button) bindings[7]
            , (kr.co.evrolia.howuse.view.DayOfWeekView) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[12]
            , (android.widget.EditText) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        this.rootLayout.setTag(null);
        this.scheduleCreateColor0.setTag(null);
        this.scheduleCreateColor1.setTag(null);
        this.scheduleCreateColor2.setTag(null);
        this.scheduleCreateColor3.setTag(null);
        this.scheduleCreateColor4.setTag(null);
        this.scheduleCreateColor5.setTag(null);
        this.scheduleCreateConfirm.setTag(null);
        this.scheduleCreateDelete.setTag(null);
        // Tags are cleared on the root and on the eight clickable views before the first pass is
        // requested.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with 0x2, which falls inside the 0x3 mask
                // that executeBindings tests.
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
          // Only variable id 3 is accepted; other ids return false, and a value of another type
          // fails the cast.
          if (3 == variableId) {
            setViewModel((kr.co.evrolia.howuse.schedule.ScheduleCreateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable kr.co.evrolia.howuse.schedule.ScheduleCreateFragment Handlers) {
        this.mViewModel = Handlers;
        synchronized(this) {
            // Bit 0x1 is inside the 0x3 mask of executeBindings, so a new fragment, or null,
            // reaches all eight views on the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable accepts, so observers of that property learn it
        // changed.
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
            // Reading and clearing happen in one locked step, so a setViewModel call that lands
            // during the pass sets a bit for the next one.
            mDirtyFlags = 0;
        }
        // The fragment is read once so that every listener built in this pass points at the same
        // one.
        kr.co.evrolia.howuse.schedule.ScheduleCreateFragment viewModel = mViewModel;
        android.view.View.OnClickListener viewModelSelectColorAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnScheduleDeleteAndroidViewViewOnClickListener = null;
        ColorClickListener viewModelSelectColorAndroidViewViewOnClickListener1 = null;
        android.view.View.OnClickListener viewModelOnScheduleCreateAndroidViewViewOnClickListener = null;
        SaveClickListener viewModelOnScheduleDeleteAndroidViewViewOnClickListener1 = null;
        CancelClickListener viewModelOnScheduleCreateAndroidViewViewOnClickListener1 = null;

        // The work runs when either bit is set: 0x1 & 0x3 = 0x1 after setViewModel, and 0x2 & 0x3
        // = 0x2 after invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {



                // Each listener object is made once and then updated in place by setSchedule, so a
                // view that already holds it calls the new fragment even before setOnClickListener
                // runs again.
                if (viewModel != null) {
                    // read viewModel::selectColor
                    viewModelSelectColorAndroidViewViewOnClickListener1 = (((colorListener == null) ? (colorListener = new ColorClickListener()) : colorListener).setSchedule(viewModel));
                    // read viewModel::onScheduleDelete
                    viewModelOnScheduleDeleteAndroidViewViewOnClickListener1 = (((saveListener == null) ? (saveListener = new SaveClickListener()) : saveListener).setSchedule(viewModel));
                    // read viewModel::onScheduleCreate
                    viewModelOnScheduleCreateAndroidViewViewOnClickListener1 = (((cancelListener == null) ? (cancelListener = new CancelClickListener()) : cancelListener).setSchedule(viewModel));
                }


                // read (viewModel) != (null) ? viewModel::selectColor : null
                viewModelSelectColorAndroidViewViewOnClickListener = ((viewModel) != (null)) ? viewModelSelectColorAndroidViewViewOnClickListener1 : null;
                // read (viewModel) != (null) ? viewModel::onScheduleDelete : null
                viewModelOnScheduleDeleteAndroidViewViewOnClickListener = ((viewModel) != (null)) ? viewModelOnScheduleDeleteAndroidViewViewOnClickListener1 : null;
                // read (viewModel) != (null) ? viewModel::onScheduleCreate : null
                viewModelOnScheduleCreateAndroidViewViewOnClickListener = ((viewModel) != (null)) ? viewModelOnScheduleCreateAndroidViewViewOnClickListener1 : null;
        }
        // Same mask as above, so the views are updated exactly when the listeners were just worked
        // out.
        if ((dirtyFlags & 0x3L) != 0) {

            // All six color views share one ColorClickListener; selectColor receives the tapped
            // view, and that view is the only thing that tells the colors apart.
            this.scheduleCreateColor0.setOnClickListener(viewModelSelectColorAndroidViewViewOnClickListener);
            this.scheduleCreateColor1.setOnClickListener(viewModelSelectColorAndroidViewViewOnClickListener);
            this.scheduleCreateColor2.setOnClickListener(viewModelSelectColorAndroidViewViewOnClickListener);
            this.scheduleCreateColor3.setOnClickListener(viewModelSelectColorAndroidViewViewOnClickListener);
            this.scheduleCreateColor4.setOnClickListener(viewModelSelectColorAndroidViewViewOnClickListener);
            this.scheduleCreateColor5.setOnClickListener(viewModelSelectColorAndroidViewViewOnClickListener);
            // scheduleCreateConfirm gets the listener that calls onScheduleCreate, and
            // scheduleCreateDelete gets the one that calls onScheduleDelete.
            this.scheduleCreateConfirm.setOnClickListener(viewModelOnScheduleCreateAndroidViewViewOnClickListener);
            this.scheduleCreateDelete.setOnClickListener(viewModelOnScheduleDeleteAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ColorClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment a tap is forwarded to; each setSchedule call replaces it.
         */
        private kr.co.evrolia.howuse.schedule.ScheduleCreateFragment value;
        public ColorClickListener setSchedule(kr.co.evrolia.howuse.schedule.ScheduleCreateFragment value) {
            this.value = value;
            // Returns null for a null fragment so the caller has nothing to attach, and otherwise
            // returns this so the result can go straight into a local.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view on, which is how selectColor knows which of the six colors
            // was chosen.
            this.value.selectColor(arg0); 
        }
    }
    public static class SaveClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment a tap is forwarded to, through onScheduleDelete.
         */
        private kr.co.evrolia.howuse.schedule.ScheduleCreateFragment value;
        public SaveClickListener setSchedule(kr.co.evrolia.howuse.schedule.ScheduleCreateFragment value) {
            this.value = value;
            // Null for a null fragment and this otherwise, as in ColorClickListener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onScheduleDelete(arg0); 
        }
    }
    public static class CancelClickListener implements android.view.View.OnClickListener{
        /**
         * The fragment a tap is forwarded to, through onScheduleCreate.
         */
        private kr.co.evrolia.howuse.schedule.ScheduleCreateFragment value;
        public CancelClickListener setSchedule(kr.co.evrolia.howuse.schedule.ScheduleCreateFragment value) {
            this.value = value;
            // Null for a null fragment and this otherwise, as in ColorClickListener.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onScheduleCreate(arg0); 
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
