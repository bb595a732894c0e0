// Stand-in for Baidu MKOLUpdateElement: state of a city's offline package
package com.baidu.mapapi.map.offline;

public class MKOLUpdateElement {
	public static final int DOWNLOADING = 1;
	public static final int FINISHED = 4;
	public int cityID, ratio, status;
	public String cityName;
}
