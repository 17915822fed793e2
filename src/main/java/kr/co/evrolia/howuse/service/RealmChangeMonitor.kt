/*
 * Keeps the measuring service's lock categories in step with the database by collecting five Realm
 * query flows and passing each new result set to the service controller. Each flow updates one
 * category: floating, telephone, SMS, habit or excluded apps. All collectors run as children of
 * one job started on the service's lifecycle scope, so release or the end of that lifecycle stops
 * them together.
 */
package kr.co.evrolia.howuse.service

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kr.co.evrolia.howuse.acomp.Releasable
import kr.co.evrolia.howuse.db.Habit
import kr.co.evrolia.howuse.internals.WeakReferenceHolder
import kr.co.evrolia.howuse.realm.ExcludeApp
import kr.co.evrolia.howuse.realm.ValueApp
import kr.co.evrolia.howuse.utils.AppFinds

class RealmChangeMonitor(s: MeasureService): Releasable {

    /**
     * The referent is nullable, so each handler skips its update when no service is held.
     */
    private val serviceHolder = WeakReferenceHolder(s)
    private var monitorJob: Job? = null

    init {
        // Coroutine 기반 Realm Flow 구독
        monitorJob = s.lifecycleScope.launch(Dispatchers.Default) {
            // 플로팅 서비스 구독
            launch {
                ValueApp.getFloatingApps()
                    .asFlow()
                    .collect { results ->
                        val serviceApps = results.list.mapNotNull { it.pkg }
                        serviceHolder.referent?.controller?.let {
                            it.updateLockCategories(def = serviceApps)
                        }
                    }
            }

            // 전화 서비스 구독
            launch {
                ValueApp.getTelApps()
                    .asFlow()
                    .collect { results ->
                        val callingApps = results.list.mapNotNull { it.pkg }
                        serviceHolder.referent?.controller?.let {
                            it.updateLockCategories(tel = callingApps)
                        }
                    }
            }

            // 문자 서비스 구독
            launch {
                ValueApp.getSmsApps()
                    .asFlow()
                    .collect { results ->
                        val smsApps = results.list.mapNotNull { it.pkg }
                        serviceHolder.referent?.controller?.let {
                            it.updateLockCategories(sms = smsApps)
                        }
                    }
            }

            // 습관 앱 구독
            launch {
                Habit.queryAllSorted()
                    .asFlow()
                    .collect { habits ->
                        val habitApps = habits.list.flatMap { it.apps }
                        serviceHolder.referent?.controller?.let {
                            it.updateLockCategories(habit = habitApps)
                        }
                    }
            }

            // 제외 앱 목록 구독 (시스템 앱 목록 포함)
            launch {
                ExcludeApp.queryAll()
                    .asFlow()
                    .collect { results ->
                        val blockedByUser = results.list.mapNotNull { it.pkg }
                        val blockedBySystem = AppFinds.getKnownSystemPackages()
                        // The set merges duplicates, so a package that the user excluded and that
                        // is also a known system package appears once.
                        val unionBlocked = (blockedByUser + blockedBySystem).toMutableSet()
                        serviceHolder.referent?.controller?.let {
                            it.updateLockCategories(filter = unionBlocked)
                        }
                        // Runs after the filter update so usage is refreshed against the new
                        // exclusion set, even when the controller is null.
                        serviceHolder.referent?.refreshUsage()
                    }
            }
        }
    }

    override fun release() {
        // Setting the job to null makes a second release call do nothing.
        monitorJob?.cancel()
        monitorJob = null
    }

}
