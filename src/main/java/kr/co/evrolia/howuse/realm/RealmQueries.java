package kr.co.evrolia.howuse.realm;

import kr.co.evrolia.howuse.db.UserInfo;
import kr.co.evrolia.howuse.utils.PremiumGuard;

/**
 * The older generation's queries on the account's purchases (written from their callers), answered from the
 * current app's signed-in {@link UserInfo} row and its premium period.
 */
public final class RealmQueries {

	private RealmQueries() {
	}

	/** Whether the account {@code accountId} shows no ads: it is the signed-in account and its premium runs. */
	public static boolean isAdFree(long accountId) {
		final UserInfo user = UserInfo.Companion.getUserInfo();
		return user != null && user.getId() == accountId && !PremiumGuard.INSTANCE.isFree();
	}
}
