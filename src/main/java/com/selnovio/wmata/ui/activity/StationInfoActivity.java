/*
 * Shows a web page for a station in a WebView with JavaScript and zoom controls enabled, taking
 * the address from the launching intent, and adds an ad on API levels above 8.
 */
package com.selnovio.wmata.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.selnovio.wmata.R;

public class StationInfoActivity extends Activity
{
	private WebView webView;

	String adUnitId = "ca-app-pub-0000000000000000/0000000000";
	
	private void loadAd() 
	{  
		AdView adView = new AdView(this);  
		LinearLayout layout = (LinearLayout)findViewById(R.id.linear_layout_station_info); 

		AdRequest adRequest = new AdRequest.Builder().build();  
		adView.setAdUnitId(adUnitId);  
		adView.setAdSize(AdSize.SMART_BANNER);  
		adView.loadAd(adRequest);  
		layout.addView(adView); 
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.frag_station_info);

		webView = (WebView) findViewById(R.id.webview_station_info);

		WebSettings webSettings = webView.getSettings();

		webSettings.setJavaScriptEnabled(true);

		Intent intent = getIntent();

		// Whatever the caller stored under "station:info" is loaded as it is; getStringExtra
		// returns null when the extra is absent.
		String url = intent.getStringExtra("station:info");

		// Zoom is enabled before loadUrl, so it already applies to the first page.
		webSettings.setBuiltInZoomControls(true);

		webView.loadUrl(url);

		if (Build.VERSION.SDK_INT > 8)
			loadAd();
	}

	
}
