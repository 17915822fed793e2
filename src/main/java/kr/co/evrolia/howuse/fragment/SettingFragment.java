/*
 * Shows the app's settings screen: a visit-password switch, the excluded-app list, on/off labels
 * for data usage, notifications and device admin, a profile summary line and a banner ad.
 * onViewCreated binds views, builds the password dialog and reads stored preferences. onResume
 * re-reads the on/off states and profile each time the screen returns, because the screens opened
 * from its rows may have changed them. The password flow runs switch → dialog → confirm button →
 * dismiss listener, passing a confirmed flag through the dialog to decide whether AppPreferences
 * stores the input or the switch is turned back off. Results from the app picker come back through
 * onActivityResult under request code 1006.
 */
package kr.co.evrolia.howuse.fragment;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mocoplex.adlib.AdlibAdViewContainer;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.howuse.AppSelectActivity;
import kr.co.evrolia.howuse.FreeFormActivity;
import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.NotificationSettingActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.analytics.AnalyticsBase.BannerAdController;
import kr.co.evrolia.howuse.policy.PolicyReceiver;
import kr.co.evrolia.howuse.preference.AppPreferences;
import kr.co.evrolia.howuse.setting.SettingDataLimitActivity;
import kr.co.evrolia.howuse.utils.AppUtils;
import kr.co.evrolia.howuse.utils.PasswordDialog;

import renbeto.analytics.ad.UABannerView;

/**
 * 설정 뷰
 */
