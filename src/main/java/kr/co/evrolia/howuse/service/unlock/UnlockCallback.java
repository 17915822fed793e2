package kr.co.evrolia.howuse.service.unlock;

import kr.co.evrolia.howuse.json.Purchasable;

/**
 * The answers of the lock screen's paid unlock: the goods that can be bought (null: the unlock is free)
 * and the result of an unlock request.
 */
public interface UnlockCallback {

    void onGoodsLoaded(Purchasable purchasable);

    void onUnlockResult(boolean success, String body, Throwable throwable);
}
