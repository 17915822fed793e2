package kr.co.evrolia.support.preference;

import android.content.SharedPreferences;

/** Long pref */
public class BasePreferences$LongPref extends BasePreferences$AbstractPref {
	
	private long value;
	
	private long defaultValue;
	
	/**
	 * Constructor
	 * @param preferences
	 * @param keyResId
	 */
	public BasePreferences$LongPref(BasePreferences preferences, int keyResId) {
		// Resource id 0 means no default resource, so the default stays 0L.
		super(preferences, keyResId, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 * @param defaultResId
	 */
	public BasePreferences$LongPref(BasePreferences preferences, int keyResId,
			int defaultResId) {
		super(preferences, keyResId, defaultResId);
	}
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 */
	public BasePreferences$LongPref(BasePreferences preferences, String key) {
		super(preferences, key, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 * @param defaultResId
	 */
	public BasePreferences$LongPref(BasePreferences preferences, String key, int defaultResId) {
		super(preferences, key, defaultResId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadDefault() {
		try {
			if (defaultResId > 0) {
				// Defaults come from an integer resource, so they are limited to the int range and
				// widened to long, at most 2147483647.
				defaultValue = preferences.context.getResources().getInteger(defaultResId);
			}
		} catch (Exception e) {}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() { 
		// A value stored as int rather than long under this key makes getLong throw.
		value = preferences.preferences.getLong(key, getDefaultValue());
	}

	/**
	 * Get default value
	 * 
	 * @return
	 */
	public long getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Get value
	 * 
	 * @return
	 */
	public long getValue() {
		return value;
	} 
	
	/**
	 * Set value
	 * 
	 * @param value
	 */
	public void setValue(long value) {
		// The field changes first, so getValue reflects it before apply finishes writing.
		this.value = value;
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.putLong(key, value);
		BasePreferences.commitEditor(editor);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "LongPref [key=" + key + ", value=" + value + ", defaultValue=" + defaultValue + "]";
	}
	
}
