/*
 * Map screen that draws bus lines and runs a chain of online searches. loadBusLines clears the map
 * and starts BusMapTask, which draws an overlay for each line already in busAdapter and then calls
 * searchPois. Each POI search, with the keyword "定州" plus overlayIndex, reports to
 * PoiSearchListener, which collects line uids and calls searchBusLines. Each bus line result is
 * drawn, added to busAdapter and starts the next POI search, until overlayIndex reaches 10. The
 * locate button turns on the my-location layer using the last known fix.
 */
package com.peltevan.dzbus.fragment;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineSearch;
import com.baidu.mapapi.search.busline.BusLineSearchOption;
import com.baidu.mapapi.search.busline.OnGetBusLineSearchResultListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.adapter.BusAdapter;
import com.peltevan.dzbus.annotation.Column;
import com.peltevan.dzbus.overlay.BusLineOverlay;
import com.peltevan.dzbus.model.AppConfig;
import com.peltevan.dzbus.model.LineEntity;
import com.peltevan.dzbus.log.AppLog;

import java.util.ArrayList;
import java.util.List;

public class BusMapFragment extends BaseFragment implements View.OnClickListener, BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener, OnGetBusLineSearchResultListener {

    /**
     * Both buttons are injected by BaseFragment and handled in onClick by their ids.
     */
    @Column(order = R.id.posBtn)
    private Button locateButton;
    @Column(order = R.id.busBtn)
    private Button busButton;
    private MapView mapView = null;
    private LocationManager locationManager;
    private Location lastLocation;
    /**
     * Raw list of line uid strings from the latest successful POI search, filled by
     * PoiSearchListener.
     */
    List busLineIds = null;
    /**
     * Position of the next uid to search; it keeps its value between calls to searchBusLines.
     */
    private int busLineIndex = 0;
    private PoiSearch poiSearch = null;
    private BusLineSearch busLineSearch = null;
    private OnGetPoiSearchResultListener poiListener = new PoiSearchListener(this);
    private BusAdapter busAdapter;
    BaiduMap baiduMap = null;
    /**
     * Holds only the overlays drawn by BusMapTask; marker and polyline clicks are forwarded to
     * these.
     */
    List overlays;
    /**
     * Counts drawn lines and POI searches; it picks the line colour and the keyword suffix, and
     * loadBusLines resets it to 0.
     */
    int overlayIndex = 0;
    /**
     * Static so BusMapTask can pass it to every overlay it builds.
     */
    static View infoWindowView;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_busmap;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        AppLog.info(moduleName, "onCreatingView()");
        busAdapter = new BusAdapter(activity);
        // Found by id instead of through @Column injection.
        mapView = (MapView) rootView.findViewById(R.id.bmapView);

        baiduMap = mapView.getMap();

        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(poiListener);
        busLineSearch = BusLineSearch.newInstance();
        busLineSearch.setOnGetBusLineSearchResultListener(this);
        busLineIds = new ArrayList();
        overlays = new ArrayList();
        infoWindowView = inflater.inflate(R.layout.map_info_window, null);

