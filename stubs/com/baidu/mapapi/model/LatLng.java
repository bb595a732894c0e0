// Stand-in for Baidu LatLng: a point in degrees (E6: millionths)
package com.baidu.mapapi.model;

public class LatLng {
	public final double latitude, longitude, latitudeE6, longitudeE6;

	public LatLng(double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.latitudeE6 = latitude * 1e6;
		this.longitudeE6 = longitude * 1e6;
	}
}