public class SettingFragment extends Fragment
        implements CompoundButton.OnCheckedChangeListener {

    /** Policy Manage Component */
    private ComponentName adminComponent;

    /** 정책 매니저 */
    private DevicePolicyManager devicePolicyManager;

    /** 암호 설정 다이얼로그 */
    private PasswordDialog passwordDialog;

    /** Ad */
    private BannerAdController bannerAd;

    /** Butterknife */
    @Bind(R.id.setting_switch_password) protected SwitchCompat mPassword;
    @Bind(R.id.setting_exclude_app_txt) protected TextView mExcludeApps;
    @Bind(R.id.setting_datausage_on_off) protected TextView mDataUsageOnOff;
    @Bind(R.id.setting_notification_on_off) protected TextView mNotiOnOff;
    @Bind(R.id.setting_policy_on_off) protected TextView mPolicyOnOff;
    @Bind(R.id.setting_my_info_text) protected TextView mInfoText;
    @Bind(R.id.setting_banner_container) protected AdlibAdViewContainer mBannerContainerView;
    @Bind(R.id.setting_banner_ua) protected UABannerView mUABannerView;

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_setting, container, false);
    }

    /**
     * 뷰 초기화
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must run before any bound field is used below. Otherwise mPassword, mExcludeApps and the
        // banner views are still null.
        ButterKnife.bind(this, view);
        // 암호 설정창
        final String title = getString(R.string.dialog_title_setting_visit_pw);
        final String hint = getString(R.string.setting_visit_pw_hint);
        final String confirmText = getString(R.string.title_setting_visit_pw);
        passwordDialog = new PasswordDialog(getContext(), title, hint, confirmText, 4, 2, true);
        // The confirm button's listener is replaced when the dialog is shown, and the dismiss
        // listener decides what is saved. Together these keep the dialog open on bad input and let
        // every way of closing it pass through one place.
        passwordDialog.setOnShowListener(this::onPasswordDialogShow);
        passwordDialog.setOnDismissListener(this::onPasswordDialogDismiss);
        // 스위치 설정
        mPassword.setChecked(AppPreferences.getPassword(getContext()) != null);
        mPassword.setOnCheckedChangeListener(this);
        // 어플 이름
        final Set<String> filterApp = AppPreferences.getSelectedAllPackages(getContext());
        // With no stored set, the text is the all-apps title.
        if (filterApp != null) {
            final String allAppTitle = getString(R.string.title_setting_filter_app);
            final String filterText = AppUtils.getAppListText(getContext(), filterApp, allAppTitle);
            mExcludeApps.setText(filterText);
        }
        // 컴퍼넌트
        adminComponent    = new ComponentName(getContext(), PolicyReceiver.class);
        devicePolicyManager = (DevicePolicyManager) getContext().getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The display names are loaded here because onResume indexes into them, and onResume
        // always follows onViewCreated.
        sexDisplayNames     = getResources().getStringArray(R.array.entries_my_info_sex_display);
        // Ad
        bannerAd = new BannerAdController(mUABannerView, "3", mBannerContainerView,
                "ADLIB_SETTING_KEY_PLACEHOLDER");
    }

    /**
     * 암호 창 보임 리스너
     * @param dialog
     */
    final void onPasswordDialogShow(DialogInterface dialog) {
        // Replacing the positive button's listener means a press no longer closes the dialog by
        // itself; onPasswordConfirm decides whether it closes.
        passwordDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(this::onPasswordConfirm);
    }

    /**
     * 암호창에서 확인을 눌렀을때.
     * @param v
     */
    private void onPasswordConfirm(View v) {
        // Only input of exactly 4 characters is accepted. Shorter or longer input shows a toast
        // and leaves the dialog open for another try.
        if (passwordDialog.viewHolder.passwordEdit.getText().length() != 4) {
            Toast.makeText(getContext(), R.string.setting_visit_pw_empty, Toast.LENGTH_SHORT).show();
        } else {
            // The flag is set before dismiss so that the dismiss listener, which runs next, can
            // tell this close apart from a cancel or back press.
            passwordDialog.confirmed = true;
            passwordDialog.dismiss();
        }
    }

    /**
     * 암호창 닫을때.
     * @param dialog
     */
    private void onPasswordDialogDismiss(DialogInterface dialog) {
        // 비정상적 추출
        final boolean confirmed = passwordDialog.confirmed;
        // The flag is cleared at once so a later showing of the same dialog starts unconfirmed.
        passwordDialog.confirmed = false;
        if (!confirmed || passwordDialog.getInputText().length() != 4) {
            // Any close without a confirmed 4-character input turns the switch off, which runs
            // onCheckedChanged and stores a null password. Only a confirmed input of exactly 4
            // characters is saved.
            mPassword.setChecked(false);
        } else {
            // 정상 추출
            AppPreferences.setPassword(getContext(), passwordDialog.getInputText());
        }
    }

    // Locale 성별 이름.
    private String[] sexDisplayNames;

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onResume()
     */
    @Override
    public void onResume() {
        // All three labels and the profile line are rebuilt on each resume, so changes made in the
        // data-limit, notification, admin or profile screens appear on return.
        super.onResume();
        // 정책 관리자
        setOnOffState(mPolicyOnOff, devicePolicyManager.isAdminActive(adminComponent));
        // 노티
        setOnOffState(mNotiOnOff, AppPreferences.isAlertEnabled(getContext()));
        // 데이터
        setOnOffState(mDataUsageOnOff, AppPreferences.getDataUsageSetting(getContext()) != 0);
        // 나의 정보
        final String email = AppPreferences.getEmail();
        mInfoText.setText(String.format("%s, %s, %s%s",
                sexDisplayNames[AppPreferences.getSex() == 0 ? 0 : 1],
                AppPreferences.getAge(),
                getResources().getStringArray(R.array.entries_my_info_job_display)[AppPreferences.getJob()],
                email != null && email.contains("@") ? ", " + email : ""));
        // 배너
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onPause()
     */
    @Override
    public void onPause() {
        super.onPause();
        // bannerAd is null once onDestroyView has run, so these guards skip the ad after the view
        // is gone.
        if (bannerAd != null) {
            bannerAd.pause();
        }
    }

    /* (non-Javadoc)
     * @see android.support.v4.app.Fragment#onDestroyView()
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerAd != null) {
            bannerAd.destroy();
            // Nulling the field after destroy keeps a later pause or resume from touching a
            // destroyed controller.
            bannerAd = null;
        }
    }

    /**
     * On 이면 R.string.on, 아닌경우 R.string.off
     * @param textView
     * @param isOn
     */
    private void setOnOffState(TextView textView, boolean isOn) {
        // The label text and its rounded background both switch together on the same flag, so a
        // row never shows the "on" text with the "off" background.
        textView.setText(isOn ? R.string.on : R.string.off);
        textView.setBackgroundResource(isOn ? R.drawable.rect_rounded_c_8_r25 : R.drawable.rect_rounded_c_15_r25);
    }

    /**
     * 비활성화 어플 설정을 선택한 경우.
     */
    @OnClick(R.id.setting_exclude_app)
    protected void onExcludeApp() {
        // The request code 1006 is the one onActivityResult checks. The all_pkg extra is true,
        // matching the all-packages set that the result is stored into.
        startActivityForResult(new Intent(getContext(), AppSelectActivity.class)
                .putExtra("title", R.string.title_setting_filter_app)
                .putExtra("all_pkg", true), 1006);
    }

    /**
     * 데이터 설정을 선택한 경우.
     */
    @OnClick(R.id.setting_datausage)
    protected void onDataUsage() {
        startActivity(new Intent(getContext(), SettingDataLimitActivity.class));
    }

    /**
     * 알림 설정을 선택한 경우.
     */
    @OnClick(R.id.setting_notification)
    protected void onNotification() {
        startActivity(new Intent(getContext(), NotificationSettingActivity.class));
    }

    /**
     * 정책 설정을 선택한 경우.
     */
    @OnClick(R.id.setting_policy)
    protected void onPolicy() {
        // When PolicyReceiver is not yet an active admin, the system activation screen is opened
        // for it; otherwise the security settings screen is opened. The result for code 32 is not
        // handled in onActivityResult; the admin label is re-read in onResume when the user comes
        // back. Any launch failure is caught and shown as a toast.
        try {
            if (!devicePolicyManager.isAdminActive(adminComponent)) {
                Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
                intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent);
                startActivityForResult(intent, 32);
            } else {
                startActivityForResult(new Intent(Settings.ACTION_SECURITY_SETTINGS), 32);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getString(R.string.launch_failed_unknown), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 나의 정보 설정을 선택한 경우.
     */
    @OnClick(R.id.setting_my_info)
    protected void onMyInfo() {
        final String title = getString(R.string.title_my_info);
        // The profile screen is hosted by FreeFormActivity, which receives the class name of
        // MyInfoFragment together with the title.
        final FreeFormActivity.FreeFormData data = new FreeFormActivity.FreeFormData(MyInfoFragment.class.getName(), title);
        FreeFormActivity.start(getContext(), title, data);
    }

    /**
     * 액티비티의 결과를 읽어들일때.
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 제외할 패키지 이름들
        if (requestCode == 1006
                && resultCode == Activity.RESULT_OK
                && data.hasExtra("app")) {
            // The picked packages replace the stored set completely, and duplicates in the array
            // collapse in the HashSet. The label is then rebuilt from the same set, so it matches
            // what was saved without waiting for the next onViewCreated.
            final String[] excludes = data.getStringArrayExtra("app");
            final Set<String> excludeSet = new HashSet<>(Arrays.asList(excludes));
            AppPreferences.setSelectedAllPackages(getContext(), excludeSet);
            final String allTitle = getString(R.string.title_setting_filter_app);
            final String filterText = AppUtils.getAppListText(getContext(), excludeSet, allTitle);
            mExcludeApps.setText(filterText);
        }
        // 이외.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 암호 스위치가 바뀐 경우.
     * @param buttonView
     * @param isChecked
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only the password switch is handled; any other button id falls through with no effect.
        switch (buttonView.getId()) {
            case R.id.setting_switch_password :
                if (isChecked) {
                    // Turning the switch on does not save anything yet. The dialog's dismiss
                    // listener later either stores the input or turns the switch back off.
                    passwordDialog.show();
                    ((MainActivity) getActivity()).reopenPassword = false;
                } else {
                    // Reached both when the user turns the switch off and when the dismiss
                    // listener calls setChecked(false), so a cancelled dialog also clears the
                    // stored password.
                    AppPreferences.setPassword(getContext(), null);
                }
                break;
        }
    }

}
