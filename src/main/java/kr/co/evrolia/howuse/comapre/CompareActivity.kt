/*
 * Compares today's on-device app usage with service-wide usage and, optionally, with usage
 * filtered by the user's age band and gender. onCreate reads the current user, labels the two
 * filter buttons and sends a first request. Each toggle in onModuleClicked sends a new request
 * built from the buttons' selected states. Each parsed CompareResult is cached under the Long key
 * that computeSelectedCriteria builds, and the entry under key 0 is read as the unfiltered total.
 * updateViews then fills the texts and sizes three bar charts. A visible progress bar blocks
 * toggles, so the button states cannot change while a request is pending.
 */
package kr.co.evrolia.howuse.comapre

import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.View
import android.widget.Toast
import androidx.collection.LongSparseArray
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import java.time.LocalDate
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.ad.BannerLifeCycle
import kr.co.evrolia.howuse.component.BaseDBActivity
import kr.co.evrolia.howuse.databinding.ActivityUserCompareBinding
import kr.co.evrolia.howuse.db.AppLogQuery
import kr.co.evrolia.howuse.db.UserInfo
import kr.co.evrolia.howuse.http.HowUseApi
import kr.co.evrolia.howuse.internals.configureActivityHomeUp
import kr.co.evrolia.howuse.utils.CompareCriteria
import kr.co.evrolia.howuse.utils.DateUtils
import kr.co.evrolia.howuse.utils.DurationFormatter
import kr.co.evrolia.howuse.utils.JsonUtils
import kr.co.evrolia.howuse.utils.LocaleUtils
import kr.co.evrolia.howuse.utils.Utils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class CompareActivity : BaseDBActivity() {

    /**
     * Filled from user.age and used as a birth year: the peer decade is the current year minus
     * this value plus one, rounded down to tens. It is also sent as the "year" parameter.
     */
    private var birthYear : Long   = 0L // 나이 텀
    /**
     * Index into listGender for the displayed label, and the value sent as the "gender" parameter.
     */
    private var gender    : Long   = 0L // 성별
    private var adBanner  : BannerLifeCycle? = null
    private lateinit var binding      : ActivityUserCompareBinding
    private lateinit var listGender   : Array<String>

    // 결과 값 저장 (총합, 동년배 성별)
    private val resultCache = LongSparseArray<CompareResult>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding   = DataBindingUtil.setContentView(this, R.layout.activity_user_compare)
        binding.activity = this
        binding.lifecycleOwner = this
        setSupportActionBar(binding.habitToolbar)
        configureActivityHomeUp()
        // With no current user, the screen stops here: no banner, labels or request are set up.
        val user = UserInfo.current() ?: run {
            showLoading(false)
            return
        }
        adBanner = BannerLifeCycle(findViewById(R.id.compare_ad_banner),
                findViewById(R.id.compare_ad_banner_root))
        // A null age becomes 0, which makes the decade label derive from the current year alone.
        birthYear = user.age?.toLong() ?: 0L
        gender = user.sex ?: 0
        listGender = resources.getStringArray(R.array.entries_my_info_sex_display)
        // 나이 표시
        val tempAge = ((LocalDate.now().year - birthYear + 1) / 10) * 10
        // The age is rounded down to its decade; for example, a computed age of 27 gives (27 / 10)
        // * 10 = 20.
        binding.userCompareAge.text = getString(R.string.compare_peer, tempAge)
        // 성별 표시
        binding.userCompareSex.text = listGender[gender.toInt()]
        // 총합 체크
        binding.userCompareTotalParent.isSelected = true
        // 요청
        requestCompare(buildRequestParams())
    }

    override fun onDestroy() {
        super.onDestroy()
        adBanner?.onDestroy()
        adBanner = null
    }

    /**
     * Click handler wired through binding.activity. It flips the clicked button's selection and
     * shows its check mark to match. Any view id other than the age button is handled as the
     * gender button.
     */
    fun onModuleClicked(v: View) {
        // 로딩중인 경우 버튼을 누를 수 없음
        if (binding.userCompareProgress.visibility == View.VISIBLE) return
        // 버튼을 누른 상태로 변경
        v.let { it.isSelected = !it.isSelected }
        when(v.id) {
            R.id.user_compare_age_parent -> {
                binding.userCompareAgeCheck.visibility = if (v.isSelected) View.VISIBLE else View.GONE
            }
            else -> {
                binding.userCompareSexCheck.visibility = if (v.isSelected) View.VISIBLE else View.GONE
            }
        }
        // A request is sent on every toggle, even when resultCache already holds that key; the
        // cache only feeds updateViews.
        requestCompare(buildRequestParams())
    }

    // 비교 결과 화면 갱신
    private fun updateViews() {
        val tag = computeSelectedCriteria()
        // With no filter selected, tag is 0, so total and selection are the same cached entry.
        val total = resultCache.get(0)
        val selection = resultCache.get(tag)
        val tempAge = ((LocalDate.now().year - birthYear + 1) / 10) * 10
        // 선택된 동년배 성별이 있음
        val isPeeCheck = CompareCriteria.isSet(tag, CompareCriterion.YEAR)
        val isSexCheck = CompareCriteria.isSet(tag, CompareCriterion.GENDER)

        // 동년배 성별엔 체크가 안되면 스탭에서 제외
        val isPeerVis = if (isPeeCheck || isSexCheck) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The selection time, label and chart column are hidden when neither filter is set.
        binding.userCompareSelectionTime.visibility = isPeerVis
        binding.userCompareSelectionTxt.visibility = isPeerVis
        binding.userCompareChartSelectionParent.visibility = isPeerVis
        // 타이틀 표시 (동성 / 동년배 / 동성 & 동년배 구분)
        val titleBuf  = StringBuffer()
        // Milliseconds summed from today's local logs, while server times are in seconds (see
        // below).
        val byUser    = getTodayUsageTime()
        // 총합 타이틀 초기화
        var titlePeer = ""
        var titleSex  = getString(R.string.compare_total)
        // 동년배 성별 ( 선택X = 총합) ( 선택O = n대 / 여자 / 남자 )
        if (tag == 0L) {
            // The "total" title is used only when no filter is set; otherwise the decade and/or
            // gender label is built.
            titleBuf.append(getString(R.string.compare_total))
        }
        // 동년배로 필터링 선택함
        if (isPeeCheck) {
            titleBuf.append(getString(R.string.compare_peer, tempAge))
            titlePeer = getString(R.string.compare_peer_text, tempAge)
        }
        // 성별로 필터링 선택함
        if (isSexCheck) {
            titleBuf.append(if(titleBuf.isNotEmpty()) " " else "")
            titleBuf.append(listGender[gender.toInt()])
            titleSex = listGender[gender.toInt()]
        }
        // Korean text gets a trailing space before the following words; other locales get none.
        val suffix = if(LocaleUtils.isKoreanLocale()) " " else ""
        titleBuf.append(suffix)
        binding.userCompareSelectionTxt.text = titleBuf
        // 사용자 총 사용시간 셋팅
        val userTotal = byUser
        // 서비스 총합 데이터 사용시간
        val totalTime = total?.totalUsageTime ?: 0L
        // 동년배 or 동성 or 동년배&동성 데이터 사용시간
        val selectionTime = selection?.totalUsageTime ?: 0L
        // UI 셋팅
        selection?.also {
            // 사용자 사용 시간 셋팅
            binding.userCompareMyTime.text = DurationFormatter.formatHourMinuteSecondLocale(byUser)
            // Server times are multiplied by 1000 before formatting, and the user's milliseconds
            // are divided by 1000 for comparison, so server values are treated as seconds.
            if (tag != 0L) {
                // 서비스 총 사용량 셋팅
                total?.also { t -> binding.userCompareTotalTime.text = DurationFormatter.formatHourMinuteSecondLocale(t.totalUsageTime * 1000) }
                // 선택 조건 사용량 셋팅
                binding.userCompareSelectionTime.text = DurationFormatter.formatHourMinuteSecondLocale(it.totalUsageTime * 1000)
            } else {
                binding.userCompareTotalTime.text = DurationFormatter.formatHourMinuteSecondLocale(it.totalUsageTime * 1000)
            }

            // Example: 5,400,000 ms of local use gives 5400 s; against a group total of 3600 s,
            // the difference is 1800 s, formatted from 1,800,000 ms.
            val userByTime = userTotal / 1000
            // 설문 대상의 사용 시간 차이
            val diffTime = abs(it.totalUsageTime - userByTime).let { temp ->
                DurationFormatter.formatHourMinuteSecondLocale(temp * 1000)
            } ?: ""
            // 보다 M이상 시간 사용
            val appendMore = getString(if (it.totalUsageTime > userByTime) {
                // The group using more than the user picks the "less" wording, which describes the
                // user's own usage relative to the group.
                R.string.compare_time_less
            } else {
                R.string.compare_time_more
            })
            // 영문권이면 다른 페이지로 텍스트 출력
            if (LocaleUtils.isKoreanLocale().not() && LocaleUtils.isJapaneseLocale().not()) {
                // Locales other than Korean and Japanese use a separate container holding one
                // formatted sentence.
                binding.userCompareEnParent.visibility = View.VISIBLE
                binding.userCompareParent.visibility = View.GONE
                val timeStr = getString(R.string.compare_time, diffTime, appendMore, titleSex, titlePeer)
                // 볼드 처리
                val spannable = SpannableStringBuilder(timeStr)
                // Each bold span covers the first case-insensitive match of its inserted piece. An
                // empty titlePeer matches at 0 and yields a zero-length span.
                val diffIndex        = spannable.indexOf(diffTime,    0, true)
                val appendMoreIndex  = spannable.indexOf(appendMore,  0, true)
                val titleSexIndex    = spannable.indexOf(titleSex,    0, true)
                val titlePeerIndex   = spannable.indexOf(titlePeer,   0, true)
                spannable.setSpan(StyleSpan(Typeface.BOLD), diffIndex, diffIndex       + diffTime.length,    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), appendMoreIndex, appendMoreIndex + appendMore.length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), titleSexIndex, titleSexIndex     + titleSex.length,   Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                spannable.setSpan(StyleSpan(Typeface.BOLD), titlePeerIndex, titlePeerIndex   + titlePeer.length,  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 설정
                binding.userCompareText.text = spannable
            } else {
                binding.userCompareEnParent.visibility = View.GONE
                binding.userCompareParent.visibility = View.VISIBLE
                // Korean and Japanese layouts show the title and the difference phrase in separate
                // views instead of a single sentence.
                binding.userCompareTimeSelectionTxt.text = titleBuf
                binding.userCompareTimeLessMore.text = String.format("%s %s$suffix", diffTime, appendMore)
            }
        }
        // The charts are resized even when no selection result is cached, using 0 for the missing
        // values.
        updateChartHeights(userTotal / 1000, totalTime, selectionTime)
    }
    // 필터 셋팅
    private fun computeSelectedCriteria(): Long {
        // The key combines the selected state of the age and gender buttons; both unselected is
        // read as the total case.
        var tag = 0L
        tag = CompareCriteria.withSelected(tag, CompareCriterion.YEAR, binding.userCompareAgeParent.isSelected)
        tag = CompareCriteria.withSelected(tag, CompareCriterion.GENDER, binding.userCompareSexParent.isSelected)
        return tag
    }
    // 요청 데이터 셋팅
    private fun buildRequestParams(): HashMap<String, String> {
        // Only the selected criteria are sent; "appVer" is always included with a fixed value.
        val tag = computeSelectedCriteria()
        return HashMap<String, String>().apply {
            put("appVer", "624")
            if (CompareCriteria.isSet(tag, CompareCriterion.YEAR)) put("year", birthYear.toString())
            if (CompareCriteria.isSet(tag, CompareCriterion.GENDER)) put("gender", gender.toString())
        }
    }

    // 오늘 사용한 시간 가져오기
    private fun getTodayUsageTime(): Long {
        val localDate = LocalDate.now()
        val startTime = DateUtils.startOfDayMillis(localDate)
        // The end of today is 23:59:59 plus 59 nanoseconds, which DateUtils converts to
        // milliseconds.
        val endTime = localDate.atTime(23, 59, 59, 59)
        val endMillis = DateUtils.endOfDayMillis(endTime)
        // Today's usage is the sum of each log entry's diff, starting from 0.
        return AppLogQuery.getAppUsageLogs(getDatabase(), startTime, endMillis).fold(0L, {temp, next ->
            temp + next.diff
        })
    }

    /**
     * Posts the visibility change on the main dispatcher through lifecycleScope, so the network
     * callbacks can call it and it stops after the activity is destroyed.
     */
    private fun showLoading(isShow: Boolean) = lifecycleScope.launch(Dispatchers.Main) {
        binding.userCompareProgress.visibility = if (isShow) View.VISIBLE else View.GONE
    }
    // 요청 처리
    private fun requestCompare(param: HashMap<String, String>) {
        showLoading(true)
        // Retrofit's enqueue runs the call asynchronously; on Android its callbacks are delivered
        // on the main thread.
        HowUseApi.compareUseTime(param).enqueue(object : Callback<String> {
            override fun onFailure(call: Call<String>, t: Throwable) {
                Utils.showToastWithAppContext(Utils.errorMessage(this@CompareActivity, t.message.toString()), Toast.LENGTH_SHORT)
                showLoading(false)
            }
            override fun onResponse(call: Call<String>, response: Response<String>) {
                if (response.isSuccessful) {
                    // A missing body skips caching and redrawing, but the loading state is still
                    // cleared below.
                    response.body()?.let { JsonUtils.fromJson(it, CompareResult::class.java) }?.also {
                        // The key is recomputed on response, which matches the request because
                        // toggles are blocked while loading.
                        resultCache.put(computeSelectedCriteria(), it)
                        updateViews()
                    }
                    showLoading(false)
                } else {
                    Utils.showToastFromResource(R.string.failed_access_server, Toast.LENGTH_SHORT)
                    showLoading(false)
                }
            }
        })
    }

    /**
     * Each bar's height is its value as a fraction of the largest of the three, capped at 1. For
     * example, user 5400, total 3600 and selection 1800 give 1, 0.667 and 0.333.
     */
    private fun updateChartHeights(userTotal: Long, totalTime: Long, selectionTime: Long) {
        val maxSize = maxOf(userTotal, totalTime, selectionTime).toFloat()
        val myHeight = if ((userTotal / maxSize) > 1f) {
            1f
        } else {
            userTotal.toFloat() / maxSize
        }
        val totalHeight = if ((totalTime / maxSize) > 1f) {
            1f
        } else {
            totalTime.toFloat() / maxSize
        }
        val selectionHeight = if ((selectionTime / maxSize) > 1f) {
            1f
        } else {
            selectionTime.toFloat() / maxSize
        }
        (binding.userCompareChartMyChart.layoutParams as ConstraintLayout.LayoutParams).let {
            // The percent height applies only to a match-constraint height; requestLayout makes
            // the new value take effect.
            it.matchConstraintPercentHeight = myHeight
            binding.userCompareChartMyChart.requestLayout()
        }
        (binding.userCompareChartTotalChart.layoutParams as ConstraintLayout.LayoutParams).let {
            it.matchConstraintPercentHeight = totalHeight
            binding.userCompareChartTotalChart.requestLayout()
        }
        (binding.userCompareChartSelectionChart.layoutParams as ConstraintLayout.LayoutParams).let {
            it.matchConstraintPercentHeight = selectionHeight
            binding.userCompareChartSelectionChart.requestLayout()
        }
    }

}
