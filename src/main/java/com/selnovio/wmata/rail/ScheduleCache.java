/*
 * Holds sixteen static timetables, one for each pairing of line, direction and day type, read from
 * bundled CSV assets. loadSchedules fills every field: loadSchedule builds an asset name and
 * readScheduleCsv parses it. findSchedule later maps the same three enums back to the matching
 * field. context must be set before loading, because every asset is opened through it.
 * findSchedule returns null for any table that has not been loaded yet.
 */
package com.selnovio.wmata.rail;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ScheduleCache {
	/**
	 * Each map is keyed by a CSV header column name. Its value is a list whose position is the
	 * data-row number, and each entry is a TimeOfDay or null.
	 */
	public static HashMap redNorthWeekday, redSouthWeekday, redNorthWeekend, redSouthWeekend,
		greenEastWeekday, greenWestWeekday, greenEastWeekend, greenWestWeekend,
		blueEastWeekday, blueWestWeekday, blueEastWeekend, blueWestWeekend,
		goldNorthWeekday, goldSouthWeekday, goldNorthWeekend, goldSouthWeekend;
	
	/**
	 * Must be assigned before loadSchedules runs, since readScheduleCsv opens every asset through
	 * it.
	 */
	public static Activity context;
	
	/**
	 * Builds a lowercase key such as "redNorthWeekday" and returns the field with that name. A
	 * combination that has no field leaves a key matching no branch and yields null. Examples are
	 * ORANGE_LINE or SILVER_LINE (giving "NorthWeekday"), or a red line heading EAST.
	 */
	public static HashMap findSchedule (Direction direction, RailLine line, DayType day) {
		String lineName = "";
		String directionName = "";
		String dayName = "";
		switch (line) {
		case RED_LINE: lineName = "red"; break;
		// YELLOW_LINE is read here as the gold tables, as loadSchedule stores them.
		case YELLOW_LINE: lineName = "gold"; break;
		case BLUE_LINE: lineName = "blue"; break;
		case GREEN_LINE: lineName = "green"; break;
		}
		switch (direction) {
		case NORTH: directionName = "North"; break;
		case SOUTH: directionName = "South"; break;
		case EAST: directionName = "East"; break;
		case WEST: directionName = "West"; break;
		}
		switch (day) {
		case WEEKDAY: dayName = "Weekday"; break;
		case WEEKEND: dayName = "Weekend"; break;
		}
		String scheduleName = lineName + directionName + dayName;
		if (scheduleName.equals("blueEastWeekday") ) {
			return blueEastWeekday;
		} else if (scheduleName.equals("blueEastWeekend")) {
			return blueEastWeekend;
		} else if (scheduleName.equals("blueWestWeekday")) {
			return blueWestWeekday;
		} else if (scheduleName.equals("blueWestWeekend")) {
			return blueWestWeekend;
		} else if (scheduleName.equals("greenEastWeekday")) {
			return greenEastWeekday;
		} else if (scheduleName.equals("greenEastWeekend")) {
			return greenEastWeekend;
		} else if (scheduleName.equals("greenWestWeekday")) {
			return greenWestWeekday;
		} else if (scheduleName.equals("greenWestWeekend")) {
			return greenWestWeekend;
		} else if (scheduleName.equals("redNorthWeekday")) {
			return redNorthWeekday;
		} else if (scheduleName.equals("redNorthWeekend")) {
			return redNorthWeekend;
		} else if (scheduleName.equals("redSouthWeekday")) {
			return redSouthWeekday;
		} else if (scheduleName.equals("redSouthWeekend")) {
			return redSouthWeekend;
		} else if (scheduleName.equals("goldNorthWeekday")) {
			return goldNorthWeekday;
		} else if (scheduleName.equals("goldNorthWeekend")) {
			return goldNorthWeekend;
		} else if (scheduleName.equals("goldSouthWeekday")) {
			return goldSouthWeekday;
		} else if (scheduleName.equals("goldSouthWeekend")) {
			return goldSouthWeekend;
		}
		return null;
	}
	
	/**
	 * Treats the first row as the header: each header cell becomes a key with its own list, and
	 * every later row adds its cell i to list i. After reading, cells equal to "--" become null
	 * and the rest go through TimeOfDay.parse. For example, header "A,B" and row "x,--" give A ->
	 * [TimeOfDay.parse("x")] and B -> [null].
	 */
	public static HashMap readScheduleCsv(String filename) {
		HashMap schedule = new HashMap();
		ArrayList result = new ArrayList();
		ArrayList finalResult = new ArrayList();
		BufferedReader br = null;
		String line = "";
		String cvsSplitBy = ",";
		int iterator = 0;
		 
		try {
			InputStream stream = context.getAssets().open(filename);
			br = new BufferedReader(new InputStreamReader(stream, "UTF-8"));
		    while ((line = br.readLine()) != null) {
		    	String[] parts = line.split(cvsSplitBy);
		    	// Header row: records the column names and opens one empty list per column.
		    	if (iterator == 0) {
		    		for (int i = 0; i < parts.length; i++) {
		    			finalResult.add(parts[i]);
		    			result.add(new ArrayList());
		    		}
		    	} else {
		    		// Walks the header's columns, so each data row is expected to have at least as
		    		// many cells as the header.
		    		for (int i = 0; i < result.size(); i++) {
		    			((ArrayList)result.get(i)).add(parts[i]);
		    		}
		    	}
		    	iterator++;
		     }
		} catch (FileNotFoundException e) {
				e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (br != null) {
				try {
					br.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Conversion runs after the reader is closed, and each column keeps its row order.
		for (int i = 0; i < finalResult.size(); i++) {
			ArrayList column=(ArrayList)result.get(i);
			ArrayList timeColumn = new ArrayList();
			for (int j=0; j<column.size(); j++) {
				if (!((String)column.get(j)).equals("--")) {
					timeColumn.add(TimeOfDay.parse(((String)column.get(j))));
				} else {
					timeColumn.add(null);
				}
			}
			schedule.put(finalResult.get(i), timeColumn);
		}
		return schedule;
	}
	
	/**
	 * Reads all sixteen assets in turn, storing YELLOW_LINE results in the gold fields. Each call
	 * goes through readScheduleCsv, so context must already be set.
	 */
	public static void loadSchedules() {
		blueEastWeekday = loadSchedule(Direction.EAST, RailLine.BLUE_LINE, DayType.WEEKDAY);
		blueEastWeekend = loadSchedule(Direction.EAST, RailLine.BLUE_LINE, DayType.WEEKEND);
		blueWestWeekday = loadSchedule(Direction.WEST, RailLine.BLUE_LINE, DayType.WEEKDAY);
		blueWestWeekend = loadSchedule(Direction.WEST, RailLine.BLUE_LINE, DayType.WEEKEND);
		
		greenEastWeekday = loadSchedule(Direction.EAST, RailLine.GREEN_LINE, DayType.WEEKDAY);
		greenEastWeekend = loadSchedule(Direction.EAST, RailLine.GREEN_LINE, DayType.WEEKEND);
		greenWestWeekday = loadSchedule(Direction.WEST, RailLine.GREEN_LINE, DayType.WEEKDAY);
		greenWestWeekend = loadSchedule(Direction.WEST, RailLine.GREEN_LINE, DayType.WEEKEND);
		
		redNorthWeekday = loadSchedule(Direction.NORTH, RailLine.RED_LINE, DayType.WEEKDAY);
		redNorthWeekend = loadSchedule(Direction.NORTH, RailLine.RED_LINE, DayType.WEEKEND);
		redSouthWeekday = loadSchedule(Direction.SOUTH, RailLine.RED_LINE, DayType.WEEKDAY);
		redSouthWeekend = loadSchedule(Direction.SOUTH, RailLine.RED_LINE, DayType.WEEKEND);
		
		goldNorthWeekday = loadSchedule(Direction.NORTH, RailLine.YELLOW_LINE, DayType.WEEKDAY);
		goldNorthWeekend = loadSchedule(Direction.NORTH, RailLine.YELLOW_LINE, DayType.WEEKEND);
		goldSouthWeekday = loadSchedule(Direction.SOUTH, RailLine.YELLOW_LINE, DayType.WEEKDAY);
		goldSouthWeekend = loadSchedule(Direction.SOUTH, RailLine.YELLOW_LINE, DayType.WEEKEND);		
	}

	/**
	 * Builds a capitalised asset name and parses it with readScheduleCsv; for example, NORTH,
	 * YELLOW_LINE and WEEKDAY give "GoldNorthWeekday.csv". A line with no case here leaves its
	 * part empty, so ORANGE_LINE with NORTH and WEEKDAY asks for "NorthWeekday.csv".
	 */
	public static HashMap loadSchedule(Direction direction, RailLine line, DayType day) {
		HashMap schedule = null;
		String lineName = "";
		String directionName = "";
		String dayName = "";
		switch (line) {
		case RED_LINE: lineName = "Red"; break;
		case YELLOW_LINE: lineName = "Gold"; break;
		case BLUE_LINE: lineName = "Blue"; break;
		case GREEN_LINE: lineName = "Green"; break;
		}
		switch (direction) {
		case NORTH: directionName = "North"; break;
		case SOUTH: directionName = "South"; break;
		case EAST: directionName = "East"; break;
		case WEST: directionName = "West"; break;
		}
		switch (day) {
		case WEEKDAY: dayName = "Weekday"; break;
		case WEEKEND: dayName = "Weekend"; break;
		}
		String scheduleName = lineName + directionName + dayName;
		scheduleName += ".csv";
		schedule = readScheduleCsv(scheduleName);
		return schedule;
	}
}
