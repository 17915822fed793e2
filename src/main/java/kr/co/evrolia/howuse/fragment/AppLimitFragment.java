/*
 * Shows per-app limits in two tabs, a usage-goal list and a reservation list, with a banner ad
 * below them. It also adds a new limit once the user has picked a single app. Each tab reads its
 * entries from AppPreferences when its view is created and again on every resume, so changes saved
 * on other screens appear when the user returns. An adapter data observer shows or hides each
 * list's empty view. The goal list opens a detail screen when a row is tapped and asks for
 * confirmation before it deletes an entry from preferences and from the list.
 */
package kr.co.evrolia.howuse.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mocoplex.adlib.AdlibAdViewContainer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;

import kr.co.evrolia.howuse.AppLimitDetailActivity;
import kr.co.evrolia.howuse.AppSelectActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.analytics.AnalyticsBase;
import kr.co.evrolia.howuse.config.AppLimitDefaults;
import kr.co.evrolia.howuse.json.AppLimitTime;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.BitMaskUtils;
import kr.co.evrolia.howuse.utils.DayOfWeekUtils;
import kr.co.evrolia.howuse.utils.TabPagerAdapter;

import renbeto.analytics.ad.UABannerView;

public class AppLimitFragment extends Fragment {

    /**
     * These fields are valid only between the ButterKnife.bind in onViewCreated and the
     * destruction of the view.
     */
    @Bind(R.id.app_limit_tab_layout) protected TabLayout mTabLayout;
    @Bind(R.id.app_limit_view_pager) public ViewPager mViewPager;
    @Bind(R.id.app_limit_banner_container) protected AdlibAdViewContainer mBannerContainerView;
    @Bind(R.id.app_limit_banner_ua) protected UABannerView mUABannerView;

