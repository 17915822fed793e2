package kr.co.evrolia.howuse.db.measurable;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a measured item and a rule's total have in common (written from the measure rules): the first start,
 * the last end, the summed duration and the number of runs.
 */
public abstract class BaseMeasureItem implements Parcelable {
    public long startTime;
    public long endTime;
    public long duration;
    public int count;

    protected BaseMeasureItem() {}

    protected BaseMeasureItem(Parcel in) {
        startTime = in.readLong();
        endTime = in.readLong();
        duration = in.readLong();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(startTime);
        dest.writeLong(endTime);
        dest.writeLong(duration);
        dest.writeInt(count);
    }
}
