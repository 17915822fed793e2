/*
 * Realm model for a habit, with companion helpers that insert, update, delete and query habits.
 * Writes run in writeBlocking on a passed nullable Realm and do nothing when it is null, while
 * some queries use RealmUtils.Instance.realm instead. Dates are epoch millis, and a null endDate
 * means the habit has no end. Deleting a habit also removes its HabitLog rows, matched by
 * parentId.
 */
package kr.co.evrolia.howuse.db

import io.realm.kotlin.Realm
import io.realm.kotlin.UpdatePolicy
import io.realm.kotlin.ext.query
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.query.RealmResults
import io.realm.kotlin.query.Sort
import io.realm.kotlin.types.RealmList
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey
import java.time.LocalDate
import kr.co.evrolia.howuse.utils.DateUtils

open class Habit() : RealmObject {

    companion object {
        /**
         * Sets the id to the current maximum id plus one inside the same transaction, so ids 1, 2
         * and 5 give 6 and an empty table gives 1; any id already on habitInfo is overwritten.
         */
        fun insert(realm: Realm?, habitInfo: Habit) {
            realm?.writeBlocking {
                val whereQuery = query<Habit>("TRUEPREDICATE")
                val max = whereQuery.max("id", Long::class).find()
                habitInfo.id = (max ?: 0L) + 1
                copyToRealm(habitInfo, UpdatePolicy.ALL)
            }
        }

        fun update(realm: Realm?, habitInfo: Habit) {
            realm?.writeBlocking {
                // UpdatePolicy.ALL overwrites the row that has the same primary key instead of
                // failing.
                copyToRealm(habitInfo, UpdatePolicy.ALL)
            }
        }

        fun delete(realm: Realm?, habitId: Long) {
            realm?.writeBlocking {
                // Logs are deleted before the habit, and a missing habit is skipped without error.
                val whereQuery = query<HabitLog>("parentId == $0", habitId)
                delete(whereQuery.find())
                query<Habit>("id == $0", habitId).first().find()?.let { habit ->
                    delete(habit)
                }
            }
        }

        fun queryAllSorted(): RealmResults<Habit> {
            val realm = RealmUtils.Instance.realm
            val whereQuery = realm.query<Habit>("TRUEPREDICATE")
            return whereQuery.sort("startDate", Sort.ASCENDING).find()
        }

        fun setComplete(realm: Realm?, id: Long, start: Long) {
            realm?.writeBlocking {
                val whereQuery = query<Habit>("id = $0 ", id)
                whereQuery.first().find()?.apply {
                    // findTodayHabits drops habits whose complete equals today's start millis, so
                    // passing today's value hides the habit only for today.
                    this.complete = start
                }
            }
        }

        fun findById(realm: Realm?, habitId: Long): Habit? {
            return realm?.let {
                val query = it.query<Habit>("id = $0", habitId)
                // This return leaves findById itself, so a null realm yields null.
                return query.first().find()
            }
        }

        fun findByName(realm: Realm?, habitName: String): Habit? {
            return realm?.let {
                val query = it.query<Habit>("name = $0", habitName)
                return query.first().find()
            }
        }

        fun findTodayHabits(): List<Habit> {
            val currentDate = LocalDate.now()
            val start = DateUtils.toEpochMillis(currentDate)
            val realm = RealmUtils.Instance.realm
            // The same $0 (today's start) is used in every condition, and weekday filtering then
            // happens in memory through DateUtils.isDayScheduled.
            return realm.query<Habit>("complete != $0 AND startDate <= $0 AND (endDate >= $0 OR endDate = null)", start)
                    .find().filter { DateUtils.isDayScheduled(it.days, currentDate) }
        }
        
        fun queryActive(): RealmResults<Habit> {
            val startMillis = DateUtils.toEpochMillis(LocalDate.now())
            val realm = RealmUtils.Instance.realm
            return realm.query<Habit>("endDate >= $0 OR endDate = null", startMillis)
                    .sort("startDate", Sort.ASCENDING)
                    .find()
        }
        
        /**
         * Because a null endDate never matches here, open-ended habits appear only in queryActive.
         */
        fun queryEnded(): RealmResults<Habit> {
            val startMillis = DateUtils.toEpochMillis(LocalDate.now())
            val realm = RealmUtils.Instance.realm
            return realm.query<Habit>("endDate < $0", startMillis)
                    .sort("startDate", Sort.ASCENDING)
                    .find()
        }

        fun isScheduledOn(habit: Habit, timestamp: Long, dayOfWeek: Int): Boolean {
            if (habit.startDate > timestamp) return false
            if (habit.endDate != null && habit.endDate!! < timestamp) return false

            // days holds one flag per weekday, addressed by dayOfWeek - 1
            val dayValue = try {
                // With days (0,1,0,0,0,0,0), dayOfWeek 2 reads index 1 and returns true; an index
                // outside the list is caught and returns false.
                habit.days[dayOfWeek - 1]?.toInt()
            } catch (e: Exception) {
                null
            } ?: return false
            return dayValue != 0
        }

        fun queryByApp(realm: Realm, pkg: String?): RealmResults<Habit> =
            realm.query<Habit>("apps CONTAINS $0", pkg).find()

        /**
         * Filtering runs in memory after loading every habit, keeping those whose targetTime is
         * still 0.
         */
        fun findWithoutTargetTime(realm: Realm?): List<Habit>? = realm?.query<Habit>("TRUEPREDICATE")
            ?.find()
            ?.filter { it.targetTime == 0L }

        /**
         * An open-ended habit matches on startDate alone, through $2; a bounded one must also end
         * at or after endMillis.
         */
        fun queryActiveBetween(realm: Realm?, startMillis: Long, endMillis: Long?) =
            realm?.query<Habit>(
                "(startDate <= $0 AND endDate >= $1) OR (startDate <= $2 AND endDate = null)",
                startMillis, endMillis, startMillis
            )?.find()
    }

    @PrimaryKey
    var id: Long = 0L

    var name: String = ""
    var colorIndex = 0
    var color = 0
    var targetTime = 0L
    /**
     * Seven weekday flags; 0 means the habit is off that day.
     */
    var days: RealmList<Int> = realmListOf(0, 0, 0, 0, 0, 0, 0)
    var startDate = 0L
    var endDate: Long? = null
    var apps: RealmList<String> = realmListOf()
    /**
     * Holds the day millis last passed to setComplete.
     */
    var complete: Long? = null
}
