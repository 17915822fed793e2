package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The category page's percent button, bound by {@link ByCategoriesFragment$$ViewInjector}.
 */
final class CategoryPercentClickListener extends DebouncingOnClickListener {

    private final ByCategoriesFragment target;

    CategoryPercentClickListener(ByCategoriesFragment$$ViewInjector<?> injector, ByCategoriesFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDisplayPercent();
    }
}
