package kr.co.evrolia.howuse.db

import app.model.LockUnit
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import java.time.LocalDate
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.Application
import kr.co.evrolia.howuse.utils.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import prefs.AppPreferences

/** Phone and app locks are saved, listed per target and date, refused when they clash, and frozen by modify prevention. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TargetLockRulesTest {

    private val hour = TimeUnit.HOURS.toMillis(1)

    private fun timeLock(app: String?, from: Long, to: Long) = TargetLock().apply {
        targetType = LockUnit.TIME.index
        this.app = app
        days = realmListOf(1, 1, 1, 1, 1, 1, 1)
        startDate = DateUtils.toMillis(LocalDate.now().minusDays(1))
        endDate = DateUtils.toMillis(LocalDate.now().plusDays(1))
        startTime = from
        endTime = to
    }

    @Test
    fun locksAreListedPerTargetAndRefusedOnClash() {
        // The Realm outlives a test class: drop the locks other tests saved
        RealmUtils.getRealm().writeBlocking { delete(query<TargetLock>().find()) }
        val phone = TargetLock.insert(timeLock(null, 1 * hour, 2 * hour))
        TargetLock.insert(timeLock("com.example.game", 9 * hour, 10 * hour))
        val today = DateUtils.toMillis(LocalDate.now())

        assertEquals(listOf(phone.id), TargetLock.queryLocksForApp(LockUnit.TIME, null).map { it.id })
        assertEquals(listOf("com.example.game"), TargetLock.queryLocksForApp(null, "com.example.game").map { it.app })
        assertTrue(TargetLock.queryOverlappingForApp(today + 5 * 24 * hour, today + 6 * 24 * hour, null, "com.example.game").isEmpty())

        // An app lock whose hours meet the stored one clashes; one later in the day does not.
        assertEquals(setOf("com.example.game"), TargetLock.mapAppsToLocks(timeLock("", 9 * hour + 30 * 60_000, 11 * hour), listOf("com.example.game")).keys)
        assertTrue(TargetLock.mapAppsToLocks(timeLock("", 12 * hour, 13 * hour), listOf("com.example.game")).isEmpty())
        assertNotNull(TargetLock.findConflictingLock(timeLock(null, hour + 60_000, 3 * hour)))
    }

    @Test
    fun modifyPreventionFreezesARunningTimeLock() {
        val now = System.currentTimeMillis() - DateUtils.toMillis(LocalDate.now())
        val running = timeLock(null, (now - hour).coerceAtLeast(0), (now + hour).coerceAtMost(24 * hour - 1))
        val context = RuntimeEnvironment.getApplication()

        assertNull(TargetLock.computeLockState(running, context, true)) // prevention off
        UserInfo.logOut(RealmUtils.getRealm()) // sync keeps a user that other tests left
        UserInfo.sync(RealmUtils.getRealm(), context, "someone@example.com")
        AppPreferences.setModifyLockEnable(true)
        assertNotNull(TargetLock.computeLockState(running, context, true))
        assertNull(TargetLock.computeLockState(timeLock(null, (now + 3 * hour) % (24 * hour), (now + 4 * hour) % (24 * hour)), context, true))
    }

    @Test
    fun deletingTheLastLockOfAGroupDropsItsLocks() {
        // A group whose row was never stored
        val grouped = TargetLock.insert(timeLock("", 9 * hour, 10 * hour).apply { groupId = 9_001L })
        Lock.insert(Lock().apply { parentId = grouped.id })

        TargetLock.deleteLock(grouped.id, RuntimeEnvironment.getApplication())
        assertTrue(RealmUtils.getRealm().query<Lock>("parentId == $0", grouped.id).find().isEmpty())
    }
}
