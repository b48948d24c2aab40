/*
 * Holds one train's prediction as parsed from the prediction reply. It keeps the destination name
 * and code, group, car, current location code and name, minutes and line, all as strings.
 * StationPredictionClient fills every field through the eight-argument constructor; the
 * no-argument constructor leaves them all null.
 */
package com.selnovio.wmata.rail;

public class TrainPrediction {
	String destination;
	String destinationCode;
	String group;
	String car;
	String locationCode;
	String locationName;
	String minutes;
	String line;
	public TrainPrediction() {
		
	}
	
	public TrainPrediction(String destination, String destinationCode, String group, String car, String locationCode, 
			String locationName, String minutes, String line) {
		this.destination = destination;
		this.destinationCode = destinationCode;
		this.group = group;
		this.car = car;
		this.locationCode = locationCode;
		this.locationName = locationName;
		this.minutes = minutes;
		this.line = line;
	}

	public String getDestination() {
		return destination;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	public String getDestinationCode() {
		return destinationCode;
	}

	public void setDestinationCode(String destinationCode) {
		this.destinationCode = destinationCode;
	}

	public String getLocationName() {
		return locationName;
	}

	public void setLocationName(String locationName) {
		this.locationName = locationName;
	}
	
	public String getMinutes() {
		return minutes;
	}
	
	public String getLine() {
		return line;
	}
}
