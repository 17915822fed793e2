package kr.co.evrolia.howuse.db.measurable;

import android.os.Parcel;

/**
 * One measured run of an app that the measure rules receive (written from the rules and their readers):
 * the package and its category, when it started and ended, how long it ran and how many runs the item stands for.
 */
public class AppMeasureItem extends BaseMeasureItem {
    public String packageName;
    public int category;

    public AppMeasureItem() {}

    /** One run from {@code startTime} to {@code endTime}. */
    public AppMeasureItem(String packageName, long startTime, long endTime, int category) {
        this(packageName, startTime, endTime, endTime - startTime, 1);
        this.category = category;
    }

    public AppMeasureItem(String packageName, long startTime, long endTime, long duration, int count) {
        this.packageName = packageName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.duration = duration;
        this.count = count;
    }

    public String getPackageName() { return packageName; }

    public long getStartTime() { return startTime; }

    public long getEndTime() { return endTime; }

    public long getDuration() { return duration; }

    public int getCount() { return count; }

    protected AppMeasureItem(Parcel in) {
        super(in);
        packageName = in.readString();
        category = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(packageName);
        dest.writeInt(category);
    }

    @Override
    public int describeContents() { return 0; }

    public static final Creator<AppMeasureItem> CREATOR = new Creator<AppMeasureItem>() {
        @Override
        public AppMeasureItem createFromParcel(Parcel in) { return new AppMeasureItem(in); }

        @Override
        public AppMeasureItem[] newArray(int size) { return new AppMeasureItem[size]; }
    };
}
