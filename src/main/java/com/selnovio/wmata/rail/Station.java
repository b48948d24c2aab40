/*
 * Holds one station's name, code list, lines, map location and planar x/y coordinates, which
 * StationFinder searches on. index is the station's position in the x-sorted list StationFinder
 * returns, and title serves as the timetable key.
 */
package com.selnovio.wmata.rail;

import com.google.android.gms.maps.model.LatLng;

import java.util.HashMap;

public class Station {
	String name;
	String code;
	public String url;
	public String note;
	public String title;
	public float distance;
	public int index;
	HashMap lines; //map of RailLine -> Integer
	public LatLng location;
	public double xCoord;
	public double yCoord;
	
	public Station (String name, String code, HashMap lines, String url, String note, String title, LatLng location, int index, double xCoord, double yCoord) {
		this.name = name;
		this.code = code;
		this.lines = lines;
		this.url = url;
		this.note = note;
		this.title = title;
		this.location = location;
		this.index = index;
		this.xCoord = xCoord;
		this.yCoord = yCoord;
	}
	
	public String getName() {
		return name;
	}
	
	public void setIndex(int i) {
		this.index = i;
	}

	/**
	 * Lets a merged station keep every code; for example, "A01" followed by appending "C01" gives
	 * "A01,C01".
	 */
	public void appendCode(String code) {
		if (this.code == "") {
			this.code = code;
		} else {
			this.code += "," + code;
		}
	}
	
	public HashMap getLines() {
		return lines;
	}
	
	public String getCode() {
		return code;
	}

	public String getTimetableKey() {
		return title;
	}
}
