/*
 * Sets up the main screen: a three-page CustomViewPager holding the fragments from
 * createFragments, matched by three action-bar tabs that share one MainTabListener. onCreate also
 * puts the station list and the fragment manager into static fields that other classes read. It
 * then loads the schedule cache after handing it this activity. Fragments and tabs are created in
 * the same order, so a tab's position equals its page index.
 */
package com.selnovio.wmata.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selnovio.wmata.R;
import com.selnovio.wmata.rail.ScheduleCache;
import com.selnovio.wmata.rail.StationFinder;
import com.selnovio.wmata.customClass.CustomViewPager;
import com.selnovio.wmata.ui.fragment.GoogleMapFragment;
import com.selnovio.wmata.ui.fragment.LocationListFragment;
import com.selnovio.wmata.ui.fragment.WmataMapFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends android.support.v7.app.ActionBarActivity 
{
	/**
	 * Static and set in onCreate, so it is null until the first MainActivity has been created.
	 */
	public static FragmentManager fragmentManager;

	private static boolean firstLaunch = true;
	private static boolean tutorialShown = true;

	CustomViewPager viewPager;
	MainPagerAdapter pagerAdapter;
	/**
	 * Static, so TimeTableActivity reads it by position. It holds whatever
	 * StationFinder.loadStations returned and is replaced on every onCreate.
	 */
	public static ArrayList stations;

	String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	private boolean adShown = false;

	private void loadAd() 
	{  
		AdView adView = new AdView(this);  
		LinearLayout layout = (LinearLayout)findViewById(R.id.act_base_linear_layout); 

		AdRequest adRequest = new AdRequest.Builder().build();  
		adView.setAdUnitId(adUnitId);  
		adView.setAdSize(AdSize.SMART_BANNER);  
		adView.loadAd(adRequest);  
		layout.addView(adView); 
	}

		private List createFragments()
		{
		    // List order sets page order and must match the order in which onCreate adds the tabs.
		    List fList = new ArrayList();
		    
		    fList.add(new WmataMapFragment());
		    fList.add(new GoogleMapFragment());
	    	fList.add(new LocationListFragment());
		  
		    return fList;
		}

		public void prepareForExternalActivity()
		{

		}

		@Override
		protected void onCreate(Bundle savedInstanceState)
		{
			super.onCreate(savedInstanceState);

			setContentView(R.layout.act_base);	
			ActionBar actionBar = getSupportActionBar();

			viewPager = (CustomViewPager)findViewById(R.id.viewpager);

			List fragments = createFragments();

			pagerAdapter = new MainPagerAdapter(this, getSupportFragmentManager(), fragments);

			viewPager.setAdapter(pagerAdapter); 

			// A limit of 3 reaches past every neighbour in a three-page pager, so all three
			// fragments stay alive while switching.
			viewPager.setOffscreenPageLimit(3);

			stations = StationFinder.loadStations(this);

			actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

			final ActionBar.TabListener tabListener = new MainTabListener(this);
			
			viewPager.setOnPageChangeListener(
	                new PagingChangeListener(this, actionBar));

			actionBar.addTab(actionBar.newTab()
					.setText("WMATA Map")
					.setTabListener(tabListener));

			actionBar.addTab(actionBar.newTab()
					.setText("Google Map")
					.setTabListener(tabListener));

			actionBar.addTab(actionBar.newTab()
					.setText("Station List")
					.setTabListener(tabListener));
			
		    fragmentManager = getSupportFragmentManager();

			// From this line on, ScheduleCache keeps a static reference to this activity.
			ScheduleCache.context = this;
			ScheduleCache.loadSchedules();

			// The ad is added only when the platform API level is above 8.
			if (Build.VERSION.SDK_INT > 8)
			  loadAd();

		}

		@Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
			MenuInflater inflater = getMenuInflater();

		    inflater.inflate(R.menu.activity_main, menu);
		    
		    return super.onCreateOptionsMenu(menu);
		}
		
		@Override
	    public boolean onOptionsItemSelected(MenuItem item) {
	         
	        // Home pops the back stack only when it has entries, then returns true. The tutorial
	        // item launches TutorialActivity with isfrommain set, then falls through so the
	        // superclass result is returned.
	        switch (item.getItemId()) {
	         
	        // Respond to the action bar's Up/Home button
			case android.R.id.home:
				FragmentManager fm = getSupportFragmentManager();
				if (fm.getBackStackEntryCount() > 0)
				{
					fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
					
				}
				break;
			case R.id.tutorial:
				Intent intent = new Intent(MainActivity.this, TutorialActivity.class);
				intent.putExtra("isfrommain", true);
				startActivity(intent);
				// falls through to the default handling
	        default:
	            return super.onOptionsItemSelected(item);
	        }
	        return true;
	    }

		/**
		 * Writes nothing and skips the superclass call, so this activity adds no state to
		 * outState.
		 */
		@Override
		protected void onSaveInstanceState(Bundle outState) 
		{
			
		}
		
		@Override
		public void onResume()
		{   
			super.onResume();
		}
		
		@Override
		public void onBackPressed() 
		{
			super.onBackPressed();
		}

}
