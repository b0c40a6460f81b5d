package com.galteno.friendslite;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TabHost;

public class MainPage extends TabActivity implements TabHost.OnTabChangeListener,
		View.OnClickListener {
	public static String WebURL;
	private static TabHost tabHost;
	public static Context con;
	
	
	public static int displayURL = 0;
	public static Boolean disableTab = false;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_layout);
		con = this;
		Log.w("test", "App");
		tabHost = getTabHost();

		TabHost.TabSpec spec;
		Resources res = getResources();
		// Every tab shares this one intent, so each tab shows a Notifications instance.
		Intent intent = new Intent().setClass(this, Notifications.class);

		// Every tab hosts the same Notifications activity
		spec = tabHost.newTabSpec("Notifications").setIndicator("",res.getDrawable(R.drawable.notify)).setContent(intent);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("Chat").setIndicator("", res.getDrawable(R.drawable.chat)).setContent(intent);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("Photo").setIndicator("",res.getDrawable(R.drawable.camera)).setContent(intent);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("Messages").setIndicator("",res.getDrawable(R.drawable.envelope)).setContent(intent);
		tabHost.addTab(spec);

		spec = tabHost.newTabSpec("Logout").setIndicator("",res.getDrawable(R.drawable.logout_button)).setContent(intent);
		tabHost.addTab(spec);
		
		// Tab 0 is chosen before the change listener is attached, so this first selection never
		// reaches onTabChanged.
		tabHost.setCurrentTab(0);
		tabHost.setOnTabChangedListener(this);
		// These listeners fetch tab children 0 to 4, so they must come after all five addTab
		// calls. Adding or removing a tab changes which indices exist.
		tabHost.getTabWidget().getChildAt(0).setOnClickListener(this);
		tabHost.getTabWidget().getChildAt(1).setOnClickListener(this);
		tabHost.getTabWidget().getChildAt(2).setOnClickListener(this);
		tabHost.getTabWidget().getChildAt(3).setOnClickListener(this);
		tabHost.getTabWidget().getChildAt(4).setOnClickListener(this);
	}

	@Override
	public void onTabChanged(String tabName) {
		Log.w("Heloo", "warn");
	}

	@Override
	public void onClick(View v) {

		Log.w("Id is", "View id is "+v.getId());
		// this listener stands in for the tab widget's own, so it selects the tapped tab
		tabHost.setCurrentTab(tabHost.getTabWidget().indexOfChild(v));
	}

	
	/**
	 * Starts or resumes the activity stored under id in this activity's local manager, with
	 * intentId added to its flags. Its decor view then becomes the content below the tabs, as a
	 * TabActivity's content must keep its TabHost.
	 */
	public void replaceContentView(String id, Intent newIntent, int intentId) {
		View view = getLocalActivityManager().startActivity(id,
				newIntent.addFlags(intentId)).getDecorView();
		tabHost.getTabContentView().removeAllViews();
		tabHost.getTabContentView().addView(view);
	}

}
