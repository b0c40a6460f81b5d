/*
 * Walks the app's start-up path under Robolectric and prints what each step shows instead of
 * asserting. The steps are the splash, the login screen, and the home page with its buttons and
 * dialog title, followed by one fetch by the poller and the notifications it posts with their
 * links. Each activity is built from the intent the one before it started, chaining them the way
 * the app itself does.
 */
package com.galteno.friendslite;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The app's start under the host, run by the README's start command (not a test): the Graph
 * stand-in serves the notifications file given as -Dnotifications (else the sample), the launcher
 * activity starts, each activity that the app starts is created in turn, the poller fetches once,
 * and what the screen and the status bar show is printed.
 */
public class Start extends GraphTestBase {

	@Override
	protected String notificationsFile() {
		// The notifications system property picks another file for the server; without it, the
		// base class's sample file is served.
		return System.getProperty("notifications", super.notificationsFile());
	}

	@Test
	public void start() throws Exception {
		System.out.println("Graph stand-in at " + graph.url() + " serving " + notificationsFile());
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		System.out.println("SplashScreen shows main_window full screen");
		waitFor(splash::isFinishing);
		Activity login = Robolectric.buildActivity(MyGreatAppActivity.class, next(splash)).setup().get();
		System.out.println("MyGreatAppActivity signed in: " + MyGreatAppActivity.mFacebook.isSessionValid());
		HomePage home = Robolectric.buildActivity(HomePage.class, next(login)).setup().get();
		System.out.println("HomePage shows " + shadowOf(HomePage.view).getLastLoadedUrl());
		System.out.print("  buttons:");
		// The buttons are found as the siblings of btn_Notification. Only TextView children,
		// buttons included, are printed, each with its text.
		ViewGroup buttons = (ViewGroup) home.findViewById(R.id.btn_Notification).getParent();
		for (int i = 0; i < buttons.getChildCount(); i++) {
			View child = buttons.getChildAt(i);
			System.out.print(child instanceof TextView ? " [" + ((TextView) child).getText() + "]" : "");
		}
		System.out.println();
		System.out.println("  dialog: " + shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());

		ServiceController<FacebookNotifications> poller =
				Robolectric.buildService(FacebookNotifications.class, shadowOf(home).getNextStartedService()).create();
		NotificationManager manager = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		// the poller fetches 1 s after its start, on its own thread, and waits 3 s after each notification
		Thread.sleep(1500 + 3000L * graph.notifications.size());
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("Status bar: " + shadowOf(manager).size() + " notification(s)");
		for (Notification notification : shadowOf(manager).getAllNotifications()) {
			TextView text = notification.contentView.apply(home, null).findViewById(R.id.text);
			System.out.println("  " + text.getText() + " -> " + shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("link"));
		}
		poller.destroy();
	}

	private static Intent next(Activity activity) {
		// Each call takes and prints the next started activity's intent, so it is consumed and
		// cannot be read again.
		Intent intent = shadowOf(activity).getNextStartedActivity();
		System.out.println("  -> opens " + intent.getComponent().getShortClassName());
		return intent;
	}
}
