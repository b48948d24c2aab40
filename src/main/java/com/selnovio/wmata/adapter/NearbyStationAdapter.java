/*
 * Renders the nearby-station list, where each row shows a station's name, its distance in miles,
 * and one colored circle per rail line serving it. The lines come from the station's line map and
 * are turned into a comma-separated code string. That string is then decoded exactly as the marker
 * pop-up decodes a snippet.
 */
package com.selnovio.wmata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnovio.wmata.R;
import com.selnovio.wmata.rail.RailLine;
import com.selnovio.wmata.rail.Station;

import java.text.DecimalFormat;
import java.util.Map;
import java.util.Set;

/**
 * Adapter listing nearby stations
 */
public class NearbyStationAdapter extends ArrayAdapter<Station>
{
	private final Context context;
	private Station[] stations;

	/**
	 * Constructor
	 *
	 * @param context
	 * @param stations
	 */
	public NearbyStationAdapter(Context context, Station[] stations)
	{
		super(context, R.layout.listrow_timetable, stations);
		this.context = context;
		this.stations = stations;
	}

	/**
	 * Method implementation
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Fetch the row element
		Station station = stations[position];
		View rowView = inflater.inflate(R.layout.listview_nearby_list, parent, false);

		final TextView name = (TextView) rowView.findViewById(R.id.txt_station_name);
		TextView distance = (TextView) rowView.findViewById(R.id.txt_distance);

		name.setText(station.getName());

		// "#.##" keeps at most two decimals and drops trailing zeros.
		DecimalFormat df = new DecimalFormat("#.##");
		// The distance is divided by meters per mile; 3218.688 gives "2", 1000 gives "0.62".
		String dx = df.format(station.distance / 1609.344);

		distance.setText("(" + dx + " mi)");

		// The line image view
		ImageView red = (ImageView) rowView.findViewById(R.id.img_circle_red);
		ImageView org = (ImageView) rowView.findViewById(R.id.img_circle_orange);
		ImageView blu = (ImageView) rowView.findViewById(R.id.img_circle_blue);
		ImageView grn = (ImageView) rowView.findViewById(R.id.img_circle_green);
		ImageView ylw = (ImageView) rowView.findViewById(R.id.img_circle_yellow);
		ImageView slv = (ImageView) rowView.findViewById(R.id.img_circle_silver);

		// Hide them all by default
		red.setVisibility(View.GONE);
		org.setVisibility(View.GONE);
		blu.setVisibility(View.GONE);
		grn.setVisibility(View.GONE);
		ylw.setVisibility(View.GONE);
		slv.setVisibility(View.GONE);

		// Sets the station's index as the row view's id, so it can be read back with getId().
		rowView.setId(station.index);

		// Determine which rail lines interact
		// with this station
		String colorCodes = "";
        // Each line appends its code and a comma. Lines outside the six cases add nothing, because
        // the switch has no default.
        for(Map.Entry line : (Set<Map.Entry>) station.getLines().entrySet())
		{
			switch((RailLine) line.getKey())
			{
				case RED_LINE:
					colorCodes += "0,";
					break;
				case ORANGE_LINE:
					colorCodes += "1,";
					break;
				case BLUE_LINE:
					colorCodes += "2,";
					break;
				case GREEN_LINE:
					colorCodes += "3,";
					break;
				case YELLOW_LINE:
					colorCodes += "4,";
					break;
				case SILVER_LINE:
					colorCodes += "5,";
					break;
			}
		}

		// Render it
		String codes[] = colorCodes.split(",");
		// Map iteration order does not matter, since each code only switches its own circle on.
		for(int i = 0; i < codes.length; i++)
		{
			if (codes[i].equals("0"))
			{
				red.setVisibility(View.VISIBLE);
			}
			else if (codes[i].equals("1"))
			{
				org.setVisibility(View.VISIBLE);
			}
			else if (codes[i].equals("2"))
			{
				blu.setVisibility(View.VISIBLE);
			}
			else if (codes[i].equals("3"))
			{
				grn.setVisibility(View.VISIBLE);
			}
			else if (codes[i].equals("4"))
			{
				ylw.setVisibility(View.VISIBLE);
			}
			else if (codes[i].equals("5"))
			{
				slv.setVisibility(View.VISIBLE);
			}
		}

		return rowView;
	}
}
