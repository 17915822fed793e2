package kr.co.evrolia.howuse.service.tools;

import kr.co.evrolia.howuse.json.Purchasable;

/**
 * Callback for unlock data
 */
public interface UnlockResponse {

    /**
     * Unlocked data response
     * @param purchasable information that can be released or purchased
     */
    void onUnlocked(Purchasable purchasable);

    /**
     * Unlock result response
     * @param unlocked whether it was unlocked
     * @param subject message of the result
     * @param title error of the result
     */
    void onUnlockResult(boolean unlocked, String subject, Throwable title);
}
