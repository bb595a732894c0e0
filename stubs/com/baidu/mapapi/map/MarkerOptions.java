// Stand-in for Baidu MarkerOptions
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MarkerOptions extends OverlayOptions {
	LatLng position;
	/**
	 * zIndex and the anchor are stored, but nothing here reads them back, while Baidu uses them to
	 * stack the marker and to place its icon on the point.
	 */
	int zIndex;
	String title;
	float anchorX, anchorY;
	BitmapDescriptor icon;

	public MarkerOptions position(LatLng position) { this.position = position; return this; }
	public MarkerOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
	public MarkerOptions title(String title) { this.title = title; return this; }
	public MarkerOptions anchor(float x, float y) { anchorX = x; anchorY = y; return this; }
	public MarkerOptions icon(BitmapDescriptor icon) { this.icon = icon; return this; }
}
