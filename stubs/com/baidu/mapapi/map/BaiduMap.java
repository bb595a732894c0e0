// Stand-in for Baidu BaiduMap: keeps the overlays, info window, status and location given
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class BaiduMap {
	// thread-safe: the app adds overlays from an AsyncTask
	private final List<Overlay> overlays = new CopyOnWriteArrayList<Overlay>();
	private InfoWindow infoWindow;
	private MapStatus mapStatus;
	private boolean myLocationEnabled;
	private MyLocationData locationData;
	private MyLocationConfiguration locationConfiguration;
	private OnMarkerClickListener markerClickListener;
	private OnPolylineClickListener polylineClickListener;

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnPolylineClickListener {
		boolean onPolylineClick(Polyline polyline);
	}

	BaiduMap() { }

	public Overlay addOverlay(OverlayOptions options) {
		Overlay overlay = options instanceof MarkerOptions ? new Marker((MarkerOptions) options) : new Polyline((PolylineOptions) options);
		overlay.map = this;
		overlays.add(overlay);
		return overlay;
	}

	void removeOverlay(Overlay overlay) { overlays.remove(overlay); }
	public List<Overlay> getOverlays() { return new ArrayList<Overlay>(overlays); }

	public void clear() {
		overlays.clear();
		infoWindow = null;
	}

	public void showInfoWindow(InfoWindow window) { infoWindow = window; }
	public InfoWindow getInfoWindow() { return infoWindow; }
	/**
	 * Updates here carry bounds only, which become the shown bounds as given, unlike Baidu's map,
	 * where updates also set zoom or centre.
	 */
	public void setMapStatus(MapStatusUpdate update) { mapStatus = new MapStatus(update.bounds, update.bounds.getCenter()); }
	public MapStatus getMapStatus() { return mapStatus; }
	public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
	public boolean isMyLocationEnabled() { return myLocationEnabled; }
	public void setMyLocationData(MyLocationData data) { locationData = data; }
	public MyLocationData getLocationData() { return locationData; }
	public void setMyLocationConfiguration(MyLocationConfiguration configuration) { locationConfiguration = configuration; }
	public MyLocationConfiguration getLocationConfiguration() { return locationConfiguration; }
	/**
	 * Listeners are only stored here and never called, unlike Baidu's map, which calls them on
	 * taps.
	 */
	public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
	public void setOnPolylineClickListener(OnPolylineClickListener listener) { polylineClickListener = listener; }
}
