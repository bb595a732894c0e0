/*
 * Lists bus lines from MyApp, one row each with a shortened name, the direction and operating
 * hours formatted as HH:mm. filterByName narrows the rows to lines having a station whose title
 * contains the given text, always scanning MyApp's full list rather than the current rows. Rows
 * reuse a view holder stored in the view's tag.
 */
package com.peltevan.dzbus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.model.LineEntity;
import com.peltevan.dzbus.model.StationEntity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class BusAdapter extends BaseListAdapter {

	private SimpleDateFormat timeFormat;

	@SuppressLint("SimpleDateFormat")
	public BusAdapter(Activity activity) {
		super(activity);
		this.tag = "BusAdapter";
		this.timeFormat = new SimpleDateFormat("HH:mm");

		// setItems copies MyApp's list, so filtering changes only this adapter's rows.
		setItems(MyApp.getInstance().getBusLines());
	}

	@Override
	public int getRowHeightDp() {
		return 100;
	}

	// keeps only the lines that stop at a station whose title contains the name
	public void filterByName(String name) {
		List filtered = new ArrayList();
		synchronized (items) {
			for (LineEntity lineEntity : (List<LineEntity>) MyApp
					.getInstance().getBusLines()) {
				for (StationEntity station : (List<StationEntity>) lineEntity.stations) {
					// contains is case-sensitive, and an empty name matches every station.
					if (station.title.contains(name)) {
						filtered.add(lineEntity);
						break;
					}
				}
			}
		}
		// When nothing matches, the current rows stay as they are.
		if (filtered.size() > 0) {
			setItems(filtered);
		}
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_launcher;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BusViewHolder holder = new BusViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(activity)
					.inflate(R.layout.item_bus, null);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.nameText);
			holder.directionText = (TextView) convertView
					.findViewById(R.id.directionText);
			holder.startText = (TextView) convertView
					.findViewById(R.id.startText);

			convertView.setTag(holder);
		} else {
			holder = (BusViewHolder) convertView.getTag();
		}

		LineEntity line = (LineEntity) items.get(position);
		// e.g. "定州1路(上行)" loses the prefix to become "1路(上行)", then everything from the first "("
		// is cut, giving "1路"; a "(" at index 0 leaves the name whole.
		String name = line.busLineName.replace("定州", "");
		int idx = name.indexOf("(");
		if (idx > 0) {
			name = name.substring(0, idx);
		}
		holder.nameText.setText(name);
		holder.directionText.setText("开往：" + line.lineDirection);

		// format is given startTime and endTime, so both must be Date or Number values.
		holder.startText.setText("运营时间：" + timeFormat.format(line.startTime)
				+ "--" + timeFormat.format(line.endTime));
		return convertView;
	}

}
