package kr.co.evrolia.howuse.utils

import android.animation.AnimatorListenerAdapter

/** The listener the expand/collapse animators of the lock and category rows register. */
open class AnimatorEndListener : AnimatorListenerAdapter()
