/*
 * Converts backup JSON to and from the database types SaveLock, TargetLock and Group, through the
 * shared Gson instance in HowUseApi. parseSaveLocks and parseTargetLocks read JSON arrays into
 * model objects, and toJson turns target locks back into a JSON array. In that array the day and
 * app lists are nested JSON strings, so they are decoded a second time by parseDays and parseApps.
 * toJson looks up each group's name through Group.findGroup, and parseTargetLocks rebuilds a Group
 * from that name and id.
 */
package kr.co.evrolia.howuse.backup

import com.google.gson.reflect.TypeToken
import io.realm.kotlin.ext.realmListOf
import io.realm.kotlin.types.RealmList
import kr.co.evrolia.howuse.db.Group
import kr.co.evrolia.howuse.db.SaveLock
import kr.co.evrolia.howuse.db.TargetLock
import kr.co.evrolia.howuse.http.HowUseApi
import prefs.AppPreferences

object SaveLockUtils {
    const val INDEX_0 = 0
    const val INDEX_1 = 1
    const val INDEX_2 = 2
    const val INDEX_3 = 3
    const val INDEX_4 = 4
    const val INDEX_5 = 5
    const val INDEX_6 = 6

    /**
     * Each entry's JSON ID becomes parentId and its localId becomes the SaveLock's own id, and the
     * data string is kept unchanged as lockList.
     */
    fun parseSaveLocks(saveData: String?): List<SaveLock> {
        val saveLockInfoList =
            HowUseApi.gson.fromJson<List<SaveLockInfo>>(saveData, SaveLockListTypeToken().type)
        return saveLockInfoList.map {
            SaveLock().apply {
                version = it.version
                id = it.localId
                parentId = it.id
                name = it.name
                date = it.dateTime
                lockList = it.data
            }
        }
    }

    /**
     * Decodes the whole array only to count it, so an array of three objects gives 3.
     */
    fun countTargetLocks(saveData: String?): Int{
        val saveTargetLockInfos =
            HowUseApi.gson.fromJson<List<SaveTargetLock>>(saveData, TargetLockCountTypeToken().type)

        return saveTargetLockInfos.size
    }

    fun parseTargetLocks(saveData: String?): Pair<List<TargetLock>, List<Group>> {
        val saveTargetLockInfos =
            HowUseApi.gson.fromJson<List<SaveTargetLock>>(saveData, TargetLockListTypeToken().type)
        val groups = mutableListOf<Group>()
        val targetLocks = saveTargetLockInfos.map {
            TargetLock().apply {
                targetType = it.type
                lockType = it.lockType
                activeMs = it.activeMs
                // lockTime is a Long in the JSON but an Int here, so toInt keeps only the low 32
                // bits and values above Int.MAX_VALUE wrap.
                lockTime = it.lockTime.toInt()
                howToLockEnabled = it.lockEnable
                isEnable = it.enable
                isRepeat = it.isRepeat
                days = parseDays(it.days)
                startDate = it.startDate
                endDate = it.endDate
                app = it.app
                startTime = it.startTime
                endTime = it.endTime
                groupId = it.groupId
                groupType = it.groupType
                apps = parseApps(it.apps)

                // A missing groupId counts as 0, so only positive ids add a Group. Two locks
                // sharing one id each add their own Group.
                if ((it.groupId ?: 0L) > 0) {
                    groups += Group().apply {
                        id = it.groupId!!
                        name = it.groupName
                    }
                }
            }
        }

        return targetLocks to groups
    }

    fun toJson(targetLocks: List<TargetLock>): String? {
        val saveTargetLockInfos = targetLocks.map {
            // days and apps are stored as JSON strings inside each entry. A null groupId is looked
            // up as 0.
            SaveTargetLock(
                id = it.lockId,
                type = it.targetType,
                lockType = it.lockType,
                activeMs = it.activeMs,
                lockTime = it.lockTime.toLong(),
                lockEnable = it.howToLockEnabled,
                enable = it.isEnable,
                isRepeat = it.isRepeat,
                days = AppPreferences.instance
                    .let { _ ->
                        HowUseApi.gson.toJson(it.days)
                    },
                startDate = it.startDate,
                endDate = it.endDate,
                app = it.app,
                startTime = it.startTime,
                endTime = it.endTime,
                groupId = it.groupId,
                groupType = it.groupType,
                groupName = Group.findGroup(it.groupId ?: 0)?.name,
                apps = HowUseApi.gson.toJson(it.apps)
            )
        }

        return HowUseApi.gson.toJson(saveTargetLockInfos)
    }

    private fun parseDays(daysJson: String?): RealmList<Int> {
        // The list starts as seven zeros so it always has seven slots. For example, "[1,0,1]"
        // gives 1,0,1,0,0,0,0.
        val days = realmListOf(*Array(7){0})

        // Null input, malformed JSON or more than seven entries all end up here. Slots written
        // before the failure are kept.
        try {
            val daysList = HowUseApi.gson.fromJson<List<Int>>(daysJson, DayListTypeToken().type)
            daysList.forEachIndexed { index, day ->
                days[index] = day
            }
        }catch (e: Exception) {
            // fail to parse
        }

        return days
    }

    private fun parseApps(appsJson: String?): RealmList<String> {
        val apps = realmListOf<String>()

        // Null or malformed input leaves the returned list empty.
        try {
            val appList = HowUseApi.gson.fromJson<List<String>>(appsJson, AppListTypeToken().type)
            apps.addAll(appList)
        }catch (e: Exception) {
            // fail to parse
        }

        return apps
    }

    /**
     * Each subclass keeps its full generic type at runtime, which Gson needs to build a typed list
     * instead of raw maps.
     */
    private class SaveLockListTypeToken : TypeToken<List<SaveLockInfo>>()
    private class TargetLockCountTypeToken : TypeToken<List<SaveTargetLock>>()
    private class TargetLockListTypeToken : TypeToken<List<SaveTargetLock>>()
    private class DayListTypeToken : TypeToken<List<Int>>()
    private class AppListTypeToken : TypeToken<List<String>>()
}
