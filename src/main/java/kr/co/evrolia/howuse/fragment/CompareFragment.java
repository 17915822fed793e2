/*
 * Shows how the user's usage time compares with server statistics for a chosen group. The outer
 * fragment only hosts a TimeFragment in its container and hands it a SelectionListener that keeps
 * the screen on while a load is pending. CompareBaseFragment turns the module buttons into
 * selection flags and query parameters, and debounces clicks into a delayed refresh. It reports
 * true when a change is queued and false when loading ends. TimeFragment requests data for the
 * current selection, caches each result under its selection flags, and animates three progress
 * bars from it.
 */
package kr.co.evrolia.howuse.fragment;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.collection.LongSparseArray;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.ad.BannerAd;
import kr.co.evrolia.howuse.db.UseTimeStats;
import kr.co.evrolia.howuse.http.ApiClients;
import kr.co.evrolia.howuse.json.RequestResult;
import kr.co.evrolia.howuse.prefs.AppPrefs2;
import kr.co.evrolia.howuse.utils.ApiRequests;
import kr.co.evrolia.howuse.utils.ErrorMessages;
import kr.co.evrolia.howuse.utils.FragmentTagUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.utils.UseTimeFlags;
import kr.co.evrolia.howuse.utils.ViewUtils;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 사용시간 비교 프래그먼트
 */
