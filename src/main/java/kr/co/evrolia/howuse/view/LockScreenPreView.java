/*
 * Builds a static preview of the lock screen from stored preferences. The single constructor
 * inflates the layout and binds the child views, then tints text, icons and drawables with the
 * stored lock color. It also shows a D-day count when a date is stored, starts loading the
 * background image and picks the quote text. Finally it sets a fixed lock-type icon and a zero
 * remaining time. The background loader is the only state kept after construction and is cancelled
 * in onDetachedFromWindow; every private helper is reached only through the constructor.
 */
package kr.co.evrolia.howuse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.utils.BackgroundLoader;
import kr.co.evrolia.howuse.utils.FontUtils;
import kr.co.evrolia.howuse.utils.TextFormatter;
import kr.co.evrolia.howuse.utils.TimeFormatUtils;
import kr.co.evrolia.howuse.utils.TimeUtils;

import org.joda.time.DateTime;
import org.joda.time.Days;

import renbeto.analytics.core.UACollect;

/**
 * 잠금화면 미리보기 뷰.
 */
public class LockScreenPreView extends FrameLayout {

    /**
     * Set once in the constructor and kept so onDetachedFromWindow can cancel the running load.
     */
    private BackgroundLoader backgroundTask;
    
    /**
     * Filled by ButterKnife.bind in the constructor; none is private, because the binder class
     * assigns them directly.
     */
    @Bind(R.id.locker_background) protected ImageView mBackground;
    @Bind(R.id.locker_unlock_title) protected TextView mUnlockTitle;
    @Bind(R.id.locker_unlock_progress) protected View mUnlockProgress;
    @Bind(R.id.locker_unlock_ic) protected View mUnlockIc;
    @Bind(R.id.locker_unlock_layout) protected View mUnlockLayout;
    @Bind(R.id.locker_unlock_confirm) protected TextView mUnlockConfirm;
    @Bind(R.id.locker_unlock_msg) protected TextView mUnlockMsg;
    @Bind(R.id.locker_unlock) public ImageView mUnlock;
    @Bind(R.id.locker_app_grid) protected GridView mAppGrid;
    @Bind(R.id.locker_app_grid_outside) protected View mAppGridOutside;
    @Bind(R.id.locker_guide) protected TextView mGuide;
    @Bind(R.id.locker_announce) protected TextView mAnnounce;
    @Bind(R.id.locker_wise) protected TextView mWise;
    @Bind(R.id.locker_apps) protected ImageView mApps;
    @Bind(R.id.locker_dday) protected DdayView mDday;
    @Bind(R.id.locker_hour) protected TextView mHourTxt;
    @Bind(R.id.locker_min) protected TextView mMinTxt;
    @Bind(R.id.locker_sec) protected TextView mSecondTxt;
    @Bind(R.id.locker_type_ico) protected ImageView mTypeIco;
    @Bind(R.id.locker_now_time) protected TextView mNowTime;
    @Bind(R.id.locker_target_remain_time) protected TextView mTargetRemain;
    @Bind(R.id.lock_list_container) protected LinearLayout mListContainer;
    @Bind(R.id.locker_unlock_email) protected TextView mEmailTxt;
    @Bind(R.id.locker_dot1) protected TextView mDot1;
    @Bind(R.id.locker_dot2) protected TextView mDot2;
    @Bind(R.id.locker_call) protected ImageView mCall;
    @Bind(R.id.locker_sms) protected ImageView mSms;
    @Bind(R.id.locker_app_title) protected ImageView mAppTitle;
    @Bind(R.id.locker_quote_st) protected ImageView mStartQuote;
    @Bind(R.id.locker_quote_ed) protected ImageView mEndQuote;

