/*
 * Behaves exactly as SettingActivity, adding nothing but a separate activity class.
 */
package kr.co.evrolia.howuse.preference.screen;

public class SettingForWidgetActivity extends SettingActivity {

}
