package kr.co.evrolia.howuse.cover.adapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 한 카테고리의 사용: 카테고리 키(packageName 자리에, 아이콘을 고른다), 이름, 앱들과 사용 시간 합.
 */
public final class CategoryItem implements Comparable<CategoryItem> {

    /** 카테고리 키 */
    public final String packageName;

    /** 카테고리 이름 */
    public final String label;

    /** 사용 시간 합 (calculate 이후) */
    public long useTime;

    /** 사용 시간이 긴 순의 앱들 (calculate 이후) */
    public AppUsageItem[] apps = new AppUsageItem[0];

    private final List<AppUsageItem> items = new ArrayList<>();

    public CategoryItem(String category, String label) {
        this.packageName = category;
        this.label = label;
    }

    public void add(AppUsageItem item) {
        if (item != null) {
            items.add(item);
        }
    }

    public void calculate() {
        useTime = 0;
        for (AppUsageItem item : items) {
            useTime += item.totalTime;
        }
        Collections.sort(items, (a, b) -> Long.compare(b.totalTime, a.totalTime));
        apps = items.toArray(new AppUsageItem[0]);
    }

    @Override
    public int compareTo(CategoryItem another) {
        return Long.compare(useTime, another.useTime);
    }
}
