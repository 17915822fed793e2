package kr.co.evrolia.howuse.preference.screen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceGroup;
import android.preference.PreferenceScreen;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import kr.co.evrolia.howuse.R;
import kr.co.evrolia.howuse.preference.BaseAppMultiChoicePreference;
import kr.co.evrolia.howuse.preference.BytePickerPreference;
import kr.co.evrolia.howuse.preference.CheckableTimePreference;
import kr.co.evrolia.howuse.preference.DateFormatPreference;
import kr.co.evrolia.howuse.preference.DatePickerPreference;
import kr.co.evrolia.howuse.preference.MaterialListPreference;
import kr.co.evrolia.howuse.preference.PwPreference;
import kr.co.evrolia.howuse.preference.SwitchPreference;
import kr.co.evrolia.howuse.preference.TargetLockTimePreference;
import kr.co.evrolia.howuse.preference.ValuePickerPreference;
import kr.co.evrolia.howuse.utils.DataSizeFormat;
import kr.co.evrolia.howuse.utils.DateFormatter;
import kr.co.evrolia.howuse.utils.TimeUtils;
import kr.co.evrolia.preimp.MaterialEditTextPreference;
import kr.co.evrolia.support.app.AppLabels;
import kr.co.evrolia.support.param.DurationFormatter;

/**
 * 반응형 설정 프래그먼트를 위한 클래스
 */
public class ListenablePreferenceFragment extends PreferenceFragment {

    /**
     * Kept in a field so the same instance is registered and unregistered. SharedPreferences holds
     * its listeners weakly, so an unreferenced listener could be collected.
     */
    protected final PreferenceChangeListener sharedPrefListener = new PreferenceChangeListener(this);

