package kr.co.evrolia.howuse.db

import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Room database stores app logs and traffic rows and finds them by time. */
@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    @Test
    fun storesAndQueriesLogsAndTraffic() {
        val dao = AppDatabase.getInstance(RuntimeEnvironment.getApplication())!!.getUsageDao()
        // Room refuses queries on the main thread, as the app runs them.
        Executors.newSingleThreadExecutor().submit {
            dao.insertAppLog(AppLog(0, "7", 1_000L, 4_000L, 9, 1, 0L))
            dao.insertAppLog(AppLog(0, "8", 5_000L, 6_000L, 9, 1, 0L))
            val logs = dao.findAppLogs(1_000L, 5_000L)
            // The start bound is inclusive, the end bound exclusive.
            assertEquals(listOf("7"), logs.map { it.pkg })
            assertEquals(4_000L, logs[0].ed)

            dao.insertTraffic(TrafficsEntity(0, "pkg_total", 2_000L, 9L, 10L, 20L, 1L, 2L))
            val traffic = dao.findTraffics("pkg_total", 0L, 3_000L).single()
            assertEquals(30L, traffic.total_tx!! + traffic.total_rx!!)
            assertEquals(0, dao.findTraffics("pkg_total", 3_000L, 9_000L).size)
        }.get()
    }
}
