/*
 * Permission page used both in onboarding and in a standalone permission activity. It shows rows
 * for overlay drawing, usage access, phone state and, on API 33+, notifications. Tapping an
 * unselected row either opens a system settings screen or launches a runtime request. The request
 * callbacks either show a rationale dialog, show a go-to-settings dialog, or refresh the rows.
 * updatePermissionStates reads every permission again on view creation and on each resume, marks
 * granted rows as selected and gates the next button. Per-permission request counters in
 * AppPreferences are incremented before each launch, and the callbacks read them to decide when to
 * point the user to app settings. completeStep returns RESULT_OK from PermissionActivity or
 * advances OnboardingActivity.
 */
package kr.co.evrolia.howuse.onboarding.fragment

import android.Manifest
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import kr.co.evrolia.howuse.R
import kr.co.evrolia.howuse.component.DbFragment
import kr.co.evrolia.howuse.databinding.OnboardingPermissionBinding
import kr.co.evrolia.howuse.onboarding.OnboardingActivity
import kr.co.evrolia.howuse.permission.PermissionActivity
import kr.co.evrolia.howuse.usages.Usages
import prefs.AppPreferences

/**
 * 온보딩 권한 설정 페이지 프래그먼트입니다.
 */
class OnboardingPermissionFragment : DbFragment() {

    private lateinit var binding: OnboardingPermissionBinding
    /**
     * Holds the last dialog shown. showDeniedDialog checks it to avoid stacking a second denied
     * dialog, while showRationaleDialog replaces it without checking.
     */
    private var permissionDialog: AlertDialog? = null

