/*
 * Six rail lines, each with an uppercase color name; stations and schedule lookups are keyed by
 * these values.
 */
package com.selnovio.wmata.rail;

public enum RailLine {
	RED_LINE("RED"),
	ORANGE_LINE("ORANGE"),
	BLUE_LINE("BLUE"),
	GREEN_LINE("GREEN"),
	YELLOW_LINE("YELLOW"),
	SILVER_LINE("SILVER");
	
	public String colorName;
	
	private RailLine(String colorName) {
		this.colorName = colorName;
	}
}
