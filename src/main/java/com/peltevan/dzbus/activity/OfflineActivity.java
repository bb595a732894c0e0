/*
 * Lets the user download or delete one offline map package, identified by mapId, through Baidu's
 * MKOfflineMap. onCreate wires the back and download buttons, initializes the offline map with
 * this activity as listener and shows the package's current state. Each state callback re-reads
 * the package info, updates the button and shows the download percentage, relabelling and showing
 * a toast at 100. The offline map is destroyed in onDestroy.
 */
package com.peltevan.dzbus.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.map.offline.MKOfflineMapListener;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.annotation.Column;
import com.peltevan.dzbus.log.AppLog;
import com.peltevan.dzbus.util.ActivityUtils;

public class OfflineActivity extends BaseActivity implements
		View.OnClickListener, MKOfflineMapListener {

	// city id of the offline map package
	private int mapId = 307;

	@Column(order = R.id.percentText)
	private TextView percentText;
	@Column(order = R.id.backImageView)
	private ImageView backImageView;
	@Column(order = R.id.downBtn)
	private Button downButton;

	private MKOfflineMap offlineMap;

	/**
	 * Null info leaves the button as laid out. DOWNLOADING shows "下载中", FINISHED shows "删除",
	 * 5 to 10 remove the package.
	 */
	public void updateStatus(MKOLUpdateElement update) {
		if (update != null) {
			AppLog.error(logTag, "=== UpdateStatus" + update.cityName + " status:"
					+ update.status);
			switch (update.status) {
			case MKOLUpdateElement.DOWNLOADING:
				downButton.setText("下载中");
				break;
			case MKOLUpdateElement.FINISHED:
				downButton.setText("删除");
				break;
			case 5:
			case 6:
			case 7:
			case 8:
			case 9:
			case 10:
				// Removes the local package; the button label is not changed on this path.
				offlineMap.remove(mapId);
				break;
			default:
				break;
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.downBtn:
			AppLog.info(logTag, "onClick");
			MKOLUpdateElement update = offlineMap.getUpdateInfo(mapId);
			// With FINISHED the button removes the package; any other state, including no info,
			// starts the download.
			if (update != null && update.status == MKOLUpdateElement.FINISHED) {
				offlineMap.remove(mapId);
				downButton.setText("下载");
			} else {
				offlineMap.start(mapId);
			}
			break;
		case R.id.backImageView:
			this.finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityUtils.setStatusBarColor(this,getResources().getColor(R.color.lightgreen));
		
		setContentView(R.layout.activity_offline);
		
		backImageView.setOnClickListener(this);
		downButton.setOnClickListener(this);

		offlineMap = new MKOfflineMap();
		// init receives this activity as the MKOfflineMapListener, so onGetOfflineMapState is
		// called with progress.
		offlineMap.init(this);

		MKOLUpdateElement update = offlineMap.getUpdateInfo(mapId);
		updateStatus(update);
	}

	@Override
	public void onGetOfflineMapState(int type, int state) {
		// type and state are not used; the info for mapId is read again on every callback.
		MKOLUpdateElement update = offlineMap.getUpdateInfo(mapId);
		updateStatus(update);
		if (update == null) {
			return;
		}
		percentText.setText(update.ratio + "%");
		// ratio is a percentage, so 100 means the package is fully downloaded.
		if (update.ratio == 100) {
			downButton.setText("删除");
			showToast("下载完成！");
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the offline map created in onCreate.
		offlineMap.destroy();
	}
}
