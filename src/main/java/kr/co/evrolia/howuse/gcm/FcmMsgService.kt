/*
 * Receives Firebase Cloud Messaging pushes and tokens for the app. The "message" field of each
 * incoming message is parsed as JSON, and its "type" chooses the action: updating or clearing
 * category indexes, a temporary unlock broadcast, storing and notifying a wise saying, a notice,
 * starting the measuring service, or an update notice for any other type. Tokens follow two paths.
 * onNewToken stores a new token directly. fetchToken asks Firebase for the current one, and when
 * that task completes it runs PushSetup's prepare and refresh before storing a non-empty result in
 * AppPreferences. Exceptions thrown while a message is handled are caught and printed in
 * onMessageReceived.
 */
package kr.co.evrolia.howuse.gcm

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import kr.co.evrolia.howuse.category.CategoryManager
import kr.co.evrolia.howuse.db.RealmUtils
import kr.co.evrolia.howuse.db.WiseSay
import kr.co.evrolia.howuse.lock.ForceLockInfo
import kr.co.evrolia.howuse.notification.Notifications
import kr.co.evrolia.howuse.service.MeasureService
import prefs.AppPreferences
import push.PushSetup
import org.json.JSONObject

/**
 * Fcm Service
 */
class FcmMsgService : FirebaseMessagingService() {

    companion object {

        // 패킷 타입
        private const val QUICK_RELEASE_TYPE = "quick_release"
        private const val CATEGORY_UPS_TYPE = "category_ups"
        private const val WISE_SAYING_TYPE = "wise_saying"
        private const val SHOW_NOTICE_TYPE = "show_notice"
        private const val CLEAR_CATEGORY_TYPE = "clear_category_idx"
        private const val START_SERVICE_TYPE = "start_service"

        const val TYPE_KEY = "type"
        const val PUSH_TIME_KEY = "push_time"
        const val CONTENT_KEY = "content"

        /**
         * 토큰 검사
         */
        private fun matchesToken(adid: String?, token: String?) : Boolean = false

        /**
         * Token 저장
         */
        private fun registerToken(token: String) {
            AppPreferences.fcmToken = token
        }

        /**
         * Token 생성
         */
        fun fetchToken(activity: Activity?) {
            // A live activity gets the activity-scoped listener, which the Tasks API drops when
            // the activity stops. A null, finishing or destroyed activity falls back to a plain
            // listener. Both callbacks do the same work, and errors from starting the request are
            // swallowed.
            try {
                if (activity?.isFinishing == false && activity.isDestroyed == false) {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(activity, ::onTokenTaskCompleteFromActivity)
                } else {
                    FirebaseMessaging.getInstance().token.addOnCompleteListener(::onTokenTaskComplete)
                }
            } catch (ignored : Exception) {}
        }

        /**
         * Token 저장
         */
        private fun uploadTokenIfValid(token: String?) {
            with(PushSetup) {
                prepare()
                refresh()
            }
            (if (token?.isNotEmpty() == true) token else null)?.let {
                registerToken(it)
            }
        }

        /**
         * Token 생성 후 콜백 메소드
         */
        private fun onTokenTaskComplete(it: Task<String>) {
            // An incomplete task is ignored; reading result throws for a failed task, so the catch
            // turns a failure into null.
            if (!it.isComplete) return
            uploadTokenIfValid(try{it.result}catch(e:Exception){null})
        }

        /**
         * Token 생성 후 콜백 메소드 - from Activity
         */
        private fun onTokenTaskCompleteFromActivity(it: Task<String>) {
            if (!it.isComplete) return
            uploadTokenIfValid(try{it.result}catch(e:Exception){null})
        }
    }

    /**
     * 현재 구성이 반영된 컨텍스트 생성
     */
    private fun getConfigContext(): Context = createConfigurationContext(resources.configuration)

    /**
     * 카데고리 인덱스 초기 세팅
     */
    private fun clearCategoryIndex() {
        CategoryManager.getInstance().clearCache()
    }

