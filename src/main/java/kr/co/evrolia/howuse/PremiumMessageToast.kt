package kr.co.evrolia.howuse

import kr.co.evrolia.howuse.utils.Utils

class PremiumMessageToast(private val message: String?) {

    fun run() {
        // A null message shows an empty toast instead of failing.
        Utils.showToastWithAppContext(message ?: "", 0)
    }
}
