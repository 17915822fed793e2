/*
 * Offers a list whose single entry is the email account text read from the preference store, used
 * as both label and stored value. Only the constructor that takes attributes sets these entries;
 * the context-only constructor sets none.
 */
package kr.co.evrolia.howuse.preference;

import android.content.Context;
import android.util.AttributeSet;

import kr.co.evrolia.howuse.preference.store.PreferenceStore;

/**
 * 저장된 이메일 하나를 항목으로 사용하는 리스트 프리퍼런스
 */
public class EmailPreference extends MaterialListPreference {

    public EmailPreference(Context context) {
        super(context);
    }

    public EmailPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        final PreferenceStore store = PreferenceStore.getInstance(context);
        final String[] entries = new String[]{ store.emailAccount.getString() };
        setEntries(entries);
        setEntryValues(entries);
    }
}
