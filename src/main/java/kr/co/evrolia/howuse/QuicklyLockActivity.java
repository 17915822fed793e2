/*
 * Lets the user pick an hour and minute duration and starts a lock right away for that duration.
 * The pick is limited so the lock ends at least ten minutes before the earliest lock still pending
 * today. onCreate binds the views, restores or loads the previous duration, and scans Reserves for
 * today's upcoming locks to set nextLock and nextLockMillis. It then clamps the pickers and calls
 * updateWaveAndBackground, which runs again after each settled picker change and either accepts
 * the values into lockHour and lockMinute or opens the overlap dialog. Only accepted values reach
 * the confirm dialog and createReservation, while the wave level and background colour show how
 * much of the allowed time the pick uses.
 */
package kr.co.evrolia.howuse;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;

import kr.co.evrolia.howuse.acomp.AnalyticsActivity;
import kr.co.evrolia.howuse.ad.BannerAd;
import kr.co.evrolia.howuse.internals.ActivityHelper;
import kr.co.evrolia.howuse.json.LockTime;
import kr.co.evrolia.howuse.lock.LockListActivity;
import kr.co.evrolia.howuse.lock.reserves.Reserves;
import kr.co.evrolia.howuse.prefs.AppPrefs;
import kr.co.evrolia.howuse.utils.AlertDialogBuilder;
import kr.co.evrolia.howuse.utils.ColorUtils;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.DateUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.howuse.view.NumberPickerEx;
import kr.co.evrolia.howuse.view.WaveView;

import org.joda.time.DateTime;
import org.joda.time.base.AbstractDateTime;
import org.joda.time.base.AbstractInstant;

/**
 * Listens to both pickers itself: scroll callbacks record the scroll state and value callbacks
 * read it, so the check runs once a pick settles rather than on every value passed during a
 * scroll.
 */