    /**
     * Only a Context constructor exists, so the view can be created from code but not inflated
     * from XML, which needs a constructor taking an AttributeSet.
     */
    public LockScreenPreView(Context context) {
        super(context, null, 0);

        //  스크린 뷰를 Inflate 하고...
        View.inflate(getContext(), R.layout.view_lock_screen, LockScreenPreView.this);
        // Binding must follow inflation; until this call every bound field is null and each step
        // below would throw.
        ButterKnife.bind(this);

        // 바깥쪽 앱 그리드는 숨긴다.
        mAppGridOutside.setVisibility(GONE);
        // 전용 폰트 적용
        FontUtils.applyFont(getContext(), mHourTxt, mMinTxt, mSecondTxt, mDot1, mDot2);
        
        // 그리고, 앱 잠금 화면에 대한 옵션을 불러온다.
        final int color = AppPreferences.getLockColor(getContext());

        // mDday is passed among the text views, so DdayView must be a TextView subclass.
        applyTextColor(color, mWise, mNowTime, mDday, mTargetRemain, mAnnounce, mGuide, mHourTxt, mMinTxt, mSecondTxt);
        // applyImageTint reads each image's current drawable, so all six images need a source
        // drawable set in the layout.
        applyImageTint(color, mCall, mSms, mApps, mAppTitle, mStartQuote, mEndQuote);

        // Bits 16-23 are read as r and the lowest byte as b. Alpha comes from the top byte.
        final int r = (color >> 16) & 0xFF;
        final int g = (color >>  8) & 0xFF;
        final int b = (color      ) & 0xFF;
        // A light lock color, with each channel above 200, would leave a white icon unreadable on
        // the color-filled oval, so the icon takes the inverted color and keeps the alpha. For
        // 0xFFF0F0F0, r = g = b = 240, so the filter is argb(255, 15, 15, 15). For 0xFF2196F3, r =
        // 33 fails the test and the icon stays white.
        if (r > 200 && g > 200 && b > 200) {
            mTypeIco.setColorFilter(Color.argb((color >> 24) & 0xFF, 255 - r, 255 - g, 255 - b));
        } else {
            mTypeIco.setColorFilter(Color.WHITE);
        }
        // mutate gives this view its own drawable state, so the filter does not recolor other
        // users of the same resource. MULTIPLY makes white parts of the oval take the lock color
        // exactly and keeps darker parts darker.
        final Drawable typeDrawable = ContextCompat.getDrawable(getContext(), R.drawable.oval_filter_selection).mutate();
        typeDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        setViewBackground(mTypeIco, typeDrawable);
        // The goal icon beside the remaining time is tinted the same way and placed left of the
        // text at its intrinsic size.
        final Drawable targetRemainDrawable = ContextCompat.getDrawable(getContext(), R.drawable.top_time_ico_goal_light).mutate();
        targetRemainDrawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
        mTargetRemain.setCompoundDrawablesWithIntrinsicBounds(targetRemainDrawable, null, null, null);

        // 배경 이미지 경로
        final String backgroundPath = AppPreferences.getBackgroundPath(getContext());
        // 위스 멘트
        String wise = AppPreferences.getWise(getContext());

        // 앱 디데이
        final AppPreferences.LockScreenDate lockDate = AppPreferences.getLockScreenDate(getContext());
        // A stored date whose day is 0 counts as no D-day, so mDday keeps what the layout gives
        // it.
        if (!lockDate.isEmpty() && lockDate.getDay() != 0) {
            // 디데이 제목
            final String ddayTitle = AppPreferences.getDdayTitle(getContext());
            // 디데이 목표 날짜
            final int targetYear  = lockDate.getYear();
            final int targetMonth = lockDate.getMonth();
            final int targetDay   = lockDate.getDay();

            // 오늘 날짜
            final DateTime todayDateTime  = TimeUtils.now().withTimeAtStartOfDay();
            // 디데이 날짜
            final DateTime targetDateTime = TimeUtils.now().withDate(targetYear, targetMonth, targetDay).withTimeAtStartOfDay();
            // 디데이 남은 날짜
            final int dday = Days.daysBetween(todayDateTime, targetDateTime).getDays();
            mDday.setDdayText(ddayTitle, dday);
        }
        // 배경 이미지 설정
        if (backgroundTask != null && !backgroundTask.isCancelled()) {
            backgroundTask.cancel(true);
            backgroundTask = null;
        }
        // A new loader is started with the stored path, and its reference is kept so the load can
        // be cancelled later.
        backgroundTask = new BackgroundLoader(mBackground);
        backgroundTask.execute(backgroundPath);

        // 위스 설정
        if (wise == null || wise.length() == 0) {
            wise = AppPreferences.getWiseSaying(getContext());
            if (wise != null && wise.length() > 0) {
                // 위스 멘트는 문장-인물로 들어가 있어서 분리해야함
                final String[] sepWise = wise.split(TextFormatter.sayingDash(wise));
                // Only text with exactly one '-' is split, for example "A-B" becomes "A\n-B"; with a
                // spaced " - ", the last one splits. Other text is kept as is.
                if (sepWise.length == 2) {
                    wise = String.format("%s\n-%s", sepWise[0], sepWise[1]);
                }
            } else {
                // 저장된 위스가 없으면 기본 목록에서 하나를 고른다
                final String[] array = getResources().getStringArray(R.array.lock_wisesays);
                try {
                    // Math.random() is in [0, 1), so the index runs from 0 to length - 1: with 5
                    // entries, a draw of 0.99 gives 4. On an empty array, index 0 throws and the
                    // catch leaves wise null.
                    wise = array[(int) (Math.random() * array.length)];
                } catch (Exception e) {
                    wise = (array.length == 0) ? null : array[0];
                }
            }
        }

        // 잠금 화면 종류
        final String lockType = "QUICKLY_LOCK";
        // The preview always passes the quick-lock type, so setLockType shows the plain lock icon.
        setLockType(lockType);

        // 남은 시간 뿌림
        final String remainTime = TimeFormatUtils.formatDuration(Math.abs(0L));
        // 넘어섰을때는 '초과'라는 문구를 마지막에 붙이도록
        final String overTarget = getContext().getString(R.string.over_target);
        // The zero duration, as formatted by TimeFormatUtils, is followed by a space and the
        // over-target string.
        mTargetRemain.setText(String.format("%s %s", remainTime, overTarget));

        // 위스
        mWise.setText(wise);
        // 언락 아이콘
        mUnlock.setBackgroundResource(R.color.transparent);
        // The unlock image becomes a cancel icon on a transparent background, and the next step
        // tints it with the lock color.
        mUnlock.setImageResource(R.drawable.crop__ic_cancel);
        // 언락 색상 변경
        mUnlock.setColorFilter(color);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the loader when the view leaves the window, so the load does not go on for a
        // detached view; super is still called, as View requires.
        super.onDetachedFromWindow();
        // 백그라운드 이미지 설정 해제
        if (backgroundTask != null && !backgroundTask.isCancelled()) {
            backgroundTask.cancel(true);
            backgroundTask = null;
        }
    }

