/*
 * Holds a 24-hour time, parsed from text like "3:45pm" (giving 15:45) and formatted back as
 * "3:45p".
 */
package com.selnovio.wmata.rail;

public class TimeOfDay
{
	public TimeOfDay(int h, int m) {
		this.hour = h;
		this.minute = m;
	}
	
	public static TimeOfDay parse(String time)
	{	
		String[] splits = time.split(":");  
				
		int hour, minute;
		
		// Index 2 of the minutes part decides: 'a' is morning and any other character is
		// afternoon.
		boolean isAm = (splits[1].charAt(2) == 'a') ? true : false; 
		
		int hr = Integer.parseInt(splits[0]);
		
		if(!isAm)
			hr += 12;
		
		// An hour of 12 is 0 in the morning and 12 in the afternoon.
		if (Integer.parseInt(splits[0]) == 12)
			hr = isAm ? 0 : 12;
			
		hour = hr;
		minute = Integer.parseInt(splits[1].substring(0, 2));
		
		return new TimeOfDay(hour, minute);
	}
	
	public int hour;
	public int minute;
	
	public String format() 
	{
		String s = "";
		boolean isPm = false;

		if (hour >= 12)
		{
			isPm = true;
			if (hour != 12)
			{
				s += (hour - 12);
			}
			else
			{
				s += hour;
			}
		}
		else
			s += (hour == 0) ? 12 : hour;

		// Pads the minutes, so 9:05 prints as "9:05a".
		if (minute < 10)
			s += ":0" + minute;
		else
			s += ":" + minute;

		if (isPm)
			s += "p";
		else
			s += "a";

		return s;
	}

	
}