@SuppressWarnings("WeakerAccess")
public class QuicklyLockActivity extends AnalyticsActivity implements NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    // 시간 저장
    static private final String HOUR_KEY = "h";
    /**
     * Bundle keys for the accepted lockHour and lockMinute, which onCreate reads back in place of
     * the stored default duration.
     */
    static private final String MINUTE_KEY = "m";

    /**
     * Filled by the binding during ButterKnife.bind in onCreate and nulled on unbind, so none of
     * these fields may be used before that call.
     */
    @BindView(R.id.quickly_lock_toolbar)                        protected Toolbar mToolbar;
    @BindView(R.id.picker_hour)                                 protected NumberPickerEx mHour;
    @BindView(R.id.picker_min)                                  protected NumberPickerEx mMin;
    @BindView(R.id.quickly_lock_bg_height_view)                 protected WaveView mHeightView;
    @BindView(R.id.quickly_lock_bg)                             protected FrameLayout mBg;
    @BindView(R.id.quickly_lock_layout_exist_reservation)       protected LinearLayout mExistLocks;
    @BindView(R.id.quickly_lock_textview_non_reservation)       protected TextView mNonLocksText;
    @BindView(R.id.quickly_lock_near_start_time)                protected TextView mNearStart;
    @BindView(R.id.quickly_lock_near_end_time)                  protected TextView mNearEnd;
    @BindView(R.id.quickly_lock_remain_locks)                   protected TextView mRemain;
    @BindView(R.id.quickly_lock_spot)                           protected ImageView mSpot;
    @BindView(R.id.quickly_lock_line_upper)                     protected View mUpperLine;
    @BindView(R.id.quickly_lock_end_time)                       protected TextView mEndTime;
    @BindView(R.id.quickly_lock_limit)                          protected TextView mLimitTxt;

    /**
     * 가장 먼저 다가오는 잠금
     */
    private LockTime nextLock;

    /**
     * 다가오는 락 시작 시간
     */
    private long nextLockMillis;

    /**
     * 현재 설정된 잠금 시간 (시)
     */
    private int lockHour;

    /**
     * 현재 설정된 잠금 시간 (분)
     */
    private int lockMinute;

    /**
     * 겹침 경고 무시 여부
     */
    private boolean ignoreLimit = false;

    /**
     * 다이얼로그
     */
    private AlertDialog dialog;

    /**
     * 오늘 예정된 잠금 목록
     */
    private ArrayList<LockTime> activeLocks = new ArrayList<>();

    /**
     * 배너 광고
     */
    private BannerAd bannerAd = null;

    /**
     * 종료 시간 텍스트 변경
     */
    private void updateEndTimeText(long millis) {
        // Shows the clock time at which a lock started now would end, as zero-padded HH:MM inside
        // the from-now string; indexOf finds where that time text sits so only it is drawn 1.5
        // times larger.
        AbstractDateTime dt = DateUtils.toDateTime(millis);
        int hour = dt.getHourOfDay();
        int min = dt.getMinuteOfHour();
        String format = "%02d:%02d";
        String val = String.format(Locale.getDefault(), format, hour,  min);
        String text = getString(R.string.quickly_lock_from_now, val);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int span = text.indexOf(val);
        builder.setSpan(new RelativeSizeSpan(1.5f), span, span + val.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mEndTime.setText(builder);
    }

    /**
     * 알림창 이후 계속 진행(겹침 상태)
     */
    private void onOverlyConfirmed(DialogInterface dialog, int which) {
        // Keeps the overlapping pick: ignoreLimit stops the dialog from reappearing on later
        // checks until a pick fits again, and the picker values become the accepted ones.
        ignoreLimit = true;
        lockMinute = mMin.getValue();
        lockHour = mHour.getValue();
    }

    /**
     * 취소가 되면 부합하도록 조정
     */
    private void onOverlyCancelled(long remainMills, int[] remain, DialogInterface dialog, int which) {
        // A negative limit means the next lock starts within ten minutes, so no duration fits and
        // the screen closes instead of clamping.
        if (remainMills < 0L) {
            finish();
            return;
        }
        mLimitTxt.setVisibility(View.INVISIBLE);
        // Otherwise the pickers drop to the largest allowed duration, e.g. a 110 minute limit
        // gives 1 and 50, and the end time and accepted values follow; the warning is hidden since
        // the pick now fits.
        mHour.setValue(remain[0]);
        mMin.setValue(remain[1]);
        long limitTime = TimeUtils.toMillis(remain[0], remain[1], 0);
        updateEndTimeText(System.currentTimeMillis() + limitTime);

        lockMinute = mMin.getValue();
        lockHour = mHour.getValue();
    }

    /**
     * 그리고 확인까지 눌러야 최종 함.
     */
    private void onQuicklyLockConfirmed(long totalMills, DialogInterface dialog, int which) {
        // Only this confirmation creates the reservation; cancelling the confirm dialog leaves
        // everything as it was.
        createReservation(totalMills);
    }

    /**
     * 남은 시간에 따른 상태 표시
     */
    private void updateWaveAndBackground() {
        long nowMills = System.currentTimeMillis();
        long mills = TimeUtils.toMillis(mHour.getValue(), mMin.getValue(), 0);
        long limit;
        // With no pending lock the allowance is a full 23:59, the largest value the pickers can
        // show.
        if (nextLock == null) {
            limit = TimeUtils.toMillis(23, 59, 0);
        } else {
            // 다음 잠금 시작 10분 전까지
            limit = nextLockMillis - nowMills - 600000L;
        }
        // Fraction of the allowance used; with the next lock at 15:00 and now 13:00 the limit is
        // 110 minutes, so a 55 minute pick gives 0.5.
        float maxRatio = (float) ((double) mills / (double) limit);
        // Over the limit, or no room at all: the dialog asks the user unless an earlier OK set
        // ignoreLimit, in which case the pick is accepted silently; while the dialog is open
        // lockHour and lockMinute keep their previous values.
        if (maxRatio > 1 || limit < 0L) {
            if (!ignoreLimit) {
                showOverlyDialog(limit);
            } else {
                lockMinute = mMin.getValue();
                lockHour = mHour.getValue();
            }
            // Clamped so the wave and colour stop at full scale instead of going past it.
            maxRatio = 1.0f;
        } else {
            lockMinute = mMin.getValue();
            lockHour = mHour.getValue();
            // A fitting pick clears any earlier override, so the next overlap asks again.
            ignoreLimit = false;
            mLimitTxt.setVisibility(View.INVISIBLE);
        }

        updateEndTimeText(nowMills + mills);

        // The water level falls as the ratio grows, from 0.95 at zero to a floor of 0.05; a ratio
        // of 0.5 animates it to 0.45.
        float endLevleRatio = 0.95f - maxRatio;
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHeightView, "waterLevelRatio", mHeightView.getWaterLevelRatio(), endLevleRatio < 0.05f ? 0.05f : endLevleRatio);
        animator.setDuration(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();

        // The background is read as a ColorDrawable, and the target colour is blended from the
        // wave colour toward the accent colour by the same ratio, so 0.5 lands halfway.
        ColorDrawable preBg = (ColorDrawable) mBg.getBackground();
        int waveColor = ColorUtils.getAttrColor(this, R.attr.uh_colorWaveBackground);
        int accentColor = ContextCompat.getColor(this, R.color.c4);
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(mBg, "backgroundColor", preBg.getColor(), ((Integer) (new ArgbEvaluator()).evaluate(maxRatio, waveColor, accentColor)).intValue());
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setDuration(1000);
        colorAnim.setInterpolator(new DecelerateInterpolator());
        colorAnim.start();
    }

    /**
     * 겹침 경고 팝업 표시
     */
    @SuppressWarnings("CodeBlock2Expr")
    private void showOverlyDialog(long millis) {
        // A negative limit shows 0 and 0 in the message; otherwise the limit is split into the
        // hours and minutes still available.
        final int[] remain;
        if (millis < 0L) {
            remain = new int[]{0, 0, 0};
        } else {
            remain = TimeUtils.splitMillis(millis);
        }
        // The shared field holds a single dialog, so an open one is cancelled before it is
        // replaced.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        dialog = new AlertDialogBuilder(this)
                .setTitle(R.string.quickly_lock_overly_title)
                .setMessage(getString(R.string.quickly_lock_overly_content, remain[0], remain[1]))
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    onOverlyConfirmed(dialog, which);
                })
                .setNegativeButton(R.string.cancel, (dialog, which) -> {
                    // Cancel receives the raw limit so it can tell no room, which closes the
                    // screen, from some room, which clamps the pick.
                    onOverlyCancelled(millis, remain, dialog, which);
                })
                .setCancelable(false)
                .show();
        // The limit warning stays visible until a fitting pick or a cancel hides it.
        mLimitTxt.setVisibility(View.VISIBLE);
    }

    /**
     * 신규 예약 등록
     */
    private void createReservation(long mills) {
        // The stored duration becomes the starting pick the next time the screen opens.
        AppPrefs.getInstance().setQuickLockMillis(mills);
        DateTime now = DateTime.now();
        // LockTime gets only the current hour and minute, so the seconds and milliseconds already
        // past in this minute are added back; at 13:05:20.500 with 30 minutes this gives 1,800,000
        // + 20,500 = 1,820,500.
        long starttimeMillis = mills + (now.getSecondOfMinute() * 1000 + now.getMillisOfSecond());
        Reserves.add(new LockTime(now.getHourOfDay(), now.getMinuteOfHour(), starttimeMillis, "QUICKLY_LOCK", null, null));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quickly_lock);
        // Binding must come before any use of the view fields below.
        setUnbinder(ButterKnife.bind(this));

        setTitle(R.string.mv_name_lock_quick);
        setupToolbar(mToolbar);

        ActivityHelper.setup(this);

        bannerAd = new BannerAd((ViewGroup) findViewById(R.id.quickly_lock_banner_container), false);

        // The last confirmed duration, split into hour and minute values for the pickers.
        final int[] initialTime = TimeUtils.splitMillis(AppPrefs.getInstance().getQuickLockMillis());

        mHour.setMaxValue(23);
        mMin.setMaxValue(59);
        mHour.setOnValueChangedListener(this);
        mMin.setOnValueChangedListener(this);

        // A saved state wins over the stored default, so recreation keeps the accepted pick.
        if (savedInstanceState == null) {
            mHour.setValue(initialTime[0]);
            mMin.setValue(initialTime[1]);
        } else {
            mHour.setValue(savedInstanceState.getInt(HOUR_KEY));
            mMin.setValue(savedInstanceState.getInt(MINUTE_KEY));
        }

        // 리스너 초기화
        mHour.setOnScrollListener(this);
        mMin.setOnScrollListener(this);

        // 애니메이션 셋팅
        ObjectAnimator animator = ObjectAnimator.ofFloat(mHeightView, "waveShiftRatio", 0f, 1f);
        // Endless wave motion, separate from the level animation in updateWaveAndBackground.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
        mHeightView.setShapeType(WaveView.ShapeType.SQUARE);

        // Truncated to the minute, so a lock starting in the current minute counts as already
        // begun and is skipped.
        DateTime now = DateTime.now().withSecondOfMinute(0).withMillisOfSecond(0);

        Set<LockTime> enableLocks = Reserves.getAll();
        if (enableLocks.size() > 0) {
            int number = 0;
            // Starting from the end of today, the loop keeps the smallest start time seen as
            // nextLockMillis and its lock as nextLock.
            nextLockMillis = DateUtils.endOfDay().getMillis();
            for (LockTime lock : enableLocks) {
                // Counts enabled non-app locks that start later today, whose dows are zero or
                // include today, and whose enable time has passed; each one joins activeLocks for
                // the list screen.
                if (lock.isEnabled() && !lock.isAppLock()) {
                    long lockTimeMills = now.withTime(lock.getStartHour(), lock.getStartMinute(), 0, 0).getMillis();
                    if (now.getMillis() < lockTimeMills && (lock.getDows() == 0L || lock.containsJodaDow(DateTime.now().getDayOfWeek())) && lock.getEnableMillis() <= System.currentTimeMillis()) {
                        activeLocks.add(lock);
                        ++number;
                        if (nextLockMillis > lockTimeMills) {
                            nextLockMillis = lockTimeMills;
                            nextLock = lock;
                        }
                    }
                }
            }
            if (nextLock != null) {
                if (number > 0) {
                    // Shows the earliest lock's start, and its start plus its duration, in the
                    // short localized time format.
                    mNearStart.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(DateUtils.toDateTime(nextLockMillis).toDate()));
                    long finishMills = nextLockMillis + nextLock.getLockDuration();
                    AbstractInstant nearEnd = DateUtils.toDateTime(finishMills);
                    mNearEnd.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(nearEnd.toDate()));
                    // The count line names only the locks after the earliest one, so three matches
                    // show 2.
                    if (number > 1) {
                        mRemain.setText(getString(R.string.quickly_lock_show_remain_locks, number - 1));
                    } else {
                        mRemain.setVisibility(View.GONE);
                    }
                } else {
                    mRemain.setVisibility(View.GONE);
                }
                mNonLocksText.setVisibility(View.GONE);
            } else {
                // With no upcoming lock, the next-lock block, its line and its marker are hidden.
                mExistLocks.setVisibility(View.GONE);
                mUpperLine.setVisibility(View.GONE);
                mSpot.setVisibility(View.GONE);
            }
        } else {
            // The same views are hidden when Reserves holds nothing at all.
            mExistLocks.setVisibility(View.GONE);
            mUpperLine.setVisibility(View.GONE);
            mSpot.setVisibility(View.GONE);
        }


        // Before the first check the pickers are pulled down to the allowance, so opening the
        // screen does not prompt needlessly; a negative allowance gives zeros, which
        // updateWaveAndBackground then reports through the dialog.
        float mills = TimeUtils.toMillis(mHour.getValue(), mMin.getValue(), 0);
        float maxMills = nextLock == null ? TimeUtils.toMillis(23, 59, 0) : nextLockMillis - System.currentTimeMillis() - 600000L;
        if (mills / maxMills > 1 || maxMills < 0L) {
            final int[] remain = TimeUtils.splitMillis((long) maxMills);
            // Negative parts from the split are floored at zero.
            mHour.setValue(remain[0] < 0 ? 0 : remain[0]);
            mMin.setValue(remain[1] < 0 ? 0 : remain[1]);
        }

        updateWaveAndBackground();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the banner and dismisses any open dialog so it does not outlive the window.
        if (bannerAd != null) {
            bannerAd.onDestroy();
            bannerAd = null;
        }
        if (dialog != null) {
            dialog.cancel();
            dialog = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow closes the screen.
        if (itemId == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.quickly_lock_button)
    protected void onQuicklyLock() {
        // Uses the accepted values rather than the raw pickers, so a pick still waiting in the
        // overlap dialog is not used; a zero duration does nothing.
        long totalMills = TimeUtils.toMillis(lockHour, lockMinute, 0);
        if (totalMills > 0L) {
            long currentMills = System.currentTimeMillis();
            // The message holds the duration text, then the start and end times, now and now plus
            // the duration.
            String messageFormat = "%s\n\n%s ~ %s";
            String display = getString(R.string.format_quickly_lock_display, lockHour, lockMinute);
            String start = DateFormatter.format(1, currentMills);
            String end = DateFormatter.format(1, currentMills + totalMills);
            final String message = String.format(messageFormat, display, start, end);
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
            }
            dialog = new AlertDialogBuilder(this)
                    .setTitle(R.string.mv_name_lock_quick)
                    .setMessage(message)
                    .setPositiveButton(R.string.ok, (dialog, which) -> {
                        onQuicklyLockConfirmed(totalMills, dialog, which);
                    })
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        }
    }

    @OnClick(R.id.quickly_lock_remain_locks)
    protected void onRemain() {
        // Passes the upcoming locks collected in onCreate.
        LockListActivity.Companion.start(this, activeLocks);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the accepted values, which can differ from the pickers while an overlap dialog is
        // pending.
        outState.putInt(HOUR_KEY, lockHour);
        outState.putInt(MINUTE_KEY, lockMinute);
    }

    @SuppressWarnings("MagicConstant")
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
        // The state is kept in the picker's tag for onValueChange to read.
        view.setTag(scrollState);
        // Once a drag or fling settles, the final value is checked once.
        if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            updateWaveAndBackground();
        }
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        // Changes made mid-scroll are skipped; a null tag means no scroll has been reported yet,
        // so the change is handled at once.
        if (picker.getTag() == null || ((int) picker.getTag()) == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            updateWaveAndBackground();
        }
    }
}
