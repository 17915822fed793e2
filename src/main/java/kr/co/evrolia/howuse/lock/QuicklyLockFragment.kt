/*
 * Quick lock screen where the user picks a lock duration with hour and minute NumberPickers. The
 * pick is shown as a wave water level, a background tint and an end-time text. In timed mode,
 * onViewCreated finds the nearest upcoming lock that has no app, shows it, and sets the pickers to
 * just before it. animateWaterLevel reads the pickers together with nextLock and nextEndMillis, so
 * those must be settled before its first call at the end of onViewCreated. The picker listeners
 * run it again, and each picker's tag holds its last scroll state.
 */
package kr.co.evrolia.howuse.lock

import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.NumberPicker
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Locale
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.QuicklyLockBinding2
import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.ThemeAttrs
import kr.co.evrolia.howuse.view.WaveView
import prefs.AppPreferences

/**
 * 간편 잠금 화면
 */
class QuicklyLockFragment : DbFragment(), NumberPicker.OnScrollListener, NumberPicker.OnValueChangeListener {

    companion object {
        const val KEY_LOCK_TYPE = "quickLockType"
        const val TYPE_TIMED = 0
        const val TYPE_QUICK = 1

        private const val KEY_HOUR = "h"
        private const val KEY_MINUTE = "m"
    }

    lateinit var binding: QuicklyLockBinding2
    /**
     * These keep the last picker values that fit before the next lock. animateWaterLevel updates
     * them only when the pick fits.
     */
    var selectedHour = 0
    var selectedMinute = 0

    private var pendingReset = false
    private var adController: BannerLifeCycle? = null
    var nextLock : Lock? = null
    /**
     * In spite of its name, this holds nextLock's start time in epoch millis. During the search in
     * onViewCreated it first holds now plus 24 hours as an upper bound.
     */
    var nextEndMillis = 0L
    private val activeLocks = ArrayList<Lock>()

    /**
     * 애니메이션 구현
     * 시간이 변경되면 수위를 실제 잠금하는 시간에 맞도록 하고 애니메이션 시작
     */
    private fun animateWaterLevel() {

        val now = System.currentTimeMillis()
        val ht = DurationFormatter.instance.toMillis(binding.pickerHour.value, binding.pickerMin.value, 0)
        // 예약된 잠금이 없다면 최대치칠 예약 잠금의 시작이 최대치
        val hm = if (nextLock == null) {
            // The denominator is the 23:59 span when there is no reservation. Otherwise it is the
            // time left until the nearest lock starts, which turns negative once that start has
            // passed.
            DurationFormatter.instance.toMillis(23, 59, 0)
        } else {
            nextEndMillis - now
        }

        // This is the share of the available time taken by the pick. For example, 1 hour against 4
        // hours left gives 0.25.
        var per = (ht / hm.toDouble()).toFloat()
        // If the pick exceeds the available time, or the reservation has already started, the
        // level fills completely and the last fitting selection is kept.
        if (per > 1f || hm < 0) {
            if (pendingReset) {
                selectedMinute = binding.pickerMin.value
                selectedHour = binding.pickerHour.value
            }
            per = 1f
        } else {
            selectedMinute = binding.pickerMin.value
            selectedHour = binding.pickerHour.value
            pendingReset = false
        }

        // 끝나는 시간 텍스트 처리
        val end = now + ht
        // The end time is now plus the picked duration, even when the level was capped.
        updateEndTimeText(end)

        // A full share maps to a low level. A share of 0.25 gives 0.70, while 1 gives -0.05, which
        // is raised to the 0.05 floor below.
        val toLevelRatio = 0.95f - per
        // 한시간 (본인이 조절한 시간) / 남은 시간 (다른 시간) = 비
        val waterAnimator = ObjectAnimator.ofFloat(binding.quicklyLockBgHeightView, "waterLevelRatio", binding.quicklyLockBgHeightView.waterLevelRatio, if(toLevelRatio < 0.05f) 0.05f else toLevelRatio)
        waterAnimator.duration = 1_000L
        waterAnimator.interpolator = DecelerateInterpolator()
        waterAnimator.start()

        // 배경색 애니메이션
        val colorAnimator = ObjectAnimator.ofInt(binding.quicklyLockBg, "backgroundColor",
                (binding.quicklyLockBg.background as ColorDrawable).color,
                ArgbEvaluator().evaluate(per, ThemeAttrs.resolveAttrData(binding.quicklyLockBg.context, R.attr.ubColorPrimaryOpacity20), ContextCompat.getColor(binding.quicklyLockBg.context, R.color.c4)) as Int)
        // The start color is read from the current background, which must be a ColorDrawable for
        // the cast to work. The target is blended from the primary 20% opacity attribute toward c4
        // by the same share.
        colorAnimator.setEvaluator(ArgbEvaluator())
        colorAnimator.duration = 1_000L
        colorAnimator.interpolator = DecelerateInterpolator()
        colorAnimator.start()

    }

