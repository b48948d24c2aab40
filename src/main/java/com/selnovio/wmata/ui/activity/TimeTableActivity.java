/*
 * Shows timetable times for one station in up to two lists, one for each rail line serving the
 * chosen direction. onCreate finds the station by its index in MainActivity.stations, fills the
 * direction and day spinners, and calls loadTimetables. That method reads both spinners, picks up
 * to two lines, colours the labels and lists, and pulls each line's times from ScheduleCache. The
 * two adapters built from its result are handed to both spinner listeners.
 */
package com.selnovio.wmata.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selnovio.wmata.R;
import com.selnovio.wmata.adapter.TimetableAdapter;
import com.selnovio.wmata.rail.DayType;
import com.selnovio.wmata.rail.Direction;
import com.selnovio.wmata.rail.RailLine;
import com.selnovio.wmata.rail.ScheduleCache;
import com.selnovio.wmata.rail.Station;
import com.selnovio.wmata.rail.TimeOfDay;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TimeTableActivity extends Activity 
{
	TextView firstLineLabel;
	TextView secondLineLabel;

	Station station;

	ListView firstListView;
	ListView secondListView;

	Spinner directionSpinner;
	Spinner daySpinner;

	String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	/**
	 * Defaults to 0 when the launching intent has no stationIndex extra.
	 */
	int stationIndex = 0; 

	private void populateSpinners()
	{
		directionSpinner = (Spinner) findViewById(R.id.spinnerDirection);
		daySpinner = (Spinner) findViewById(R.id.spinnerDays);

		List directions = new ArrayList<String>();
		List days = new ArrayList<String>();

		// A station on the RED or YELLOW line gets SOUTH and NORTH, and one on BLUE or GREEN gets
		// EAST and WEST. A station on both kinds lists all four, with north-south first.
		if (station.getLines().containsKey(RailLine.RED_LINE) || station.getLines().containsKey(RailLine.YELLOW_LINE))
		{
			directions.add("SOUTH");
			directions.add("NORTH");
		}

		if (station.getLines().containsKey(RailLine.BLUE_LINE) || station.getLines().containsKey(RailLine.GREEN_LINE))
		{
			directions.add("EAST");
			directions.add("WEST");
		}

		// All four day names are offered, but loadTimetables sends every choice other than WEEKDAY
		// to one weekend schedule.
		days.add("WEEKDAY");
		days.add("SATURDAY");
		days.add("SUNDAY");
		days.add("HOLIDAY");

		ArrayAdapter dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, directions);
		dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		directionSpinner.setAdapter(dataAdapter);

		ArrayAdapter dataAdapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, days);
		dataAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		daySpinner.setAdapter(dataAdapter2);
	}

	final ArrayList loadTimetables()
	{
		// Needs both spinners to be populated, since an empty direction list leaves no selected
		// item to call toString on.
		String selectedDirection = directionSpinner.getSelectedItem().toString();
		String selectedDay = daySpinner.getSelectedItem().toString();

		Direction direction;

		// Any string other than SOUTH, NORTH or EAST falls through to WEST.
		if (selectedDirection.equals("SOUTH"))
		{
			direction = Direction.SOUTH;
		}
		else if (selectedDirection.equals("NORTH"))
		{
			direction = Direction.NORTH;
		}
		else if (selectedDirection.equals("EAST"))
		{
			direction = Direction.EAST;
		}
		else
			direction = Direction.WEST;

		List<String> colors = new ArrayList<String>();

		// Only the colour names of the station's lines are kept, in the lines map's own iteration
		// order.
		for (Map.Entry entry : (Set<Map.Entry>) station.getLines().entrySet())
		{
			colors.add(((RailLine) entry.getKey()).colorName);
		}

		// i counts the lines already placed: the first match fills the first label, list and
		// lineToLoad, and any later match fills the second set.
		int i = 0;
		// Labels are emptied and set to white on each call, so a direction change does not leave
		// the previous line's names showing.
		firstLineLabel.setText("");
		secondLineLabel.setText("");

		firstLineLabel.setTextColor(getResources().getColor(android.R.color.white));
		secondLineLabel.setTextColor(getResources().getColor(android.R.color.white));

		RailLine lineToLoad = null;
		RailLine lineToLoad2 = null;

		// For example, a station whose colours come out RED then YELLOW, with NORTH chosen, loads
		// RED_LINE first and YELLOW_LINE second. BLUE and GREEN lines are ignored for north-south.
		if (direction == Direction.SOUTH || direction == Direction.NORTH)
		{
			for (String s : colors)
			{
				if (s.equals("RED"))
				{
					if (i == 0)
					{
						lineToLoad = RailLine.RED_LINE;
						firstLineLabel.setText("RED");
						firstLineLabel.setBackgroundColor(getResources().getColor(R.color.RedLine));
						i++;
						firstListView.setBackgroundColor(getResources().getColor(R.color.RedLine));
					}
					else
					{
						secondLineLabel.setText("RED");
						secondLineLabel.setBackgroundColor(getResources().getColor(R.color.RedLine));
						secondListView.setBackgroundColor(getResources().getColor(R.color.RedLine));
						lineToLoad2 = RailLine.RED_LINE;
					}
				}
				else if (s.equals("YELLOW"))
				{
					if (i == 0)
					{
						// The YELLOW colour name loads RailLine.YELLOW_LINE, labelled GOLD.
						lineToLoad = RailLine.YELLOW_LINE;
						firstLineLabel.setText("GOLD");
						firstLineLabel.setBackgroundColor(getResources().getColor(R.color.GoldLine));
						firstListView.setBackgroundColor(getResources().getColor(R.color.GoldLine));
						i++;
					}
					else
					{
						secondLineLabel.setText("GOLD");
						secondLineLabel.setBackgroundColor(getResources().getColor(R.color.GoldLine));
						secondListView.setBackgroundColor(getResources().getColor(R.color.GoldLine));
						lineToLoad2 = RailLine.YELLOW_LINE;
					}
				}

			}
		}
		else
		{
			for (String s : colors)
			{
				if (s.equals("BLUE"))
				{
					if (i == 0)
					{
						lineToLoad = RailLine.BLUE_LINE;
						firstLineLabel.setText("BLUE");
						firstLineLabel.setBackgroundColor(getResources().getColor(R.color.BlueLine));
						firstListView.setBackgroundColor(getResources().getColor(R.color.BlueLine));
						i++;
					}
					else
					{
						secondLineLabel.setText("BLUE");
						secondLineLabel.setBackgroundColor(getResources().getColor(R.color.BlueLine));
						secondListView.setBackgroundColor(getResources().getColor(R.color.BlueLine));
						lineToLoad2 = RailLine.BLUE_LINE;
					}
				}
				else if (s.equals("GREEN"))
				{
					if (i == 0)
					{
						firstLineLabel.setText("GREEN");
						lineToLoad = RailLine.GREEN_LINE;
						firstLineLabel.setBackgroundColor(getResources().getColor(R.color.GreenLine));
						firstListView.setBackgroundColor(getResources().getColor(R.color.GreenLine));
						i++;
					}
					else
					{
						secondLineLabel.setText("GREEN");
						secondLineLabel.setBackgroundColor(getResources().getColor(R.color.GreenLine));
						secondListView.setBackgroundColor(getResources().getColor(R.color.GreenLine));
						lineToLoad2 = RailLine.GREEN_LINE;
					}
				}
			}
		}

		DayType dayType;
		// SATURDAY, SUNDAY and HOLIDAY all select DayType.WEEKEND.
		if (selectedDay.equals("WEEKDAY"))
			dayType = DayType.WEEKDAY;
		else
			dayType = DayType.WEEKEND;
		
		ArrayList firstTimes = new ArrayList<String> ();
		ArrayList secondTimes = new ArrayList<String> ();

		ArrayList timeOfDay = new ArrayList();

		HashMap timetable = ScheduleCache.findSchedule(direction,lineToLoad, dayType);
		HashMap timetable2 = null;
		
		// Only the second lookup is guarded: if it throws, timetable2 stays null and the second
		// list stays empty.
		try
		{
			timetable2 = ScheduleCache.findSchedule(direction,lineToLoad2, dayType);
		}
		catch(Exception e)
		{
			
		}

		if (timetable != null)
		{
			// Times come from the entry keyed by station.getTimetableKey(). Null entries in that
			// list are skipped, and each kept time is formatted like "3:45p".
			ArrayList<TimeOfDay> firstTimesOfDay = (ArrayList) timetable.get(station.getTimetableKey());

			for (TimeOfDay t : firstTimesOfDay)
			{
				if (t != null)
				{
					firstTimes.add(t.format());
				}
			}
		}

		if (timetable2 != null)
		{
			ArrayList<TimeOfDay> secondTimesOfDay = (ArrayList) timetable2.get(station.getTimetableKey());

			for (TimeOfDay t : secondTimesOfDay)
			{
				if (t != null)
				{
					secondTimes.add(t.format());
				}
			}
		}

		// Always returns two lists, with the first column at index 0 and the second at index 1;
		// either may be empty.
		timeOfDay.add(firstTimes);  
		timeOfDay.add(secondTimes);

		return timeOfDay;


	}

	private void loadAd()
	{  
		AdView adView = new AdView(this);  
		LinearLayout layout = (LinearLayout)findViewById(R.id.timetable_linear_layout); 

		AdRequest adRequest = new AdRequest.Builder().build();  
		adView.setAdUnitId(adUnitId);  
		adView.setAdSize(AdSize.SMART_BANNER);  
		adView.loadAd(adRequest);  
		layout.addView(adView); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frag_timetable);

		firstLineLabel = (TextView)findViewById(R.id.txtColor1);
		secondLineLabel = (TextView)findViewById(R.id.txtColor2);

		TextView stationNameLabel  = (TextView)findViewById(R.id.txtTimeTableStationName);

		Intent intent = getIntent();

		stationIndex = intent.getIntExtra("stationIndex", 0);
		// Relies on MainActivity having already loaded its static stations list, and the index
		// must fall within that list.
		station = (Station) MainActivity.stations.get(stationIndex);

		stationNameLabel.setText(station.getName());
		firstListView = (ListView)findViewById(R.id.listview_timetable);

		secondListView = (ListView)findViewById(R.id.listview_timetable2);

		// The spinners must be filled before loadTimetables, which reads their current selections.
		populateSpinners();

		if (Build.VERSION.SDK_INT > 8)
			loadAd();

		final ArrayList timetables = loadTimetables();
		// The result is cast back one index at a time: index 0 feeds the first list and index 1
		// the second.
		final TimetableAdapter adapter = new TimetableAdapter(this, (ArrayList)timetables.get(0));
		firstListView.setAdapter(adapter);
		final TimetableAdapter adapter2 = new TimetableAdapter(this, (ArrayList)timetables.get(1));
		secondListView.setAdapter(adapter2);

		// Both spinner listeners receive the same adapter pair created here.
		daySpinner.setOnItemSelectedListener(new TimeTableDaySelectListener(this, adapter, adapter2));

		directionSpinner.setOnItemSelectedListener(new TimeTableDirectionSelectListener(this, adapter, adapter2));

	}	
}
