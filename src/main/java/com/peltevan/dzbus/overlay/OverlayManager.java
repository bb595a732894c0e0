/*
 * Base for a group of map overlays that are added, removed and framed together. A subclass
 * supplies the OverlayOptions list in buildOptions. addToMap clears the previous overlays, builds
 * new ones from that list and keeps the returned Overlay objects, which removeFromMap and
 * zoomToFit then use. The class implements the marker and polyline click listener interfaces, so
 * subclasses decide how clicks are handled.
 */
package com.peltevan.dzbus.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BaiduMap.OnPolylineClickListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLngBounds.Builder;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements OnMarkerClickListener,OnPolylineClickListener{
	BaiduMap map = null;
	/**
	 * Holds only the options from the latest addToMap and is cleared together with overlays.
	 */
	private List optionsList =  null;
	/**
	 * Holds the Overlay objects in the order their options were added, so subclasses can map an
	 * overlay back to its position.
	 */
	List overlays = null;
	public OverlayManager(BaiduMap map) {
		this.map =  map;
		if (optionsList == null) {
			optionsList =  new ArrayList();
		}
		if (overlays == null) {
			overlays =  new ArrayList();
		}
	}
	public abstract List buildOptions();
	public final void addToMap() {
		if (this.map == null)
			return;
		// Removing first stops repeated calls from stacking duplicate overlays on the map.
		removeFromMap();
		// buildOptions is called twice, so it must return the same options both times.
		if (buildOptions() != null){
			optionsList.addAll(buildOptions());
		}
		for (Object options : optionsList) {
			overlays.add(map.addOverlay((OverlayOptions)options));
		}
	}
	public final void removeFromMap() {
		if (this.map == null)
			return;
		for (Overlay overlay : (List<Overlay>)overlays) {
			overlay.remove();
		}
		optionsList.clear();
		overlays.clear();
	}
	public void zoomToFit() {
		// Frames only marker positions, so polylines do not widen the bounds. With no overlays,
		// the map view is left unchanged.
		if (map != null && overlays.size() > 0) {
			Builder builder =  new Builder();
			for (Overlay overlay : (List<Overlay>)overlays) {
				if (overlay instanceof Marker) {
					builder.include(((Marker)overlay).getPosition());
				}
			}
			map.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
		}
	}
}
