/*
 * Base for one typed preference entry. It owns a key, the owning BasePreferences and an optional
 * default resource id, while the subclass holds the current value. The constructors fix the order:
 * key, then loadDefault, then load, so that load can fall back to the default already read.
 */
package kr.co.evrolia.support.preference;

import android.content.SharedPreferences;

/**
 * Abstract preferences
 */
public abstract class BasePreferences$AbstractPref {
	
	protected BasePreferences preferences;
	
	protected String key;
	
	protected int defaultResId;
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param keyResId
	 * @param defaultResId
	 */
	public BasePreferences$AbstractPref(BasePreferences preferences, int keyResId, int defaultResId) {
		this.key = BasePreferences.getCachedString(preferences.context, keyResId);
		this.preferences = preferences;
		this.defaultResId = defaultResId;
		// These calls run inside the superclass constructor, before any subclass field initializer
		// runs; a subclass field given an initializer would overwrite what loadDefault and load
		// just set.
		this.loadDefault();
		load();
	}
	
	/**
	 * Constructor
	 * 
	 * @param preferences
	 * @param key
	 * @param defaultResId
	 */
	public BasePreferences$AbstractPref(BasePreferences preferences, String key, int defaultResId) {
		this.key = key;
		this.preferences = preferences;
		this.defaultResId = defaultResId;
		this.loadDefault();
		load();
	}
	
	/**
	 * Load  default
	 */
	public abstract void loadDefault();
	
	/**
	 * Load from preferences
	 */
	public abstract void load();
	
	/**
	 * Get key
	 * 
	 * @return
	 */
	public String getKey() {
		return key;
	}
	
	/**
	 * Remove key
	 */
	public void remove() {
		final SharedPreferences.Editor editor = BasePreferences.editPreferences(preferences.preferences);
		editor.remove(key);
		BasePreferences.commitEditor(editor);
		// Reloading after removal sets the held value back to the default.
		load();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Identity rests on class and key only, so two entries of the same type that share a key
		// collapse into one in a hash set.
		result = prime * result + ((key == null) ? 0 : key.hashCode());
		return result;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		BasePreferences$AbstractPref other = (BasePreferences$AbstractPref) obj;
		if (key == null) {
			if (other.key != null) {
				return false;
			}
		} else if (!key.equals(other.key)) {
			return false;
		}
		return true;
	}
	
}