    /**
     * 키별로 등록된 {@link ListenablePreference} 목록
     */
    private HashMap<String, ListenablePreference> listenablePreferences = new HashMap<String, ListenablePreference>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after super so that the screen added in a subclass onCreate is walked. Preferences
        // added to the screen later are not registered.
        registerListenables(getPreferenceScreen());
    }

    /**
     * {@link ListenablePreference} 상태를 listen할 수 있도록 모두 등록
     *
     * @param preferenceGroup
     */
    private void registerListenables(PreferenceGroup preferenceGroup) {
        // Groups are recursed into and never registered themselves, even if they also implement
        // ListenablePreference.
        int preferenceCount = preferenceGroup.getPreferenceCount();
        for (int i = 0; i < preferenceCount; i++) {
            Preference preference = preferenceGroup.getPreference(i);
            if (preference instanceof PreferenceGroup) {
                registerListenables((PreferenceGroup) preference);
            } else if (preference instanceof ListenablePreference) {
                ListenablePreference listenablePreference = (ListenablePreference) preference;
                listenablePreference.attach(this);
                listenablePreferences.put(preference.getKey(), listenablePreference);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        final PreferenceScreen screen = getPreferenceScreen();
        SharedPreferences sharedPrefs = screen.getSharedPreferences();
        // Changes are only delivered between onResume and onPause. The register and unregister
        // calls must stay paired.
        sharedPrefs.registerOnSharedPreferenceChangeListener(sharedPrefListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        final PreferenceScreen screen = getPreferenceScreen();
        SharedPreferences sharedPrefs = screen.getSharedPreferences();
        sharedPrefs.unregisterOnSharedPreferenceChangeListener(sharedPrefListener);
    }

    /**
     * 키가 일치하는지 확인하는 함수
     *
     * @param key 비교할 키 (일반적으로 onSettingChanged()로 전해진 키 값
     * @param key_id 비교할 res string가 포함된 ID
     * @return
     */
    public boolean matchesKey(CharSequence key, int key_id) {
        // A null key matches only a key_id of 0 or less, and a null key with a real id never
        // matches. equals compares content only when key is a String, so other CharSequence types
        // do not match.
        if (key == null && key_id <= 0) {
            return true;
        } else if (key != null) {
            if (key.equals(getString(key_id))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public CheckableTimePreference findCheckableTimePreference(int key_id) {
        // All find methods cast the result of findPreference. They return null when the key is
        // absent, and throw ClassCastException when the key names another preference type.
        return (CheckableTimePreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public CheckableTimePreference findCheckableTimePreference(CharSequence key) {
        return (CheckableTimePreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public TargetLockTimePreference findTargetLockTimePreference(int key_id) {
        return (TargetLockTimePreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public TargetLockTimePreference findTargetLockTimePreference(CharSequence key) {
        return (TargetLockTimePreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public BytePickerPreference findBytePickerPreference(int key_id) {
        return (BytePickerPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public BytePickerPreference findBytePickerPreference(CharSequence key) {
        return (BytePickerPreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public MaterialListPreference findMaterialListPreference(int key_id) {
        return (MaterialListPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public MaterialListPreference findMaterialListPreference(CharSequence key) {
        return (MaterialListPreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * 
     * @param key_id
     * @return
     */
    public SwitchPreference findSwitchPreference(int key_id) {
        return (SwitchPreference) findPreference(getString(key_id));
    }
    
    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public SwitchPreference findSwitchPreference(CharSequence key) {
        return (SwitchPreference) findPreference(key);
    }
    
    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public MaterialEditTextPreference findEditTextPreference(int key_id) {
        return (MaterialEditTextPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public MaterialEditTextPreference findEditTextPreference(CharSequence key) {
        return (MaterialEditTextPreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public BaseAppMultiChoicePreference findMultiChoicePreference(int key_id) {
        return (BaseAppMultiChoicePreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public BaseAppMultiChoicePreference findMultiChoicePreference(CharSequence key) {
        return (BaseAppMultiChoicePreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public CheckBoxPreference findCheckBoxPreference(int key_id) {
        return (CheckBoxPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public CheckBoxPreference findCheckBoxPreference(CharSequence key) {
        return (CheckBoxPreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public PreferenceScreen findScreenPreference(int key_id) {
        return (PreferenceScreen) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public PreferenceScreen findScreenPreference(CharSequence key) {
        return (PreferenceScreen) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public DateFormatPreference findDateFormatPreference(int key_id) {
        return (DateFormatPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public DateFormatPreference findDateFormatPreference(CharSequence key) {
        return (DateFormatPreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public ValuePickerPreference findValuePickerPreference(int key_id) {
        return (ValuePickerPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public ValuePickerPreference findValuePickerPreference(CharSequence key) {
        return (ValuePickerPreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public DatePickerPreference findDatePickerPreference(int key_id) {
        return (DatePickerPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public DatePickerPreference findDatePickerPreference(CharSequence key) {
        return (DatePickerPreference) findPreference(key);
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key_id
     * @return
     */
    public PwPreference findPwPreference(int key_id) {
        return (PwPreference) findPreference(getString(key_id));
    }

    /**
     * Affected Method : {@link #refreshSummary(int)}, {@link #onSettingChanged(android.preference.PreferenceScreen, CharSequence)}
     * @param key
     * @return
     */
    public PwPreference findPwPreference(CharSequence key) {
        return (PwPreference) findPreference(key);
    }

    /**
     * 요약 내용을 리프레시
     *
     * @param key_id
     */
    public void refreshSummary(int key_id) {
        // Summaries are refreshed by replaying a change for the key, so subclasses handle both
        // cases in onSettingChanged.
        onSettingChanged(getPreferenceScreen(), getString(key_id));
    }

    /**
     * 요약 내용을 리프레시
     *
     * @param key
     */
    public void refreshSummary(String key) {
        onSettingChanged(getPreferenceScreen(), key);
    }

    /**
     * 요약 업데이트
     *
     * @param obj 텍스트 입력 설정 클래스 {@link kr.co.evrolia.preimp.MaterialEditTextPreference} 에 한해서 사용 가능
     */
    public void updateSummary(MaterialEditTextPreference obj) {
        if (obj != null) {
            obj.setSummary(obj.getText());
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 용량 선택 설정 클래스 {@link kr.co.evrolia.howuse.preference.BytePickerPreference} 에 한해서 사용 가능
     */
    public void updateSummary(BytePickerPreference obj) {
        if (obj != null) {
            // The value is in megabytes: 5 becomes 5 × 1048576 = 5242880 bytes. The L suffix makes
            // the product long, so values of 2048 or more do not overflow int.
            obj.setSummary(TextUtils.join("", DataSizeFormat.formatParts(obj.getValue() * 1048576L)));
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 문자열 리스트 설정 클래스 {@link kr.co.evrolia.howuse.preference.MaterialListPreference} 에 한해서 사용 가능
     */
    public void updateSummary(MaterialListPreference obj) {
        if (obj != null) {
            obj.setSummary(obj.getEntry());
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 문자열 리스트 설정 클래스 {@link kr.co.evrolia.howuse.preference.DateFormatPreference} 에 한해서 사용 가능
     */
    public void updateSummary(DateFormatPreference obj) {
        if (obj != null) {
            obj.setSummary(obj.getEntry());
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 시간 설정 클래스 {@link kr.co.evrolia.howuse.preference.CheckableTimePreference} 에 한해서 사용 가능
     */
    public void updateSummary(CheckableTimePreference obj) {
        if (obj != null) {
            // A time of 0 hours and 0 minutes shows the same disabled text as the disabled flag.
            if (obj.isDisabled() || obj.getHour() + obj.getMinute() <= 0) {
                obj.setSummary(R.string.disable);
            } else {
                CharSequence hourDisplay = DurationFormatter.format(obj.getHour());
                CharSequence minuteDisplay = DurationFormatter.format(obj.getMinute());
                obj.setSummary(hourDisplay + ":" + minuteDisplay);
            }
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 값 선택 설정 클래스 {@link kr.co.evrolia.howuse.preference.ValuePickerPreference} 에 한해서 사용 가능
     */
    public void updateSummary(ValuePickerPreference obj) {
        if (obj != null) {
            // A negative value is also shown as disabled.
            if (obj.isDisabled() || obj.getValue() < 0) {
                obj.setSummary(R.string.disable);
            } else {
                obj.setSummary(obj.getDisplayText());
            }
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 비밀번호 설정 클래스 {@link kr.co.evrolia.howuse.preference.PwPreference} 에 한해서 사용 가능
     */
    public void updateSummary(PwPreference obj) {
        if (obj != null) {
            // The password itself is never shown. Only whether one is set: null or empty means
            // disabled.
            if (TextUtils.isEmpty(obj.getText())) {
                obj.setSummary(R.string.disable);
            } else {
                obj.setSummary(R.string.enable);
            }
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 날짜 선택 설정 클래스 {@link kr.co.evrolia.howuse.preference.DatePickerPreference} 에 한해서 사용 가능
     */
    public void updateSummary(DatePickerPreference obj) {
        if (obj != null) {
            if (obj.isDisabled() || obj.getDate() <= 0) {
                obj.setSummary(R.string.disable);
            } else {
                // 그레고리력 month는 +1
                int[] ymd = DatePickerPreference.splitDate(obj.getDate());
                long dateToMills = TimeUtils.now().withDate(ymd[0], ymd[1] + 1, ymd[2]).getMillis();
                obj.setSummary(DateFormatter.format(getActivity().getApplicationContext(), R.string.format_ymd, dateToMills));
            }
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 잠금 시간 설정 클래스 {@link kr.co.evrolia.howuse.preference.TargetLockTimePreference} 에 한해서 사용 가능
     */
    public void updateSummary(TargetLockTimePreference obj) {
        if (obj != null) {
            // All-day takes precedence over the hour and minute. The retry text is appended after
            // a space, giving "h:m retry".
            if (obj.isAllDay()) {
                obj.setSummary(obj.getAlldayText());
            } else if (obj.getHour() + obj.getMinute() > 0) {
                CharSequence hourDisplay = DurationFormatter.format(obj.getHour());
                CharSequence minuteDisplay = DurationFormatter.format(obj.getMinute());
                StringBuilder builder = new StringBuilder();
                builder.append(hourDisplay).append(":").append(minuteDisplay);
                if (obj.isRetry()) {
                    builder.append(" ").append(obj.getRetryText());
                }
                obj.setSummary(builder);
            } else {
                obj.setSummary(R.string.disable);
            }
        }
    }

    /**
     * 요약 업데이트
     *
     * @param obj 애플리케이션 필터링 리스트 설정 클래스 {@link kr.co.evrolia.howuse.preference.BaseAppMultiChoicePreference} 에 한해서 사용 가능
     */
    public void updateSummary(BaseAppMultiChoicePreference obj) {
        if (obj != null) {
            Set<String> packages = obj.getSetValue();
            CharSequence summary = null;
            // More than two packages show the first two labels plus the count of the rest, for
            // example 5 packages give two labels and "3". One or two are joined with "," and no
            // space. Zero leaves the summary null. Which labels come first follows the set's
            // iteration order.
            int packageCount = packages.size();
            Context context = obj.getContext();
            StringBuilder builder;
            if (packageCount > 2) {
                Iterator<String> iterator = packages.iterator();
                CharSequence first = AppLabels.getLabel(context, iterator.next());
                CharSequence arrived = AppLabels.getLabel(context, iterator.next());
                CharSequence remainder = Integer.toString(packageCount - 2);
                summary = getString(R.string.format_apps_summary, first, arrived, remainder);
            } else if (packageCount > 0) {
                builder = new StringBuilder();
                Iterator<String> iterator = packages.iterator();
                int pos = -1;
                while (iterator.hasNext()) {
                    pos++;
                    if (pos > 0) {
                        builder.append(",");
                    }
                    builder.append(AppLabels.getLabel(context, iterator.next()));
                }
                summary = builder.toString();
            }
            obj.setSummary(summary);
        }
    }

    /**
     * preferenceScreen 변경 시 요약내용 변경등의 처리를 위한 void
     *
     * @param parent 부모 PreferenceScreen
     * @param key    변경된 아이템의 키
     */
    public void onSettingChanged(PreferenceScreen parent, CharSequence key) {
    }

    /**
     * 특정 키를 가진 환경설정 설정변경으로 인해 설정 리프레시가 필요한 설정을 리프레시 시켜주기 위한 함수
     *
     * @param parent 부모 PreferenceScreen
     * @param key    변경된 아이템의 키
     */
    public void onDependencyChanged(PreferenceScreen parent, CharSequence key) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every registered preference receives every result, and each must check requestCode
        // itself.
        if(listenablePreferences.size() > 0) {
            for (ListenablePreference listenablePreference : listenablePreferences.values()) {
                if (listenablePreference != null) {
                    listenablePreference.onActivityResult(requestCode, resultCode, data);
                }
            }
        }
    }

}
