// Stand-in for Baidu MapStatusUpdate: new bounds to show
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
	final LatLngBounds bounds;

	MapStatusUpdate(LatLngBounds bounds) { this.bounds = bounds; }
}
