/*
 * Distinguishes weekday from weekend timetables; ScheduleCache uses it to pick a CSV file.
 */
package com.selnovio.wmata.rail;

public enum DayType {
	WEEKDAY,
	WEEKEND
}
