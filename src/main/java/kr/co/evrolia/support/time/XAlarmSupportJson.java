package kr.co.evrolia.support.time;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This is important class which includes all values of schedule your to want setting up.
 * When you anywhere scheduling alarm, you will use this class for setting up.
 * 
 * This class supports {@link Parcelable}
 * 
 */
public class XAlarmSupportJson implements Parcelable {
	
	/* Start Area - Fields */
	
	/**
	 * This field indicates main primary key id value.
	 * Also equals to request code of PendingIntent.
	 * It depends totally on user whether set or not.
	 */
	public int alarmId;
	
	/**
	 * Time at which the alarm goes off, in milliseconds.
	 */
	public long alarmTime;
	
	/**
	 * The cycle of repeated alarm.
	 * When it is greater than 0 the alarm repeats, otherwise it goes off once.
	 */
	public long interval;
	
	/**
	 * Day of week.
	 */
	public long dayOfWeek;
	
	/**
	 * Extra data to want to send to BroadcastReceiver. This value is delivered in the Intent with DATA_KEY.
	 */
	public String data;
	
	/**
	 * Registration date. It is not used for the alarm time.
	 */
	public long regDate;
	
	/**
	 * hashOf - 결과 해쉬값 리턴
	 */
	public static final int hashOf(Object... values) {
        // 31-based fold over the values, with null counting as 0; for example, hashOf("a") is 31 *
        // 1 + 97 = 128, and no values give 1.
        int hash = 1;
        for (Object value : values) {
            hash = 31 * hash + (value == null ? 0 : value.hashCode());
        }
        // Non-negative except for Integer.MIN_VALUE, which Math.abs returns unchanged.
        return Math.abs(hash);
    }
	
	/* End Area - Fields */

	/**
	 * 생성자 ({@link Parcelable} 인터페이스 구현)
	 */
	public XAlarmSupportJson() {}
	
	/**
	 * 생성자 ({@link Parcelable} 인터페이스 구현)
	 */
	public XAlarmSupportJson(Parcel in) {
		readFromParcel(in);
	}
	
	/* Start Area - Parcelable	*/

	public void readFromParcel(Parcel source) {
		// Read order must mirror writeToParcel exactly: int, long, long, long, String, long.
		alarmId = source.readInt();
	    alarmTime = source.readLong();
	    interval = source.readLong();
	    dayOfWeek = source.readLong();
	    // readString and writeString keep null, so data may be null.
	    data = source.readString();
	    regDate = source.readLong();
	}
	
 	@Override
	public int describeContents() {
		// No file descriptors inside.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Same order as readFromParcel; change both together.
		dest.writeInt(alarmId);
	    dest.writeLong(alarmTime);
	    dest.writeLong(interval);
	    dest.writeLong(dayOfWeek);
	    dest.writeString(data);
	    dest.writeLong(regDate);
	}
	
    /**
     * Required by Parcelable to rebuild instances from Intent extras.
     */
    public static final Parcelable.Creator<XAlarmSupportJson> CREATOR
    	= new ParcelCreator();

	private static class ParcelCreator implements Parcelable.Creator<XAlarmSupportJson> {
		@Override
		public XAlarmSupportJson createFromParcel(Parcel in) {
			// Reads the fields in the order writeToParcel wrote them.
			return new XAlarmSupportJson(in);
		}

		@Override
		public XAlarmSupportJson[] newArray(int size) {
			// Returns an array of nulls, as the Creator contract expects.
			return new XAlarmSupportJson[size];
		}

	}
    
    /* End Area - Parcelable */

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ (int) (alarmTime ^ (alarmTime >>> 32));
		result = prime * result + ((data == null) ? 0 : data.hashCode());
		result = prime * result
				+ (int) (dayOfWeek ^ (dayOfWeek >>> 32));
		result = prime * result + alarmId;
		result = prime * result
				+ (int) (interval ^ (interval >>> 32));
		result = prime * result
				+ (int) (regDate ^ (regDate >>> 32));
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		// Compares all six fields, the same set that hashCode uses.
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		XAlarmSupportJson other = (XAlarmSupportJson) obj;
		if (alarmTime != other.alarmTime)
			return false;
		if (data == null) {
			if (other.data != null)
				return false;
		} else if (!data.equals(other.data))
			return false;
		if (dayOfWeek != other.dayOfWeek)
			return false;
		if (alarmId != other.alarmId)
			return false;
		if (interval != other.interval)
			return false;
		if (regDate != other.regDate)
			return false;
		return true;
	}

	@Override
	public String toString() {
		return "AlarmSupportJson [id=" + alarmId + ", at=" + alarmTime
				+ ", interval=" + interval + ", dow=" + dayOfWeek
				+ ", data=" + data + ", regdate=" + regDate + "]";
	}

}
