package kr.co.evrolia.howuse.service.purchase;

import kr.co.evrolia.howuse.json.Purchasable;

/**
 * Told the answers of the unlock that {@link kr.co.evrolia.howuse.service.WatchService} sells with points
 * (the lock screen).
 */
public interface PurchaseCallback {

    /**
     * The user's points and the goods' prices; null when today's free unlock is still there.
     */
    void showUnlockPrice(Purchasable purchasable);

    /**
     * The unlock ended: {@code created} when it was bought, else {@code e} says why not.
     */
    void showError(boolean created, String productId, Throwable e);
}
