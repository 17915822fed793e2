package kr.co.evrolia.howuse.cover.adapter;

import java.util.Arrays;

/**
 * 통신량: 한 구간(date)의 합계와 그 안의 앱별 통신량(children), 또는 한 앱의 통신량.
 */
public final class TrafficItem implements Comparable<TrafficItem> {

    /** 앱 (구간 합계면 null) */
    public final String packageName;

    /** 구간 시작 시각 */
    public final long date;

    public long rxBytes;

    public long txBytes;

    public long mobileBytes;

    public long wifiBytes;

    /** 구간 안의 앱들 (calculate 이후 많이 쓴 순) */
    public TrafficItem[] children = new TrafficItem[0];

    public TrafficItem(String packageName, long date) {
        this.packageName = packageName;
        this.date = date;
    }

    /** 앱들을 많이 쓴 순으로 놓는다. */
    public void calculate() {
        if (children != null) {
            Arrays.sort(children, (a, b) -> Long.compare(b.mobileBytes + b.wifiBytes, a.mobileBytes + a.wifiBytes));
        }
    }

    @Override
    public int compareTo(TrafficItem another) {
        return Long.compare(mobileBytes + wifiBytes, another.mobileBytes + another.wifiBytes);
    }
}
