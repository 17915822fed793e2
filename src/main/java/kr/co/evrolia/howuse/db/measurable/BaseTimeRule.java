package kr.co.evrolia.howuse.db.measurable;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.util.SparseArray;

import java.util.ArrayList;

/** 기준 룰 (기간) */
@SuppressLint("ParcelCreator")
public class BaseTimeRule extends BaseMeasureItem implements MeasureConsumer {

    /** 아이템 인덱스 목록 */
    private ArrayList<Integer> ruleIndices = new ArrayList<>();

    public BaseTimeRule() {}

    /**
     * Zero marks startTime and endTime as unset, so an item with a real 0 time does not stick. For
     * example, items 100..200 then 50..300 give start 50 and end 300. Duration and count add up,
     * and the index is recorded.
     */
    @Override
    public void accept(int index, AppMeasureItem appMeasureItem) {
        startTime = startTime == 0 ? appMeasureItem.startTime : Math.min(startTime, appMeasureItem.startTime);
        endTime = endTime == 0 ? appMeasureItem.endTime : Math.max(endTime, appMeasureItem.endTime);
        duration += appMeasureItem.duration;
        count += appMeasureItem.count;
        ruleIndices.add(index);
    }

    /**
     * 전체 인덱스에 대한 아이템 배열을 구성한다.
     * @param items 아이템 들에 대해
     * @return 전체 아이템들에 대한 리스트
     */
    public ArrayList<BaseMeasureItem> resolveItems(SparseArray<BaseMeasureItem> items) {
        // Returns items in acceptance order. An index absent from the SparseArray yields a null
        // entry.
        ArrayList<BaseMeasureItem> baseMeasureItems = new ArrayList<>();
        final ArrayList<Integer> ruleIndices = this.ruleIndices;
        final int ruleIndicesSize = ruleIndices.size();
        for (int i = 0; i < ruleIndicesSize; i++) {
            final int itemIndex = ruleIndices.get(i);
            baseMeasureItems.add(items.get(itemIndex));
        }

        return baseMeasureItems;
    }

    /**
     * 리턴 값
     * @return 카운트 값를 반환하다.
     */
    public int getCount() {
        return count;
    }

    /**
     * Returns endTime, the latest end seen, not the start of the last item.
     */
    public long getLastTime() {
        return endTime;
    }

    /**
     * 인덱스 값에 대해 리턴한다.
     * @return 배열값을 반환한다.
     */
    public ArrayList<Integer> getRuleIndices() {
        // Returns the live list, so changes to it alter this rule's indices.
        return ruleIndices;
    }

    /**
     * 첫 시간을 반환한다.
     * @return 첫 시간 반환
     */
    public long getFirstTime() {
        return startTime;
    }

    /**
     * 지속시간을 반환한다.
     * @return 지속 시간을 반환
     */
    public long getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // ruleIndices follow the base fields; the Parcel constructor reads them in the same order.
        dest.writeList(this.ruleIndices);
    }

    protected BaseTimeRule(Parcel in) {
        super(in);
        this.ruleIndices = new ArrayList<>();
        in.readList(this.ruleIndices, Integer.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