        locateButton.setOnClickListener(this);
        busButton.setOnClickListener(this);
        baiduMap.setOnMarkerClickListener(this);
        // The first load happens as soon as the view is built.
        loadBusLines();
        return rootView;
    }

    public void searchBusLines(View view) {
        // An index past the end wraps to 0, so a shorter new uid list starts from its first uid.
        if (busLineIndex >= this.busLineIds.size()) {
            busLineIndex = 0;
        }
        // Sends one search for every remaining uid in a single pass, e.g. 3 uids from index 0 send
        // 3 searches and leave the index at 3; results come back one by one through
        // onGetBusLineResult.
        while (busLineIndex >= 0 && busLineIndex < busLineIds.size() && busLineIds.size() > 0) {
            busLineSearch.searchBusLine((new BusLineSearchOption()).city("保定市").uid((String) busLineIds.get(busLineIndex)));
            busLineIndex++;
        }
    }

    public void searchPois() {
        // The index is used and then incremented, e.g. at 4 the keyword is "定州4" and the index
        // becomes 5; once it reaches 10 no further search is sent, which ends the chain.
        if (overlayIndex < 10)
            poiSearch.searchInCity((new PoiCitySearchOption()).city("保定市").keyword("定州" + overlayIndex++));
    }

    public void doNothing() {
    }


    private void loadBusLines() {
        // Clears overlays, map and index together, so colours and keywords start again from 0.
        overlays.clear();
        baiduMap.clear();
        overlayIndex = 0;
        // Passes the adapter's current items as the only list; BusMapTask draws them on the main
        // thread after the background step.
        new BusMapTask(this).execute(new List[]{busAdapter.getItems()});
    }

    public void showMyLocation() {
        // The location layer is turned on even when no fix is found.
        baiduMap.setMyLocationEnabled(true);
        fetchLastLocation();
        // Without a fix, the method returns before any location data is set and before the
        // polyline listener is registered.
        if (lastLocation == null) {
            return;
        }
        MyLocationData locData = (new MyLocationData.Builder())
                .accuracy(lastLocation.getAccuracy())
                .direction(0.0F)
                .latitude(lastLocation.getLatitude())
                .longitude(lastLocation.getLongitude()).build();
        baiduMap.setMyLocationData(locData);
        // FOLLOWING mode keeps the map centred on the fix, shown with the geo60 icon.
        MyLocationConfiguration config = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.FOLLOWING, true, BitmapDescriptorFactory.fromResource(R.drawable.geo60));
        baiduMap.setMyLocationConfiguration(config);

        baiduMap.setOnPolylineClickListener(this);
    }

    public void fetchLastLocation() {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Providers are tried in the order GPS, network, passive; the label is only used in the
        // log.
        String bestProvider = "GPS_PROVIDER";
        lastLocation = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        if (lastLocation == null) {
            bestProvider = "NETWORK_PROVIDER";
            lastLocation = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            if (lastLocation == null) {
                bestProvider = "PASSIVE_PROVIDER";
                lastLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
        }

        if (lastLocation != null) {
            AppLog.debug(moduleName, "====定位信息：" + bestProvider);
            AppLog.info(moduleName, "纬度：" + lastLocation.getLatitude());
            AppLog.info(moduleName, "经度：" + lastLocation.getLongitude());
            AppLog.info(moduleName, "海拔：" + lastLocation.getAltitude());
            AppLog.info(moduleName, "时间：" + lastLocation.getTime());
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        AppLog.info(moduleName, "onAttach()");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.posBtn:
                showMyLocation();
                break;
            case R.id.busBtn:
                loadBusLines();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view and both search objects are released with the fragment.
        mapView.onDestroy();
        poiSearch.destroy();
        busLineSearch.destroy();
        AppLog.info(moduleName, "onDestroy()");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        AppLog.info(moduleName, "onDetach()");
    }

    @Override
    public void onGetBusLineResult(BusLineResult result) {
        // A failed or empty result only shows a toast and does not call searchPois.
        if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {

            // Each result gets a new overlay in the colour picked by overlayIndex.
            BusLineOverlay overlay = new BusLineOverlay(baiduMap, AppConfig.lineColors[overlayIndex], infoWindowView);
            overlay.removeFromMap();
            overlay.setLineResult(result);
            overlay.addToMap();
            overlay.zoomToFit();
            // Adding the line to busAdapter means the next loadBusLines draws it from the adapter.
            busAdapter.addItem(new LineEntity(result));
            // Each successful line starts another POI search, so one POI result that gives several
            // uids starts several POI searches.
            searchPois();
            showToast(result.getBusLineName());

        } else {
            showToast("抱歉，未找到结果");
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Every stored overlay receives the click, because the one that owns the marker is not
        // looked up.
        for (Object obj : overlays) {
            ((BusLineOverlay) obj).onMarkerClick(marker);
        }
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
        AppLog.info(moduleName, "onPause()");
    }

    @Override
    public boolean onPolylineClick(Polyline polyline) {
        for (final Object obj : overlays) {
            ((BusLineOverlay) obj).onPolylineClick(polyline);
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The map view's lifecycle calls follow the fragment's own onPause and onResume.
        mapView.onResume();
        AppLog.info(moduleName, "onResume()");
    }


}