    /*
     * 끝나는 시간 텍스트
     */
    fun updateEndTimeText(endMillis: Long) {
        // This runs only while a context is attached, because the color lookup and getString need
        // one.
        context?.let {
            val display = Instant.ofEpochMilli(endMillis).atZone(ZoneId.systemDefault()).toLocalDateTime().run {
                // The time is zero-padded hour and minute in the device zone, for example 14:05.
                String.format(Locale.getDefault(), "%02d:%02d", hour, minute)
            }
            val endMessage = getString(R.string.quickly_lock_from_now, display)
            val span = SpannableStringBuilder(endMessage).apply {
                // The time is found inside the localized message, so only that part is colored and
                // enlarged 1.6 times.
                val start = indexOf(display)
                val end = start + display.length
                setSpan(ForegroundColorSpan(ContextCompat.getColor(it, R.color.text_color_primary)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                setSpan(RelativeSizeSpan(1.6f), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            binding.quicklyLockEndTime.text = span
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is created here, and onViewCreated and every listener read it afterwards.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quickly_lock, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onDestroy() {
        adController?.onDestroy()
        adController = null
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before the view exists, so the picker values are stored only once the
        // binding does. onViewCreated restores them.
        if (::binding.isInitialized) {
            outState.putInt(KEY_HOUR, binding.pickerHour.value)
            outState.putInt(KEY_MINUTE, binding.pickerMin.value)
        }
    }

    /**
     * 피커는 스크롤이 멈추면 애니메이션 변경
     */
    override fun onScrollStateChange(view: NumberPicker, scrollState: Int) {
        // The tag keeps this picker's latest scroll state so that onValueChange can read it.
        view.tag = scrollState
        // This animates once per gesture, when scrolling or a fling stops.
        if(scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            animateWaterLevel()
        }
    }

    /**
     * 피커가 변경되면 애니메이션 변경
     */
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        // A null tag means no scroll has been seen yet. While scrolling, changes are skipped and
        // the idle callback animates instead.
        if(picker.tag == null || picker.tag as Int == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
            animateWaterLevel()
        }
    }

    @SuppressLint("SimpleDateFormat")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Missing arguments fall back to timed mode.
        val type = arguments?.getInt(KEY_LOCK_TYPE, TYPE_TIMED) ?: TYPE_TIMED

        // 파고들이 넘어가진 않는 설정들
        binding.quicklyLockImage.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(binding.quicklyLockImage.context, R.color.white))
        // NumberPicker 설정
        binding.pickerHour.minValue = 0
        binding.pickerMin.minValue = 0

        // The longest possible pick is 23:59, which matches the default denominator in
        // animateWaterLevel.
        binding.pickerHour.maxValue = 23
        binding.pickerMin.maxValue = 59

        binding.pickerHour.setOnValueChangedListener(this)
        binding.pickerMin.setOnValueChangedListener(this)

        // 최근 간편 설정 데이터 표시
        if (savedInstanceState == null) {
            // A fresh screen starts from the last used quick-lock duration, split into hours at
            // index 0 and minutes at index 1.
            val recentMillis = AppPreferences.instance.directLockTimeRecent
            DurationFormatter.instance.splitMillis(recentMillis).let {
                binding.pickerHour.value = it[0]
                binding.pickerMin.value = it[1]
            }
        } else {
            binding.pickerHour.value = savedInstanceState.getInt(KEY_HOUR)
            binding.pickerMin.value = savedInstanceState.getInt(KEY_MINUTE)
        }

        binding.pickerHour.setOnScrollListener(this)
        binding.pickerMin.setOnScrollListener(this)

        // An endless one-second linear shift keeps the wave moving, independent of the water
        // level.
        ObjectAnimator.ofFloat(binding.quicklyLockBgHeightView, "waveShiftRatio", 0f, 1f).let {
            it.repeatCount = ObjectAnimator.INFINITE
            it.duration = 1_000L
            it.interpolator = LinearInterpolator()
            it.start()
        }
        binding.quicklyLockBgHeightView.setShapeType(WaveView.ShapeType.SQUARE)

        // 설정시 예약된 잠금이 없어도 어짜피 최대 시간은 23:59이 최대이므로 해당 예약다음이지 표시 안함
        if (type == TYPE_QUICK) {
            // Quick mode hides the reservation section and leaves nextLock null, so 23:59 is the
            // level's full range.
            binding.quicklyLockLineMiddleParent.visibility = View.GONE
            binding.quicklyLockLayoutExistReservation.visibility = View.GONE
            binding.quicklyLockLineUpper.visibility = View.GONE
        } else {
            // Seconds and nanos are dropped so that start times are compared against the current
            // minute.
            val now = LocalDateTime.now().withSecond(0).withNano(0)
            val nowMillis = now.toZonedEpochMillis()
            val locks = Lock.queryAll().toSet()
            if (locks.isNotEmpty()) {
                // 먼저 긴 시간 잠금
                nextEndMillis = System.currentTimeMillis() + 24 * 60 * 60 * 1_000L
                var count = 0
                // 최근 잠금을 찾음
                for (lock in locks) {
                    // 이미 생성된 잠금 중 적용할 앱을 가지고 있지 않다면
                    if (lock.app == null) {
                        val startTime = lock.startTime
                        // 시작 시간이 현재 시간보다 크고 종료 시간도 현재 시간보다 크다면
                        if (nowMillis < startTime && lock.endTime > System.currentTimeMillis()) {
                            // For example, at 12:30 with locks starting at 14:00 and 16:00, count
                            // becomes 2 and nextLock is the 14:00 lock.
                            activeLocks.add(lock)
                            count++
                            // 다음 잠금보다 시작 시간이 빠를 경우 업데이트
                            if (nextEndMillis > startTime) {
                                nextEndMillis = startTime
                                nextLock = lock
                            }
                        }
                    }
                }

                // 가장 얼마 남지 않은 시간 찾아 표시
                if (nextLock != null) {

                    // 가장 가까운 예약 잠금의 시작/종료 시간 표시
                    if (count > 0) {
                        val timeFormat = SimpleDateFormat("HH:mm")
                        // The start shown here is nextEndMillis, which by now holds nextLock's
                        // start.
                        binding.quicklyLockNearStartTime.text = timeFormat.format(nextEndMillis)
                        binding.quicklyLockNearEndTime.text = timeFormat.format(nextLock!!.endTime)
                        if (count > 1) {
                            binding.quicklyLockRemainLocks.visibility = View.VISIBLE
                            // The other qualifying locks are reported as count minus one.
                            binding.quicklyLockRemainLocks.text = getString(R.string.quickly_lock_show_remain_locks, count - 1)
                        } else {
                            binding.quicklyLockRemainLocks.visibility = View.GONE
                        }
                    } else {
                        binding.quicklyLockRemainLocks.visibility = View.GONE
                    }

                    // 예약 잠금 시작 1분 전까지로 설정
                    val next = nextEndMillis - 1 * 60 * 1_000L - nowMillis
                    DurationFormatter.instance.splitMillis(next).let {
                        // A lock starting within the next minute gives a negative span, and each
                        // negative part is set to 0.
                        binding.pickerHour.value = if(it[0] < 0) 0 else it[0]
                        binding.pickerMin.value = if(it[1] < 0) 0 else it[1]
                    }

                } else {
                    // Locks exist but none qualifies, so the section is hidden just as when there
                    // are no locks.
                    binding.quicklyLockLineMiddleParent.visibility = View.GONE
                    binding.quicklyLockLayoutExistReservation.visibility = View.GONE
                    binding.quicklyLockLineUpper.visibility = View.GONE
                }

            } else {
                binding.quicklyLockLineMiddleParent.visibility = View.GONE
                binding.quicklyLockLayoutExistReservation.visibility = View.GONE
                binding.quicklyLockLineUpper.visibility = View.GONE
            }
        }

        // This runs after nextLock and the picker values are settled, so the first level and end
        // time reflect them.
        animateWaterLevel()
    }
}
