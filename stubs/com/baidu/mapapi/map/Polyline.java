// Stand-in for Baidu Polyline: carries its options
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
	private final PolylineOptions options;

	Polyline(PolylineOptions options) { this.options = options; }
	public List<LatLng> getPoints() { return options.points; }
	public int getColor() { return options.color; }
}
