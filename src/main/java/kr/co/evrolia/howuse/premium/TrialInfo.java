package kr.co.evrolia.howuse.premium;

/**
 * A paid term: when it starts and ends, and the goods that bought it (3, the lock screen's 15-minute
 * unlock; 0, the account's premium).
 */
public final class TrialInfo {

    public final long startMillis;
    public final int goodsIdx;
    public final long endMillis;

    public TrialInfo(long startMillis, int goodsIdx, long endMillis) {
        this.startMillis = startMillis;
        this.goodsIdx = goodsIdx;
        this.endMillis = endMillis;
    }

    /** whether the term is running now (false for none) */
    public static boolean isValid(TrialInfo info) {
        final long now = System.currentTimeMillis();
        return info != null && info.startMillis <= now && now < info.endMillis;
    }
}
