/*
 * Builds the request for a reverse-geocoding JSON lookup and tells the base factory's request
 * machinery to decode the response into LocationData.
 */
package kr.co.evrolia.support.location;

import android.content.res.Resources;
import android.text.TextUtils;

import com.loopj.android.http.RequestParams;

import kr.co.evrolia.support.http.XRequest;
import kr.co.evrolia.support.http.XRequestFactory;

public class LocationFactory extends XRequestFactory {

	/**
	 * constructor
	 */
	public LocationFactory(XRequest request) {
		super(request);
	}
	
	/** {@inheritDoc} */
	@Override
	protected Object getDefaultResult() {
		return this.createResult();
	}

	/**
	 * Supplies the value that getDefaultResult returns; here it is null.
	 */
	protected LocationData createResult() {
		return null;
	}

	/** {@inheritDoc} */
	@Override
	protected Class<LocationData> getResponseClass() {
		return LocationData.class;
	}

	/** {@inheritDoc} */
	@Override
	protected String getUrl() {
		return "http://maps.googleapis.com/maps/api/geocode/json";
	}

	@Override
	protected RequestParams buildParams(String... values) {
		final RequestParams request = new RequestParams();
		// Needs at least two values, latitude first and longitude second; ("37.5", "127.0")
		// becomes latlng=37.5,127.0.
		request.put("latlng", TextUtils.join(",", new String[]{values[0], values[1]}));
		request.put("sensor", String.valueOf(false));
		// The response language follows the device's system locale, for example ko for a Korean
		// locale.
		request.put("language", Resources.getSystem().getConfiguration().locale.getLanguage());
		return request;
	}

}