public class CompareFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_compare, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The child is added only while the activity is alive and not finishing; replace swaps out
        // any fragment already in the container.
        Activity act = getActivity();
        if(act != null && !act.isFinishing()) {
            CompareBaseFragment fragment = new TimeFragment();
            fragment.setListener(this::setScreenAwake);
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.compare_container, fragment)
                    .commit();
        }
    }

    /**
     * 화면 꺼짐 방지 설정
     */
    public void setScreenAwake(boolean flag) {
        if(flag) {
            ViewUtils.keepScreenOn(getActivity());
        } else {
            ViewUtils.releaseScreenOn(getActivity());
        }
    }

    /**
     * 선택 리스너 인터페이스
     */
    interface SelectionListener {
        /**
         * Called with true when a selection change queues a reload, and with false when results
         * are shown, a load fails, a refresh is skipped or the view is destroyed.
         */
        void onSelectionChanged(boolean validation);
    }

    /**
     * 비교모듈 항목
     */
    private enum CompareModules {YEAR, GENDER, JOB}

    /**
     * 기본 뷰 모듈 viewHolder
     */
    private static final class ModuleViewHolder extends RecyclerView.ViewHolder {

        /**
         * Resolves the string resource, then runs the same setup as the String constructor.
         */
        private ModuleViewHolder(View itemView, @StringRes int title, Drawable drawable, @DrawableRes int resId) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.view_compare_module_item_txt);
            iconView = (ImageView) itemView.findViewById(R.id.view_compare_module_item_ic);
            String titleTxt = itemView.getContext().getString(title);
            bind(titleTxt, drawable, resId);
        }

        private ModuleViewHolder(View itemView, String title, Drawable drawable, @DrawableRes int background) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.view_compare_module_item_txt);
            iconView = (ImageView) itemView.findViewById(R.id.view_compare_module_item_ic);
            bind(title, drawable, background);
        }

        private TextView titleView;
        private ImageView iconView;

        /**
         * 초기 값 설정
         */
        private void bind(String title, Drawable drawable, @DrawableRes int background) {
            titleView.setText(title);
            iconView.setImageDrawable(drawable);
            itemView.setBackgroundResource(background);
        }

    }

    /**
     * 비교 프래그먼트 추상 클래스
     */
    public static abstract class CompareBaseFragment extends Fragment {

        /**
         * Set by the host and may stay null, so every use below checks it first.
         */
        public SelectionListener listener;
        public String[] sexLabels;
        public String[] jobLabels;
        /**
         * Loaded from user preferences in onViewCreated. birthYear feeds the age bucket, while
         * gender and job serve both as query values and as indexes into sexLabels and jobLabels.
         */
        public long birthYear;
        public long gender;
        public long job;

        /**
         * Index 0 is the total module, which adds no flag in getSelectedFlags; indexes 1 and 2 map
         * to YEAR and GENDER.
         */
        @BindViews({R.id.compare_module0, R.id.compare_module1, R.id.compare_module2})
        protected View[] mModules;

        /**
         * Present only in layouts that have this module; every use in this class is guarded by a
         * null check.
         */
        @BindView(R.id.compare_module3)
        @Nullable
        protected View mModule3;

        /**
         * 데이터 로드
         * @param params    params
         */
        abstract void loadData(HashMap<String, String> params);

        /**
         * 설정한 리스너 설정
         * @param listener  리스너
         */
        public void setListener(SelectionListener listener) {
            this.listener = listener;
        }

        /** The view's latest binding, let go with the view. */
        private Unbinder unbinder;

        /**
         * Only the most recently stored binding is released in onDestroyView.
         */
        protected void bindUnbinder(Unbinder unbinder) {
            this.unbinder = unbinder;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The null check and reset make a second onDestroyView, or one before any binding, do
            // nothing.
            if (unbinder != null) {
                unbinder.unbind();
                unbinder = null;
            }
        }

        /**
         * 새로고침
         */
        private void refresh() {
            // A refresh posted before the view was hidden or detached loads nothing and only
            // reports that loading ended.
            if(getActivity() != null && isVisible()) {
                loadData(buildQueryParams());
            } else if (listener != null) {
                listener.onSelectionChanged(false);
            }
        }

        /**
         * 선택된 값을 bit로 변환해서 반환한다.
         * @return  long     검색을 위한 bit값
         */
        public long getSelectedFlags() {
            // Module 0 contributes nothing, so when only it is selected every withFlag call gets
            // false. describeSelection and updateViews treat flags 0 as the total view.
            long flags = UseTimeFlags.withFlag(0, CompareModules.YEAR, mModules[1].isSelected());
            flags = UseTimeFlags.withFlag(flags, CompareModules.GENDER, mModules[2].isSelected());
            if (mModule3 != null) {
                flags = UseTimeFlags.withFlag(flags, CompareModules.JOB, mModule3.isSelected());
            }
            return flags;
        }

        /**
         * 네트워크 통신을 위한 선택된 비교 데이터 쿼리 설정
         * @return  Query
         */
        public HashMap<String, String> buildQueryParams() {
            HashMap<String, String> map = new HashMap<>();
            long flags = getSelectedFlags();

            // appVer is always sent with a fixed value. The other keys appear only for selected
            // modules: with YEAR and GENDER selected, the map holds appVer, year and gender but no
            // job.
            map.put("appVer", String.valueOf(393));

            if(UseTimeFlags.hasFlag(flags, CompareModules.YEAR)) {
                map.put("year", String.valueOf(birthYear));
            }

            if(UseTimeFlags.hasFlag(flags, CompareModules.GENDER)) {
                map.put("gender", String.valueOf(gender));
            }

            if(UseTimeFlags.hasFlag(flags, CompareModules.JOB)) {
                map.put("job", String.valueOf(job));
            }
            return map;
        }

        /**
         * bit로 설정된 선택된 항목들을 가지고 어떤 데이터를 검색중인지 나타내는 문자열 생성
         * @param flags     비교항목 bit
         * @return  String
         */
        public String describeSelection(long flags) {
            StringBuilder builder = new StringBuilder();
            // Zero means no group is chosen, so only the total label is shown.
            if(flags == 0) {
                builder.append(getString(R.string.compare_total)).append(" ");
            } else {
                if(UseTimeFlags.hasFlag(flags, CompareModules.YEAR)) {
                    // Age bucket is the current year minus birthYear plus one, floored to a
                    // multiple of ten by integer division, so 37 becomes 30. onViewCreated repeats
                    // the same computation for the module label.
                    long year = DateTime.now().getYear() - this.birthYear + 1;
                    long age = year / 10 * 10;
                    builder.append(getString(R.string.compare_peer, age)).append(" ");
                }
                if(UseTimeFlags.hasFlag(flags, CompareModules.GENDER)) {
                    // gender and job index the label arrays; onViewCreated maps -1 to 0 so the
                    // index stays non-negative.
                    builder.append(sexLabels[(int) this.gender]).append(" ");
                }
                if(UseTimeFlags.hasFlag(flags, CompareModules.JOB)) {
                    builder.append(jobLabels[(int) this.job]);
                }
            }
            return builder.toString();
        }

        /**
         * 에러 메시지 보여주기
         * @param message   error 메시지
         * @param error     발생한 에러
         */
        public void showError(String message, Throwable error) {
            // The toast is skipped when there is no context, but the listener is still told that
            // loading ended. Any exception along the way is swallowed.
            try {
                Context context = getContext();
                if(context != null) {
                    Toast.makeText(context, ErrorMessages.build(context, message, error), Toast.LENGTH_LONG).show();
                }
                SelectionListener listener = this.listener;
                if(listener != null) {
                    listener.onSelectionChanged(false);
                }
            } catch (Exception ignore) {
            }
        }

        /**
         * 모듈 선택
         * @param v     view
         */
        @OnClick({R.id.compare_module0, R.id.compare_module1, R.id.compare_module2})
        protected void onModuleClicked(View v) {
            // A group module toggles, then module 0 is selected exactly when no group module,
            // module3 included, remains selected. Example: with only module 0 selected, clicking
            // module1 selects it and deselects module 0; clicking module1 again leaves nothing
            // else selected, so module 0 is reselected.
            if(v.getId() != mModules[0].getId()) {
                v.setSelected(!v.isSelected());
                boolean flag = false;
                for (int i = 1; i < mModules.length; i++) {
                    flag |= mModules[i].isSelected();
                }
                if(mModule3 != null) {
                    flag |= mModule3.isSelected();
                }
                mModules[0].setSelected(!flag);
            } else if(!mModules[0].isSelected()) {
                mModules[0].setSelected(true);
                mModules[1].setSelected(false);
                mModules[2].setSelected(false);
                if(mModule3 != null) {
                    mModule3.setSelected(false);
                }
            } else {
                // Clicking an already selected module 0 changes nothing, so no reload is queued.
                return;
            }
            // Removing the pending task before posting again means only the last click within one
            // second triggers refresh. Nothing is queued when the view or the listener is missing.
            if (getView() != null) {
                SelectionListener listener = this.listener;
                if(listener != null) {
                    listener.onSelectionChanged(true);
                    getView().removeCallbacks(refreshTask);
                    getView().postDelayed(refreshTask, 1000);
                }
            }
        }

        /**
         * 비교 데이터를 가져오기 위한 task
         */
        public final Runnable refreshTask = this::refresh;

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Must run before the holders below, which read mModules and mModule3.
            bindUnbinder(ButterKnife.bind(this, view));
            birthYear = AppPrefs2.getUserPrefs().getAge();
            gender = AppPrefs2.getUserPrefs().getSex();
            job = AppPrefs2.getUserPrefs().getJob();
            // A missing preference is read as -1; mapping it to 0 keeps the label lookups below in
            // range.
            if(gender == -1) {
                gender = 0;
            }
            if(job == -1) {
                job = 0;
            }
            sexLabels = getResources().getStringArray(R.array.entries_my_info_sex_display);
            jobLabels = getResources().getStringArray(R.array.entries_my_info_job_display);

            // The result is indexed directly, so the array must hold at least three drawables, or
            // four when module3 exists. A null return would fail at icons[0].
            Drawable[] icons = loadIcons(getResources(), R.array.compare_module_icons);
            // backgrounds[0] is used only for module 0; backgrounds[1] is used for every other
            // module.
            int[] backgrounds = new int[] { R.drawable.oval_compare_module_all, R.drawable.oval_compare_module};

            // Each holder is created only so its constructor sets the view's title, icon and
            // background; the instance is not kept.
            new ModuleViewHolder(mModules[0], R.string.compare_total, icons[0], backgrounds[0]);
            long year = DateTime.now().getYear() - this.birthYear + 1;
            long age = year / 10 * 10;
            new ModuleViewHolder(mModules[1], getString(R.string.compare_peer, age), icons[1], backgrounds[1]);
            new ModuleViewHolder(mModules[2], sexLabels[(int) this.gender], icons[2], backgrounds[1]);
            if (mModule3 != null) {
                new ModuleViewHolder(mModule3, jobLabels[(int) this.job], icons[3], backgrounds[1]);
            }
        }

        /**
         * 아이콘 로드
         */
        public static Drawable[] loadIcons(Resources resources, int id) {
            // Returns null when resources are missing, the array cannot be obtained or it is
            // empty. Otherwise it returns one drawable per entry, in order.
            if (resources == null) {
                return null;
            }
            TypedArray typedArray = null;
            try {
                typedArray = resources.obtainTypedArray(id);
            } catch (Exception ignore) {
            }
            if (typedArray == null) {
                return null;
            }
            int iconLen = typedArray.length();
            if (iconLen > 0) {
                Drawable[] icons = new Drawable[iconLen];
                for (int i = 0; i < iconLen; i++) {
                    Drawable icon = typedArray.getDrawable(i);
                    icons[i] = icon;
                }
                // The typed array is recycled on both the filled and the empty path.
                typedArray.recycle();
                return icons;
            }
            typedArray.recycle();
            return null;
        }

    }

    /**
     * 시간 비교를 위한 resultVo
     */
    private class TimeResult extends RequestResult {

        /**
         * Same unit as the user time that updateViews gets by dividing by 1000; each value is
         * multiplied by 1000 again before formatting.
         */
        @SerializedName("time")
        private long time;

        @SerializedName("total_time")
        private long totalTime;

    }

    /**
     * 시간 비교 프래그먼트
     */
    public static final class TimeFragment extends CompareBaseFragment {

        @BindView(R.id.compare_time_user)
        protected ProgressBar mUser;

        @BindView(R.id.compare_time_selection)
        protected ProgressBar mSelection;

        @BindView(R.id.compare_time_total)
        protected ProgressBar mTotal;

        @BindView(R.id.compare_time_user_time)
        protected TextView mUserTime;

        @BindView(R.id.compare_time_total_time)
        protected TextView mTotalTime;

        @BindView(R.id.compare_time_selection_container)
        protected LinearLayout mUserContainer;

        @BindView(R.id.compare_time_selection_bg)
        protected TextView mSelectionBg;

        @BindView(R.id.compare_time_total_time_text)
        protected TextView mTotalTimeTxt;

        @BindView(R.id.compare_time_selection_txt)
        protected TextView mSelectionTxt;

        @BindView(R.id.compare_time_less_more)
        protected TextView mLessMore;

        @BindView(R.id.compare_banner_container)
        protected ViewGroup mBannerContainerView;

        /**
         * Kept so a new load or view destruction can cancel a running bar animation.
         */
        private ValueAnimator animator;

        /**
         * 캐싱된 데이터
         */
        private LongSparseArray<TimeResult> statsCache = new LongSparseArray<>();

        /**
         * 데이터 로딩중에 사용하는 subscription
         */
        private Subscription statsSubscription;

        /**
         * Created in onViewCreated and released in onDestroyView; resume and pause are forwarded
         * only while it exists.
         */
        private BannerAd bannerHelper;

        /** Selection flags of the request currently in flight. */
        private long requestFlags;

        /**
         * 데이터 로드
         *
         * @param params params
         */
        @Override
        void loadData(HashMap<String, String> params) {
            // Cancelling the animation and the previous subscription first means only the latest
            // request can deliver a result.
            if (animator != null) {
                animator.cancel();
            }
            if (statsSubscription != null) {
                statsSubscription.unsubscribe();
            }
            // Read from the modules at the same moment as the query params, so onStatsLoaded
            // caches each result under the selection that produced it.
            requestFlags = getSelectedFlags();
            final TimeFragment fragment = this;
            // throwIfFailed turns a failed result into an error routed to onLoadError. After
            // switching to the main thread, results are dropped once the fragment has left its
            // activity.
            statsSubscription = ApiClients.Services.statsApi.getStats(params)
                    .map(ApiClients::parseUrl)
                    .flatMap(TimeFragment::requestStats)
                    .filter(RequestResult::throwIfFailed)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .filter(timeResult -> fragment.shouldUpdate(timeResult))
                    .subscribe(this::onStatsLoaded, this::onLoadError);
        }

        private void onLoadError(Throwable error) {
            // showError shows the message and signals that loading ended.
            showError(error.getMessage(), error);
        }

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_compare_time, container, false);
        }

        @Override
        public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Binds this fragment's own fields. The super call has already read preferences and
            // set up the module views.
            bindUnbinder(ButterKnife.bind(this, view));
            // Mirrors the user bar horizontally so it fills from the opposite side.
            mUser.setScaleX(-1.0F);
            bannerHelper = new BannerAd(mBannerContainerView, false);
        }

        @Override
        public void onActivityCreated(@Nullable Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // Starts the first load. If module 0 is not selected yet, this selects it and queues a
            // refresh one second later; if it already is, nothing is queued.
            onModuleClicked(mModules[0]);
        }

        @Override
        public void onResume() {
            super.onResume();
            if (bannerHelper != null) {
                bannerHelper.onResume();
            }
        }

        @Override
        public void onPause() {
            super.onPause();
            if (bannerHelper != null) {
                bannerHelper.onPause();
            }
        }

        @OnClick(R.id.compare_module3)
        protected void onModule3Clicked(View v) {
            // Shares the base logic, so module3 counts as a group module when deciding whether
            // module 0 stays selected.
            onModuleClicked(v);
        }

        private Boolean shouldUpdate(TimeResult timeResult) {
            // The result itself is ignored. Only FragmentTagUtils.isTagged (still added to a live
            // activity) decides whether it is applied.
            return FragmentTagUtils.isTagged(this);
        }

        @Override
        public void onDestroyView() {
            // super has already unbound the views; stopping the animation and subscription here
            // keeps later callbacks away from the cleared fields.
            super.onDestroyView();
            if (animator != null) {
                animator.cancel();
            }
            if (statsSubscription != null) {
                statsSubscription.unsubscribe();
            }
            // Telling the listener that loading ended lets the host release the screen-on flag if
            // a load was pending.
            if (listener != null) {
                listener.onSelectionChanged(false);
            }
            if (bannerHelper != null) {
                bannerHelper.onDestroy();
                bannerHelper = null;
            }
        }

        private void onStatsLoaded(TimeResult result) {
            // The cache key is the selection in effect when the request was made.
            statsCache.put(requestFlags, result);
            // updateViews reads the cache by the current selection, so a result cached under an
            // older selection is not shown if the modules changed in between.
            updateViews();
        }

        /**
         * network request
         *
         * @param url url
         * @return observable
         */
        private static Observable<TimeResult> requestStats(String url) {
            return ApiRequests.request(url, TimeResult.class);
        }

        /**
         * 상태 데이터가 변경되는 시점에서 뷰를 업데이트한다.
         */
        private void updateViews() {
            long flags = getSelectedFlags();
            TimeResult timeResult = statsCache.get(flags);
            // Flags 0 is the total view: the user container and the time text are hidden, and c2
            // and the c6 background are used. Any group selection shows them with c3.
            mUserContainer.setVisibility(flags == 0 ? View.GONE : View.VISIBLE);
            int textColorRes = flags == 0 ? R.color.c2 : R.color.c3;
            int color = ContextCompat.getColor(mUserContainer.getContext(), textColorRes);
            mTotalTime.setTextColor(color);
            mSelectionTxt.setTextColor(color);
            mTotalTimeTxt.setVisibility(flags == 0 ? View.GONE : View.VISIBLE);
            mSelectionBg.setBackgroundResource(flags == 0 ? R.drawable.top_rounded_c6 : R.drawable.top_rounded_c_3);
            String selection = describeSelection(flags);
            mSelectionBg.setText(selection);
            mSelectionTxt.setText(selection);
            // Without a cached result for the current selection only the labels change, yet the
            // listener is still told that loading ended.
            if (timeResult != null) {
                MainActivity mainActivity = (MainActivity) getActivity();
                UseTimeStats useTimeStats = mainActivity == null ? null :  mainActivity.getUseTimeStats();
                // Without a MainActivity or its stats the user time is 0; dividing by 1000 puts it
                // in the server values' unit.
                long userTime = useTimeStats == null ? 0 : (useTimeStats.getTotalTime() / 1000);
                // max is the largest of the three values and scales every bar, so the largest bar
                // ends at 100.
                long max = Math.max(userTime, Math.max(timeResult.time, timeResult.totalTime));
                mUserTime.setText(TimeUtils.formatDuration(userTime * 1000));
                mTotalTime.setText(TimeUtils.formatDuration(timeResult.totalTime * 1000));
                mTotalTimeTxt.setText(TimeUtils.formatDuration(timeResult.time * 1000));
                String timeText = TimeUtils.formatDuration(Math.abs(timeResult.totalTime - userTime) * 1000);
                // Compares the server's totalTime, not time, with the user's time. totalTime 100
                // and userTime 40 give the formatted 60 followed by the less text; equal values
                // show the more text.
                String match = timeResult.totalTime > userTime ? getString(R.string.compare_time_less) : getString(R.string.compare_time_more);
                mLessMore.setText(String.format("%s %s ", timeText, match));
                // A fresh 800 ms animation drives the bars from 0 to their final share.
                animator = ValueAnimator.ofFloat(0.0f, 1.0f);
                animator.addUpdateListener(animation -> updateProgress(userTime, max, timeResult, animation));
                animator.setDuration(800);
                animator.start();
            }
            SelectionListener listener = this.listener;
            if (listener != null) {
                listener.onSelectionChanged(false);
            }
        }

        private void updateProgress(long userTime, long max, TimeResult timeResult, ValueAnimator animation) {
            float value = (float) animation.getAnimatedValue();
            // Each bar is its value divided by max, times 100, scaled by the animation fraction,
            // and the user bar never shows below 15. Example: userTime 30, max 120 and fraction
            // 0.5 give 12, shown as 15. If max is 0, the float division yields NaN, which the int
            // cast turns into 0.
            int userTimePercent = (int) (((userTime / (float) max) * (float) 100.0) * value);
            mUser.setProgress(userTimePercent < 15 ? 15 : userTimePercent);
            // mSelection is driven by totalTime and mTotal by time.
            mSelection.setProgress((int) (((timeResult.totalTime / (float) max) * (float) 100.0) * value));
            mTotal.setProgress((int) (((timeResult.time / (float) max) * (float) 100.0) * value));
        }

    }

}
