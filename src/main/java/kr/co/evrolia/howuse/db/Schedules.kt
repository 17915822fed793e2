/*
 * Schedules is a Realm-stored schedule with a name, color, start and end values, and a seven-slot
 * day list. Its companion turns a day list into display text using the application context's
 * strings. Days are checked against each DayOfWeek, counted as weekdays or weekend, and shown as
 * either one range label or a comma-joined list of day names.
 */
package kr.co.evrolia.howuse.db

import androidx.annotation.StringRes
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.text.DateFormat
import java.time.DayOfWeek
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.utils.DateUtils

/**
 * 예약 시작을 위한 스케쥴 객체
 * @property id Long id
 * @property name String 이름
 * @property start Long 시작 날짜
 * @property end Long 종료 날짜
 * @property color Int
 * @property days RealmList<Int> 요일
 */
open class Schedules() : RealmObject {

  @PrimaryKey
  var id: Long = 0

  var name: String = ""

  var start: Long = 0

  var end: Long = 0

  var color: Int = 0

  /**
   * Seven slots, all zero by default; membership is only ever read through DateUtils.hasDayOfWeek.
   */
  var days: RealmList<Int> = realmListOf(0, 0, 0, 0, 0, 0, 0)

  companion object {

    fun buildDaysLabel(days: List<Int>, enableMillis: Long, @StringRes disableText: Int): String {
      val b = StringBuilder()
      val dowIndexArr = BooleanArray(7) { false }
      var workday = 0
      var holiday = 0
      for (dow in DayOfWeek.values()) {
        if (DateUtils.hasDayOfWeek(days, dow)) {
          dowIndexArr[dow.ordinal] = true
          // DayOfWeek ordinals start at MONDAY = 0, so ordinals 0 to 4 are Monday to Friday and 5
          // to 6 are the weekend.
          if (dow.ordinal < 5) {
            workday += 1
          } else {
            holiday += 1
          }
        }
      }

      val context = Application.getAppContext()
      val resources = context.resources
      // For example, all seven days marked gives workday 5 and holiday 2, which selects range
      // index 2.
      if (workday == 5 && holiday == 2) {
        b.append(context.getString(getRangeLabelRes(2)))
      } else if (workday == 5 && holiday == 0) {
        b.append(context.getString(getRangeLabelRes(0)))
      } else if (workday == 0 && holiday == 2) {
        b.append(context.getString(getRangeLabelRes(1)))
      } else {
        // Loop values 1 to 7 map to ordinals 0 to 6, so value 1 is Monday and gets R.string.dow_0.
        for (dow in 1..7) {
          if (dowIndexArr[dow - 1]) {
            if (b.isNotEmpty()) {
              b.append(",")
            }
            b.append(resources.getString(getDayOfWeekRes(dow)))
          }
        }
        // Only reached when no day is marked, and a zero resource id means no fallback text.
        if (disableText != 0 && b.isEmpty()) {
          b.append(context.getString(disableText))
        }
      }
      // A zero time or a time already passed adds no start-date line.
      if (enableMillis > 0 && enableMillis > System.currentTimeMillis()) {
        val dateStr = DateFormat.getDateInstance().format(enableMillis)
        b.append('\n').append(context.getString(R.string.startdate)).append(" : ").append(dateStr)
      }
      return b.toString()
    }

    private fun getRangeLabelRes(descIdx: Int): Int {
      return when (descIdx) {
        0 -> R.string.dow_7
        1 -> R.string.dow_8
        else -> R.string.dow_9
      }
    }

    @StringRes
    private fun getDayOfWeekRes(dayOfWeek: Int): Int {
      return when (dayOfWeek) {
        1 -> R.string.dow_0
        2 -> R.string.dow_1
        3 -> R.string.dow_2
        4 -> R.string.dow_3
        5 -> R.string.dow_4
        6 -> R.string.dow_5
        else -> R.string.dow_6
      }
    }

    fun getDaysLabel(days: List<Int>): String {
      // Passing zero means no start-date line is ever added, and R.string.dow_10 is the text used
      // when no day is marked.
      return buildDaysLabel(days, 0, R.string.dow_10)
    }

  }

}