    /**
     * 전화 권한 요청 런처
     */
    private val phonePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // 설명이 필요하면 안내창, 반복 거부 시 설정 이동 안내창을 띄우고 그 외에는 UI 상태 업데이트
            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE)
                && showRationaleDialog(Manifest.permission.READ_PHONE_STATE)
            ) return@registerForActivityResult
            // The counter is raised before each launch, so a value above 2 means the third or a
            // later request. Taps 1, 2 and 3 give counts 1, 2 and 3, and only a denial on the
            // third shows the settings dialog. A pending rationale is handled first and returns
            // without refreshing the rows.
            if (!isGranted && AppPreferences.permissionCountPhone > 2) {
                showDeniedDialog(Manifest.permission.READ_PHONE_STATE)
                return@registerForActivityResult
            }
            // Reached when the permission was granted, or denied on one of the first two requests
            // without a rationale.
            updatePermissionStates()
        }

    /**
     * 알림(Notification) 권한 요청 런처
     */
    private val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            // 안내창을 띄우지 않은 경우 다음 버튼 상태 업데이트
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Rationale and denied handling only run on API 33+. Below that, the callback just
                // refreshes the rows.
                if (shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
                    && showRationaleDialog(Manifest.permission.POST_NOTIFICATIONS)
                ) return@registerForActivityResult
                if (!isGranted && AppPreferences.permissionCountPost > 2) {
                    showDeniedDialog(Manifest.permission.POST_NOTIFICATIONS)
                    return@registerForActivityResult
                }
            }
            updatePermissionStates()
        }

    /**
     * 현재 상태에 맞춰 권한 UI(체크 표시 등) 및 다음 버튼 활성화 상태를 반영
     */
    private fun updatePermissionStates() {
        // Request callbacks can arrive while the fragment is detached. Returning here leaves the
        // rows untouched until the next resume.
        val context = context ?: return

        val drawGranted = Settings.canDrawOverlays(context)
        val usageGranted = Usages.isUsageAccessGranted()
        val phoneGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED

        // Stays true below API 33, where the notification row is hidden, so it never blocks the
        // next button there.
        var postGranted = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            binding.onboardingPermissionPostWrap.visibility = View.VISIBLE
            binding.onboardingPermissionPostDesc.visibility = View.VISIBLE
            postGranted = androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
        } else {
            binding.onboardingPermissionPostWrap.visibility = View.GONE
            binding.onboardingPermissionPostDesc.visibility = View.GONE
        }

        // 각 권한 항목의 선택 상태 반영
        binding.onboardingPermissionDrawAccess.isSelected = drawGranted
        binding.onboardingPermissionUsageAccess.isSelected = usageGranted
        binding.onboardingPermissionPhoneAccess.isSelected = phoneGranted
        binding.onboardingPermissionPostAccess.isSelected = postGranted

        // 모든 권한이 허용되었을 경우에만 '다음' 버튼 활성화
        binding.onboardingPermissionNext.isEnabled =
            drawGranted && usageGranted && phoneGranted && postGranted
    }

    /**
     * 권한 거부 시 설정 화면 이동 안내창
     */
    private fun showDeniedDialog(permission: String) {
        // A repeated denial while the dialog is open does not stack another one.
        if (permissionDialog?.isShowing == true) return
        val messageStr = StringBuilder().apply {
            // Has no else branch, so any other permission gets only the generic deny message after
            // the blank line.
            when (permission) {
                Manifest.permission.READ_PHONE_STATE -> append(getString(R.string.permission_deny_phone))
                Manifest.permission.POST_NOTIFICATIONS -> append(getString(R.string.permission_deny_post))
            }
            append("\n\n")
            append(getString(R.string.permission_deny_message))
        }.toString()

        permissionDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.permission_deny_title)
            .setMessage(messageStr)
            .setPositiveButton(R.string.ok) { _, _ ->
                val intent = Intent().apply {
                    // Opens this app's details page in system settings, where the user can grant
                    // the permission by hand.
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", requireContext().packageName, null)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                startActivity(intent)
            }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .show()
    }

    /**
     * 권한이 필요한 이유 설명 창
     */
    private fun showRationaleDialog(permission: String): Boolean {
        // Returns true only when it showed a dialog. Callers treat true as handled and skip the UI
        // refresh. Any other permission returns false.
        when (permission) {
            Manifest.permission.READ_PHONE_STATE -> {
                val messageStr = StringBuilder().apply {
                    append(getString(R.string.permission_require_content))
                    append("\n\n")
                    append(getString(R.string.permission_phone))
                    append("\n")
                    append(getString(R.string.permission_phone_desc))
                }.toString()

                permissionDialog = AlertDialog.Builder(requireContext())
                    .setMessage(messageStr)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
                return true
            }
            Manifest.permission.POST_NOTIFICATIONS -> {
                val messageStr = StringBuilder().apply {
                    append(getString(R.string.permission_require_content))
                    append("\n\n")
                    append(getString(R.string.permission_post))
                    append("\n")
                    append(getString(R.string.permission_post_desc))
                }.toString()

                permissionDialog = AlertDialog.Builder(requireContext())
                    .setMessage(messageStr)
                    .setPositiveButton(R.string.ok) { _, _ -> }
                    .show()
                return true
            }
            else -> {}
        }
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onbording_permission,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Overlay and usage access are granted in system screens that give no result callback.
        // This refresh on return is what picks up those changes.
        updatePermissionStates()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.permissionViewModel = this
        binding.lifecycleOwner = viewLifecycleOwner

        // If the host is not an AppCompatActivity, this returns before the button label and the
        // first refresh. onResume still refreshes the rows afterward.
        val activity = activity as? AppCompatActivity ?: return
        // The button reads "next" inside onboarding and "ok" in any other host, such as the
        // permission activity.
        binding.onboardingPermissionNext.text = if (activity is OnboardingActivity) {
            context?.getString(R.string.onboarding_next)
        } else {
            context?.getString(R.string.ok)
        }

        updatePermissionStates()
    }

    fun onPermissionItemClick(v: View?) {
        // A selected row is already granted, so tapping it does nothing. A null view matches no
        // branch below.
        if (v?.isSelected == true) return

        when (v?.id) {
            R.id.onboarding_permission_usage_access -> {
                // No result is returned from this settings screen, so the row only updates in
                // onResume.
                startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            }
            R.id.onboarding_permission_draw_access -> {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:${context?.packageName}")
                    )
                )
            }
            R.id.onboarding_permission_phone_access -> {
                // Incremented before launching, so the callback sees the count including this
                // request.
                AppPreferences.permissionCountPhone += 1
                phonePermissionLauncher.launch(Manifest.permission.READ_PHONE_STATE)
            }
            R.id.onboarding_permission_post_access -> {
                // Below API 33 this tap has no effect, since the row is hidden and treated as
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    AppPreferences.permissionCountPost += 1
                    notificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }
            }
        }
    }

    /**
     * 온보딩 쪽에서는 다음 페이지로, 권한 요청 모드로 들어온 경우에는 결과를 전달하고 종료
     */
    fun completeStep() {
        // Any other host activity ignores the call.
        when (val act = activity) {
            is PermissionActivity -> {
                act.setResult(RESULT_OK)
                act.finish()
            }
            is OnboardingActivity -> {
                act.nextPage()
            }
            else -> {}
        }
    }

}
