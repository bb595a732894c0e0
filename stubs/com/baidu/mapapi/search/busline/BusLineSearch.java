// Stand-in for Baidu BusLineSearch: answers the line of buslines.json with the asked uid
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.SearchData;
import com.baidu.mapapi.search.busline.BusLineResult.BusStation;
import com.baidu.mapapi.search.busline.BusLineResult.BusStep;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BusLineSearch {
	private OnGetBusLineSearchResultListener listener;

	public static BusLineSearch newInstance() { return new BusLineSearch(); }
	public void setOnGetBusLineSearchResultListener(OnGetBusLineSearchResultListener listener) { this.listener = listener; }
	public void destroy() { listener = null; }

	/**
	 * Answers from buslines.json instead of Baidu's online search. An unmatched uid or another
	 * city gives RESULT_NOT_FOUND, and if several lines share a uid the last one is used.
	 */
	public boolean searchBusLine(BusLineSearchOption option) {
		BusLineResult found = new BusLineResult();
		found.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		JSONArray lines = SearchData.lines(option.city);
		for (int i = 0; i < lines.length(); i++) {
			if (lines.optJSONObject(i).optString("uid").equals(option.uid))
				found = toResult(lines.optJSONObject(i));
		}
		BusLineResult result = found;
		SearchData.post(() -> { if (listener != null) listener.onGetBusLineResult(result); });
		return true;
	}

	private static BusLineResult toResult(JSONObject line) {
		BusLineResult r = new BusLineResult();
		SimpleDateFormat hours = new SimpleDateFormat("HH:mm");
		r.startTime = hours.parse(line.optString("start"), new ParsePosition(0));
		r.endTime = hours.parse(line.optString("end"), new ParsePosition(0));
		r.uid = line.optString("uid");
		r.busLineName = line.optString("name");
		r.lineDirection = line.optString("direction");
		r.busCompany = line.optString("company");
		r.basePrice = (float) line.optDouble("basePrice");
		r.maxPrice = (float) line.optDouble("maxPrice");
		r.stations = new ArrayList<BusStation>();
		JSONArray array = line.optJSONArray("stations");
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			BusStation station = new BusStation();
			station.setTitle(o.optString("title"));
			station.setUid(o.optString("uid"));
			station.setLocation(new LatLng(o.optDouble("lat"), o.optDouble("lng")));
			r.stations.add(station);
		}
		// one step carries the whole route: waypoints are lat, lng pairs
		List<LatLng> wayPoints = new ArrayList<LatLng>();
		array = line.optJSONArray("waypoints");
		for (int i = 0; i + 1 < array.length(); i += 2)
			wayPoints.add(new LatLng(array.optDouble(i), array.optDouble(i + 1)));
		BusStep step = new BusStep();
		step.setName(r.busLineName);
		step.setWayPoints(wayPoints);
		r.steps = Arrays.asList(step);
		return r;
	}
}
