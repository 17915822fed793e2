/*
 * Keeps a set of strings under one preference key, with a default taken from a string-array
 * resource. The set held in memory is a private HashSet: load copies whatever SharedPreferences
 * returns, and the getters hand out copies. Writes store either the caller's set or a copy of the
 * held one. String-set storage needs API 11.
 */
package kr.co.evrolia.support.preference;

import android.annotation.TargetApi;
import android.content.SharedPreferences;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Set pref */
@TargetApi(11)
public class BasePreferences$SetPref extends BasePreferences$AbstractPref {
	
	private Set<String> value;
	
	private Set<String> defaultValue;
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 */
	public BasePreferences$SetPref(BasePreferences preferences, int keyResId) {
		super(preferences, keyResId, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 * @param defaultResId
	 */
	public BasePreferences$SetPref(BasePreferences preferences, int keyResId,
			int defaultResId) {
		super(preferences, keyResId, defaultResId);
	}
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 */
	public BasePreferences$SetPref(BasePreferences preferences, String key) {
		super(preferences, key, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 * @param defaultResId
	 */
	public BasePreferences$SetPref(BasePreferences preferences, String key, int defaultResId) {
		super(preferences, key, defaultResId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadDefault() {
		defaultValue = new HashSet<String>();
		// A zero id, or a missing or empty array resource, leaves the default as an empty set
		// rather than null.
		if (defaultResId > 0) {
			String[] values = null; 
			try {
				values = preferences.context.getResources().getStringArray(defaultResId);
			} catch (Exception e) {}
			if (values != null && values.length > 0) {
				Collections.addAll(defaultValue, values);
			}
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() { 
		// The default is passed as a copy, and the returned set, whether stored or default, is
		// copied again before it is held.
		value = new HashSet<String>(preferences.preferences.getStringSet(key, getDefaultValue()));
	}

	/**
	 * Get default value
	 * 
	 * @return
	 */
	public Set<String> getDefaultValue() {
		return new HashSet<String>(defaultValue);
	}
	
	/**
	 * Get value
	 * 
	 * @return
	 */
	public Set<String> getValue() {
		return new HashSet<String>(value);
	} 
	
	/**
	 * Set Values
	 * 
	 * @param values
	 */
	public void setValues(Set<String> values) {
		// The in-memory set is updated in place before the write, so getValue shows the new
		// contents even while apply is still writing.
		value.clear();
		value.addAll(values);
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.putStringSet(key, values);
		BasePreferences.commitEditor(editor);
	}
	
	/**
	 * Add values
	 * 
	 * @param values
	 */
	public void addValues(Collection<String> values) {
		value.addAll(values);
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		// A copy is written so that later in-memory additions don't alter the set handed to the
		// editor.
		editor.putStringSet(key, new HashSet<String>(value));
		BasePreferences.commitEditor(editor);
	}
	
	/**
	 * Add values
	 * 
	 * @param values
	 */
	public void addValues(String... values) {
		Collections.addAll(value, values);
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.putStringSet(key, new HashSet<String>(value));
		BasePreferences.commitEditor(editor);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "SetPref [key=" + key + ", value=" + value + ", defaultValue=" + defaultValue + "]";
	}
	
}
