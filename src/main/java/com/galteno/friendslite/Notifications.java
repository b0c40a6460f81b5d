/*
 * Shows the page held in the static lnk inside a WebView that has JavaScript on, with the screen
 * fixed to portrait. The close button finishes the activity.
 */
package com.galteno.friendslite;

import android.app.ActivityGroup;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

public class Notifications extends ActivityGroup{
	
	public static WebView view;
	/**
	 * The starting page used when no caller has set lnk; MyList overwrites it before it starts
	 * this activity.
	 */
	public static String lnk = "http://m.facebook.com";
	ImageButton btn_Close;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.games);
		Log.w("ID ", " of Notif is + "+getLocalActivityManager().getCurrentId());
		btn_Close = (ImageButton) findViewById(R.id.btn_Close);
		btn_Close.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		view = (WebView) findViewById(R.id.wv_Game);
		WebSettings settings = view.getSettings();
		settings.setJavaScriptEnabled(true);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Keep every navigation inside this WebView
		view.setWebViewClient(new WebViewClient() {
			// Loading the URL into this same view and returning true tells the WebView the app has
			// handled it, so no outside browser opens.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.w("Url ",  " is "+url);
				view.loadUrl(url);
				return true;
			}

			// Load errors are ignored; the page shows whatever the WebView itself shows.
			@Override
			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
			}

		});
		// Runs after the client is set, so links on the first page stay in this view.
		view.loadUrl(lnk);
	}
}
