/*
 * Binds the theme setting layout and wires its close button to the ChangeThemeFragment stored as
 * theme. The constructor finds six views, creates one click callback and requests a first rebind,
 * which attaches that callback to closeBtn. A click reads theme at that moment and calls
 * closeDialog when it is set, so setTheme only stores the fragment and schedules a rebind.
 */
package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import kr.co.evrolia.howuse.R;

public class ThemeSettingBindingImpl extends ThemeBinding implements kr.co.evrolia.howuse.generated.callback.ClickCallback.ClickHandler {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 is absent here, so slot 1 comes from a tagged view. The
        // constructor casts slot 1 to ImageView and clears closeBtn's tag.
        sViewsWithIds.put(R.id.decorate_change_background, 2);
        sViewsWithIds.put(R.id.confirm_button, 3);
        sViewsWithIds.put(R.id.free_theme_list, 4);
        sViewsWithIds.put(R.id.premium_theme_list, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback8;

    public ThemeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 6 covers the root slot, the tagged slot 1 and the four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ThemeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the superclass in the order 1, 3, 2, 4, 5, so the confirm button (slot 3) is
        // passed before the background view (slot 2).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.closeBtn.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new kr.co.evrolia.howuse.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and it is the only bit that makes executeBindings
                // attach the close listener.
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
                setTheme((kr.co.evrolia.howuse.setting.ChangeThemeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTheme(@Nullable kr.co.evrolia.howuse.setting.ChangeThemeFragment Theme) {
        // Sets bit 0x1 and notifies property id 3, the id setVariable accepts. Because
        // executeBindings acts only on 0x2, the resulting rebind attaches nothing new; clicks
        // still reach the new fragment because handleClick reads the field at click time.
        this.theme = Theme;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * sourceId is ignored, and every click routed here closes the dialog through the current
     * fragment.
     */
    @Override
    public final void handleClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // theme
        kr.co.evrolia.howuse.setting.ChangeThemeFragment theme = this.theme;
        // theme != null
        boolean themeJavaLangObjectNull = false;



        // theme is copied to a local before the null test, so a concurrent setTheme cannot change
        // it between the test and the call. With no fragment set, the click does nothing.
        themeJavaLangObjectNull = (theme) != (null);
        if (themeJavaLangObjectNull) {


            theme.closeDialog();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and resets the flags under the lock, so bits set while the listener is being
            // attached wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // For example, right after the constructor the flags are 0x2, so the listener is attached.
        // A pass started only by setTheme sees 0x1, and 0x1 & 0x2 is 0, so nothing happens.
        if ((dirtyFlags & 0x2L) != 0) {

            this.closeBtn.setOnClickListener(mCallback8);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): theme
        flag 1 (0x2L): null
    flag mapping end*/
}
