/*
 * Lists apps by the network traffic they used, largest first, under a switch between showing byte
 * sizes and shares of the total. onActivityCreated reads per-app traffic from MainActivity's
 * stats, loads it into TrafficAdapter and wires the two switch labels. onClick changes the
 * adapter's sortMode and rebinds the rows. The adapter turns the sparse array into TrafficItem
 * entries sorted by traffic and binds each one into a ByTrafficsPkgHolder row. The fragment also
 * starts a native ad load and keeps its Subscription so the load can be cancelled in
 * onDestroyView.
 */
package kr.co.evrolia.howuse.fragment.cover;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.category.CategoryManager;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.db.unit.SortModeListener;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.DensityUtils;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.NativeAdLoader;
import kr.co.evrolia.howuse.utils.psparse.PSparseLongArray;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

/**
 * 트래픽 별 앱 표시 페이지
 */
public class ByTrafficsPkgFragment extends Fragment implements View.OnClickListener, SortModeListener {

    @Bind(R.id.by_recycler)     protected RecyclerView mRecyclerView;
    @Bind(R.id.by_display_percent)     protected TextView mSortPer;
    @Bind(R.id.by_display_value)     protected TextView mSortValue;
    @Bind(R.id.native_ad_container)
    protected ViewGroup mNativeAdContainer;

    private TrafficAdapter trafficAdapter;

    /**
     * Starts out as an already-unsubscribed placeholder, so onDestroyView can call unsubscribe
     * even when no ad load was ever started.
     */
    private Subscription loadSubscription = Subscriptions.unsubscribed();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_by_items, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        final FragmentActivity activity = getActivity();
        if (activity != null) {

            // The cast requires the host activity to be a MainActivity. When its stats are null,
            // no adapter, click listeners or ad load are set up.
            UseTimeStats useTimeStats = ((MainActivity) activity).useTimeStats;
            if (useTimeStats != null) {

                trafficAdapter = new TrafficAdapter(getContext());
                // setData runs before setAdapter, so the list is filled without needing a change
                // notification.
                trafficAdapter.setData(useTimeStats.getTrafficByCategory());
                mRecyclerView.setAdapter(trafficAdapter);

                mSortValue.setText(getString(R.string.by_display_traffic));
                // Click listeners are attached only after trafficAdapter exists, which is why
                // onClick can use the adapter without a null check.
                mSortPer.setOnClickListener(this);
                mSortValue.setOnClickListener(this);
                mSortValue.setSelected(true);

                loadSubscription = NativeAdLoader.getInstance(activity).load(activity, mNativeAdContainer);
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any ad load still in progress once the fragment's views are gone.
        loadSubscription.unsubscribe();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.by_display_value || v.getId() == R.id.by_display_percent) {
            // 1: show traffic value, 2: show percent
            trafficAdapter.sortMode = v.getId() == R.id.by_display_value ? 1 : 2;
            trafficAdapter.notifyDataSetChanged();
            mSortPer.setSelected(trafficAdapter.sortMode == 2);
            mSortValue.setSelected(trafficAdapter.sortMode == 1);
        }
    }

    /**
     * Keeps the rows and their sum. Each row shows either a byte size or a share of the total,
     * depending on sortMode.
     */
    public static final class TrafficAdapter extends RecyclerView.Adapter<ByTrafficsPkgHolder> {

        private Context context;
        private LayoutInflater inflater;
        private PackageManager packageManager;

        private ArrayList<TrafficItem> items = new ArrayList<>();
        private long totalTraffic = 0;
        /**
         * The highest position that has played the slide-in so far. It starts at 0, so the first
         * row never animates.
         */
        private int lastAnimatedPosition = 0;
        @SortModeListener.SortMode
        private int sortMode = 1;

        public TrafficAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.packageManager = context.getPackageManager();
        }

