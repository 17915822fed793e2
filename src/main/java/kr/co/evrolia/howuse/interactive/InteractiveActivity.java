/*
 * A guide screen built on GuideActivity that takes its title, body, button and options texts from
 * string resources. Its neutral action opens the settings screen at the interactive setting. The
 * static start launches it from any context and returns false instead of throwing if the launch
 * fails. Each time the screen stops, it asks WatchService to run a check.
 */
package kr.co.evrolia.howuse.interactive;

import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceActivity;
import android.view.View;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.guide.GuideActivity;
import kr.co.evrolia.howuse.preference.screen.SettingActivity;
import kr.co.evrolia.howuse.preference.screen.SettingsFragment;
import kr.co.evrolia.howuse.service.WatchService;
import kr.co.evrolia.howuse.utils.ErrorLogger;

/**
 * 상호 작용에 관한 가이드 역활 수행
 */
public class InteractiveActivity extends GuideActivity {

    /**
     * 실행
     * @return 실행에 성공하면 true
     */
    public static boolean start(Context context) {
        boolean run = false;
        try {
            Intent intent = new Intent(context, InteractiveActivity.class);
            // NEW_TASK lets a non-activity context such as a service start the screen. CLEAR_TOP
            // with SINGLE_TOP reuses an instance already on top instead of stacking a second one.
            final int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
            intent.setFlags(flag);
            context.startActivity(intent);
            run = true;
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
        return run;
    }

    @Override
    public String getTitleText() {
        return getString(R.string.interactive_title);
    }

    @Override
    public String getContent() {
        return getString(R.string.interactive_content);
    }

    @Override
    public String getButtonText() {
        return getString(R.string.interactive_button);
    }

    @Override
    public String getOptionsText() {
        return getString(R.string.modify_options);
    }

    /**
     * 특정 설정을 변경하러 간다.
     */
    @Override
    public void onNeutral(final View v) {
        Intent intent = new Intent(this, SettingActivity.class);
        final int flag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        intent.setFlags(flag);
        // The interactive preference key goes under the Focus extra, and EXTRA_SHOW_FRAGMENT tells
        // PreferenceActivity to open SettingsFragment directly.
        intent.putExtra("kr.co.evrolia.howuse.preference.screen.extra.Focus", getString(R.string.key_setting_show_interactive));
        intent.putExtra(PreferenceActivity.EXTRA_SHOW_FRAGMENT, SettingsFragment.class.getName());
        startActivity(intent);
        super.onNeutral(v);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop, so the check is requested once the guide is no longer visible.
        WatchService.requestCheck(this);
    }

}
