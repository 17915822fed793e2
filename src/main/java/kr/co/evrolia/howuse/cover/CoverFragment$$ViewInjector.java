/*
 * Binds the four views of CoverFragment's layout into its fields and clears them again. inject
 * looks each id up in the source through the Finder, casts the pager and indicator to their field
 * types, and hooks a click listener onto the header. reset nulls the same four fields so the
 * fragment keeps no view references.
 */
package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import kr.co.evrolia.howuse.R;

public class CoverFragment$$ViewInjector<T extends CoverFragment> implements Injector<T> {
    @Override
    public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.cover_header, "field 'mHeader' and method 'onClose'");
        target.mHeader = view;
        // The listener is built with both this injector and the target fragment, and it is set
        // after mHeader is assigned.
        view.setOnClickListener(new CoverHeaderClickListener(this, target));
        target.mViewPager = finder.castView((View) finder.findRequiredView(source, R.id.cover_pager, "field 'mViewPager'"), R.id.cover_pager, "field 'mViewPager'");
        target.mIndicator = finder.castView((View) finder.findRequiredView(source, R.id.cover_indicator, "field 'mIndicator'"), R.id.cover_indicator, "field 'mIndicator'");
        target.mClose = (View) finder.findRequiredView(source, R.id.cover_close, "field 'mClose'");
    }

    @Override
    public void reset(T target) {
        target.mHeader = null;
        target.mViewPager = null;
        target.mIndicator = null;
        target.mClose = null;
    }
}
