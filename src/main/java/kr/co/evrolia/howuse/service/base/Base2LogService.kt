package kr.co.evrolia.howuse.service.base

/**
 * Log data service: the link between the database service and the alarm service. A service
 * built on it looks up the log data of one day for a nation; a failed lookup is tried again
 * through retryLogDataAction.
 */
abstract class Base2LogService : Base1DBService() {

    /**
     * Finds the log data of the given day.
     * @param nation nation code of the log.
     * @param nextDate the day to find.
     */
    abstract suspend fun findLogDataDay(nation: String, nextDate: String)
}
