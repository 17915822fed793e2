package kr.co.evrolia.howuse.paid;

/**
 * A goods row of the paid screen: the goods' index, its name and description, its price in points,
 * whether the user holds it and, for a goods held for a period, when that ends (ms, 0 for none).
 */
public class GoodsItem {

    public final int idx;
    public final String title;
    public final String desc;
    public final int point;
    public final boolean active;
    public final long endMillis;

    public GoodsItem(int idx, String title, String desc, int point, boolean active, long endMillis) {
        this.idx = idx;
        this.title = title;
        this.desc = desc;
        this.point = point;
        this.active = active;
        this.endMillis = endMillis;
    }
}
