/*
 * Shows user-installed apps that have not been used within 7 or 30 days, one pager tab per period,
 * each row offering an uninstall button. onStart hands setupPager to MainActivity's database
 * service, which fetches a Bundle of last-use times keyed by numeric index strings and builds the
 * pager adapter. Each page is a ManageListFragment that gets its own copy of that Bundle plus a
 * day count. It keeps entries older than the cutoff, maps each index to a package through
 * CategoryManager, and drops system or uninstalled packages. It then lists the rest, oldest first.
 * The banner ad follows the fragment's pause, resume and view-destroy callbacks.
 */
package kr.co.evrolia.howuse.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import kr.co.evrolia.howuse.Application;
import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.ad.BannerAd;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.service.IDatabaseManager;
import kr.co.evrolia.howuse.utils.AppNameFinder;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.FragmentTagUtils;

/**
 * 이미 지워버렸서나 사용하지 않는 앱들 구분.
 */
public class AppManageFragment extends Fragment {

    /**
     * Bound in onViewCreated; its adapter is only attached later by setupPager.
     */
    @BindView(R.id.app_manage_pager)
    protected ViewPager mPager;

    @BindView(R.id.app_manage_banner_container)
    protected ViewGroup mBannerContainerView;
    /**
     * Created in onViewCreated and released in onDestroyView; pause and resume are forwarded only
     * while it exists.
     */
    private BannerAd bannerAd;

    /** The view's binding, let go with the view. */
    private Unbinder unbinder;

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * must stay available.
     */
    public AppManageFragment() {
        super();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_app_manage, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null checks mean a repeated onDestroyView does nothing instead of unbinding twice,
        // which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        if (bannerAd != null) { // 광고 관련 데이터 정리.
            bannerAd.onDestroy();
            bannerAd = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.onResume();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        final FragmentActivity activity = getActivity();
        // Only a MainActivity host supplies the database service; under any other activity the
        // pager never receives an adapter.
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).getDatabaseService().execute(this::setupPager);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Binding must come first, because BannerAd needs mBannerContainerView, which is only
        // filled by this bind.
        unbinder = ButterKnife.bind(this, view);

