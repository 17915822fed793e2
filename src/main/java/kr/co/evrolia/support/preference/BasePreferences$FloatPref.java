package kr.co.evrolia.support.preference;

import android.content.SharedPreferences;
import android.util.TypedValue;

/** Float pref */
public class BasePreferences$FloatPref extends BasePreferences$AbstractPref {
	
	protected float value;
	
	protected float defaultValue;
	
	/**
	 * Constructor
	 * @param preferences
	 * @param keyResId
	 */
	public BasePreferences$FloatPref(BasePreferences preferences, int keyResId) {
		// Resource id 0 means no default resource, so the default stays 0.0f.
		super(preferences, keyResId, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 * @param defaultResId
	 */
	public BasePreferences$FloatPref(BasePreferences preferences, int keyResId,
			int defaultResId) {
		super(preferences, keyResId, defaultResId);
	}
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 */
	public BasePreferences$FloatPref(BasePreferences preferences, String key) {
		super(preferences, key, 0);
	}

	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 * @param defaultResId
	 */
	public BasePreferences$FloatPref(BasePreferences preferences, String key, int defaultResId) {
		super(preferences, key, defaultResId);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void loadDefault() {
		try {
			if (defaultResId > 0) {
				final TypedValue value = new TypedValue();
				// resolveRefs true follows resource references to the final value. getFloat
				// reinterprets the raw data bits, so the resource must be stored as a float, and
				// an integer resource does not come back as the same number. Any lookup failure
				// leaves the default unchanged.
				preferences.context.getResources().getValue(defaultResId, value, true);
				defaultValue = value.getFloat();
			}
		} catch (Exception e) {}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void load() { 
		// A value stored under this key with another type makes getFloat throw.
		value = preferences.preferences.getFloat(key, getDefaultValue());
	}

	/**
	 * Get default value
	 * 
	 * @return
	 */
	public float getDefaultValue() {
		return defaultValue;
	}
	
	/**
	 * Get value
	 * 
	 * @return
	 */
	public float getValue() {
		return value;
	} 
	
	/**
	 * Set value
	 * 
	 * @param value
	 */
	public void setValue(float value) {
		// The field changes first, so getValue reflects the new value before apply finishes
		// writing.
		this.value = value;
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.putFloat(key, value);
		BasePreferences.commitEditor(editor);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public String toString() {
		return "FloatPref [key=" + key + ", value=" + value + ", defaultValue=" + defaultValue + "]";
	}

	
}
