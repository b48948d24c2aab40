/*
 * Feeds a four-page tutorial pager, with one fresh fragment per page and a title taken from the
 * titles array.
 */
package com.selnovio.wmata.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.selnovio.wmata.ui.fragment.tutorial.TutorialFragment1;
import com.selnovio.wmata.ui.fragment.tutorial.TutorialFragment2;
import com.selnovio.wmata.ui.fragment.tutorial.TutorialFragment3;
import com.selnovio.wmata.ui.fragment.tutorial.TutorialFragment4;

public class TutorialPagerAdapter extends FragmentPagerAdapter
{
	/**
	 * Titles and page count both come from this array, so it must stay as long as the fragment
	 * array in getItem.
	 */
	protected static final String[] titles = new String[] { "This", "Is", "A", "Test" };
	/**
	 * Fixed when the adapter is created, at the length of the titles array, which is four.
	 */
	private int pageCount = titles.length;
	
	public TutorialPagerAdapter(FragmentManager fm) 
	{
		super(fm);
	}
	
	@Override
	public Fragment getItem(int pos)
	{
		// A new array of all four fragments is built on each call and one is returned, so pos must
		// be 0 to 3.
		return (new Fragment[] { new TutorialFragment1(), new TutorialFragment2(),
				new TutorialFragment3(), new TutorialFragment4() })[pos];
	}
	
	@Override
	public int getCount() 
	{
		return pageCount;
	}
	
	@Override
	public CharSequence getPageTitle(int position)
	{
		// The modulo wraps positions past the end; for example, position 5 gets titles[1], "Is".
		return titles[position % titles.length];
	}
}
