// Stand-in for Baidu Marker: carries its options
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
	private final MarkerOptions options;

	Marker(MarkerOptions options) { this.options = options; }
	public LatLng getPosition() { return options.position; }
	public String getTitle() { return options.title; }
	public BitmapDescriptor getIcon() { return options.icon; }
}
