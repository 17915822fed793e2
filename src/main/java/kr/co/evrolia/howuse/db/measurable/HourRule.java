/*
 * Splits accepted items into buckets keyed by their start time minus DateUtils3.offsetOf, keeping
 * one BaseTimeRule per key. Each bucket therefore has its own count, duration and item indices,
 * alongside the overall totals kept by the base class. Unlike the other rules it takes no range.
 * hoursWithin filters the bucket keys by a Limit afterwards, and getRule fetches the bucket for
 * one key.
 */
package kr.co.evrolia.howuse.db.measurable;

import android.annotation.SuppressLint;

import androidx.collection.LongSparseArray;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.evrolia.howuse.db.Limit;
import kr.co.evrolia.howuse.utils.DateUtils3;

import org.joda.time.base.BaseDateTime;

/**
 * 시간별 분리
 */
@SuppressLint("ParcelCreator")
public final class HourRule extends BaseTimeRule {

    /** 시간별 어플 */
    private LongSparseArray<BaseTimeRule> ruleByHour = new LongSparseArray<>();
    /**
     * Left null by the no-argument constructor, in which case nothing is excluded.
     */
    private String[] excludedPackages;

    @Override
    public void accept(int index, AppMeasureItem appMeasureItem) {
        if (excludedPackages != null && Arrays.binarySearch(excludedPackages, appMeasureItem.packageName) >= 0) {
            // 배열에 포함되어 있으면 제외한다.
            return;
        }

        super.accept(index, appMeasureItem);
        final BaseDateTime dateTime = DateUtils3.toDateTime(appMeasureItem.startTime);
        // The key is the start instant shifted by the offset DateUtils3 gives for it; items with
        // the same shifted value land in the same bucket.
        final long hours = dateTime.getMillis() - DateUtils3.offsetOf(dateTime);
        BaseTimeRule ruleByItem = ruleByHour.get(hours);
        if (ruleByItem == null) {
            // 없다면 새로 만들어준다.
            ruleByItem = new BaseTimeRule();
            ruleByHour.put(hours, ruleByItem);
        }
        // The item is accepted twice with the same index, once into the overall totals and once
        // into its bucket.
        ruleByItem.accept(index, appMeasureItem);
    }

    /**
     * 주어진 구간에 속하는 시간들을 구한다.
     * @param limit 구간
     * @return 시간 배열
     */
    public ArrayList<Long> hoursWithin(Limit limit) {
        ArrayList<Long> longs = new ArrayList<>();
        final int hours = ruleByHour.size();
        for (int i = 0; i < hours; i++) {
            final long hour = ruleByHour.keyAt(i);
            // Keys are tested against the limit's inclusive bounds and collected in the array's
            // ascending key order.
            if (limit.contains(hour)) {
                longs.add(hour);
            }
        }

        return longs;
    }

    /**
     * 밀리초 시간 객체 리턴
     * @param millis 밀리초
     * @return 해당 시간의 룰
     */
    public BaseTimeRule getRule(long millis) {
        // Returns null when no accepted item produced that key.
        return ruleByHour.get(millis);
    }

    public HourRule(String[] excludedPackages) {
        this.excludedPackages = excludedPackages;
    }

    public HourRule() {
    }
}
