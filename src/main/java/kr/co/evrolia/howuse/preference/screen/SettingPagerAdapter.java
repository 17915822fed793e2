package kr.co.evrolia.howuse.preference.screen;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * The pages of {@link SettingActivity}: one (framework) fragment for each class name, made on its first
 * showing and kept in the activity's fragment manager under a tag of its page; a missing name shows
 * {@link SettingsFragment}. Each page's title is its screen's title.
 */
final class SettingPagerAdapter extends PagerAdapter {

    private final SettingActivity activity;
    private final FragmentManager manager;
    private final String[] fragmentNames;
    private FragmentTransaction transaction;
    private Fragment primary;

    SettingPagerAdapter(SettingActivity activity, String[] fragmentNames) {
        this.activity = activity;
        this.manager = activity.getFragmentManager();
        this.fragmentNames = fragmentNames;
    }

    @Override
    public int getCount() {
        return fragmentNames.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.getString(activity.getTitleRes(fragmentNames[position]));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        if (transaction == null) transaction = manager.beginTransaction();
        final String tag = "setting:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            transaction.attach(fragment);
        } else {
            final String name = fragmentNames[position];
            fragment = Fragment.instantiate(activity, name != null ? name : SettingsFragment.class.getName());
            transaction.add(container.getId(), fragment, tag);
        }
        if (fragment != primary) {
            fragment.setMenuVisibility(false);
            fragment.setUserVisibleHint(false);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (transaction == null) transaction = manager.beginTransaction();
        transaction.detach((Fragment) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment) object;
        if (fragment != primary) {
            if (primary != null) {
                primary.setMenuVisibility(false);
                primary.setUserVisibleHint(false);
            }
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
            primary = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            transaction.commitAllowingStateLoss();
            transaction = null;
            manager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}
