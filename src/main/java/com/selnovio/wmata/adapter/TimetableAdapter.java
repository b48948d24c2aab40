/*
 * Shows a list of timetable strings, one text row each, and lets the caller replace the whole list
 * in place.
 */
package com.selnovio.wmata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnovio.wmata.R;

import java.util.ArrayList;

public class TimetableAdapter extends ArrayAdapter<String>
{
	private final Context context;
	private ArrayList<String> items;
	
	public TimetableAdapter(Context context, ArrayList<String> items) 
	{
		// The same list object goes to the superclass and to the items field, so changes made
		// through updateItems are what the adapter counts and draws.
		super(context, R.layout.listrow_timetable, items);
		this.context = context;
		this.items = items;
	}
	
	/**
	 * Refills the shared list in place. Passing that same list would clear it before copying,
	 * leaving it empty. No change notification is sent here.
	 */
	public void updateItems(ArrayList<String> items)
	{
		// Clear the existing list
		this.items.clear();
		
		// Insert the new list
		this.items.addAll(items);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Fetch the row element
		View rowView = inflater.inflate(R.layout.listrow_timetable, parent, false);
		TextView textTimetable = (TextView) rowView.findViewById(R.id.txttimetable);
		
		// Update the view
		textTimetable.setText(this.items.get(position));
		
		return rowView;
	}
}
