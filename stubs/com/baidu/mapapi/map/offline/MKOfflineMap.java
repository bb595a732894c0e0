// Stand-in for Baidu MKOfflineMap: a pretend download reporting 10% steps on the main thread
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MKOfflineMap {
	public static final int TYPE_DOWNLOAD_UPDATE = 0;
	private static final Map<Integer, MKOLUpdateElement> packages = new ConcurrentHashMap<Integer, MKOLUpdateElement>();
	private MKOfflineMapListener listener;

	public void init(MKOfflineMapListener listener) { this.listener = listener; }
	public void destroy() { listener = null; }

	/**
	 * Nothing is downloaded here, unlike Baidu's MKOfflineMap. Calling remove or destroy, or
	 * starting the same city again, ends the faked progress.
	 */
	public boolean start(final int cityId) {
		final MKOLUpdateElement element = new MKOLUpdateElement();
		element.cityID = cityId;
		element.cityName = String.valueOf(cityId);
		element.status = MKOLUpdateElement.DOWNLOADING;
		packages.put(cityId, element);
		final Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new Runnable() {
			public void run() {
				if (packages.get(cityId) != element || listener == null)
					return;
				element.ratio += 10;
				if (element.ratio < 100)
					handler.postDelayed(this, 100);
				else
					element.status = MKOLUpdateElement.FINISHED;
				listener.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
			}
		}, 100);
		return true;
	}

	public boolean remove(int cityId) { return packages.remove(cityId) != null; }
	public MKOLUpdateElement getUpdateInfo(int cityId) { return packages.get(cityId); }
}
