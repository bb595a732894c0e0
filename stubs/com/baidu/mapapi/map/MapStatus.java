// Stand-in for Baidu MapStatus: shown bounds and their centre
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatus {
	public final LatLngBounds bound;
	public final LatLng target;

	MapStatus(LatLngBounds bound, LatLng target) {
		this.bound = bound;
		this.target = target;
	}
}
