/*
 * Runs ad providers one at a time from a queue: startIfIdle starts the first, and each reported
 * failure destroys the current provider and starts the next with the same handler until the queue
 * is empty.
 */
package kr.co.evrolia.howuse.ad

import java.util.LinkedList

/**
 * 단일 영역 광고 시퀀스.
 * 첫 광고부터 시작하며, 로드 실패 시 같은 큐의 다음 광고로 자동 진행한다.
 */
class AdSequence(list: List<AdProvider>) {
    /**
     * Kept as a field so the providers' weak references to it stay valid; destroy nulls it, which
     * stops any further advancing.
     */
    private var failureCallback: ((String?) -> Unit)? = { onCurrentLoadFailed(it) }
    private val adQueue: LinkedList<AdProvider> = LinkedList(list)
    var currentAd: AdProvider? = null
        private set

    private fun onCurrentLoadFailed(@Suppress("UNUSED_PARAMETER") error: String?) {
        currentAd?.destroy()
        if (adQueue.isEmpty()) return
        val callback = failureCallback ?: return
        val next = adQueue.pollFirst() ?: return
        currentAd = next
        next.start(callback)
    }

    fun startIfIdle() {
        if (adQueue.isEmpty()) return
        val callback = failureCallback ?: return
        if (currentAd == null) {
            currentAd = adQueue.pollFirst()
            currentAd?.start(callback)
        }
    }

    fun destroy() {
        failureCallback = null
        adQueue.forEach { it.destroy() }
        adQueue.clear()
        currentAd?.destroy()
        currentAd = null
    }

    fun pause() { currentAd?.pause() }
    fun resume() { currentAd?.resume() }
}
