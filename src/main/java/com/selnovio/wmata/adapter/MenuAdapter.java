/*
 * Renders a list of menu entries, one inflated row per position, each showing the entry's name.
 */
package com.selnovio.wmata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.selnovio.wmata.R;
import com.selnovio.wmata.rail.MenuItem2;

import java.util.ArrayList;

public class MenuAdapter extends ArrayAdapter<MenuItem2>
{
	private final Context context;
	private ArrayList<MenuItem2> items;

	public MenuAdapter(Context context, ArrayList<MenuItem2> items)
	{
		// Only the row layout is passed to the superclass, so its own item list stays empty; the
		// count and row data come from the items field instead.
		super(context, R.layout.listrow_menutiem);
		this.context = context;
		this.items = items;
	}

	@Override
	public int getCount()
	{
		// Overridden because the superclass list is empty; without this, the list would show no
		// rows.
		return items.size();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.listrow_menutiem, parent, false);
		TextView lbl = (TextView) rowView.findViewById(R.id.txt_menuName);
		lbl.setText(items.get(position).name);
		return rowView;
	}
}
