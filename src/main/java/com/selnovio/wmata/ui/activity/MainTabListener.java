/*
 * Tab listener that MainActivity shares among its three tabs. Method a moves the activity's pager
 * to the tab's position, used directly as the page index, while b and c do nothing.
 */
package com.selnovio.wmata.ui.activity;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;

class MainTabListener implements ActionBar.TabListener 
{
	final MainActivity activity;

	MainTabListener(MainActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void a(ActionBar.Tab tab, FragmentTransaction ft)
	{
		activity.viewPager.setCurrentItem(tab.getPosition());
    }

	@Override
	public void b(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public void c(ActionBar.Tab tab, FragmentTransaction ft)
	{

	}
}
