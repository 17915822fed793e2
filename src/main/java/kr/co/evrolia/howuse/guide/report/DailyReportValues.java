package kr.co.evrolia.howuse.guide.report;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import kr.co.evrolia.howuse.utils.psparse.StringAppMap;

/**
 * The values of one daily report, the report's day (current) against the day before (previous), as
 * DBManagementService builds them and the report cards read them.
 */
public final class DailyReportValues implements Parcelable {

    /** the report's day (ms) */
    public long currentStart, currentEnd;

    /** the day before (ms) */
    public long previousStart, previousEnd;

    /** the packages used on either day */
    public Set<String> packages = new HashSet<>();

    /** each app's use on the day before and on the report's day */
    public StringAppMap previousApps = new StringAppMap(), currentApps = new StringAppMap();

    /** use time (ms) */
    public long previousTotal, currentTotal;

    /** app launches */
    public int previousCounts, currentCounts;

    /** data used: row 0 the day before, row 1 the report's day; column 0 the total, column 1 mobile (bytes) */
    public long[][] traffics;

    /** screen-on counts */
    public int previousScreenOn, currentScreenOn;

    public DailyReportValues() {
    }

    private DailyReportValues(Parcel in) {
        currentStart = in.readLong();
        currentEnd = in.readLong();
        previousStart = in.readLong();
        previousEnd = in.readLong();
        packages = new HashSet<>(in.createStringArrayList());
        previousApps = StringAppMap.CREATOR.createFromParcel(in);
        currentApps = StringAppMap.CREATOR.createFromParcel(in);
        previousTotal = in.readLong();
        currentTotal = in.readLong();
        previousCounts = in.readInt();
        currentCounts = in.readInt();
        traffics = in.readInt() != 0 ? new long[][] {in.createLongArray(), in.createLongArray()} : null;
        previousScreenOn = in.readInt();
        currentScreenOn = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(currentStart);
        dest.writeLong(currentEnd);
        dest.writeLong(previousStart);
        dest.writeLong(previousEnd);
        dest.writeStringList(new ArrayList<>(packages));
        previousApps.writeToParcel(dest, flags);
        currentApps.writeToParcel(dest, flags);
        dest.writeLong(previousTotal);
        dest.writeLong(currentTotal);
        dest.writeInt(previousCounts);
        dest.writeInt(currentCounts);
        dest.writeInt(traffics != null ? 1 : 0);
        if (traffics != null) {
            dest.writeLongArray(traffics[0]);
            dest.writeLongArray(traffics[1]);
        }
        dest.writeInt(previousScreenOn);
        dest.writeInt(currentScreenOn);
    }

    @Override
    public int describeContents() {
        return 0;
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
