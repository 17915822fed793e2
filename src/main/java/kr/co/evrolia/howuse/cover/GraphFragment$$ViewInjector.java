/*
 * Binds GraphFragment's scroll view and chart container by id through the Finder, casting each to
 * its field type. reset sets both fields back to null so the fragment drops its view references.
 */
package kr.co.evrolia.howuse.cover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class GraphFragment$$ViewInjector<T extends GraphFragment> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        target.mGraphScroll = finder.castView((View) finder.findRequiredView(source, R.id.graph_scroll, "field 'mGraphScroll'"), R.id.graph_scroll, "field 'mGraphScroll'");
        target.mGraphContainer = finder.castView((View) finder.findRequiredView(source, R.id.graph_container, "field 'mGraphContainer'"), R.id.graph_container, "field 'mGraphContainer'");
    }

    @Override
    public void reset(T target) {
        target.mGraphScroll = null;
        target.mGraphContainer = null;
    }
}
