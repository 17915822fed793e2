/*
 * Returns a fresh AccessibilityEnableHelper.Manager on every invocation rather than caching a
 * single instance.
 */
package kr.co.evrolia.howuse.settings

import kr.co.evrolia.howuse.utils.AccessibilityEnableHelper

internal object AccessibilityEnableManageProvider : () -> AccessibilityEnableHelper.Manager {
    override fun invoke(): AccessibilityEnableHelper.Manager {
        return AccessibilityEnableHelper.Manager()
    }
}
