package kr.co.evrolia.howuse.cover;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * The category page's value button, bound by {@link ByCategoriesFragment$$ViewInjector}.
 */
final class CategoryValueClickListener extends DebouncingOnClickListener {

    private final ByCategoriesFragment target;

    CategoryValueClickListener(ByCategoriesFragment$$ViewInjector<?> injector, ByCategoriesFragment target) {
        this.target = target;
    }

    @Override
    public void doClick(View v) {
        target.onDisplayValue();
    }
}
