/*
 * On each resume, copies the link, id and nof_id extras into HomePage's static fields. It then
 * starts Notifications under "Notifi" in the local manager, shows that activity's view, and
 * finishes.
 */
package com.galteno.friendslite;

import android.app.ActivityGroup;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public class Test extends ActivityGroup {
	public void replaceContentView(String id, Intent newIntent, int intentId) {
		View view = getLocalActivityManager().startActivity(id,
				newIntent.addFlags(intentId)).getDecorView();
		this.setContentView(view);
	}
	@Override
	protected void onResume() {
		// The starting intent must carry extras. A missing key gives null for the strings and 0
		// for id.
		HomePage.lnk = getIntent().getExtras().getString("link");
		HomePage.id = getIntent().getExtras().getInt("id");
		HomePage.nof_id = getIntent().getExtras().getString("nof_id");
		Log.w("Parent ", "Activity is "+getLocalActivityManager().getCurrentId()+"Id is " + getLocalActivityManager().getActivity("Notif") + " is " + getLocalActivityManager().getActivity("Chat"));
		Intent i = new Intent(getParent(), Notifications.class);
        View v1 = getLocalActivityManager().startActivity("Notifi", i).getDecorView();
        setContentView(v1);
		super.onResume();
		// Runs after super.onResume, so this activity closes right after handing its values over.
		finish();
	}
}
