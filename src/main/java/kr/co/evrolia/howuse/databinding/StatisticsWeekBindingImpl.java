package kr.co.evrolia.howuse.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import kr.co.evrolia.howuse.R;

/**
 * Binds view_statistics_week to StatisticsWeekBinding, in the shape of the generated bindings: the root is
 * found by its tag "layout/view_statistics_week_0", views without a field by their "binding_N" tags,
 * the others by id.
 */
public class StatisticsWeekBindingImpl extends StatisticsWeekBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_prg, 1);
        sViewsWithIds.put(R.id.week_statistics, 2);
        sViewsWithIds.put(R.id.week_statistics_average_data, 3);
        sViewsWithIds.put(R.id.week_statistics_average_icon, 4);
        sViewsWithIds.put(R.id.week_statistics_average_layout, 5);
        sViewsWithIds.put(R.id.week_statistics_average_title, 6);
        sViewsWithIds.put(R.id.week_statistics_cate_data, 7);
        sViewsWithIds.put(R.id.week_statistics_cate_icon, 8);
        sViewsWithIds.put(R.id.week_statistics_cate_layout, 9);
        sViewsWithIds.put(R.id.week_statistics_cate_title, 10);
        sViewsWithIds.put(R.id.week_statistics_count_data, 11);
        sViewsWithIds.put(R.id.week_statistics_count_icon, 12);
        sViewsWithIds.put(R.id.week_statistics_count_layout, 13);
        sViewsWithIds.put(R.id.week_statistics_count_title, 14);
        sViewsWithIds.put(R.id.week_statistics_data, 15);
        sViewsWithIds.put(R.id.week_statistics_data_icon, 16);
        sViewsWithIds.put(R.id.week_statistics_data_layout, 17);
        sViewsWithIds.put(R.id.week_statistics_data_title, 18);
        sViewsWithIds.put(R.id.week_statistics_fre_1, 19);
        sViewsWithIds.put(R.id.week_statistics_fre_2, 20);
        sViewsWithIds.put(R.id.week_statistics_fre_3, 21);
        sViewsWithIds.put(R.id.week_statistics_fre_icon, 22);
        sViewsWithIds.put(R.id.week_statistics_fre_layout, 23);
        sViewsWithIds.put(R.id.week_statistics_fre_title, 24);
        sViewsWithIds.put(R.id.week_statistics_screen_data, 25);
        sViewsWithIds.put(R.id.week_statistics_screen_icon, 26);
        sViewsWithIds.put(R.id.week_statistics_screen_layout, 27);
        sViewsWithIds.put(R.id.week_statistics_screen_title, 28);
        sViewsWithIds.put(R.id.week_statistics_total_time, 29);
    }

    public StatisticsWeekBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private StatisticsWeekBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[29]
            );
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        variableSet = false;
        return variableSet;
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
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
