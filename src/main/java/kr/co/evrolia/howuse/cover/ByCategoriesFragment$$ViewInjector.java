/*
 * Binds the shared list layout's views to a ByCategoriesFragment. inject finds each required view
 * by id, casts it into the target's field, and hooks the two sort toggles to click listeners.
 * reset nulls the same four fields. inject must run before the fragment touches any of them.
 */
package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;

public class ByCategoriesFragment$$ViewInjector<T extends ByCategoriesFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for each lookup, so each listener attaches to the view found just
        // before it.
        View view;
        view = finder.findRequiredView(source, R.id.by_title, "field 'mTitle'");
        target.mTitle = finder.castView(view, R.id.by_title, "field 'mTitle'");
        view = finder.findRequiredView(source, R.id.by_display_percent, "field 'mSortPer' and method 'onDisplayPercent'");
        target.mSortPer = finder.castView(view, R.id.by_display_percent, "field 'mSortPer'");
        view.setOnClickListener(
                new CategoryPercentClickListener(this, target));
        view = finder.findRequiredView(source, R.id.by_display_value, "field 'mSortValue' and method 'onDisplayValue'");
        target.mSortValue = finder.castView(view, R.id.by_display_value, "field 'mSortValue'");
        view.setOnClickListener(
                new CategoryValueClickListener(this, target));
        view = finder.findRequiredView(source, R.id.by_listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.by_listview, "field 'mListView'");
    }

    @Override
    public void reset(T target) {
        target.mTitle = null;
        target.mSortPer = null;
        target.mSortValue = null;
        target.mListView = null;
    }
}
