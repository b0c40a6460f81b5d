/*
 * Runs the notification poller service as the home page starts it, against the local Graph server,
 * and checks what it posts. The expected results are one notification per unread item opening
 * HomePage with id, nof_id and link extras, a cancel of all notifications when nothing is unread,
 * a toast when a fetch fails, and a start on boot. The poller works on its own thread, so the
 * tests poll with sleeps, and the service is destroyed after each test.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

public class FacebookNotificationsTest extends GraphTestBase {

	/**
	 * Every test sets this field so that stopPoller can destroy the service.
	 */
	private ServiceController<FacebookNotifications> poller;

	/** The poller as the home page starts it, with the token it stored. */
	private NotificationManager startPoller() {
		// The intent comes from the home page's own service start, so the service is built with
		// exactly the extras the app gives it.
		Intent started = shadowOf(login().get()).getNextStartedService();
		poller = Robolectric.buildService(FacebookNotifications.class, started).create();
		return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
	}

	@After
	public void stopPoller() {
		poller.destroy();
	}

	@Test
	public void postsANotificationForEachUnreadItem() throws Exception {
		ShadowNotificationManager nm = shadowOf(startPoller());
		// the poller fetches on its own thread: the main looper, left idle here, runs nothing
		for (int i = 0; i < 200 && nm.size() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, nm.size());
		String[][] expected = {
				{ "notif_101", "Ann commented on your photo.", "http://m.facebook.com/photo.php?fbid=101" },
				{ "notif_102", "Ben wrote on your wall.", "http://m.facebook.com/profile.php?id=102" } };
		for (int i = 0; i < 2; i++) {
			Notification notification = nm.getNotification(i);
			// The notification's RemoteViews is inflated so the text it shows can be read.
			TextView text = notification.contentView.apply(RuntimeEnvironment.getApplication(), null).findViewById(R.id.text);
			assertEquals(expected[i][1], text.getText().toString());
			Intent open = shadowOf(notification.contentIntent).getSavedIntent();
			assertEquals(HomePage.class.getName(), open.getComponent().getClassName());
			// Notification ids follow the order of the items, 0 and 1, and the intent's id extra
			// carries the same index.
			assertEquals(i, open.getIntExtra("id", -1));
			assertEquals(expected[i][0], open.getStringExtra("nof_id"));
			assertEquals(expected[i][2], open.getStringExtra("link"));
		}
	}

	@Test
	public void noUnreadItemsCancelsAllNotifications() throws Exception {
		NotificationManager nm = startPoller();
		// Marking both sample items read before the next fetch leaves none unread, so the planted
		// notification must be cancelled along with everything else.
		graph.read.add("notif_101");
		graph.read.add("notif_102");
		nm.notify(0, new Notification());
		waitFor(() -> shadowOf(nm).size() == 0);
	}

	@Test
	public void aFailedFetchAsksToCheckTheConnection() throws Exception {
		startPoller();
		// Removing the stored token makes the next fetch fail, and the test expects the poller to
		// report that as a toast.
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().remove("token").commit();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("check your internet connection"));
	}

	@Test
	public void bootStartsThePoller() {
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		// The broadcast is delivered on the main looper, so it must be idled before the started
		// service can be read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FacebookNotifications.class.getName(), started.getComponent().getClassName());
		poller = Robolectric.buildService(FacebookNotifications.class, started).create();
	}
}
