// Stand-in for Baidu PolylineOptions
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class PolylineOptions extends OverlayOptions {
	/**
	 * Width and zIndex are stored, but nothing here reads them back, while Baidu draws the line at
	 * that width and stacks it by zIndex.
	 */
	int width, color, zIndex;
	List<LatLng> points;

	public PolylineOptions width(int width) { this.width = width; return this; }
	public PolylineOptions color(int color) { this.color = color; return this; }
	public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
	public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
}
