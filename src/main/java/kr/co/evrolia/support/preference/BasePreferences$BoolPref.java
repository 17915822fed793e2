package kr.co.evrolia.support.preference;

import android.content.SharedPreferences;

/** Boolean pref */
public class BasePreferences$BoolPref extends BasePreferences$AbstractPref {
	
	protected boolean value;
	
	protected boolean defaultValue;
	
	/**
	 * Constructor
	 * @param preferences
	 * @param keyResId
	 */
	public BasePreferences$BoolPref(BasePreferences preferences, int keyResId) {
		// Resource id 0 means no default resource, so the default stays false.
		super(preferences, keyResId, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 * @param defaultResId
	 */
	public BasePreferences$BoolPref(BasePreferences preferences, int keyResId,
			int defaultResId) {
		super(preferences, keyResId, defaultResId);
	}
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 */
	public BasePreferences$BoolPref(BasePreferences preferences, String key) {
		super(preferences, key, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 * @param defaultResId
	 */
	public BasePreferences$BoolPref(BasePreferences preferences, String key, int defaultResId) {
		super(preferences, key, defaultResId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadDefault() {
		try {
			// A missing or non-boolean resource is ignored, and the default keeps its previous
			// value.
			if (defaultResId > 0) {
				defaultValue = preferences.context.getResources().getBoolean(defaultResId);
			}
		} catch (Exception e) {}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() { 
		// Goes through getDefaultValue, so an override changes the fallback. A value stored under
		// this key with another type makes getBoolean throw.
		value = preferences.preferences.getBoolean(key, getDefaultValue());
	}

	/**
	 * Get default value
	 * 
	 * @return
	 */
	public boolean getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Get value
	 * 
	 * @return
	 */
	public boolean getValue() {
		return value;
	} 
	
	/**
	 * Set value
	 * 
	 * @param value
	 */
	public void setValue(boolean value) {
		// The field is updated before storing, so getValue reflects the change even before apply
		// finishes writing.
		this.value = value;
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.putBoolean(key, value);
		BasePreferences.commitEditor(editor);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "BoolPref [key=" + key + ", value=" + value + ", defaultValue=" + defaultValue + "]";
	}

	
}
