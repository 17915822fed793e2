package kr.co.evrolia.howuse.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

/**
 * Room access to the app usage log and traffic tables of [AppDatabase].
 */
@Dao
interface AppLogTrafficDao {

    @Insert
    fun insertAppLog(log: AppLog): Long

    /** Logs that start in [start] (inclusive) to [end] (exclusive), as the usage queries count. */
    @Query("select * from applogs where :start <= st and st < :end")
    fun findAppLogs(start: Long, end: Long): List<AppLog>

    @Insert
    fun insertTraffic(traffic: TrafficsEntity): Long

    @Query("select * from traffics where pkg = :pkg and :start <= at and at < :end")
    fun findTraffics(pkg: String, start: Long, end: Long): List<TrafficsEntity>
}
