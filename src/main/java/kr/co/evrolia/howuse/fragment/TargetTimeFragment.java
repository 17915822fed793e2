/*
 * Shows a seven-row list of per-weekday usage targets and lock settings, with a banner ad below.
 * onActivityCreated restores the usage stats kept on MainActivity from saved state and builds the
 * adapter from the stored TargetTime. onResume reloads TargetTime so that edits made in the detail
 * screen are shown on return. Tapping a row opens TargetTimeDetailActivity with the weekday index
 * and the current usage millis. The fragment must be hosted by MainActivity, since several methods
 * cast getActivity() to it.
 */
package kr.co.evrolia.howuse.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mocoplex.adlib.AdlibAdViewContainer;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.TargetTimeDetailActivity;
import kr.co.evrolia.howuse.analytics.AnalyticsBase.BannerAdController;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.json.TargetTime;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.ClockFormatter;

import org.joda.time.DateTime;

import renbeto.analytics.ad.UABannerView;

/**
 * 잠금 설정 화면
 */
public class TargetTimeFragment extends Fragment {

    /** 어댑터 */
    private TargetTimeAdapter adapter;

    /** Ad */
    private BannerAdController bannerAd;

    /** Butterknife */
    @Bind(R.id.target_time_recycler) protected RecyclerView mRecyclerView;
    @Bind(R.id.target_time_banner_container) protected AdlibAdViewContainer mBannerContainerView;
    @Bind(R.id.target_time_banner_ua) protected UABannerView mUABannerView;

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_target_time, container, false);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onViewCreated(android.view.View, android.os.Bundle)
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        // A vertical linear layout stacks the seven weekday rows one under another.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        bannerAd = new BannerAdController(mUABannerView, "3", mBannerContainerView,
                "ADLIB_TARGET_TIME_KEY_PLACEHOLDER");
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onActivityCreated(android.os.Bundle)
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // The adapter is created here, after onViewCreated has bound mRecyclerView, and before
        // onResume, which relies on adapter being non-null.
        super.onActivityCreated(savedInstanceState);
        // 사용시간 관련 정보 복원.
        if (savedInstanceState != null) {
            // Saved stats are written back only while the activity is alive, so a finishing
            // activity is not given restored state.
            if (getActivity() != null && !getActivity().isFinishing()) {
                ((MainActivity) getActivity()).useTimeStats = (UseTimeStats) savedInstanceState.getParcelable("stats");
            }
        }
        // 어댑터 세팅.
        adapter = new TargetTimeAdapter(getContext(), AppPreferences.getTargetTime(getContext()));
        mRecyclerView.setAdapter(adapter);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores MainActivity's stats under the key "stats", which is the key onActivityCreated
        // reads back after recreation.
        super.onSaveInstanceState(outState);
        // 사용시간 관련 정보 보존.
        outState.putParcelable("stats", ((MainActivity) getActivity()).useTimeStats);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        super.onResume();
        // 변경된 경우 변경.
        final TargetTime targetTime = AppPreferences.getTargetTime(getContext());
        if (targetTime != null) {
            // When no TargetTime is stored, the adapter keeps the one it already has. Otherwise
            // the new object replaces it, and notifyDataSetChanged redraws all seven rows.
            adapter.setTargetTime(targetTime);
            adapter.notifyDataSetChanged();
        }
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }
    }

    /**
     * 잠금 설정 어댑터
     */
    private final class TargetTimeAdapter
            extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements View.OnClickListener {

        /** View 생성, 바인드를 위한 컨텍스트 */
        private final Context context;
        /** 요일이름 */
        private final String[] dowNames;
        /** 목표시간 지정 객체 */
        private TargetTime targetTime;

        /**
         * 생성자.
         * @param context
         * @param times
         */
        public TargetTimeAdapter(Context context, TargetTime times) {
            super();
            this.context = context;
            // The day names are indexed by adapter position 0–6. The today check maps position 0
            // to Joda's Monday, so the array must start with Monday for labels and the today
            // marker to line up.
            this.dowNames = context.getResources().getStringArray(R.array.chart_dows_short);
            this.targetTime = times;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_target_time_item, parent, false);
            // Only one row layout exists, so every holder is a DowsHolder, and the cast in
            // onBindViewHolder depends on that.
            return new DowsHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DowsHolder dowsHolder = (DowsHolder) holder;
            // 요일
            dowsHolder.dow.setText(dowNames[position]);
            // 시간
            if (targetTime.isEnable(position)) {
                dowsHolder.dow.setBackgroundResource(R.drawable.oval_filter_selection_p);
                dowsHolder.time.setText(ClockFormatter.formatTime(context, targetTime.getTargetTime(position)));
                dowsHolder.bg.setVisibility(View.VISIBLE);
                dowsHolder.lockContainer.setVisibility(View.VISIBLE);
            } else {
                dowsHolder.dow.setBackgroundResource(R.drawable.oval_filter_selection_d);
                dowsHolder.time.setText(R.string.disable);
                dowsHolder.bg.setVisibility(View.GONE);
                dowsHolder.lockContainer.setVisibility(View.GONE);
            }
            // 온오프
            dowsHolder.state.setText(targetTime.isLockEnable(position) ? R.string.on : R.string.off);
            // 프레임
            final boolean lockEnable = targetTime.isLockEnable(position);
            // The frame colour follows the lock flag only, so a disabled day still gets its frame
            // set even though the frame is hidden.
            dowsHolder.bg.setBackgroundResource(lockEnable
                    ? R.drawable.rect_rounded_c_4_r25
                    : R.drawable.rect_rounded_c_15_r25);
            // 온오프
            final String onOffTime = targetTime.isLockEnable(position)
                    ? targetTime.isAllDay(position)
                        ? context.getString(R.string.title_targets_lock_allday)
                        : ClockFormatter.formatDuration(context, targetTime.getDurationTime(position)) + (targetTime.isRepeat(position) ? "." + context.getString(R.string.title_targets_lock_retry) : "")
                    : "";
            // The text is empty when the lock is off, the all-day title for an all-day lock, and
            // otherwise the formatted duration. If repeat is on, "." and the retry title are
            // appended, giving "<duration>.<retry title>".
            dowsHolder.onOff.setText(onOffTime);
            // The position is stored as the tag so the single shared onClick can tell which
            // weekday row was tapped.
            dowsHolder.rootView.setTag(position);
            dowsHolder.rootView.setOnClickListener(this);
            // 오늘
            final int dowIdx = position + 1;
            // Joda's getDayOfWeek returns 1 for Monday through 7 for Sunday, so position + 1 is
            // compared. On a Wednesday it returns 3, which marks position 2.
            final boolean isToday = dowIdx == DateTime.now().getDayOfWeek();
            dowsHolder.today.setVisibility(isToday ? View.VISIBLE : View.GONE);
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Return the number of days in a week.
         */
        @Override
        public int getItemCount() {
            // The list always has 7 rows, one per weekday, indexed 0 to 6.
            return 7;
        }

        /**
         * When item has been selected.
         * @param v
         */
        @Override
        public void onClick(View v) {
            // Clicks are ignored while the activity is finishing. When MainActivity has no stats
            // yet, 0 millis is sent to the detail screen.
            if (getActivity() != null && !getActivity().isFinishing()) {
                final long millis = ((MainActivity) getActivity()).useTimeStats != null
                        ? ((MainActivity) getActivity()).useTimeStats.getMillis() : 0;
                final Intent intent = new Intent(context, TargetTimeDetailActivity.class);
                intent.putExtra("millis", millis);
                // The tag holds the boxed position set in onBindViewHolder, so dow_idx is 0 for
                // Monday through 6 for Sunday.
                intent.putExtra("dow_idx", (int) v.getTag());
                context.startActivity(intent);
            }
        }

        /**
         * Set target time.
         * @param targetTime
         */
        public void setTargetTime(TargetTime targetTime) {
            // Only replaces the object; the caller must call notifyDataSetChanged, as onResume
            // does, for rows to update.
            this.targetTime = targetTime;
        }
    }

    /**
     * Holder 클래스
     */
    protected static final class DowsHolder extends RecyclerView.ViewHolder {

        /** Root View */
        protected View rootView;

        /** Butterknife */
        @Bind(R.id.target_time_dow_on_off) protected TextView onOff;
        @Bind(R.id.target_time_dow_lock_state) protected TextView state;
        @Bind(R.id.target_time_dow_text) protected TextView dow;
        @Bind(R.id.target_time_dow_time) protected TextView time;
        @Bind(R.id.target_time_dow_today) protected TextView today;
        @Bind(R.id.target_time_dow_on_off_bg) protected LinearLayout bg;
        @Bind(R.id.target_time_dow_container) protected LinearLayout lockContainer;

        /**
         * 생성자.
         * @param itemView
         */
        private DowsHolder(View itemView) {
            super(itemView);
            // The row view is kept so onBindViewHolder can set the tag and click listener on the
            // whole row; the bind call fills the seven labelled child fields once, when the holder
            // is created.
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

    }

}
