/*
 * Supplies the launcher configuration that the NotibarConfig base class builds on: five call
 * methods, six icon ids, six label ids and a popup background. Each callNotibarN method opens
 * MainActivity with its own action string and then closes the calling activity, falling back to
 * the inherited showNotfoundPackagePopup if anything throws. Labels and the popup image are picked
 * from the system language: Korean, Japanese, or a default. Icons are the same for every language.
 */
package com.welrilio.sap;

import android.app.Activity;
import android.content.Intent;

import com.welrilio.sap.launcher.NotibarConfig;

import kr.co.evrolia.howuse.MainActivity;
import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.utils.LocaleUtils;

public class CustomNotibarConfig extends NotibarConfig {
    /**
     * Opens MainActivity for quick lock. MainActivity tells the five call methods apart only by
     * the action string, so each string must match what MainActivity checks. SINGLE_TOP with
     * CLEAR_TOP means a running MainActivity has the activities above it cleared and receives the
     * intent through onNewIntent rather than being recreated. NEW_TASK allows the launch to use
     * its own task.
     */
    @Override
    public void callNotibar1(Activity context, String nt) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("ACTION_HUVLE_QUICK_LOCK");
            context.startActivity(intent);
            // Runs only after startActivity returns. If startActivity throws, the caller stays
            // open and the popup is shown in it instead.
            context.finish();
        } catch (Exception e) {
            // Any exception lands here, such as ActivityNotFoundException. The caller's nt value
            // is passed on to the inherited popup unchanged.
            showNotfoundPackagePopup(context, nt);
        }
    }

    /**
     * Same launch pattern as callNotibar1, but with the usage-time action.
     */
    @Override
    public void callNotibar2(Activity context, String nt) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("ACTION_HUVLE_USE_TIME");
            context.startActivity(intent);
            context.finish();
        } catch (Exception e) {
            showNotfoundPackagePopup(context, nt);
        }
    }

    /**
     * Same launch pattern, with the habit action.
     */
    @Override
    public void callNotibar3(Activity context, String nt) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("ACTION_HUVLE_HABIT");
            context.startActivity(intent);
            context.finish();
        } catch (Exception e) {
            showNotfoundPackagePopup(context, nt);
        }
    }

    /**
     * Same launch pattern, with the report action.
     */
    @Override
    public void callNotibar4(Activity context, String nt) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("ACTION_HUVLE_REPORT");
            context.startActivity(intent);
            context.finish();
        } catch (Exception e) {
            showNotfoundPackagePopup(context, nt);
        }
    }

    /**
     * Same launch pattern, with the settings action.
     */
    @Override
    public void callNotibar5(Activity context, String nt) {
        try {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setAction("ACTION_HUVLE_SETTING");
            context.startActivity(intent);
            context.finish();
        } catch (Exception e) {
            showNotfoundPackagePopup(context, nt);
        }
    }

    /**
     * Icon ids are fixed drawables with no locale switch, unlike the label and popup methods
     * below. The number in each getter name pairs the icon with the string getter of the same
     * number.
     */
    @Override
    public int getNotibarIcon1(){
        return R.drawable.ico_huvle_locknow;
    }

    @Override
    public int getNotibarIcon2(){
        return R.drawable.ico_huvle_usagetime;
    }

    @Override
    public int getNotibarIcon3(){
        return R.drawable.ico_huvle_habit;
    }

    @Override
    public int getNotibarIcon4(){
        return R.drawable.ico_huvle_report;
    }

    @Override
    public int getNotibarIcon5(){
        return R.drawable.ico_huvle_setting;
    }

    @Override
    public int getNotibarIcon6(){
        return R.drawable.ico_huvle_serach;
    }

    /**
     * Picks the label by the two-letter language code of the system locale. For example, "ko"
     * returns the _ko string and "ja" returns the _jp string. "en", "fr" or any other code misses
     * both cases and falls through to the unsuffixed default.
     */
    @Override
    public int getNotibarString1(){
        // The locale is read again on every call, so nothing is cached here. The switch has no
        // break statements because each matching case returns at once.
        switch (LocaleUtils.instance.getSystemLocale().getLanguage()){
            case "ko":
                return R.string.huvle_noti_quick_ko;
            case "ja":
                return R.string.huvle_noti_quick_jp;
        }
        return R.string.huvle_noti_quick;
    }

    @Override
    public int getNotibarString2(){
        switch (LocaleUtils.instance.getSystemLocale().getLanguage()){
            case "ko":
                return R.string.huvle_noti_use_time_ko;
            case "ja":
                return R.string.huvle_noti_use_time_jp;
        }
        return R.string.huvle_noti_use_time;
    }

    @Override
    public int getNotibarString3(){
        switch (LocaleUtils.instance.getSystemLocale().getLanguage()){
            case "ko":
                return R.string.huvle_noti_habit_ko;
            case "ja":
                return R.string.huvle_noti_habit_jp;
        }
        return R.string.huvle_noti_habit;
    }

    @Override
    public int getNotibarString4(){
        switch (LocaleUtils.instance.getSystemLocale().getLanguage()){
            case "ko":
                return R.string.huvle_noti_report_ko;
            case "ja":
                return R.string.huvle_noti_report_jp;
        }
        return R.string.huvle_noti_report;
    }

    @Override
    public int getNotibarString5(){
        switch (LocaleUtils.instance.getSystemLocale().getLanguage()){
            case "ko":
                return R.string.huvle_noti_setting_ko;
            case "ja":
                return R.string.huvle_noti_setting_jp;
        }
        return R.string.huvle_noti_setting;
    }

    /**
     * Label for slot six, the web-search entry, which goes with getNotibarIcon6. It uses the same
     * ko/ja/default choice as the other labels.
     */
    @Override
    public int getNotibarString6(){
        switch (LocaleUtils.instance.getSystemLocale().getLanguage()){
            case "ko":
                return R.string.huvle_noti_web_search_ko;
            case "ja":
                return R.string.huvle_noti_web_search_jp;
        }
        return R.string.huvle_noti_web_search;
    }

    /**
     * The popup background uses the same three-way language choice. Here the default is the
     * English image, so any language other than Korean or Japanese gets it.
     */
    @Override
    public int getNotibarPopupBg(){
        switch (LocaleUtils.instance.getSystemLocale().getLanguage()){
            case "ko":
                return R.drawable.huvle_notibar_img_kr;
            case "ja":
                return R.drawable.huvle_notibar_img_jp;
        }
        return R.drawable.huvle_notibar_img_en;
    }
}
