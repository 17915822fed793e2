package kr.co.evrolia.howuse.cover.adapter;

/**
 * 한 날의 수 (화면 켜짐 수).
 */
public final class UseTimeItem {

    public final long date;

    public final int useTime;

    public UseTimeItem(long date, int useTime) {
        this.date = date;
        this.useTime = useTime;
    }
}
