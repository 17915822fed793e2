/*
 * Builds an ordered timeline of in-range items whose packages are not excluded. An item with count
 * 0 whose package matches the last stored entry extends that entry's end time and duration instead
 * of being added, so only consecutive arrivals merge. The stored entries are the caller's own
 * objects, so merging changes the item that was added first. Unlike the other rules it is
 * parcelable and saves its list, exclusions, range and next position.
 */
package kr.co.evrolia.howuse.db.measurable;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.evrolia.howuse.db.Limit;

/** 일별 타임 룰 */
public final class TimeLineRule extends BaseTimeRule {
    /** 구간 범위내에 포함된 아이템들 */
    private ArrayList<AppMeasureItem> items = new ArrayList<>();
    /** 다음에 아이템을 추가할 위치 */
    private int position = 0;
    /** 제외되어야할 패키지명들 정렬되어 들어와야한다. */
    private String[] excludedPackages;
    /** 구간 */
    private Limit range;

    public TimeLineRule(String[] excludedPackages, Limit range) {
        this.excludedPackages = excludedPackages;
        this.range = range;
    }

    private int nextPosition() {
        // Returns the current position and then advances it; position always equals items.size(),
        // so each add appends at the end.
        return position++;
    }

    /**
     * 구간에 포함하는 앱을 상세하게 분류한다.
     * @param appMeasureItem 측정 결과
     */
    @Override
    public void accept(int index, AppMeasureItem appMeasureItem) {
        if (!range.contains(appMeasureItem.startTime) || Arrays.binarySearch(excludedPackages, appMeasureItem.packageName) >= 0) {
            return;  // 제한시간 외이거나 배열에 포함되어 있으면 패스
        }

        super.accept(index, appMeasureItem);
        // The first accepted item always starts an entry; afterwards a nonzero count or a
        // different package starts a new one.
        if (items.size() == 0) {
            // 최초 인경우
            items.add(nextPosition(), appMeasureItem);

        } else if (appMeasureItem.packageName.equals(items.get(position - 1).packageName) && appMeasureItem.count == 0) {
            // 카운트가 올라오지 않으면서 같은 패키지면 그 아래에 것과 붙인다.
            items.get(position - 1).endTime = appMeasureItem.endTime;
            // Example: the last entry lasts 300 ms and a same-package item with count 0 lasting
            // 120 ms arrives; the entry then lasts 420 ms and ends at the new item's end time.
            items.get(position - 1).duration = items.get(position - 1).duration + appMeasureItem.duration;

        } else {
            // 그렇찌 않으면 동작을 그대로 추가한다.
            items.add(nextPosition(), appMeasureItem);
        }
    }

    public ArrayList<AppMeasureItem> getItems() {
        return items;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.items);
        dest.writeStringArray(this.excludedPackages);
        dest.writeParcelable(this.range, flags);
        // position is written last and read last; every field here must follow the order the
        // Parcel constructor reads them in.
        dest.writeInt(this.position);
    }

    protected TimeLineRule(Parcel in) {
        super(in);
        this.items = in.createTypedArrayList(AppMeasureItem.CREATOR);
        this.excludedPackages = in.createStringArray();
        this.range = in.readParcelable(Limit.class.getClassLoader());
        this.position = in.readInt();
    }

    public static final Parcelable.Creator<TimeLineRule> CREATOR = new Parcelable.Creator<TimeLineRule>() {
        @Override
        public TimeLineRule createFromParcel(Parcel source) {
            return new TimeLineRule(source);
        }

        @Override
        public TimeLineRule[] newArray(int size) {
            return new TimeLineRule[size];
        }
    };
}
