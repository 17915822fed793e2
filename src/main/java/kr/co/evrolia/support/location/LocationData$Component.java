/*
 * Holds one component of a geocoded address: a long name, a short name and a list of type tags,
 * with Parcel support so it can travel inside an address's typed list. The write order (long name,
 * short name, types) must match the read order in readFromParcel. A Parcel is read in sequence and
 * has no field labels, so swapping either side would put the short name into longName. equals and
 * hashCode cover all three fields.
 */
package kr.co.evrolia.support.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class LocationData$Component implements Parcelable {
	
	/** 긴 이름 */
	public String longName;
	
	/** 짧은 이름 */
	public String shortName;
	
	/** 종류 */
	public ArrayList<String> types;

	
	
	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "Component [long_name=" + longName + ", short_name=" + shortName + ", types=" + types + "]";
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((longName == null) ? 0 : longName.hashCode());
		result = prime * result
				+ ((shortName == null) ? 0 : shortName.hashCode());
		// With all three fields null the hash is 31 * (31 * (31 * 1 + 0) + 0) + 0 = 29791.
		result = prime * result + ((types == null) ? 0 : types.hashCode());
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
		LocationData$Component other = (LocationData$Component) obj;
		if (longName == null) {
			if (other.longName != null) {
				return false;
			}
		} else if (!longName.equals(other.longName)) {
			return false;
		}
		if (shortName == null) {
			if (other.shortName != null) {
				return false;
			}
		} else if (!shortName.equals(other.shortName)) {
			return false;
		}
		if (types == null) {
			if (other.types != null) {
				return false;
			}
		} else if (!types.equals(other.types)) {
			return false;
		}
		return true;
	}
	
	/** constructor */
	public LocationData$Component() {
		super();
	}
	
	/** constructor */
	public LocationData$Component(Parcel in) {
		super();
		readFromParcel(in);
	}
	
	public void readFromParcel(Parcel in) {
		longName = in.readString();
		shortName = in.readString();
		// readStringList fills the list it is given, which is why a new empty one is created
		// first.
		types = new ArrayList<String>();
		in.readStringList(types);
	}
	
	/** {@inheritDoc} */
	@Override
	public int describeContents() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(longName);
		dest.writeString(shortName);
		dest.writeStringList(types);
	}
	
	public static final Creator<LocationData$Component> CREATOR = new Creator<LocationData$Component>() {

		@Override
		public LocationData$Component createFromParcel(Parcel source) {
			return new LocationData$Component(source);
		}

		@Override
		public LocationData$Component[] newArray(int size) {
			return new LocationData$Component[size];
		}
	};
	
}
