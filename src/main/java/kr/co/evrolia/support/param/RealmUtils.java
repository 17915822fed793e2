package kr.co.evrolia.support.param;

import io.realm.Realm;

/**
 * realm-java helpers of the old code (written from their callers).
 */
public final class RealmUtils {
	/** Closes the realm unless it is null or closed already. */
	public static void close(Realm realm) {
		if (realm != null && !realm.isClosed()) realm.close();
	}

	private RealmUtils() {}
}