    /**
     * Exists only from onViewCreated to onDestroyView and is null outside that window. This is why
     * resume and pause check it for null.
     */
    private AnalyticsBase.BannerAdController adBanner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_limit, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before the pager and tab layout are used below, because those fields stay null
        // until bound.
        ButterKnife.bind(this, view);
        // The child fragment manager ties the two tab fragments to this fragment. The goal tab is
        // added first and the reservation tab second.
        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        adapter.addTab(new AppGoalFragment(), getString(R.string.app_usage_lock));
        adapter.addTab(new AppReservationFragment(), getString(R.string.app_reservation_lock));
        mViewPager.setAdapter(adapter);
        // Called after setAdapter so that the tabs reflect the adapter's pages.
        mTabLayout.setupWithViewPager(mViewPager);
        // Wraps both banner views in one controller, which this fragment resumes, pauses and
        // destroys along with its own lifecycle.
        adBanner = new AnalyticsBase.BannerAdController(mUABannerView, "4", mBannerContainerView, "YOUR_ADLIB_APP_KEY");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adBanner != null) adBanner.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adBanner != null) adBanner.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroyed together with the view, whose banner views the controller holds. Nulling it
        // keeps a later onResume or onPause away from a destroyed controller.
        if (adBanner != null) {
            adBanner.destroy();
            adBanner = null;
        }
    }

    public void startAppSelect() {
        // Opens the picker for a single app, passing the title as a string resource id. Request
        // code 1005 links the result to onActivityResult.
        startActivityForResult(new Intent(getContext(), AppSelectActivity.class)
                .putExtra("title", R.string.action_app_limit)
                .putExtra("single", true), 1005);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes and cancelled picks. On success, the chosen package name
        // comes from the "app" extra.
        if (requestCode == 1005 && resultCode == Activity.RESULT_OK) {
            String pkg = data.getStringExtra("app");
            // A new limit starts with the default limit time and a seven-entry all-false array.
            // The adapter indexes this array like DayOfWeekUtils.DAY_OF_WEEK_FLAGS.
            AppLimitTime time = new AppLimitTime(pkg, AppLimitDefaults.DEFAULT_LIMIT_TIME, new boolean[7]);
            // The limit is only saved to preferences here. The goal tab picks it up when its
            // onResume reloads the list.
            AppPreferences.addAppLimitTime(getContext(), time);
        }
    }

    /**
     * Reservation tab. It reuses ReservationFragment.ReservationAdapter, built with its flag set
     * to true, and fills it with the app reservations from preferences.
     */
    public static final class AppReservationFragment extends Fragment {

        @Bind(R.id.app_limit_reservation_recyclerView)
        protected RecyclerView mRecyclerView;
        @Bind(R.id.app_limit_reservation_empty)
        protected View mEmpty;

        private ReservationFragment.ReservationAdapter adapter;

        /**
         * Runs on notifyDataSetChanged. The first load in onViewCreated happens before this
         * observer is registered, so the empty view gets its first update from onResume.
         */
        private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                boolean isEmpty = adapter.getItemCount() == 0;
                mEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }

        };

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_app_limit_reservation, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ButterKnife.bind(this, view);
            // The order matters: load the data, attach the adapter, then register the observer.
            adapter = new ReservationFragment.ReservationAdapter(getContext(), true);
            adapter.setLockTimes(AppPreferences.getAppReservations(getContext()));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            adapter.registerAdapterDataObserver(dataObserver);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (adapter != null) {
                // Asks the adapter to dismiss its dialog so it does not outlive the view. It also
                // detaches the observer, which touches mEmpty, before the adapter reference is
                // dropped.
                adapter.dismissDialog();
                adapter.unregisterAdapterDataObserver(dataObserver);
                adapter = null;
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Reloads on every resume so that changes made elsewhere appear. notifyDataSetChanged
            // also updates the empty view through the observer.
            adapter.setLockTimes(AppPreferences.getAppReservations(getContext()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Usage-goal tab. It follows the same load, attach, observe and reload cycle as the
     * reservation tab, but shows AppLimitTime entries through AppLimitAdapter.
     */
    public static final class AppGoalFragment extends Fragment {

        @Bind(R.id.app_limit_goal_recyclerView)
        protected RecyclerView mRecyclerView;
        @Bind(R.id.app_limit_goal_empty)
        protected View mEmpty;

        private AppLimitAdapter adapter;

        private RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                boolean isEmpty = adapter.getItemCount() == 0;
                mEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
            }

        };

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_app_limit_goal, container, false);
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            ButterKnife.bind(this, view);
            adapter = new AppLimitAdapter(getContext());
            adapter.setItems(AppPreferences.getAppLimitTimes(getContext()));
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mRecyclerView.setAdapter(adapter);
            adapter.registerAdapterDataObserver(dataObserver);
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (adapter != null) {
                adapter.dismissDialog();
                adapter.unregisterAdapterDataObserver(dataObserver);
                adapter = null;
            }
        }

        @Override
        public void onResume() {
            super.onResume();
            // Re-reads the limits from preferences each time the tab resumes. notifyDataSetChanged
            // refreshes the rows and the empty view.
            adapter.setItems(AppPreferences.getAppLimitTimes(getContext()));
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows app limits sorted in reverse of AppLimitTime's natural ordering. It is the single
     * click listener for every row's container and delete button, and it tells them apart by view
     * id.
     */
    static final class AppLimitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

        private Context context;
        /**
         * Holds at most one confirmation dialog. Opening a new one cancels the old one, and
         * dismissDialog clears it when the tab's view is destroyed.
         */
        private AlertDialog dialog;
        private ArrayList<AppLimitTime> items = new ArrayList<>();

        /**
         * A schedule whose day text equals this string is treated as covering every day, and its
         * repeat label is hidden.
         */
        private final String everyDayText;

        private AppLimitAdapter(Context context) {
            this.context = context;
            this.everyDayText = this.context.getString(R.string.dow_10);
        }

        private void dismissDialog() {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.cancel();
                }
                dialog = null;
            }
        }

        private void setItems(Set<AppLimitTime> set) {
            // A null set leaves the list empty. Copying the set into a list makes it sortable, and
            // a set cannot contain duplicate entries.
            items.clear();
            if (set != null) {
                items.addAll(set);
                Collections.sort(items, Collections.<AppLimitTime>reverseOrder());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_app_limit_item, parent, false);
            return new AppLimitHolder(v);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AppLimitHolder aHolder = (AppLimitHolder) holder;
            AppLimitTime item = items.get(position);
            aHolder.app.setText(AppUtils.getAppLabel(context, item.pkg));
            AppUtils.loadAppIcon(aHolder.appIcon, item.pkg);
            // For enabled schedules, builds a day mask by passing each day's boolean to
            // BitMaskUtils.setFlag with the flag at the same index in DAY_OF_WEEK_FLAGS.
            // DAY_OF_WEEK_FLAGS therefore needs at least isEnable().length entries.
            if (item.isEnableAll()) {
                long dow = 0;
                for (int i = 0; i < item.isEnable().length; i ++) {
                    dow = BitMaskUtils.setFlag(dow, DayOfWeekUtils.DAY_OF_WEEK_FLAGS[i], item.isEnable()[i]);
                }
                String repeat = LockTime.createDayOfWeekText(context, dow, System.currentTimeMillis());
                // An every-day schedule hides the repeat label, as a disabled schedule does below.
                if (everyDayText.equals(repeat)) {
                    aHolder.repeat.setVisibility(View.GONE);
                } else {
                    aHolder.repeat.setVisibility(View.VISIBLE);
                    aHolder.repeat.setText(repeat);
                }
            } else {
                aHolder.repeat.setVisibility(View.GONE);
            }
            // The tags carry what each click needs: the container holds the package name and the
            // delete button holds the item. This way onClick needs no position lookup.
            aHolder.container.setOnClickListener(this);
            aHolder.container.setTag(item.pkg);
            // Expired entries get no delete button.
            aHolder.delete.setVisibility(item.isExpire() ? View.GONE : View.VISIBLE);
            aHolder.delete.setOnClickListener(this);
            aHolder.delete.setTag(item);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onClick(final View v) {
            switch (v.getId()) {
                case R.id.app_limit_item_container : {
                    Intent intent = new Intent(context, AppLimitDetailActivity.class);
                    // The tag is the package string set in onBindViewHolder.
                    intent.putExtra("pkg", v.getTag().toString());
                    context.startActivity(intent);
                    return;
                }
                case R.id.app_limit_item_delete : {
                    final AppLimitTime item = (AppLimitTime) v.getTag();
                    // Cancels any dialog that is still showing, so only one is on screen at a
                    // time.
                    if (dialog != null && dialog.isShowing()) {
                        dialog.cancel();
                    }
                    // The positive button runs deleteItem. The negative button's handler does
                    // nothing, so the dialog simply closes.
                    dialog = new AlertDialog.Builder(context).setMessage(R.string.delete_confirm)
                            .setPositiveButton(R.string.delete, (dialogInterface, which) -> deleteItem(v, item, dialogInterface, which))
                            .setNegativeButton(R.string.cancel, AppLimitAdapter::doNothing)
                            .show();
                    return;
                }
            }
        }

        /**
         * No-op listener for the cancel button.
         */
        static void doNothing(DialogInterface dialogInterface, int i) {}

        final void deleteItem(View v, AppLimitTime item, DialogInterface dialogInterface, int i) {
            // Removes the entry from preferences first, using the clicked button's tag. It then
            // removes it from the list through remove(Object), which relies on equals, and
            // notifies, which also refreshes the empty view.
            AppPreferences.removeAppLimitTime(context, (AppLimitTime) v.getTag());
            items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Binds the row's views once per holder when it is created, so onBindViewHolder only sets
     * their contents.
     */
    static final class AppLimitHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.app_limit_item_app_ico) protected ImageView appIcon;
        @Bind(R.id.app_limit_item_app) protected TextView app;
        @Bind(R.id.app_limit_item_repeat) protected TextView repeat;
        @Bind(R.id.app_limit_item_delete) protected ImageView delete;
        @Bind(R.id.app_limit_item_container) protected LinearLayout container;

        private AppLimitHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
