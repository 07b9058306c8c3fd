// Stand-in for the Baidu location SDK's BDLocation: one position fix (type, latitude, longitude,
// city, district, address), read from the system property "fit.location" = "lat,lng,city,district,address".
package com.baidu.location;

public class BDLocation {

	static final String DEFAULT_SETTING = "22.5333,113.9304,深圳市,南山区,广东省深圳市南山区科技园";

	private final int locType;
	private final double latitude;
	private final double longitude;
	private final String city;
	private final String district;
	private final String addrStr;

	BDLocation(int locType, double latitude, double longitude, String city, String district, String addrStr) {
		this.locType = locType;
		this.latitude = latitude;
		this.longitude = longitude;
		this.city = city;
		this.district = district;
		this.addrStr = addrStr;
	}

	/** The current fix: 161 (network fix) from the setting; a setting that cannot be read is a failed fix, 167, with no city. */
	static BDLocation current() {
		String[] parts = System.getProperty("fit.location", DEFAULT_SETTING).split(",", 5);
		try {
			return new BDLocation(161, Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()),
					parts.length > 2 ? parts[2] : null, parts.length > 3 ? parts[3] : null, parts.length > 4 ? parts[4] : null);
		} catch (RuntimeException e) {
			return new BDLocation(167, 0, 0, null, null, null);
		}
	}

	public int getLocType() {
		return locType;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public String getCity() {
		return city;
	}

	public String getDistrict() {
		return district;
	}

	public String getAddrStr() {
		return addrStr;
	}
}
