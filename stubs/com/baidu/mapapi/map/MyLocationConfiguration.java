// Stand-in for Baidu MyLocationConfiguration: how the location layer shows
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
	public final LocationMode locationMode;
	public final boolean enableDirection;
	public final BitmapDescriptor customMarker;

	public enum LocationMode { NORMAL, FOLLOWING, COMPASS }

	public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
		this.locationMode = mode;
		this.enableDirection = enableDirection;
		this.customMarker = customMarker;
	}
}
