/*
 * Wraps one private SharedPreferences file for a subclass that declares its entries as public
 * fields of the AbstractPref types. Each entry reads the package-private context and preferences
 * fields directly. It uses the static helpers here to resolve key strings, open an editor and
 * save. loadAll finds those fields by reflection once and then reloads every entry from storage.
 */
package kr.co.evrolia.support.preference;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.SparseArray;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Set;

public class BasePreferences {

	/**
	 * 리소스 문자열 캐시
	 */
	private static final SparseArray<String> stringCache = new SparseArray<String>();
	
	Context context;
	
	SharedPreferences preferences;
	
	private Set<BasePreferences$AbstractPref> prefs;
	
	/**
	 * Constructor
	 * 
	 * @param context
	 * @param name
	 */
	public BasePreferences(Context context, String name) {
		this.context = context;
		this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
	} 
	
	/**
	 * Get Context
	 * 
	 * @return
	 */
	public Context getContext() {
		return context;
	}
	
	/**
	 * Reload all
	 */
	public void loadAll() {
		if (prefs == null || prefs.size() == 0) {
			// getFields also returns inherited public fields. Static ones are skipped, and entries
			// with the same class and key count only once in the set.
			final Field[] fields = this.getClass().getFields();
			prefs = new HashSet<BasePreferences$AbstractPref>();
			for (int i = 0; i < fields.length; i++) {
				try {
					if (!Modifier.isStatic(fields[i].getModifiers()) && BasePreferences$AbstractPref.class.isAssignableFrom(fields[i].getType())) {
						prefs.add((BasePreferences$AbstractPref) fields[i].get(this));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		for (BasePreferences$AbstractPref pref : prefs) {
			pref.load();
		}
	}
	
	/**
	 * 설정자를 가져오자
	 * 
	 * @return
	 */
	public IPreferenceHolder getPreferenceHolder() {
		return null;
	}
	
	/**
	 * For Resources cache
	 * 
	 * @param context
	 * @param res
	 * @return
	 */
	public static final String getCachedString(Context context, final int res) {
		// The cache is static and keyed by resource id, so the first lookup of an id goes through
		// the Context and every later one, from any instance, reuses that string.
		String string = stringCache.get(res);
		if (string == null) {
			string = context.getString(res);
			stringCache.put(res, string);
		}
		return string;
	}
	
	/**
	 * Make Editor instance
	 * 
	 * @param preferences
	 * @return
	 */
	public static final SharedPreferences.Editor editPreferences(SharedPreferences preferences) {
		return preferences.edit();
	}
	
	/**
	 * Commit Editor (apply가 실패하면 commit)
	 * 
	 * @param editor
	 */
	public static final void commitEditor(SharedPreferences.Editor editor) {
		try {
			// apply saves asynchronously; commit, used only when apply throws an Exception, writes
			// synchronously.
			editor.apply();
		} catch (Exception e) {
			editor.commit();
		}
	}
	
}
