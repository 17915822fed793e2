/*
 * Holds the current measurement and lock state and lets it change only through edit, which batches
 * updates and reports them. Edit copies the current values into a Changes object and hands it to
 * the caller's block. It then copies back only the fields whose setters saw a different value. If
 * any field changed, the one weakly held listener gets a single callback, given after every field
 * is written.
 */
package kr.co.evrolia.howuse.service

import kr.co.evrolia.howuse.db.Lock
import kr.co.evrolia.howuse.internals.WeakReferenceHolder

class MeasureLockStatus(listener: StatusListener) {

    interface StatusListener {
        fun onStatusChanged(status: MeasureLockStatus)
    }

    data class Passport(
        val expireMs: Long,
        val wait: Boolean,
    )

    /**
     * Record changes helper
     */
    class Changes(
        activity: Boolean,
        view: Boolean,
        wait: Long,
        lock: Lock?,
        passport: Passport?,
        pay: Long,
        keep: Boolean,
        appLock: Boolean,
        appLockView: Boolean,
    ) {

        /**
         * Each setter in Changes compares with != and raises its flag only on a real difference.
         * Once raised, the flag stays up, so setting activity false→true→false still marks it
         * changed; edit then writes false back and still notifies.
         */
        var activity: Boolean = activity
            set(value) {
                if (field != value) {
                    field = value
                    activityChanged = true
                }
            }

        var view: Boolean = view
            set(value) {
                if (field != value) {
                    field = value
                    viewChanged = true
                }
            }

        var wait: Long = wait
            set(value) {
                if (field != value) {
                    field = value
                    waitChanged = true
                }
            }

        /**
         * Lock and Passport compare by equals. Passport is a data class, so Passport(5000, true)
         * assigned over an equal Passport(5000, true) raises no flag.
         */
        var lock: Lock? = lock
            set(value) {
                if (field != value) {
                    field = value
                    lockChanged = true
                }
            }

        var passport: Passport? = passport
            set(value) {
                if (field != value) {
                    field = value
                    passportChanged = true
                }
            }

        var pay: Long = pay
            set(value) {
                if (field != value) {
                    field = value
                    payChanged = true
                }
            }

        var keep: Boolean = keep
            set(value) {
                if (field != value) {
                    field = value
                    keepChanged = true
                }
            }

        var appLock: Boolean = appLock
            set(value) {
                if (field != value) {
                    field = value
                    appLockChanged = true
                }
            }

        var appLockView: Boolean = appLockView
            set(value) {
                if (field != value) {
                    field = value
                    appLockViewChanged = true
                }
            }

        /**
         * The flags have private setters, so only the property setters above can raise them; edit
         * reads them after the caller's block returns.
         */
        var activityChanged: Boolean = false
            private set
        var viewChanged: Boolean = false
            private set
        var waitChanged: Boolean = false
            private set
        var lockChanged: Boolean = false
            private set
        var passportChanged: Boolean = false
            private set
        var payChanged: Boolean = false
            private set
        var keepChanged: Boolean = false
            private set
        var appLockChanged: Boolean = false
            private set
        var appLockViewChanged: Boolean = false
            private set

        /** Screen and pause state that MeasureService notes on a change set; nothing reads them back. */
        var isScreenOn = true
        /**
         * These are not copied from MeasureLockStatus and edit never reads them, so setting them
         * raises no flag and triggers no notification.
         */
        var isKeyguardLocked = false
        var isPaused = false

        /**
         * Lists only the nine tracked values and leaves out the screen and pause flags.
         */
        override fun toString(): String {
            return "Changes(activity=$activity, view=$view, wait=$wait, lock=$lock, passport=$passport, pay=$pay, keep=$keep, appLock=$appLock, appLockView=$appLockView)"
        }
    }

    /**
     * The listener is held only through a weak reference, so once it is collected, edits still
     * update the fields but nobody is told.
     */
    private val listeners = WeakReferenceHolder(listener)

    var activity: Boolean = false
        private set

    var view: Boolean = false
        private set

    var wait: Long = 0
        private set
    /**
     * Current locking information
     */
    var lock: Lock? = null
        private set

    var passport: Passport? = null
        private set

    var pay: Long = 0
        private set

    var keep: Boolean = false
        private set

    var appLock: Boolean = false
        private set

    var appLockView: Boolean = false
        private set

    /** UsageStatController reads the current lock under this name. */
    val currentPackage get() = lock

    /**
     * The block runs synchronously on a fresh snapshot. Changes made inside it are invisible on
     * this object until the block returns and the copy-back below runs.
     */
    fun edit(run: (Changes) -> Unit) {

        val changes =
            Changes(
                activity = activity,
                view = view,
                wait = wait,
                lock = lock,
                passport = passport,
                pay = pay,
                keep = keep,
                appLock = appLock,
                appLockView = appLockView,
            )

        run(changes)

        // A single flag gathers all nine field checks, so one edit changing several fields yields
        // exactly one callback.
        var hasChanged = false

        if (changes.activityChanged) {
            hasChanged = true
            activity = changes.activity
        }
        if (changes.viewChanged) {
            hasChanged = true
            view = changes.view
        }
        if (changes.waitChanged) {
            hasChanged = true
            wait = changes.wait
        }
        if (changes.lockChanged) {
            hasChanged = true
            lock = changes.lock
        }
        if (changes.passportChanged) {
            hasChanged = true
            passport = changes.passport
        }
        if (changes.payChanged) {
            hasChanged = true
            pay = changes.pay
        }
        if (changes.keepChanged) {
            hasChanged = true
            keep = changes.keep
        }
        if (changes.appLockChanged) {
            hasChanged = true
            appLock = changes.appLock
        }
        if (changes.appLockViewChanged) {
            hasChanged = true
            appLockView = changes.appLockView
        }

        if (hasChanged) {
            // The listener receives this object itself rather than the Changes. It reads the new
            // values through the public getters, and by this point every changed field has already
            // been copied back.
            listeners.referent?.onStatusChanged(this)
        }
    }
}