    /**
     * 메시지 처리
     */
    private fun handleMessageData(messageData: Map<String, String>) {
        val messageStr = messageData["message"]
        if (messageStr.isNullOrEmpty()) return
        // Malformed JSON throws here, and getString throws when "type" is missing; both reach the
        // catch in onMessageReceived.
        val content = JSONObject(messageStr)
        when (content.getString(TYPE_KEY).orEmpty()) {

            // 사용카테고리 업데이트
            CATEGORY_UPS_TYPE -> {
                CategoryManager.getInstance().inputCategoryIndexesFromFcm(messageStr)
            }

            // 초기화
            CLEAR_CATEGORY_TYPE -> {
                clearCategoryIndex()
            }

            // 바로 해제-어플 차단 해제
            QUICK_RELEASE_TYPE -> {
                forceUnlock()
            }

            // 명언
            WISE_SAYING_TYPE -> {
                showWiseSaying(content)
            }

            // 공지
            SHOW_NOTICE_TYPE -> {
                Notifications.showFcmNotice(this, content)
            }

            START_SERVICE_TYPE -> {
                startMeasureService(this)
            }

            else -> {
                Notifications.showUpdateNotice(this, content)
            }
        }
    }

    // 앱 사용 잠시 (15분) 허락
    private fun forceUnlock() {
        val forceInfo = ForceLockInfo()
        // The window spans 15 × 60 × 1000 = 900,000 ms; for example, a start of 1,000,000 gives an
        // end of 1,900,000.
        val currentMillis = System.currentTimeMillis()
        forceInfo.start = currentMillis
        forceInfo.end = currentMillis + 15 * 60 * 1000
        ForceLockInfo.insert(forceInfo)
        // Sent only after the window is stored, so receivers in the app's process that react to it
        // can already see the new window.
        val intent = Intent().apply {
            action = "kr.co.evrolia.howuse.action.LOCK_ACTIVITY_FORCE_UNLOCK"
        }
        LocalBroadcastManager.getInstance(this@FcmMsgService).sendBroadcast(intent)
    }


    private fun startMeasureService(context: Context) {
        val intent = Intent(context, MeasureService::class.java)
        intent.action = "kr.co.evrolia.howuse.action.ServiceCheck"
        // On Android 8 and later, a service started this way must call startForeground soon after
        // it starts.
        ContextCompat.startForegroundService(context, intent)
    }

    /**
     * 명언 뿌리기
     */
    private fun showWiseSaying(content: JSONObject) {

        // push_time is in seconds, so it is scaled by 1000. The absolute value also drops pushes
        // stamped far in the future. Example: now = 10,000,000 ms and push_time = 5,000 s gives a
        // gap of 5,000,000 ms, which is over 3,600,000 ms, so the message is dropped.
        val timeGap = Math.abs(System.currentTimeMillis() - content.getLong(PUSH_TIME_KEY) * 1000)
        if (timeGap > TimeUnit.HOURS.toMillis(1)) return

        val msg = content.getString(CONTENT_KEY)
        // The trim only decides whether the text is blank; the untrimmed msg is what gets stored
        // and shown.
        val letters = msg.trim { it <= ' ' }
        if (letters.isEmpty()) return
        val wiseSay = WiseSay().apply {
            this.content = msg
        }
        WiseSay.insert(RealmUtils.getRealm(), wiseSay)
        val prefs = AppPreferences
        // The receive time is recorded even when the notification below is not shown.
        prefs.wiseMs = System.currentTimeMillis()
        if (prefs.notificationEnable && prefs.wiseTodayEnable) {
            Notifications.showTodayAlarm(this, msg)
        }
    }


    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            remoteMessage.run {
                handleMessageData(data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewToken(s: String) {
        super.onNewToken(s)
        // Only stores the token; the PushSetup steps run only on the fetchToken path.
        registerToken(s)
    }

}
