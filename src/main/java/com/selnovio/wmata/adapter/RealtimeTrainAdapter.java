/*
 * Renders one row per train prediction, choosing between two layouts by the prediction's
 * destination code. The value "No Train Info Found" and the code "KOREA" each show a single line
 * of direction text. Any other code shows the train panel: a line circle and name, a destination
 * looked up in StationFinder.nameByCode, and the arrival time. isNumeric decides whether that time
 * gets a " min" suffix.
 */
package com.selnovio.wmata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selnovio.wmata.R;
import com.selnovio.wmata.rail.StationFinder;
import com.selnovio.wmata.rail.TrainPrediction;

import java.util.ArrayList;

public class RealtimeTrainAdapter extends ArrayAdapter<TrainPrediction>
{
	private final Context context;
	private ArrayList<TrainPrediction> items;

	public RealtimeTrainAdapter(Context context, ArrayList<TrainPrediction> items)
	{
		super(context, R.layout.listrow_realtime, items);
		this.context = context;
		this.items = items;
	}

	// True only for a non-empty string of ASCII digits
	private static boolean isNumeric(String str)
	{
		// Null or empty input skips the loop and stays false; a sign or decimal point, as in "-1"
		// or "2.5", also fails.
		boolean isNumeric = false;

		if (str != null && str.length() != 0) {
			isNumeric = true;
			int len = str.length();
			for (int i = 0; i < len; i++) {
				char ch = str.charAt(i);
				if (ch < '0' || ch > '9') {
					isNumeric = false;
					break;
				}
			}
		}

		return isNumeric;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// A fresh row is inflated on each call, so visibility and images never carry over from
		// another prediction.
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Fetch the row element
		View rowView = inflater.inflate(R.layout.listrow_realtime, parent, false);
		// getDestinationCode() must be non-null for every prediction, because the branch choice
		// below calls equals on it.
		TrainPrediction prdiction = items.get(position);

		ImageView linecolor = (ImageView) rowView.findViewById(R.id.viewLineColor);

		TextView destName = (TextView) rowView.findViewById(R.id.txtFinalDest);
		TextView linecolortext = (TextView) rowView.findViewById(R.id.txtlinecolor);
		TextView trainStatus = (TextView) rowView.findViewById(R.id.txtStatus);

		TextView txtTrainDirection = (TextView) rowView.findViewById(R.id.txtDirection);
		
		// Find the layout used to show the train info
		RelativeLayout trainInfoLayout = (RelativeLayout) rowView.findViewById(R.id.layout_traininfo);
		
		// Find the layout used to show the train direction
		RelativeLayout directionInfoLayout = (RelativeLayout) rowView.findViewById(R.id.layout_direction);

		// Display
		if(prdiction.getDestinationCode().equals("No Train Info Found"))
		{
			// Show the direction layout
			trainInfoLayout.setVisibility(View.GONE);
			// Each branch shows exactly one of the two layouts. This branch shows the value
			// itself, in the red-line color.
			directionInfoLayout.setVisibility(View.VISIBLE);
			
			txtTrainDirection.setText(prdiction.getDestinationCode());
			txtTrainDirection.setTextColor(context.getResources().getColor(R.color.RedLine));
		}
		else if (prdiction.getDestinationCode().equals("KOREA"))
		{
			// Show the direction layout
			trainInfoLayout.setVisibility(View.GONE);
			// In this branch the lookup key is getDestination(), not the destination code, and the
			// fallback text is the location name.
			directionInfoLayout.setVisibility(View.VISIBLE);
			
			if (StationFinder.nameByCode.containsKey(prdiction.getDestination()))
			{
				txtTrainDirection.setText((CharSequence) StationFinder.nameByCode.get(prdiction.getDestination()));
			}
			else 
			{
				// If no station was found, show the raw name ("ssenger" becomes "No Passenger")
				if (prdiction.getLocationName().equals("ssenger"))
				{
					txtTrainDirection.setText("No Passenger");
				} 
				else 
				{
					txtTrainDirection.setText(prdiction.getLocationName());
				}
			}
			
			txtTrainDirection.setTextColor(context.getResources().getColor(R.color.BlueLine));
		}
		else
		{
			// Show the train info based upon the 
			// line color
			trainInfoLayout.setVisibility(View.VISIBLE);
			directionInfoLayout.setVisibility(View.GONE);
			
			// Stays "--" when the line code is none of the six below; in that case no circle image
			// is set.
			String lineColor = "--";

			// Set the line color
			if (prdiction.getLine().equals("GR"))
			{
				linecolor.setImageResource(R.drawable.circle_green);
				lineColor = "GREEN";
			}
			else if (prdiction.getLine().equals("BL"))
			{
				linecolor.setImageResource(R.drawable.circle_blue);
				lineColor = "BLUE";
			}
			else if (prdiction.getLine().equals("SV"))
			{
				linecolor.setImageResource(R.drawable.circle_silver);
				lineColor = "SILVER";
			}
			else if (prdiction.getLine().equals("RD"))
			{
				linecolor.setImageResource(R.drawable.circle_red);
				lineColor = "RED";
			}
			else if (prdiction.getLine().equals("OR"))
			{
				linecolor.setImageResource(R.drawable.circle_orange);
				lineColor = "ORANGE";
			}
			else if (prdiction.getLine().equals("YL"))
			{
				// The yellow line uses the gold circle drawable, while its label reads "YELLOW".
				linecolor.setImageResource(R.drawable.circle_gold);
				lineColor = "YELLOW";
			}

			// Unlike the branch above, the key here is the destination code, and a found station
			// name is prefixed with "To ".
			if (StationFinder.nameByCode.containsKey(prdiction.getDestinationCode()))
			{
				destName.setText("To " +  StationFinder.nameByCode.get(prdiction.getDestinationCode()));
			}
			else 
			{
				// If no station was found, show the raw name ("ssenger" becomes "No Passenger")
				if (prdiction.getDestination().equals("ssenger"))
				{
					destName.setText("No Passenger");
				} 
				else 
				{
					destName.setText(prdiction.getDestination());
				}
			}

			linecolortext.setText(lineColor);

			// Determine if the value is a number
			if (isNumeric(prdiction.getMinutes()))
			{
				// Only all-digit values get a unit, so "5" becomes "5 min". Anything else,
				// including an empty string, is shown unchanged.
				trainStatus.setText(prdiction.getMinutes() + " min");
			}
			else 
			{
				trainStatus.setText(prdiction.getMinutes());
			}
		}

		return rowView;
	}
}
