/*
 * Holds one geocoding result as a formatted address string plus its list of components, and moves
 * it across Android Parcels. writeToParcel emits the string and then the typed component list.
 * readFromParcel, reached through CREATOR and the Parcel constructor, reads them back in that same
 * order, rebuilding each component with the component type's CREATOR. equals and hashCode compare
 * both fields and handle nulls.
 */
package kr.co.evrolia.support.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * 주소 클래스
 */
public class LocationData$Address implements Parcelable {
	
	public String formattedAddress;
	
	public ArrayList<LocationData$Component> addressComponents;
	

	
	/** {@inheritDoc} */
	@Override
	public String toString() {
		return "Address [formatted_address=" + formattedAddress + ", address_components=" + addressComponents + "]";
	}

	/** {@inheritDoc} */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// With both fields null the hash is 31 * (31 * 1 + 0) + 0 = 961; each non-null field adds
		// its own hash at its position.
		result = prime * result + ((addressComponents == null) ? 0 : addressComponents.hashCode());
		result = prime * result + ((formattedAddress == null) ? 0 : formattedAddress.hashCode());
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
		// The class must match exactly, so an instance of a subclass never equals an instance of
		// this class.
		if (getClass() != obj.getClass()) {
			return false;
		}
		LocationData$Address other = (LocationData$Address) obj;
		if (addressComponents == null) {
			if (other.addressComponents != null) {
				return false;
			}
		} else if (!addressComponents.equals(other.addressComponents)) {
			return false;
		}
		if (formattedAddress == null) {
			if (other.formattedAddress != null) {
				return false;
			}
		} else if (!formattedAddress.equals(other.formattedAddress)) {
			return false;
		}
		return true;
	}
	
	/** constructor */
	public LocationData$Address() {
		super();
	}
	
	/** constructor */
	public LocationData$Address(Parcel in) {
		super();
		this.readFromParcel(in);
	}
	
	public void readFromParcel(Parcel in) {
		formattedAddress = in.readString();
		// A fresh list is made on every read, so any list held before readFromParcel is replaced
		// rather than appended to.
		addressComponents = new ArrayList<LocationData$Component>();
		in.readTypedList(addressComponents, LocationData$Component.CREATOR);
	}
	
	/** {@inheritDoc} */
	@Override
	public int describeContents() {
		return 0;
	}

	/** {@inheritDoc} */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(formattedAddress);
		dest.writeTypedList(addressComponents);
	}
	
	public static final Creator<LocationData$Address> CREATOR = new Creator<LocationData$Address>() {

		@Override
		public LocationData$Address createFromParcel(Parcel source) {
			return new LocationData$Address(source);
		}

		@Override
		public LocationData$Address[] newArray(int size) {
			return new LocationData$Address[size];
		}
	};
	
}
