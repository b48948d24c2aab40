/*
 * Shows the tutorial pages from TutorialPagerAdapter in a ViewPager with a circle page indicator
 * and no title bar, and gives the finish button a TutorialDoneClickListener. It also records
 * whether MainActivity opened it.
 */
package com.selnovio.wmata.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.Window;
import android.widget.Button;

import com.selnovio.wmata.R;
import com.selnovio.wmata.adapter.TutorialPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

public class TutorialActivity extends FragmentActivity
{ 
	  boolean fromMain; 
	  
      @Override
      public void onCreate(Bundle savedInstanceState)
      {
          super.onCreate(savedInstanceState);
          // requestWindowFeature runs before setContentView, which the platform requires.
          requestWindowFeature(Window.FEATURE_NO_TITLE);
          
          setContentView(R.layout.act_tutorial);
          Intent intent = getIntent();
          // MainActivity's tutorial menu item sets this extra to true; any launch without it reads
          // false.
          fromMain = intent.getBooleanExtra("isfrommain", false);
          
          TutorialPagerAdapter adapter =  new TutorialPagerAdapter(getSupportFragmentManager());
  
          CirclePageIndicator titleIndicator = (CirclePageIndicator)findViewById(R.id.indicator);
          
          ViewPager viewPager = (ViewPager) findViewById(R.id.view_pager);
          viewPager.setAdapter(adapter);
          
          // The indicator is bound only after the pager has its adapter.
          titleIndicator.setViewPager(viewPager);
          
          Button btn = (Button)findViewById(R.id.btn_tutorial);
          
          btn.setOnClickListener(new TutorialDoneClickListener(this)); 
      }
}