        @Override
        public ByTrafficsPkgHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View holder = inflater.inflate(R.layout.view_expandable_title, parent, false);
            return new ByTrafficsPkgHolder(context, holder);
        }

        @Override
        public void onBindViewHolder(ByTrafficsPkgHolder holder, int position) {
            final TrafficItem item = items.get(position);
            // Per-mille share of the total. For example, 250 out of 1000 gives 250, which is shown
            // as "25.00%" after dividing by 10 and is also the progress value.
            final float percent = ((float) item.traffic / totalTraffic) * 1000f;

            String per;
            if (sortMode == 1) {
                // formatDataSize returns the number and the unit as separate strings, and they are
                // joined with nothing between them.
                String[] comma = DensityUtils.formatDataSize(items.get(position).traffic);
                per = String.format(Locale.getDefault(), "%s%s", comma[0], comma[1]);
            } else {
                per = String.format(Locale.getDefault(), "%.2f%%", percent / 10);
            }
            holder.name.setText(per);
            holder.progressBar.setProgress((int) percent);
            AppUtils.loadIcon(holder.icon, item.name);
            // The animator is stored under its own tag key, so setting the holder as the plain tag
            // on the next line does not overwrite it.
            animateIn(holder.rootView, position);
            holder.rootView.setTag(holder);
            holder.value.setText(AppUtils.getAppLabel(packageManager, item.name));
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        private void animateIn(View view, int position) {
            // Rows animate only as the list extends downward. If rows 0 to 5 are bound first, rows
            // 1 to 5 slide in, and scrolling back to row 2 plays nothing.
            if (position > lastAnimatedPosition) {
                Animator oldAnimator = (Animator) view.getTag(R.id.object_left_in_animator);
                // A recycled view may still be running the animation from an earlier row, so that
                // animation is cancelled before a new one starts on the same view.
                if (oldAnimator != null && oldAnimator.isRunning()) {
                    oldAnimator.cancel();
                }
                Animator animator = AnimatorInflater.loadAnimator(view.getContext(), R.animator.object_left_in);
                animator.setTarget(view);
                view.setTag(R.id.object_left_in_animator, animator);
                animator.start();
                lastAnimatedPosition = position;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * Keys are category indices that CategoryManager maps to package names, and values are
         * byte counts. The method replaces the list and recomputes the total but notifies no
         * observers.
         */
        public void setData(PSparseLongArray times) {
            items = new ArrayList<>();
            final int timesSize = times.size();
            totalTraffic = 0;
            CategoryManager categoryManager = CategoryManager.getInstance(context);
            for(int i = 0; i < timesSize; i++) {
                int slot = times.keyAt(i);
                String packageName = categoryManager.getPkgByCateIdx(slot);
                long time = times.get(slot);
                items.add(new TrafficItem(packageName, time));
                totalTraffic += time;
            }
            // The items are sorted ascending and then reversed to give descending order. Because
            // the sort is stable, items with equal traffic end up in the reverse of their
            // insertion order.
            Collections.sort(items);
            Collections.reverse(items);
        }

    }

    /**
     * Compares items by traffic alone. compareTo casts its argument, so only other TrafficItem
     * instances may be compared.
     */
    private static final class TrafficItem implements Comparable {
        public String name;
        public long traffic;

        private TrafficItem(String name, long traffic) {
            this.name = name;
            this.traffic = traffic;
        }

        public int compareTraffic(@NonNull TrafficItem another) {
            return this.traffic < another.traffic ? -1 :
                    this.traffic > another.traffic ? 1 : 0;
        }

        @Override
        public int compareTo(@NonNull Object o) {
            return compareTraffic((TrafficItem) o);
        }
    }

    protected static final class ByTrafficsPkgHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.expandable_title_name)
        protected TextView name;
        @Bind(R.id.expandable_title_progress)
        protected ProgressBar progressBar;
        @Bind(R.id.expandable_title_icon)
        protected ImageView icon;
        @Bind(R.id.expandable_title_value)
        protected TextView value;
        protected View rootView;

        private ByTrafficsPkgHolder(Context context, View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
            // The font is applied once, when the holder is created, not on every bind.
            FontUtils.applyFont(context, name);
            icon.setVisibility(View.VISIBLE);
        }

    }

}
