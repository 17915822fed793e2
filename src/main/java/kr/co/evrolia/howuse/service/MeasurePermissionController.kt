package kr.co.evrolia.howuse.service

import android.accessibilityservice.AccessibilityServiceInfo
import android.provider.Settings
import android.view.accessibility.AccessibilityManager
import androidx.core.content.getSystemService
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.internals.toWeakRef
import kr.co.evrolia.howuse.notification.Notifications
import prefs.AppPreferences
import kotlin.math.abs

/**
 * 계측 서비스를 보조하는 퍼미션 컨트롤러
 */
class MeasurePermissionController(service: MeasureService) {

    // 서비스
    private val service = service.toWeakRef()
    // 접근성 매니저
    private var accessibilityManager: AccessibilityManager? = service.getSystemService()
    // 마지막 체크 시간
    private var lastCheckTime = 0L
    // 접근성 상태 리스너, release 에서 해제
    private val accessibilityListener = AccessibilityManager.AccessibilityStateChangeListener {
        handleAccessibilityState(it)
    }

    init {
        val preferences = AppPreferences
        // If accessibility is already on at start, arm the trigger so that turning it off later
        // can raise a notice.
        if(!preferences.getAccessibilityNotiTrigger() && accessibilityManager?.isEnabled == true) {
            preferences.setAccessibilityNotiTrigger(true)
        }
        // Turning accessibility on clears the notice. Turning it off may post one.
        accessibilityManager?.addAccessibilityStateChangeListener(accessibilityListener)
    }

    /**
     * 서비스 종료 시 접근성 상태 리스너 해제
     */
    fun release() {
        accessibilityManager?.removeAccessibilityStateChangeListener(accessibilityListener)
    }

    /**
     * 접근성 권한 상태 통지
     */
    fun notifyAccessibilityIfNeeded() {
        val preferences = AppPreferences
        // 접근성 알림 트리거가 켜져 있고 사용자가 거절하지 않은 경우
        if(preferences.getAccessibilityNotiTrigger() && !preferences.isAccessibilityDeny) {
            // The service is held weakly. Once it is gone, there is nothing to notify from.
            val context = service.referent ?: return
            val am = accessibilityManager ?: return
            // 활성화된 접근성 서비스 리스트 가져오기
            val list = am.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.DEFAULT)
            // 이 앱의 접근성 서비스가 활성화되어 있는가?
            var hasPermission = false
            // isEnabled is true when any accessibility service is on, so look for this package
            // among the enabled services instead.
            for(info in list) {
                if(info.resolveInfo?.serviceInfo?.packageName == context.packageName) {
                    hasPermission = true
                    break
                }
            }
            // 활성화되어 있지 않다면 권한 통지
            if(!hasPermission) {
                Notifications.showAccessibilityNotice(
                    context,
                    context.getString(R.string.app_name),
                    context.getString(R.string.accessibility_notifications_contents)
                )
            }
        }
    }

    /**
     * 접근성 권한 변화 감지
     */
    private fun handleAccessibilityState(isEnable: Boolean) {
        if(isEnable) {
            val preferences = AppPreferences
            // 접근성 설정시 접근성 알림 기능 초기화
            if(!preferences.getAccessibilityNotiTrigger()) {
                preferences.setAccessibilityNotiTrigger(true)
            }
            // 접근성 권한 상태 통지를 제거
            Notifications.cancelNotification(17604)
        } else {
            // 비활성화된 경우 필요 시 통지 표시
            notifyAccessibilityIfNeeded()
        }
    }

    /**
     * 오버레이 권한 상태 통지
     */
    fun notifyOverlayPermission() {
        val context = service.referent ?: return
        // The notice is cancelled once the permission is granted, so it does not outlive the
        // problem.
        if(Settings.canDrawOverlays(context)) {
            Notifications.cancelNotification(17607)
        } else {
            Notifications.showIssueSoundNotice(
                context,
                context.getString(R.string.app_name),
                context.getString(R.string.draw_notifications_contents))
        }
    }

    /**
     * 조건부 퍼미션 통지
     */
    fun checkPeriodically() {
        val currentTime = System.currentTimeMillis()
        // 2시간 마다 접근 퍼미션들이 부여되어 있는지 한번씩 확인
        if(abs(currentTime - lastCheckTime) > 7200000L) {
            lastCheckTime = currentTime
            notifyUsagePermission()
            notifyOverlayPermission()
            notifyAccessibilityIfNeeded()
        }
    }

    /**
     * 통계 사용 권한 통지
     */
    fun notifyUsagePermission() {
        val s = service.referent ?: return
        // 통계 권한이 없는 경우 알림 표시
        if (!s.usageRepository.hasUsages()) {
            Notifications.showIssueAlert(
                s,
                s.getString(R.string.app_name),
                s.getString(R.string.usage_notifications_contents)
            )
        } else {
            Notifications.cancelNotification(17603)
        }
    }

    /**
     * 접근성 활성화 여부
     */
    fun isAccessibilityEnabled() = accessibilityManager?.isEnabled == true

}
