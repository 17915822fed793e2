/*
 * Shows a screen that opens the system usage access settings page and reports back to a
 * GuideActivity host through onUsageStatsResult. The settings page is started for a result with
 * request code 17302, and any result with that code is reported as false. If starting the page
 * throws, the app records in AppPrefs2 that usage access is not available and reports true
 * instead. Either way the host hears back.
 */
package kr.co.evrolia.howuse.guide;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.acomp.BaseFragment;
import kr.co.evrolia.howuse.prefs.AppPrefs2;

/**
 * 사용 정보 설정 Fragment
 */
public class UsageStatsEnableFragment extends BaseFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_usage_stats_enable, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUnbinder(ButterKnife.bind(this, view));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The code must match the one passed to startActivityForResult below; other codes are
        // ignored. Neither the result code nor the data is read, so returning from settings
        // reports the same value whether or not access was granted.
        if (requestCode == 17302) {
            FragmentActivity activity = getActivity();
            if (activity instanceof GuideActivity) {
                ((GuideActivity) activity).onUsageStatsResult(false);
            }
        }
    }

    /**
     * 설정 화면으로 이동
     */
    @OnClick(R.id.usage_stats_enable_confirm)
    protected void onConfirmClicked() {
        try {
            Intent intent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
            startActivityForResult(intent, 17302);
        } catch (Exception e) {
            // Starting the intent can fail, for example with ActivityNotFoundException when
            // nothing handles the action, and the flow then goes on without the settings page.
            e.printStackTrace();
            AppPrefs2.getInstance().setUsageAccessAvailable(false);
            FragmentActivity activity = getActivity();
            if (activity instanceof GuideActivity) {
                ((GuideActivity) activity).onUsageStatsResult(true);
            }
        }
    }
}
