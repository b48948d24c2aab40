/*
 * Tab listener that MainActivity shares among its three tabs. Method onTabSelected moves the activity's pager
 * to the tab's position, used directly as the page index, while the other two do nothing.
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
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft)
	{
		activity.viewPager.setCurrentItem(tab.getPosition());
    }

	@Override
	public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft)
	{
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft)
	{

	}
}
