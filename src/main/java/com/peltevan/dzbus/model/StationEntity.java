/*
 * Storable bus stop with a title, a uid, an optional note and a location. It is built from JSON or
 * from an SDK BusStation and converted back with toStation.
 */
package com.peltevan.dzbus.model;

import com.litesuits.orm.db.annotation.Table;
import com.baidu.mapapi.search.busline.BusLineResult.BusStation;

import org.json.JSONException;
import org.json.JSONObject;

@Table("BStation")
public class StationEntity extends BaseEntity{
	public String title;
	public String uid;
	/**
	 * Starts empty. Neither constructor nor toStation reads or writes it.
	 */
	public String note = "";
	public LatLngEntity location;
	/**
	 * Missing keys leave title, uid and location null. A JSONException stops reading at the
	 * failing key.
	 */
	public StationEntity(JSONObject object) {
		try {
			if (object.has("title")) {
				this.title = object.getString("title");
			}
			if (object.has("uid")) {
				this.uid = object.getString("uid");
			}
			if (object.has("location")) {
				this.location = new LatLngEntity(object.getJSONObject("location"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public StationEntity(BusStation station) {
		this.title = station.getTitle();
		this.uid = station.getUid();
		// Wraps the SDK point in a LatLngEntity, so this path expects the station to have a
		// location.
		this.location = new LatLngEntity(station.getLocation());
	}
	
	public BusStation toStation() {
		BusStation station = new BusStation();
		station.setTitle(title);
		station.setUid(uid);
		// A station with no location gets no location set instead of a point built from null.
		if (location != null) {
			station.setLocation(location.toLatLng());
		}
		return station;
	}
}
