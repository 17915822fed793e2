package kr.co.evrolia.support.param;

import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Positional arguments over a {@link Bundle}: values are put and read back in the same order, each under the
 * next index key (written from its callers).
 */
public class ArgBundle {
	private Bundle bundle = new Bundle();
	private int putIndex;
	private int getIndex;

	/** Puts into and reads from the given bundle, from the first position. */
	public ArgBundle from(Bundle source) {
		bundle = source == null ? new Bundle() : source;
		putIndex = getIndex = 0;
		return this;
	}

	public ArgBundle wrap(Bundle source) { return from(source); }

	public ArgBundle attach(Bundle source) { return from(source); }

	public ArgBundle with(Bundle source) { return from(source); }

	public Bundle getBundle() { return bundle; }

	private String nextPut() { return "arg" + putIndex++; }

	private String nextGet() { return "arg" + getIndex++; }

	public ArgBundle putInt(int value) { bundle.putInt(nextPut(), value); return this; }

	public ArgBundle putLong(long value) { bundle.putLong(nextPut(), value); return this; }

	public ArgBundle putBoolean(boolean value) { bundle.putBoolean(nextPut(), value); return this; }

	public ArgBundle putString(String value) { bundle.putString(nextPut(), value); return this; }

	public ArgBundle put(Serializable value) { bundle.putSerializable(nextPut(), value); return this; }

	public ArgBundle put(Parcelable value) { bundle.putParcelable(nextPut(), value); return this; }

	public int getInt() { return bundle.getInt(nextGet()); }

	public long getLong() { return bundle.getLong(nextGet()); }

	public boolean getBoolean() { return bundle.getBoolean(nextGet()); }

	public String getString() { return bundle.getString(nextGet()); }

	@SuppressWarnings("unchecked")
	public <T> T getValue() { return (T) bundle.get(nextGet()); }
}
