/*
 * Mutable holder for the figures of one daily report, passed between components as a Parcelable.
 * writeToParcel and the Parcel constructor must handle the same fields in the same order: seven
 * longs, four ints, two long arrays, then two StringAppMaps. selectedPackages is never written, so
 * a restored copy starts with an empty set.
 */
package kr.co.evrolia.howuse.dailyreport;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.howuse.utils.psparse.StringAppMap;

/**
 * 하루 사용 리포트의 값들을 저장한다
 */
public final class DailyReportValues implements Parcelable {

    public long totalTime;
    public long lastTime;
    public long startTime;
    public long endTime;
    public long screenOnTime;
    public long trafficTime;
    public long categoryTime;
    public int sortType = 0;
    public int viewType = 0;
    public int minValue;
    public int maxValue;
    /**
     * writeToParcel writes only rows 0 and 1 and drops any further rows; a null array, or one with
     * fewer than two rows, makes it throw.
     */
    public long[][] hourlyValues;
    public StringAppMap appUsageMap = new StringAppMap();
    public StringAppMap appLaunchMap = new StringAppMap();
    public Set<String> selectedPackages = new HashSet<>();

    /**
     * Leaves hourlyValues null, so it must be set before the object is parceled.
     */
    public DailyReportValues() {}

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(totalTime);
        dest.writeLong(lastTime);
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(screenOnTime);
        dest.writeLong(trafficTime);
        dest.writeLong(categoryTime);
        dest.writeInt(sortType);
        dest.writeInt(viewType);
        // maxValue is written before minValue, and the constructor reads them in that same order.
        dest.writeInt(maxValue);
        dest.writeInt(minValue);
        dest.writeLongArray(hourlyValues[0]);
        dest.writeLongArray(hourlyValues[1]);
        dest.writeParcelable(appUsageMap, flags);
        dest.writeParcelable(appLaunchMap, flags);
    }

    public DailyReportValues(Parcel in) {
        totalTime = in.readLong();
        lastTime = in.readLong();
        startTime = in.readLong();
        endTime = in.readLong();
        screenOnTime = in.readLong();
        trafficTime = in.readLong();
        categoryTime = in.readLong();
        sortType = in.readInt();
        viewType = in.readInt();
        maxValue = in.readInt();
        minValue = in.readInt();
        // Each row is created from the parcel with the length that was written.
        hourlyValues = new long[2][];
        hourlyValues[0] = in.createLongArray();
        hourlyValues[1] = in.createLongArray();
        // The StringAppMap class loader lets the parcel create the map instances; they replace the
        // empty maps the field initializers made.
        appUsageMap = in.readParcelable(StringAppMap.class.getClassLoader());
        appLaunchMap = in.readParcelable(StringAppMap.class.getClassLoader());
    }

    public static final Creator<DailyReportValues> CREATOR = new Creator<DailyReportValues>() {
        @Override
        public DailyReportValues createFromParcel(Parcel in) {
            return new DailyReportValues(in);
        }

        @Override
        public DailyReportValues[] newArray(int size) {
            return new DailyReportValues[size];
        }
    };

}
