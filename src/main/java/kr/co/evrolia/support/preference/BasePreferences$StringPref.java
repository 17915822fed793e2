package kr.co.evrolia.support.preference;

import android.content.SharedPreferences;

/** String pref */
public class BasePreferences$StringPref extends BasePreferences$AbstractPref {
	
	private String value;
	
	private String defaultValue;
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 */
	public BasePreferences$StringPref(BasePreferences preferences, int keyResId) {
		// Resource id 0 means no default resource, so the default and an unset value are null.
		super(preferences, keyResId, 0);
	}
	
	/**
	 * Constructor
	 * @param preferences
	 * @param keyResId
	 * @param defaultResId
	 */
	public BasePreferences$StringPref(BasePreferences preferences, int keyResId, int defaultResId) {
		super(preferences, keyResId, defaultResId);
	}
	
	/** 
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 */
	public BasePreferences$StringPref(BasePreferences preferences, String key) {
		super(preferences, key, 0);
	}
	
	/**
	 * Constructor
	 * @param preferences
	 * @param key
	 * @param defaultResId
	 */
	public BasePreferences$StringPref(BasePreferences preferences, String key, int defaultResId) {
		super(preferences, key, defaultResId);
	}
	
	/** 
	 * {@inheritDoc}
	 */
	@Override
	public void loadDefault() {
		try {
			if (defaultResId > 0) {
				// A missing resource is ignored, and the default stays null.
				defaultValue = preferences.context.getString(defaultResId);
			}
		} catch (Exception e) {}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() { 
		// Goes through getDefaultValue, so an override changes the fallback.
		value = preferences.preferences.getString(key, getDefaultValue());
	}

	/**
	 * Get default value
	 * 
	 * @return
	 */
	public String getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Get value
	 * 
	 * @return
	 */
	public String getValue() {
		return value;
	} 
	
	/**
	 * Set value
	 * 
	 * @param value
	 */
	public void setValue(String value) {
		// Passing null removes the key from the file, while the field stays null rather than
		// returning to the default until load runs.
		this.value = value;
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.putString(key, value);
		BasePreferences.commitEditor(editor);
	}

	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "StringPref [key=" + key + ", value=" + value + ", defaultValue=" + defaultValue + "]";
	}
	
}