    /**
     * view 의 background 처리(색상 변경) 용도의 메소드
     * @param target    설정 대상
     * @param background 할당할 백그라운드
     */
    @SuppressWarnings("deprecation")
    private static void setViewBackground(View target, Drawable background) {
        // setBackground exists only from API 16, so older versions use setBackgroundDrawable for
        // the same result.
        if (Build.VERSION.SDK_INT >= 16) {
            target.setBackground(background);
        } else {
            target.setBackgroundDrawable(background);
        }
    }

    /**
     * 텍스트 뷰에 각각 색상을 설정한다.
     * @param textViews 색상 변경할 뷰
     */
    private void applyTextColor(@ColorInt int color, TextView ... textViews) {
        // Applies one color to every view given; passing no views does nothing.
        for (TextView textView : textViews) {
            textView.setTextColor(color);
        }
    }

    /**
     * 이미지 뷰에 각각 색상을 설정한다.
     * @param imageViews 색상 변경할 뷰
     */
    private void applyImageTint(@ColorInt int color, ImageView ... imageViews) {
        for (ImageView imageView : imageViews) {
            // mutate keeps the filter on this image's drawable alone; an image without a drawable
            // makes getDrawable return null and this line throw.
            Drawable drawable = imageView.getDrawable().mutate();
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY));
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * View 에 잠금 상황에 따른 아이콘을 설정한다.
     * @param lockModeString 잠금 종류
     */
    private void setLockType(String lockModeString) {
        try {
            // 일반 잠금인 경우엔 일반 잠금 아이콘을 노출해준다.
            switch (lockModeString) {
                case "QUICKLY_LOCK" :
                    mTypeIco.setImageResource(R.drawable.dvd_ico_lock_n);
                    break;

                case "RESERVATED_LOCK"  :
                    mTypeIco.setImageResource(R.drawable.setting_ico_timelock_d);
                    break;
                // All three target-over modes share the goal icon.
                case "TARGET_OVER_LOCK" :
                case "TARGET_OVER_LOCK_REPEAT" :
                case "TARGET_OVER_LOCK_ALL_DAY" :
                    mTypeIco.setImageResource(R.drawable.goal_ico_lock);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // 에러 토스트 뿌림
            post(() -> showErrorToast());
            e.printStackTrace();
            UACollect.exception(e);
        }
    }

    /**
     * 에러 토스트를 뿌려준다.
     */
    private void showErrorToast() {
        Toast.makeText(getContext(), R.string.error_unknown, Toast.LENGTH_LONG).show();
    }
}
