/*
 * Static helpers that get a device position and pull a city-level name out of a geocoding result.
 * findLocation only reads a provider's cached last fix and never requests a new one, so it can
 * return null on a device that has no fix yet. extractLocality walks a LocationData built
 * elsewhere. DEFAULT_LOCATION is a fixed position built once when the class loads.
 */
package kr.co.evrolia.support.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;
import android.text.TextUtils;

import kr.co.evrolia.support.array.CollectionUtil;
import kr.co.evrolia.support.util.XVersion;

/**
 * 주소를 찾거나 위치를 찾는... Extract Tool Class
 */
public class LocationFinder {
	
	public static final String LOCALITY_TYPE = "locality";
	
	/** 기본값 */
	public static final Location DEFAULT_LOCATION;
	/**
	 * static 초기화
	 */
	static {
		DEFAULT_LOCATION = new Location("UNKNOWN");
		DEFAULT_LOCATION.setLatitude(35.1648185);
		DEFAULT_LOCATION.setLongitude(129.0651566);
	}
	
	private LocationFinder() {
		super();
	}
	
	@SuppressLint("InlinedApi")
	private static boolean isLocationEnabled(Context context) {
		// On API 19 and newer the single location-mode setting decides, and a missing setting
		// counts as disabled.
		if (XVersion.isAtLeastApi19) {
			try {
				int locationMode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);
				return locationMode != Settings.Secure.LOCATION_MODE_OFF;
			} catch (Settings.SettingNotFoundException e) {
				return false;
			}
		} else {
			try {  
				String locationProviders = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
				// Older releases store a comma-separated provider list, so a substring match on
				// the GPS provider name is used; a null list throws inside the try and yields
				// false.
				return (locationProviders.indexOf(LocationManager.GPS_PROVIDER, 0) >= 0);
			} catch (Exception e) {
				return false;
			}
		}
	}

	/**
	 * 위치를 찾아서 반환한다.
	 * 
	 * @param context
	 * @return
	 */
	public static Location findLocation(Context context) {
		Location location = null;
		final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		final Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setSpeedRequired(false);
		criteria.setCostAllowed(false);
		// Only enabled providers are considered; with none enabled, getBestProvider returns null
		// and so does this method.
		String provider = lm.getBestProvider(criteria, true);
		// 위치 설정 여부를 확인하지만 결과는 사용하지 않음
		isLocationEnabled(context);
		if (provider == null) {
			return null;
		}
		// 기본적인 정보 받아옴
		location = lm.getLastKnownLocation(provider);
		// 위치가 존재하지 않는 경우는 재시도
		if (location == null) {
			location = lm.getLastKnownLocation(provider);
		}
		// 결과가 null이라면 다른 방법을 찾음
		if (location == null) {
			// gps와 network 중 다른 provider로 검색을 시도
			provider = provider.equals(LocationManager.GPS_PROVIDER) ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
			// A gps provider falls back to network, and any other provider falls back to gps.
			location = lm.getLastKnownLocation(provider);
		}
		// 마지막 방법을 시도했는데 null이라면 다시 최대한 시도해본다.
		if (location == null) {
			location = lm.getLastKnownLocation(provider);
		}
		// 그래도 null이 나온다면... null 반환
		return location;
	}
	
	/**
	 * 지역을 불러옴
	 * 
	 * @param locationData
	 * @return
	 */
	public static String extractLocality(LocationData locationData) {
		String locality = null;
		try {
			if (locationData != null && !CollectionUtil.isNullOrEmpty(locationData.results)) {
				Loop : for (LocationData$Address address : locationData.results) {
					if (address != null && !CollectionUtil.isNullOrEmpty(address.addressComponents)) {
						for (LocationData$Component component : address.addressComponents) {
							// A matching component with an empty long name is remembered, but the
							// search goes on; if nothing better follows, that empty string is
							// returned instead of null.
							if (component != null && component.types.contains(LocationFinder.LOCALITY_TYPE)) {
								locality = component.longName;
								if (!TextUtils.isEmpty(locality)) {
									// The label leaves both loops at the first non-empty match.
									break Loop;
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {}
		return locality;
	}

}
