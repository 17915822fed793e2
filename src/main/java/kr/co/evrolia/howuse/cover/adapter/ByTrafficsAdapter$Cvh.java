/*
 * View holder for an expanded traffic row. It carries the category views filled by its matching
 * ViewInjector, the adapter that created it and the row position last bound. The adapter stores it
 * as the row view's tag so recycled views reuse it.
 */
package kr.co.evrolia.howuse.cover.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.InjectViews;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.view.BaseViewHolder;

final class ByTrafficsAdapter$Cvh extends BaseViewHolder {

    /**
     * getExpandedView rewrites this on each bind, so it names the item currently shown, not the
     * one the view was created for.
     */
    int position;
    
    @InjectView(R.id.expandable_content_bg)
    View bg;
    @InjectViews({
        R.id.expandable_content_category_ly0,
        R.id.expandable_content_category_ly1,
        R.id.expandable_content_category_ly2,
        R.id.expandable_content_category_ly3
    })
    View[] lys;
    @InjectViews({
        R.id.expandable_content_category_ic0,
        R.id.expandable_content_category_ic1,
        R.id.expandable_content_category_ic2,
        R.id.expandable_content_category_ic3,
        R.id.expandable_content_category_ic4,
        R.id.expandable_content_category_ic5,
        R.id.expandable_content_category_ic6
    })
    ImageView[] ics;
    /**
     * This array is shorter than ics and values, so positions 3 to 6 show an icon and size without
     * a name.
     */
    @InjectViews({
            R.id.expandable_content_category_name0,
            R.id.expandable_content_category_name1,
            R.id.expandable_content_category_name2
    })
    TextView[] names;
    @InjectViews({
            R.id.expandable_content_category_value0,
            R.id.expandable_content_category_value1,
            R.id.expandable_content_category_value2,
            R.id.expandable_content_category_value3,
            R.id.expandable_content_category_value4,
            R.id.expandable_content_category_value5,
            R.id.expandable_content_category_value6
    })
    TextView[] values;
    
    final ByTrafficsAdapter adapter;
    
    public ByTrafficsAdapter$Cvh(ByTrafficsAdapter adapter, View rootView) {
        super(rootView);
        this.adapter = adapter;
    }

}
