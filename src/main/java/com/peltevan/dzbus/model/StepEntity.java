/*
 * Storable segment of a bus line with a distance, a duration, a name and an ordered list of
 * waypoints held as LatLngEntity rows in a one-to-many relation. It is filled from an SDK BusStep
 * or from JSON. toStep rebuilds a BusStep with the waypoints in the same order.
 */
package com.peltevan.dzbus.model;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.busline.BusLineResult.BusStep;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table("BStep")
public class StepEntity extends BaseEntity{
	public int distance;
	public int duration;
	public String name;
	@Mapping(Relation.OneToMany)
	public List<LatLngEntity> wayPoints; 
	
	/**
	 * Copies the scalars, then wraps each SDK waypoint in order, so the list index matches the
	 * point's position along the step.
	 */
	public StepEntity(BusStep step) {
		this.distance = step.getDistance();
		this.duration =  step.getDuration();
		this.name = step.getName();
		wayPoints = new ArrayList<LatLngEntity>();
		for (LatLng point : step.getWayPoints()) {
			wayPoints.add(new LatLngEntity(point));
		}
	}
	
	/**
	 * Absent distance, duration or name keys leave 0, 0 and null.
	 */
	public StepEntity(JSONObject object) {
		try {
			if (object.has("distance")) {
				this.distance = object.getInt("distance");
			}
			if (object.has("duration")) {
				this.duration = object.getInt("duration");
			}
			if (object.has("name")) {
				this.name = object.getString("name");
			}
			// The list is created before the key check, so a step without "wayPoints" still has an
			// empty list that toStep can iterate. If an exception is thrown part way through, the
			// points read so far are kept.
			this.wayPoints = new ArrayList<LatLngEntity>();
			if (object.has("wayPoints")) {
				JSONArray array = object.getJSONArray("wayPoints");
				for (int i = 0 ; i < array.length() ; i ++) {
					this.wayPoints.add(new LatLngEntity(array.getJSONObject(i)));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Each stored point becomes a new LatLng built from its latitude and longitude only, which
	 * keeps the polyline order.
	 */
	public BusStep toStep() {
		BusStep step = new BusStep();
		step.setDistance(distance);
		step.setDuration(duration);
		step.setName(name);
		List<LatLng> wayPoints = new ArrayList<LatLng>();
		for (LatLngEntity point : this.wayPoints) {
			wayPoints.add(point.toLatLng());
		}
		step.setWayPoints(wayPoints);
		return step;
	}
}
