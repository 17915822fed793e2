package kr.co.evrolia.howuse.service.base

import kotlinx.coroutines.CoroutineScope

/**
 * Coroutine block that retries finding the log data of the given day
 */
internal fun retryLogDataAction(
        service: Base2LogService,
        nation: String,
        nextDate: String): suspend CoroutineScope.() -> Unit = {
    service.findLogDataDay(nation, nextDate)
}
