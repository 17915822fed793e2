package kr.co.evrolia.howuse.db

import io.realm.kotlin.ext.realmListOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import kr.co.evrolia.howuse.Application
import org.robolectric.annotation.Config
import org.robolectric.RobolectricTestRunner

/** The app's Realm schema opens, and a lock setting and a habit come back as they were stored. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RealmSchemaTest {

    @Test
    fun schemaOpensAndKeepsLockAndHabit() {
        val realm = RealmUtils.getRealm()
        assertEquals(20, realm.schema().classes.size)

        val stored = realm.writeBlocking(TargetLock.InsertTransaction(TargetLock().apply {
            app = "com.example.game"
            days = realmListOf(1, 0, 1, 0, 0, 0, 0)
            startDate = 1_000L
            activeMs = 3_600_000L
        }))
        val lock = realm.query(TargetLock::class, "id == $0", stored.id).first().find()!!
        assertEquals("com.example.game", lock.app)
        assertEquals(listOf(1, 0, 1, 0, 0, 0, 0), lock.days.toList())
        assertEquals(3_600_000L, lock.activeMs)

        Habit.insert(realm, Habit().apply {
            name = "reading ${stored.id}"
            days = realmListOf(0, 1, 0, 1, 0, 1, 0)
            apps = realmListOf("com.example.reader")
            startDate = 2_000L
        })
        val habit = Habit.findByName(realm, "reading ${stored.id}")!!
        assertEquals(listOf("com.example.reader"), habit.apps.toList())
        assertEquals(null, habit.endDate)
        // One flag per weekday, Monday first: Tuesday (2) is on, Monday (1) is off.
        assertEquals(true, Habit.isScheduledOn(habit, 5_000L, 2))
        assertEquals(false, Habit.isScheduledOn(habit, 5_000L, 1))
    }
}
