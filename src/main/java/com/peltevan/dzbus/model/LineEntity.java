/*
 * Persistable form of a bus line search result: price range, company, name, service times,
 * direction and uid, plus ordered stations and steps held as one-to-many child lists. It is filled
 * either from an SDK BusLineResult or from a JSON object, and each child is built by the
 * StationEntity or StepEntity constructor for the same source. toLineResult rebuilds a
 * BusLineResult through each child's toStation and toStep. hasStation searches the stations by
 * title.
 */
package com.peltevan.dzbus.model;

import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;
import com.baidu.mapapi.search.busline.BusLineResult;
import com.baidu.mapapi.search.busline.BusLineResult.BusStation;
import com.baidu.mapapi.search.busline.BusLineResult.BusStep;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Table("Bus")
public class LineEntity extends BaseEntity{
	public float basePrice;
	public String busCompany;
	public String busLineName;
	/**
	 * Set only by the JSON constructor, and only when busLineName contains '('. Otherwise it stays
	 * null.
	 */
	public String shortName;
	public Date endTime;
	public Date startTime;
	public String lineDirection;
	public float maxPrice;
	public String uid;
	
	@Mapping(Relation.OneToMany)
	public List<StationEntity> stations;
	@Mapping(Relation.OneToMany)
	public List<StepEntity> steps;
	
	/**
	 * Copies every scalar except shortName, which stays null. Stations and steps are converted in
	 * SDK order.
	 */
	public LineEntity(BusLineResult result) {
		this.basePrice = result.getBasePrice();
		this.busCompany = result.getBusCompany();
		this.busLineName = result.getBusLineName();
		this.endTime = result.getEndTime();
		this.lineDirection =  result.getLineDirection();
		this.maxPrice = result.getMaxPrice();
		this.startTime = result.getStartTime();
		this.uid = result.getUid();
		this.stations = new ArrayList<StationEntity>();
		for (BusStation station : result.getStations()) {
			this.stations.add(new StationEntity(station));
		}
		
		this.steps = new ArrayList<StepEntity>();
		for (BusStep step : result.getSteps()) {
			this.steps.add(new StepEntity(step));
		}
	}
	
	/**
	 * Each scalar is read only when its key exists, and a missing key leaves 0 or null. A
	 * JSONException is printed, and the fields not yet reached keep their defaults.
	 */
	public LineEntity(JSONObject object) {
		try {
			if (object.has("basePrice"))
				this.basePrice = (float)object.getDouble("basePrice");
			if (object.has("busCompany"))
				this.busCompany = object.getString("busCompany");
			if (object.has("busLineName"))
				this.busLineName = object.getString("busLineName");
			if (object.has("endTime"))
				this.endTime = new Date(object.getString("endTime"));
			if (object.has("lineDirection"))
				this.lineDirection = object.getString("lineDirection");
			if (object.has("maxPrice"))
				this.maxPrice = (float)object.getDouble("maxPrice");
			if (object.has("startTime"))
				this.startTime = new Date(object.getString("startTime"));
			if (object.has("uid"))
				this.uid = object.getString("uid");
			if (this.busLineName.contains("(")) {
				this.shortName = this.busLineName.substring(0, this.busLineName.indexOf("("));
			}
			
			this.stations = new ArrayList<StationEntity>();
			// getJSONArray throws when "stations" is absent. The catch then leaves stations as an
			// empty list and steps null.
			JSONArray staArray = object.getJSONArray("stations");
			for (int i = 0 ;i < staArray.length();i ++){
				this.stations.add(new StationEntity(staArray.getJSONObject(i)));
			}
			
			this.steps = new ArrayList<StepEntity>();
			// A missing "steps" key throws here, so steps stays an empty list while the stations
			// already read are kept.
			JSONArray stepArray = object.getJSONArray("steps");
			for (int i = 0 ;i < stepArray.length();i ++){
				this.steps.add(new StepEntity(stepArray.getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Sets every scalar except busCompany and shortName, then converts the children in list order.
	 * The stations and steps lists must be non-null.
	 */
	public BusLineResult toLineResult() {
		BusLineResult lineResult = new BusLineResult();
		lineResult.setBasePrice(basePrice);
		lineResult.setBusLineName(busLineName);
		lineResult.setEndTime(endTime);
		lineResult.setLineDirection(lineDirection);
		lineResult.setMaxPrice(maxPrice);
		lineResult.setStartTime(startTime);
		lineResult.setUid(uid);
		
		List<BusStation> stas = new ArrayList<BusStation>();
		for (StationEntity sta : stations) {
			stas.add(sta.toStation());
		}
		lineResult.setStations(stas);
		
		List<BusStep> steps = new ArrayList<BusStep>();
		for(StepEntity step : this.steps) {
			steps.add(step.toStep());
		}
		lineResult.setSteps(steps);
		return lineResult;
	}
	
	/**
	 * Returns true at the first station whose title equals the argument ignoring case, and returns
	 * false when none matches or the list is empty.
	 */
	public boolean hasStation(String title) {
		for (StationEntity sta : stations) {
			if (sta.title.equalsIgnoreCase(title)) {
				return true;
			}
		}
		return false;
	}
}
