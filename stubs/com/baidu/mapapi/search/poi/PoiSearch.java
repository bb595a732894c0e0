// Stand-in for Baidu PoiSearch: finds lines and stations of buslines.json by keyword
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.SearchData;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

public class PoiSearch {
	private OnGetPoiSearchResultListener listener;

	public static PoiSearch newInstance() { return new PoiSearch(); }
	public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) { this.listener = listener; }
	public void destroy() { listener = null; }

	/**
	 * Unlike Baidu, this matches keywords against local JSON rather than a server, ignores paging
	 * options, always returns true, and gives results no location.
	 */
	public boolean searchInCity(PoiCitySearchOption option) {
		PoiResult result = new PoiResult();
		JSONArray lines = SearchData.lines(option.city);
		for (int i = 0; i < lines.length(); i++) {
			find(result, lines.optJSONObject(i), "name", option, PoiInfo.POITYPE.BUS_LINE);
			JSONArray stations = lines.optJSONObject(i).optJSONArray("stations");
			for (int j = 0; j < stations.length(); j++)
				find(result, stations.optJSONObject(j), "title", option, PoiInfo.POITYPE.BUS_STATION);
		}
		if (result.allPoi.isEmpty())
			result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
		SearchData.post(() -> { if (listener != null) listener.onGetPoiResult(result); });
		return true;
	}

	private static void find(PoiResult result, JSONObject o, String key, PoiCitySearchOption option, PoiInfo.POITYPE type) {
		if (!o.optString(key).contains(option.keyword))
			return;
		PoiInfo info = new PoiInfo();
		info.uid = o.optString("uid");
		info.name = o.optString(key);
		info.city = option.city;
		info.type = type;
		result.allPoi.add(info);
	}
}
