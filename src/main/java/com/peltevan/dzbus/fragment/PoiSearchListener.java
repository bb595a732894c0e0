/*
 * Receives POI search results for BusMapFragment and moves its search chain forward; only plain
 * POI results are handled, and the detail and indoor callbacks do nothing.
 */
package com.peltevan.dzbus.fragment;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;

class PoiSearchListener implements OnGetPoiSearchResultListener {
    final BusMapFragment fragment;

    PoiSearchListener(BusMapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult result) {
    }

    @Override
    public void onGetPoiIndoorResult(PoiIndoorResult result) {
    }

    @Override
    public void onGetPoiResult(PoiResult result) {
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Old uids are cleared so that only this result's lines are searched.
            fragment.busLineIds.clear();

            for (PoiInfo poiInfo : result.getAllPoi()) {
                // Bus lines and subway lines are both kept; other POI types are skipped.
                if (poiInfo.type == PoiInfo.POITYPE.BUS_LINE
                        || poiInfo.type == PoiInfo.POITYPE.SUBWAY_LINE) {
                    fragment.busLineIds.add(poiInfo.uid);
                }
            }
            // When uids were found, searchBusLines sends the line searches; otherwise the next
            // keyword is tried through searchPois, which stops after index 10.
            if (fragment.busLineIds.size() > 0) {
                fragment.searchBusLines(null);
            } else {
                fragment.showToast("未搜到公交线路!");
                fragment.searchPois();
            }
        } else {
            fragment.showToast("抱歉，未找到结果");
            // An error result also moves on to the next keyword instead of ending the chain.
            fragment.searchPois();
        }
    }

}
