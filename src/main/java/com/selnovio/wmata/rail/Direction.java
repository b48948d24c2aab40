/*
 * Four compass directions, each with an uppercase label; ScheduleCache maps them to file-name
 * parts.
 */
package com.selnovio.wmata.rail;

public enum Direction {
	EAST("EASTBOUND"),
	WEST("WESTBOUND"),
	NORTH("NORTHBOUND"),
	SOUTH("SOUTHBOUND");
	
	public String label;
	
	private Direction(String label) {
		this.label = label;
	}
}
