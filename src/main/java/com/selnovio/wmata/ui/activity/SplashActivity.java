/*
 * Shows a splash layout with no title bar, then after 1200 milliseconds runs a SplashNavigator
 * that is told whether the tutorial has been seen.
 */
package com.selnovio.wmata.ui.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import com.selnovio.wmata.R;

public class SplashActivity extends Activity 
{

	@Override
	public void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.splash_layout);
	
		int SPLASH_TIMEOUT = 1200;
		SharedPreferences preferences = getSharedPreferences("marta", MODE_PRIVATE);
		// Reads the private "marta" preferences; the result is false when the key has never been
		// written.
		boolean seenTutorial = preferences.getBoolean("has_seen_tut", false);

		new Handler().postDelayed(
				new SplashNavigator(this, seenTutorial), SPLASH_TIMEOUT);
    }
}
