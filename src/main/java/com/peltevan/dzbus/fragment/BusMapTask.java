package com.peltevan.dzbus.fragment;

import android.os.AsyncTask;

import com.baidu.mapapi.search.busline.BusLineResult;
import com.peltevan.dzbus.overlay.BusLineOverlay;
import com.peltevan.dzbus.model.AppConfig;
import com.peltevan.dzbus.model.LineEntity;
import com.peltevan.dzbus.log.AppLog;

import java.util.List;

/**
 * Raw AsyncTask whose single parameter is the list of LineEntity items to draw.
 */
class BusMapTask extends AsyncTask {
    final BusMapFragment fragment;

    BusMapTask(BusMapFragment fragment) {
        super();
        this.fragment = fragment;
    }

    /**
     * Reads only the first list. Each item takes the next colour and is added to overlays so that
     * clicks reach it. Always returns null.
     */
    protected Boolean drawBusLines(List... lineLists) {
        AppLog.debug(BusMapFragment.moduleName, "------------------Bus Map Task Started");
        for (Object obj : lineLists[0]) {
            LineEntity line = (LineEntity) obj;
            BusLineOverlay overlay = new BusLineOverlay(fragment.baiduMap, AppConfig.lineColors[fragment.overlayIndex], BusMapFragment.infoWindowView);
            BusLineResult result = line.toLineResult();
            overlay.removeFromMap();
            overlay.setLineResult(result);
            overlay.addToMap();
            overlay.zoomToFit();
            fragment.overlays.add(overlay);
            fragment.overlayIndex++;

        }
        return null;
    }

    protected void onTaskFinished(Boolean result) {
        super.onPostExecute(result);
        AppLog.debug(BusMapFragment.moduleName, "------------------Bus Map Task Finished");
        // The lines are drawn: the online search chain starts from here.
        fragment.searchPois();
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The map and overlays are only touched on the main thread, so the lists are handed on.
        return params;
    }

    @Override
    protected void onPostExecute(Object result) {
        // Parameters arrive as Object[], so they are cast back to List[]; drawBusLines returns null.
        onTaskFinished(drawBusLines((List[]) result));
    }

}
