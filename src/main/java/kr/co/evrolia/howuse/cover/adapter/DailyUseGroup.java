package kr.co.evrolia.howuse.cover.adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 하루의 앱 사용 묶음: 그날의 앱들과 합계 (사용 시간, 실행 수).
 */
public final class DailyUseGroup {

    /** 날짜 (그날 시작 시각) */
    public final long date;

    /** 사용 시간 합 */
    public long usage;

    /** 실행 수 합 */
    public int count;

    /** 정렬된 앱들 (updateByUsage, updateByCount 이후) */
    public AppUsageItem[] apps = new AppUsageItem[0];

    private final List<AppUsageItem> items = new ArrayList<>();

    public DailyUseGroup(long date) {
        this.date = date;
    }

    public void add(AppUsageItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    /** 합계를 내고 앱을 사용 시간이 긴 순으로 놓는다. */
    public void updateByUsage() {
        sum();
        Collections.sort(items, (a, b) -> Long.compare(b.totalTime, a.totalTime));
        apps = items.toArray(new AppUsageItem[0]);
    }

    /** 합계를 내고 앱을 실행 수가 많은 순으로 놓는다. */
    public void updateByCount() {
        sum();
        Collections.sort(items, (a, b) -> Integer.compare(b.runCount, a.runCount));
        apps = items.toArray(new AppUsageItem[0]);
    }

    private void sum() {
        usage = 0;
        count = 0;
        for (AppUsageItem item : items) {
            usage += item.totalTime;
            count += item.runCount;
        }
    }
}
