package kr.co.evrolia.howuse.realm;

import kr.co.evrolia.howuse.db.UserInfo;
import kr.co.evrolia.howuse.json.GoodsLogJson;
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

	/** Makes and checks the records of held goods. */
	public static final GoodsRecordHelper helper = new GoodsRecordHelper();

	public static final class GoodsRecordHelper {

		/** A record of goods {@code index} held from {@code start} for {@code duration} ms; Long.MAX_VALUE never ends. */
		public GoodsLogJson create(int index, long start, long duration) {
			final GoodsLogJson log = new GoodsLogJson();
			log.i = index;
			log.s = start;
			log.e = duration > Long.MAX_VALUE - start ? Long.MAX_VALUE : start + duration;
			return log;
		}

		/** Whether the record holds now: from its start until before its end. */
		public boolean isValid(GoodsLogJson log) {
			final long now = System.currentTimeMillis();
			return log != null && log.s <= now && now < log.e;
		}
	}
}
