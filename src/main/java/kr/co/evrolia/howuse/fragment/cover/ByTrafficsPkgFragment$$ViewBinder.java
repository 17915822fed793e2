/*
 * Connects the four views that the traffic-by-app page reads to fields on ByTrafficsPkgFragment
 * and clears them again. bind locates each id under the given source, casts it to the field's
 * declared type and assigns it. unbind sets the same four fields back to null so the fragment
 * stops holding views from a destroyed layout.
 */
package kr.co.evrolia.howuse.fragment.cover;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByTrafficsPkgFragment$$ViewBinder<T extends ByTrafficsPkgFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // ButterKnife's findRequiredView fails when the id is missing from the layout instead of
        // returning null. The quoted field name is the label used in that error and in a failed
        // castView.
        view = (View) finder.findRequiredView(source, R.id.by_recycler, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.by_recycler, "field 'mRecyclerView'");
        view = (View) finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer'");
        target.mSortPer = (TextView) finder.castView(view, R.id.by_display_percent, "field 'mSortPer'");
        view = (View) finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue'");
        target.mSortValue = (TextView) finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
        view = (View) finder.findRequiredView(source, R.id.native_ad_container, "field 'mNativeAdContainer'");
        target.mNativeAdContainer = (ViewGroup) finder.castView(view, R.id.native_ad_container, "field 'mNativeAdContainer'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field that bind set, so that no view reference outlives the layout it came
        // from.
        target.mRecyclerView = null;
        target.mSortPer = null;
        target.mSortValue = null;
        target.mNativeAdContainer = null;
    }
    
}
