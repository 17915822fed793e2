/*
 * Top-level result of a geocoding lookup: a status string and the list of addresses found,
 * parcelable so it can be passed between Android components. Reading and writing nest: this class
 * handles the status and hands each list element to the address type, which in turn hands each
 * component to the component type. The three write methods and the three read methods must
 * therefore keep matching field orders. equals and hashCode compare the status and the whole
 * results list.
 */
package kr.co.evrolia.support.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocationData implements Parcelable {

	/** 상태 */
	public String status;
	
	/** 결과값 */
	public ArrayList<LocationData$Address> results;
	
	
	
	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "LocationData [status=" + status + ", results=" + results + "]";
	}
	
	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((results == null) ? 0 : results.hashCode());
		result = prime * result + ((status == null) ? 0 : status.hashCode());
		return result;
	}

	/** {@inheritDoc} */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		LocationData other = (LocationData) obj;
		if (results == null) {
			if (other.results != null) {
				return false;
			}
		} else if (!results.equals(other.results)) {
			return false;
		}
		if (status == null) {
			if (other.status != null) {
				return false;
			}
		} else if (!status.equals(other.status)) {
			return false;
		}
		return true;
	}

	/** constructor */
	public LocationData() {
		super();
	}

	/** constructor */
	public LocationData(Parcel in) {
		super();
		readFromParcel(in);
	}
	
	public void readFromParcel(Parcel in) {
		status = in.readString();
		results = new ArrayList<LocationData$Address>();
		// Each address is rebuilt through the address CREATOR, which calls that class's Parcel
		// constructor and so its readFromParcel.
		in.readTypedList(results, LocationData$Address.CREATOR);
	}
	
	/** {@inheritDoc} */
	@Override
	public int describeContents() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(status);
		dest.writeTypedList(results);
	}
	
	public static final Creator<LocationData> CREATOR = new Creator<LocationData>() {

		@Override
		public LocationData createFromParcel(Parcel source) {
			return new LocationData(source);
		}

		@Override
		public LocationData[] newArray(int size) {
			return new LocationData[size];
		}
	};
	
}
