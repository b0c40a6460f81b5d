package com.galteno.friendslite;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.WindowManager;

public class SplashScreen extends Activity {

	AnimationDrawable anim;
	private Thread thread;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.main_window);

		// Show the splash for a moment, then move on to the login screen
		thread = new Thread() {
			@Override
			public void run() {
				try {
					// wait must hold the monitor of the object it is called on, here the thread
					// itself. Any exception skips starting the login screen.
					synchronized (this) {

						wait(1500);
						Intent intent = new Intent();
						
						intent.setClass(getApplicationContext(),
								MyGreatAppActivity.class);
						
						
						startActivity(intent);
						this.interrupt();
					}
				} catch (Exception e) {
				}
				// This sits outside the try, so the splash always closes, even if the login screen
				// was never started.
				finish();
			}
		};
		thread.start();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// left before the wait ends: the login screen is not opened
		thread.interrupt();
	}
	

}
