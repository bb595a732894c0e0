// Stand-in for Baidu PoiInfo: one found place
package com.baidu.mapapi.search.core;

public class PoiInfo {
	public String name, uid, city;
	public POITYPE type;

	public enum POITYPE { POINT, BUS_STATION, BUS_LINE, SUBWAY_STATION, SUBWAY_LINE }
}
