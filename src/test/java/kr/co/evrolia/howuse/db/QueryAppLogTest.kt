package kr.co.evrolia.howuse.db

import kr.co.evrolia.howuse.realm.ExcludeApp
import java.time.LocalDate
import kr.co.evrolia.howuse.internals.toZonedEpochMillis
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import kr.co.evrolia.howuse.Application
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Usage records come from the app log rows of the period, whole seconds each, excluded apps left out. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QueryAppLogTest {

    @Test
    fun usageTotalsFromAppLogRows() {
        val game = PackageInfo.findOrInsertByPkg("com.example.game").id
        val mail = PackageInfo.findOrInsertByPkg("com.example.mail").id
        val hidden = PackageInfo.findOrInsertByPkg("com.example.hidden").id
        ExcludeApp.addExclude("default", listOf("com.example.hidden"))
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.use { db ->
            fun log(pkg: Long, st: Long, ed: Long) =
                db.execSQL("insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(pkg, st, ed))
            log(game, 10_000, 70_500)   // 60 s once cut to whole seconds
            log(game, 100_100, 100_900) // inside one second: no usage
            log(mail, 200_000, 230_000) // 30 s
            log(hidden, 300_000, 400_000)
            log(mail, 1_000_000, 1_060_000) // starts at the end of the period

            val records = AppLogQuery.getAppUsageLogs(db, 0, 1_000_000)
            val totals = records.groupBy { it.pkg }.mapValues { (_, logs) -> logs.sumOf { it.diff } }
            assertEquals(mapOf("com.example.game" to 60_000L, "com.example.mail" to 30_000L), totals)
        }
    }

    @Test
    fun logInTheLastSecondBelongsToItsMonth() {
        val game = PackageInfo.findOrInsertByPkg("com.example.game").id
        val st = LocalDate.of(2001, 3, 1).atStartOfDay().plusMonths(1).toZonedEpochMillis() - 500
        DatabaseHelper(RuntimeEnvironment.getApplication()).writableDatabase.use { db ->
            db.execSQL("insert into applogs (pkg, st, ed, gmt, cnt) values (?, ?, ?, 9, 1)", arrayOf<Any>(game, st, st + 400))

            assertArrayEquals(longArrayOf(st, st), AppLogQuery.getLogTimeRange(db, 2001, 3, false))
            // Nothing follows March, so the month after it is not found again.
            assertNull(AppLogQuery.getLogTimeRange(db, 2001, 3, true))
        }
    }
}
