/*
 * Storable copy of a map coordinate that can be built from an SDK LatLng or from a JSON object and
 * turned back into a LatLng.
 */
package com.peltevan.dzbus.model;

import com.litesuits.orm.db.annotation.Table;
import com.baidu.mapapi.model.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

@Table("LatiLong")
public class LatLngEntity extends BaseEntity{
	public double latitude;
	public double latitudeE6;
	public double longitude;
	public double longitudeE6;
	
	public LatLngEntity(LatLng point) {
		this.latitude = point.latitude;
		this.latitudeE6 = point.latitudeE6;
		this.longitude = point.longitude;
		this.longitudeE6 = point.longitudeE6;
	}
	/**
	 * Reads only the keys that are present, and absent ones stay 0.0. A JSONException is printed,
	 * and any field after the failing key stays 0.0.
	 */
	public LatLngEntity(JSONObject object) {
		try {
			if (object.has("latitude")) {
				this.latitude = object.getDouble("latitude");
			}
			if (object.has("latitudeE6")) {
				this.latitudeE6 = object.getDouble("latitudeE6");
			}
			if (object.has("longitude")) {
				this.longitude = object.getDouble("longitude");
			}
			if (object.has("longitudeE6")) {
				this.longitudeE6 = object.getDouble("longitudeE6");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Passes only latitude and longitude, so the E6 fields do not affect the rebuilt point.
	 */
	public LatLng toLatLng() {
		return new LatLng(latitude, longitude);
	}
}