        // 광고 배너 처리.
        bannerAd = new BannerAd(mBannerContainerView, false);
    }


    /**
     * 페이저 설정.
     *
     * @param manager {@link IDatabaseManager}
     */
    private Unit setupPager(IDatabaseManager manager) {
        try {
            // The database call can finish after the fragment is gone, so a non-alive fragment
            // returns without touching mPager.
            if (!FragmentTagUtils.isAlive(this)) {
                return Unit.INSTANCE;
            }
            // The map of last-use times by index string is passed whole to the adapter, which
            // copies it into each page's arguments.
            Bundle data = manager.getMaxEndByPkg();
            final DayCountPagerAdapter adapter = new DayCountPagerAdapter(this, data);
            mPager.setAdapter(adapter);
        } catch (RemoteException e) {
            e.printStackTrace();
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Returned so the method can be passed as a Kotlin function to the service's execute.
        return Unit.INSTANCE;
    }

    /**
     * 달력에 따른 사용하지 않은 앱 보여주기.
     */
    private static class DayCountPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Parallel to dayCounts by index; getCount uses dayCounts, so both arrays must keep the
         * same length.
         */
        private final String[] titles;
        /**
         * Index 0 is the weekly page (7 days) and index 1 the monthly page (30 days).
         */
        private final int[] dayCounts;

        private FragmentManager childFragmentManager;

        private Bundle arguments;
        private Context context;

        private DayCountPagerAdapter(Fragment parent, Bundle arguments) {
            // Behavior 1 is BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the visible page
            // reaches the resumed state.
            super(parent.getChildFragmentManager(), 1);
            this.childFragmentManager = parent.getChildFragmentManager();
            this.context = parent.getContext().getApplicationContext();
            this.arguments = arguments;
            this.titles = new String[]{
                    context.getString(R.string.app_manage_list_weekly),
                    context.getString(R.string.app_manage_list_monthly),
            };
            this.dayCounts = new int[] { 7, 30 };
        }

        @Override
        public int getCount() {
            return dayCounts.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // A fresh Bundle per page keeps one page's day count out of another's; for position 1
            // it holds every fetched entry plus DAY_COUNT_KEY = 30.
            final Bundle data = new Bundle();
            if (arguments != null) {
                data.putAll(arguments);
            }
            data.putInt(ManageListFragment.DAY_COUNT_KEY, dayCounts[position]);
            // Created through the fragment factory by class name, and arguments are attached
            // afterwards, so the page reads its data from getArguments.
            final Fragment fragment = childFragmentManager.getFragmentFactory()
                    .instantiate(
                            ManageListFragment.class.getClassLoader(),
                            ManageListFragment.class.getName()
                    );
            fragment.setArguments(data);
            return fragment;
        }
    }

    /**
     * 특정 기간내 앱 사용 목록을 보여줌.
     */
    public static final class ManageListFragment extends Fragment {

        private static final String TAG = "ManageListFragment";

        /**
         * Shared with the pager adapter; it sits beside the numeric index keys, so the list
         * fragment removes it before parsing the rest.
         */
        private static final String DAY_COUNT_KEY = "KEY_DAY_COUNT";

        @BindView(R.id.app_manage_list_recycler)
        protected RecyclerView mRecycler;

        @BindView(R.id.app_manage_list_empty)
        protected View mEmpty;

        @BindView(R.id.app_manage_list_empty_text)
        protected TextView mEmptyText;

        /** The view's binding, let go with the view. */
        private Unbinder unbinder;

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
        }

        /**
         * 유저 App 패키지 네임 구하기.
         * @return 유저 패지지명이 담겨있는 {@link Set}
         */
        private Set<String> getUserPackageNames() {
            final Application app = Application.Companion.getInstance();
            final PackageManager packageManager = app.getPackageManager();
            // Flags 0 requests the plain list. Any package carrying the FLAG_SYSTEM bit is
            // dropped, whatever other flags it also has.
            final List<ApplicationInfo> list = packageManager.getInstalledApplications(0);
            final Set<String> packageNames = new HashSet<>();
            for (ApplicationInfo appInfo : list) {
                //
                // flags
                // 0x00000001 1 : 시스템 프로그램
                // 0x00000080 128 : 업데이트된 시스템 프로그램
                // 0x00040000 262144 : 외장메모리에 저장된 프로그램
                //
                if ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) != ApplicationInfo.FLAG_SYSTEM) {
                    packageNames.add(appInfo.packageName);
                }
            }
            return packageNames;
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_app_manage_list, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            unbinder = ButterKnife.bind(this, view);
            // Set before the early returns, so the recycler has a layout manager even when no data
            // is shown.
            mRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

            final FragmentActivity activity = getActivity();
            if (activity == null) {
                return;
            }

            final Bundle orgData = new Bundle();
            final Bundle arguments = getArguments();
            // Without an activity or arguments the method returns, and both the recycler and empty
            // view keep their layout-defined visibility.
            if (arguments == null) {
                return;
            }
            // 원본 인자는 재생성 시 다시 쓰이므로 복사본에서 키를 제거함.
            final Bundle dataExtra = new Bundle(arguments);

            // A missing key reads as 0, which selects the monthly text and puts the cutoff at the
            // current time.
            final int dayCount = dataExtra.getInt(DAY_COUNT_KEY);
            dataExtra.remove(DAY_COUNT_KEY);
            // Only exactly 7 picks the weekly wording; 30 or any other value shows the monthly
            // wording.
            mEmptyText.setText(dayCount == 7 ?
                    R.string.app_manage_list_weekly_text :
                    R.string.app_manage_list_monthly_text
            );
            if (dataExtra.size() > 0) {// 데이터 거름.
                final Set<String> keys = dataExtra.keySet();
                // Cutoff example: with dayCount 7, 604,800,000 ms are subtracted from now, so only
                // entries last used before that instant are kept.
                final long targetTime = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(dayCount);
                final CategoryManager manager = CategoryManager.getInstance(activity);
                final Set<String> packageNames = getUserPackageNames();
                for (String key : keys) {
                    final long time = dataExtra.getLong(key);
                    if (time < targetTime) {
                        // Keys must be decimal integers; a non-numeric key throws
                        // NumberFormatException and stops view setup.
                        final int catIdx = Integer.parseInt(key);
                        final String pkgName = manager.getPkgByCateIdx(catIdx);
                        // Packages that are no longer installed, are system apps, or have no
                        // mapping fail this check and are skipped.
                        if (packageNames.contains(pkgName)) {
                            // If two indices map to the same package, the one iterated later
                            // overwrites the earlier time.
                            orgData.putLong(pkgName, time);
                        }
                    }
                }
            }
            // Exactly one of the recycler and the empty-state view is visible after this branch.
            if (orgData.size() > 0) {
                mRecycler.setVisibility(View.VISIBLE);
                mEmpty.setVisibility(View.GONE);
                final ManageListAdapter adapter = new ManageListAdapter(orgData);
                mRecycler.setAdapter(adapter);
            } else {
                mRecycler.setVisibility(View.GONE);
                mEmpty.setVisibility(View.VISIBLE);
            }
        }

        /**
         * 사용하지 않은 앱 목록 어댑터.
         */
        private static final class ManageListAdapter extends RecyclerView.Adapter<ManageItemHolder> {

            private List<PackageUsage> usages;

            /**
             * Turns the package-to-time Bundle into a list sorted by PackageUsage order, so the
             * least recently used app is first.
             */
            private ManageListAdapter(Bundle orgData) {
                final int size = orgData.size();
                usages = new ArrayList<>(size);
                final Set<String> keySet = orgData.keySet();
                for (String packageName : keySet) {
                    final long lastUsed = orgData.getLong(packageName);
                    usages.add(
                            new PackageUsage(packageName, lastUsed)
                    );
                }
                Collections.sort(usages);
            }

            @Override
            public void onBindViewHolder(ManageItemHolder holder, int position) {
                final Context context = holder.itemView.getContext();
                final PackageUsage usage = usages.get(position);
                final String packageName = usage.getPackageName();
                // 타이틀 설정.
                final String title = AppNameFinder.getAppName(packageName);
                holder.mTitle.setText(title);
                // 부가 텍스트 설정.
                final long deltaTime = System.currentTimeMillis() - usage.getLastUsed();
                final long recentDayCount = TimeUnit.MILLISECONDS.toDays(deltaTime);
                holder.mDesc.setText(
                        context.getString(R.string.recent_days_ago, recentDayCount)
                );
                // delete 버튼 관련.
                holder.mDelete.setTag(packageName);
                // 아이콘 설정.
                AppUtils.loadIcon(holder.mIcon, packageName);
            }

            @Override
            public ManageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                final View view = inflater.inflate(R.layout.view_app_manage_list_item, parent, false);
                return new ManageItemHolder(view);
            }

            @Override
            public int getItemCount() {
                return usages.size();
            }
        }

        /**
         * 패키지네임과 마지막 사용 시간 정렬을 위한 Data 객체.
         */
        private static final class PackageUsage implements Comparable<PackageUsage> {
            private String packageName;
            private long lastUsed;

            private PackageUsage(String packageName, long lastUsed) {
                this.packageName = packageName;
                this.lastUsed = lastUsed;
            }

            @Override
            public int compareTo(@NonNull PackageUsage o) {
                // Comparing with < and > instead of subtracting the longs keeps the sign correct
                // even for widely separated times.
                final boolean overL = lastUsed < o.lastUsed;
                final boolean overG = lastUsed > o.lastUsed;
                return overL ? -1 : overG ? 1 : packageName.compareTo(o.packageName);
            }

            public String getPackageName() {
                return packageName;
            }

            public long getLastUsed() {
                return lastUsed;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                if (o == null || getClass() != o.getClass()) return false;

                PackageUsage that = (PackageUsage) o;

                if (lastUsed != that.lastUsed) return false;
                return packageName != null ? packageName.equals(that.packageName) : that.packageName == null;
            }

            @Override
            public int hashCode() {
                int result = packageName != null ? packageName.hashCode() : 0;
                // The long is folded into an int by XOR-ing its high and low 32 bits.
                result = 31 * result + (int) (lastUsed ^ (lastUsed >>> 32));
                return result;
            }
        }

        /**
         * 아이템 홀더 클래스.
         */
        protected static final class ManageItemHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.app_manage_list_item_ic)
            protected ImageView mIcon;

            @BindView(R.id.app_manage_list_item_title)
            protected TextView mTitle;

            @BindView(R.id.app_manage_list_item_desc)
            protected TextView mDesc;

            @BindView(R.id.app_manage_list_item_delete)
            protected View mDelete;

            private ManageItemHolder(View itemView) {
                super(itemView);
                // Fills the row's view fields and wires the delete view's click to onDelete.
                ButterKnife.bind(this, itemView);
            }

            /**
             * 앱 삭제하기.
             */
            @SuppressWarnings("unused")
            @OnClick(R.id.app_manage_list_item_delete)
            protected void onDelete(View view) {
                final Object tag = view.getTag();
                // A row whose tag is not a String ignores the click. Otherwise ACTION_DELETE with
                // a package: URI asks the system to uninstall that app.
                if (tag instanceof String) {
                    final String packageName = (String) tag;
                    final String packageProtocol = "package:" + packageName;
                    final Uri packageURI = Uri.parse(packageProtocol);
                    final Intent uninstallIntent =
                            new Intent(Intent.ACTION_DELETE, packageURI);
                    view.getContext().startActivity(uninstallIntent);
                }
            }
        }
    }
}
