package kr.co.evrolia.support.preference;

import android.content.SharedPreferences;

/** Int pref */
public class BasePreferences$IntPref extends BasePreferences$AbstractPref {
	
	private int value;
	
	private int defaultValue;
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 */
	public BasePreferences$IntPref(BasePreferences preferences, int keyResId) {
		// Resource id 0 means no default resource, so the default stays 0.
		super(preferences, keyResId, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 * @param defaultResId
	 */
	public BasePreferences$IntPref(BasePreferences preferences, int keyResId,
			int defaultResId) {
		super(preferences, keyResId, defaultResId);
	}
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 */
	public BasePreferences$IntPref(BasePreferences preferences, String key) {
		super(preferences, key, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 * @param defaultResId
	 */
	public BasePreferences$IntPref(BasePreferences preferences, String key, int defaultResId) {
		super(preferences, key, defaultResId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadDefault() {
		try {
			if (defaultResId > 0) {
				// Needs an integer resource. A missing or mistyped one is ignored, and the default
				// keeps its previous value.
				defaultValue = preferences.context.getResources().getInteger(defaultResId);
			}
		} catch (Exception e) {}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() {
		// Reads through getDefaultValue, so an override changes the fallback. A stored value of
		// another type makes getInt throw.
		value = preferences.preferences.getInt(key, getDefaultValue());
	}

	/**
	 * Get Default value
	 * 
	 * @return
	 */
	public int getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Get value
	 * 
	 * @return
	 */
	public int getValue() {
		return value;
	} 
	
	/**
	 * Set value
	 * 
	 * @param value
	 */
	public void setValue(int value) {
		// The field changes first, so getValue reflects the new value before apply finishes
		// writing.
		this.value = value;
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.putInt(key, value);
		BasePreferences.commitEditor(editor);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "IntPref [key=" + key + ", value=" + value + ", defaultValue=" + defaultValue + "]";
	}
	
}
