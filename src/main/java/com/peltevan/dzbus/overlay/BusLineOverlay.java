/*
 * Draws one bus line on a Baidu map as a marker for each station plus one polyline through all
 * step waypoints, in the colour given to the constructor. Callers call setLineResult before
 * addToMap, which builds the overlays from buildOptions. A marker click is mapped back to its
 * station by the marker's position in the overlays list. The station, short line name, direction
 * and hours are then written into the supplied view and shown as an InfoWindow.
 */
package com.peltevan.dzbus.overlay;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineResult.BusStation;
import com.baidu.mapapi.search.busline.BusLineResult.BusStep;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.log.AppLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BusLineOverlay extends OverlayManager{
	private BusLineResult busLine = null;
	/**
	 * Default colour packed as ARGB with alpha 178, red 0, green 78 and blue 255. The constructor
	 * always replaces it.
	 */
	private int lineColor = (178 << 24 )  | (0 << 16) | (78 << 8) | 255;
	private View view;
	private SimpleDateFormat sdFormat;

	/**
	 * The view must contain the staText, lineText, dirText and startText TextViews that
	 * showStationInfo fills. Hours are formatted as 24-hour HH:mm.
	 */
	@SuppressLint("SimpleDateFormat") public BusLineOverlay(BaiduMap map,int lineColor,View view) {
		super(map);
		this.lineColor = lineColor;
		this.view = view;
		sdFormat = new SimpleDateFormat("HH:mm");
	}
	/**
	 * Needs busLine set, because it reads the line's name, direction and start and end times. The
	 * popup is anchored at the station's location with a y offset of -27.
	 */
	private void showStationInfo(BusStation station) {
		// 去掉城市名，只显示括号前的线路名
		String lineName = this.busLine.getBusLineName().replace("定州", "");
		// Only a '(' after position 0 trims the name, so a name that starts with '(' or has none
		// is shown whole.
		int parenIndex = lineName.indexOf("(");
		((TextView) view.findViewById(R.id.staText)).setText(station.getTitle());
		((TextView) view.findViewById(R.id.lineText)).setText("线路：" + ((parenIndex > 0) ? lineName.subSequence(0, parenIndex) : lineName));
		((TextView) view.findViewById(R.id.dirText)).setText("开往：" + this.busLine.getLineDirection());
		((TextView) view.findViewById(R.id.startText)).setText("运营时间：" + sdFormat.format(this.busLine.getStartTime()) + "--" + sdFormat.format(this.busLine.getEndTime()));
		InfoWindow infoWindow = new InfoWindow(this.view, station.getLocation(), -27);
		map.showInfoWindow(infoWindow);
	}
	/**
	 * Station markers are added first, in station order, and the polyline last. This lets
	 * onMarkerClick use a marker's index in overlays as the station index.
	 */
	@Override
	public final List buildOptions() {
		// 添加站点marker 和线路的绘制
		if (busLine == null || busLine.getStations() == null)
			return null;
		// Returning null here makes addToMap add nothing.
		List<OverlayOptions> listOptions = new ArrayList<OverlayOptions>();
		for (BusStation station : busLine.getStations()) {
			OverlayOptions options =  new MarkerOptions().
					position(station.getLocation()).zIndex(10).
					title(station.getTitle()).
					anchor(0.5f, 0.5f).
					icon(BitmapDescriptorFactory.
							fromAssetWithDpi("Icon_bus_station.png"));
			listOptions.add(options);
		}
		List<LatLng> waypoints = new ArrayList<LatLng>();
		// Joins the waypoints of every step into one list, so the whole route draws as a single
		// polyline.
		for (BusStep step : busLine.getSteps()) {
			// 画出线路的轨迹
			if (step.getWayPoints() != null)
				waypoints.addAll(step.getWayPoints());
		}
		// When no step has waypoints, only the station markers are drawn.
		if (waypoints.size() > 0) {
			listOptions.add(new PolylineOptions().width(10).color(this.lineColor).zIndex(0).points(waypoints));
		}
		return listOptions;
	}
	public void setLineResult(BusLineResult result) {
		this.busLine = result;
	}
	/**
	 * The index must be within the station list. It always returns false, whether or not a station
	 * was shown.
	 */
	public boolean selectStation(int index) {
		if (busLine.getStations() != null && busLine.getStations().get(index) != null) {
			Log.i("BusLineOverLay",busLine.getStations().get(index).getTitle());
			this.showStationInfo(busLine.getStations().get(index));
		}
		return false;
	}
	@Override
	public final boolean onMarkerClick(Marker marker) {
		// A marker that was not added by this overlay returns false and shows nothing.
		if (overlays == null || !overlays.contains(marker))
			return false;
		// The third marker has overlays index 2 and so selects station 2, because the markers come
		// before the polyline.
		return selectStation(overlays.indexOf(marker));
	}
	@Override
	public boolean onPolylineClick(Polyline polyline) {
		AppLog.log("BusLineOverLay", busLine.getBusLineName());
		return false;
	}
	
}
