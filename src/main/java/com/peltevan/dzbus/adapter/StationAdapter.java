/*
 * Lists the stations of one line in order, numbering rows from 1 and showing, for stations with a
 * note, the other lines one can change to there. The constructor fills each station's note with
 * the short names of every other line that has a station of the same title, as a comma-separated
 * list without duplicates. The note is written into the station objects of lineEntity, so it stays
 * on them after the adapter is built.
 */
package com.peltevan.dzbus.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltevan.dzbus.MyApp;
import com.peltevan.dzbus.R;
import com.peltevan.dzbus.model.LineEntity;
import com.peltevan.dzbus.model.StationEntity;

import java.util.Arrays;
import java.util.List;

public class StationAdapter extends BaseListAdapter {

	@SuppressWarnings("unchecked")
	public StationAdapter(Activity activity, LineEntity lineEntity) {
		super(activity);

		setItems(lineEntity.stations);
		List lines = MyApp.getInstance().getBusLines();
		// note on each station the other lines that also stop there
		for (StationEntity station : (List<StationEntity>) items) {
			for (LineEntity line : (List<LineEntity>) lines) {
				// Skips the line itself.
				if (!line.shortName.equals(lineEntity.shortName)) {
					if (line.hasStation(station.title)
							&& !Arrays.asList(station.note.split(",")).contains(line.shortName)) {
						// An empty note gets the first name without a leading comma.
						if (TextUtils.isEmpty(station.note)) {
							station.note += line.shortName;
						} else {
							station.note += ("," + line.shortName);
						}
					}
				}
			}
		}
	}

	@Override
	public int getRowHeightDp() {
		return 100;
	}

	@Override
	public int getIconRes() {
		return R.drawable.ic_launcher;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		StationViewHolder holder = new StationViewHolder();
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_station, null);

			holder.nameText = (TextView) convertView
					.findViewById(R.id.nameText);
			holder.indexText = (TextView) convertView
					.findViewById(R.id.indexText);
			holder.containText = (TextView) convertView
					.findViewById(R.id.containText);

			convertView.setTag(holder);
		} else {
			holder = (StationViewHolder) convertView.getTag();
		}

		StationEntity station = (StationEntity) items.get(position);
		holder.nameText.setText(station.title);
		// Numbering is 1-based: position 0 shows 1.
		holder.indexText.setText("" + (position + 1));
		if (!TextUtils.isEmpty(station.note)) {
			holder.containText.setVisibility(View.VISIBLE);
			holder.containText.setText("可换乘："+station.note);
		} else {
			// GONE rather than INVISIBLE, so rows without transfers take no space for it; needed
			// because a recycled view may still be VISIBLE.
			holder.containText.setVisibility(View.GONE);
		}
		return convertView;
	}
}
