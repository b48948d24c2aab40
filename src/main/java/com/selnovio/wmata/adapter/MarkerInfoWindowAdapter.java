/*
 * Builds the body of a map marker's pop-up. getInfoWindow returns null, so the map keeps its
 * default frame and calls getInfoContents. That method fills one cached layout with the marker's
 * title and a colored circle for each line code in the marker's snippet.
 */
package com.selnovio.wmata.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.selnovio.wmata.R;

public class MarkerInfoWindowAdapter implements GoogleMap.InfoWindowAdapter
{
	private View popupView = null;
	private LayoutInflater inflater = null;

	// Constructor
	public MarkerInfoWindowAdapter(LayoutInflater inflater) 
	{
		this.inflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker)
	{
		// Returning null here leaves the frame to the default, with contents from getInfoContents.
		return null;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getInfoContents(Marker marker)
	{
		// Check if the pop up view has been created
		if (popupView == null) 
		{
			// A null parent is passed because the map places the returned view itself. The view is
			// kept so that later calls skip inflation.
			popupView = this.inflater.inflate(R.layout.map_snippet_popup, null);
		}

		// Set title
		((TextView) popupView.findViewById(R.id.title)).setText(marker.getTitle());

		// The line image view
		ImageView red = (ImageView) popupView.findViewById(R.id.img_circle_red);
		ImageView org = (ImageView) popupView.findViewById(R.id.img_circle_orange);
		ImageView blu = (ImageView) popupView.findViewById(R.id.img_circle_blue);
		ImageView grn = (ImageView) popupView.findViewById(R.id.img_circle_green);
		ImageView ylw = (ImageView) popupView.findViewById(R.id.img_circle_yellow);
		ImageView slv = (ImageView) popupView.findViewById(R.id.img_circle_silver);

		// Hide them all by default
		red.setVisibility(View.GONE);
		org.setVisibility(View.GONE);
		blu.setVisibility(View.GONE);
		grn.setVisibility(View.GONE);
		ylw.setVisibility(View.GONE);
		slv.setVisibility(View.GONE);

		// Determine which rail lines interact
		// with this station
		String colorCodes = marker.getSnippet();

		// Render it
		String codes[] = colorCodes.split(",");
		// Codes outside 0 to 5 match no branch and are ignored, and a repeated code just sets the
		// same circle visible again.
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

		return popupView;
	}

}
