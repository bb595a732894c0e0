// Stand-in for Baidu Overlay: something drawn on a map
package com.baidu.mapapi.map;

public abstract class Overlay {
	BaiduMap map;

	public void remove() {
		if (map != null)
			map.removeOverlay(this);
	}
}
