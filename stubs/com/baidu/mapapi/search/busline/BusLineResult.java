// Stand-in for Baidu BusLineResult: a line with stations and steps
package com.baidu.mapapi.search.busline;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.Date;
import java.util.List;

public class BusLineResult extends SearchResult {
	float basePrice, maxPrice;
	String busCompany, busLineName, lineDirection, uid;
	Date startTime, endTime;
	List<BusStation> stations;
	List<BusStep> steps;

	public float getBasePrice() { return basePrice; }
	public void setBasePrice(float basePrice) { this.basePrice = basePrice; }
	public String getBusCompany() { return busCompany; }
	public String getBusLineName() { return busLineName; }
	public void setBusLineName(String busLineName) { this.busLineName = busLineName; }
	public Date getStartTime() { return startTime; }
	public void setStartTime(Date startTime) { this.startTime = startTime; }
	public Date getEndTime() { return endTime; }
	public void setEndTime(Date endTime) { this.endTime = endTime; }
	public String getLineDirection() { return lineDirection; }
	public void setLineDirection(String lineDirection) { this.lineDirection = lineDirection; }
	public float getMaxPrice() { return maxPrice; }
	public void setMaxPrice(float maxPrice) { this.maxPrice = maxPrice; }
	public String getUid() { return uid; }
	public void setUid(String uid) { this.uid = uid; }
	public List<BusStation> getStations() { return stations; }
	public void setStations(List<BusStation> stations) { this.stations = stations; }
	public List<BusStep> getSteps() { return steps; }
	public void setSteps(List<BusStep> steps) { this.steps = steps; }

	public static class BusStation {
		private String title, uid;
		private LatLng location;

		public String getTitle() { return title; }
		public void setTitle(String title) { this.title = title; }
		public String getUid() { return uid; }
		public void setUid(String uid) { this.uid = uid; }
		public LatLng getLocation() { return location; }
		public void setLocation(LatLng location) { this.location = location; }
	}

	public static class BusStep {
		private int distance, duration;
		private String name;
		private List<LatLng> wayPoints;

		public int getDistance() { return distance; }
		public void setDistance(int distance) { this.distance = distance; }
		public int getDuration() { return duration; }
		public void setDuration(int duration) { this.duration = duration; }
		public String getName() { return name; }
		public void setName(String name) { this.name = name; }
		public List<LatLng> getWayPoints() { return wayPoints; }
		public void setWayPoints(List<LatLng> wayPoints) { this.wayPoints = wayPoints; }
	}
}
