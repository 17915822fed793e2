/*
 * Turns a callback-based usage connection into a suspend call: a launched coroutine builds a
 * package-to-long map and sends it once over a channel.
 */
package kr.co.evrolia.howuse.premium.fixblock

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.MainActivity

suspend fun MainActivity.suspendGetUsage(pkgs: Array<String>): HashMap<String, Long> {
    val channel = Channel<HashMap<String, Long>>()
    usageConnector!!.connect { service ->
        GlobalScope.launch {
            val map = HashMap<String, Long>()
            // An empty package array skips fetchData and sends an empty map.
            if (pkgs.isNotEmpty()) {
                val usageBundle = service.fetchData(pkgs)
                for (pkg in usageBundle.keySet()) {
                    map[pkg] = usageBundle.getLong(pkg, 0)
                }
            }
            channel.send(map)
            channel.close()
        }
    }
    // Suspends until the single map arrives and returns it at once.
    for (result in channel) {
        return result
    }
    return HashMap()
}
