/*
 * Drives HomePage through the login screen against the local Graph server and checks its
 * user-visible work: storing the token and starting the poller, link handling in the web view, the
 * upgrade and pro dialogs, the options menu, wall posts, photo uploads from the gallery and the
 * camera, opening a notification, logout, and swipe-to-reload. HomePage keeps its web view,
 * progress dialog, picture and flags in static fields, which the tests read directly. To hold a
 * step in place, a test keeps the server busy by holding graph's monitor.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.fakes.BaseCursor;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

public class HomePageTest extends GraphTestBase {

	@Test
	public void storesTheTokenStartsThePollerAndShowsTheMobileSite() {
		HomePage home = login().get();
		assertEquals(MyGreatAppActivity.mFacebook.getAccessToken(),
				PreferenceManager.getDefaultSharedPreferences(home).getString("token", null));
		assertEquals(FacebookNotifications.class.getName(), shadowOf(home).getNextStartedService().getComponent().getClassName());
		assertEquals("http://m.facebook.com", shadowOf(HomePage.view).getLastLoadedUrl());

		String link = "http://m.facebook.com/profile.php?id=102";
		// Returning true means the page loads the link itself in the same view instead of handing
		// it to the system, as the next assert confirms.
		assertTrue(shadowOf(HomePage.view).getWebViewClient().shouldOverrideUrlLoading(HomePage.view, link));
		assertEquals(link, shadowOf(HomePage.view).getLastLoadedUrl());

		home.findViewById(R.id.btn_Notification).performClick();
		assertEquals("http://m.facebook.com/home.php", shadowOf(HomePage.view).getLastLoadedUrl());
	}

	@Test
	public void showsTheUpgradeDialogOnlyOnce() {
		login();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		int shown = ShadowDialog.getShownDialogs().size();
		login();
		// A second login leaves the count of shown dialogs unchanged, so the shown-once state
		// outlives the first activity instance.
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void chatButtonOffersTheProVersion() {
		HomePage home = login().get();
		home.findViewById(R.id.btn_FChat).performClick();
		AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Grab Pro Version", offer.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The alert button's listener runs from a message posted to the main looper, so the looper
		// is idled before the started activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		Intent market = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("https://market.android.com/details?id=galteno.facebook.pro", market.getDataString());

		home.findViewById(R.id.btn_FChat).performClick();
		offer = ShadowAlertDialog.getLatestAlertDialog();
		// The neutral button only closes the offer; no activity may be started.
		offer.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(offer.isShowing());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void optionsMenuReloadsAndGoesBack() {
		HomePage home = login().get();
		// The PopupMenu only supplies an empty Menu for the options panel to inflate into.
		Menu menu = new PopupMenu(home, HomePage.view).getMenu();
		assertTrue(home.onCreatePanelMenu(Window.FEATURE_OPTIONS_PANEL, menu));
		home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.refresh_Page));
		assertEquals(1, shadowOf(HomePage.view).getReloadInvocations());
		// Told it can go back so that the back item is expected to call goBack exactly once.
		shadowOf(HomePage.view).setCanGoBack(true);
		home.onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, menu.findItem(R.id.back_Page));
		assertEquals(1, shadowOf(HomePage.view).getGoBackInvocations());
	}

	@Test
	public void envelopePostsTheMessageToTheWall() {
		HomePage home = login().get();
		// Two posts in a row check that the dialog works again after the first one and that the
		// server receives the messages in order.
		for (String message : new String[] { "Hello", "Hello again" }) {
			home.findViewById(R.id.btn_FEnvelope).performClick();
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(dialog).getView()).setText(message);
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			shadowOf(Looper.getMainLooper()).idle();
		}
		// graph.feed holds the text of each wall post the server received, in order.
		assertEquals(List.of("Hello", "Hello again"), graph.feed);
	}

	@Test
	public void uploadsAPhotoFromTheGallery() throws Exception {
		HomePage home = login().get();
		home.findViewById(R.id.btn_FCamera).performClick();
		ShadowAlertDialog select = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		// Item 0 takes a picture with the camera and item 1 picks from the gallery, which starts a
		// chooser for request code 3.
		assertEquals("Select from gallery", select.getItems()[1].toString());
		select.clickOnItem(1);
		ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
		assertEquals(3, chooser.requestCode);
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());

		File file = File.createTempFile("photo", ".jpg");
		Files.write(file.toPath(), jpeg());
		Uri image = Uri.parse("content://gallery/images/7");
		// The resolver answers the chosen image URI with a one-row cursor whose _data column is
		// the temp file's path, which the app uses to find the bytes to upload.
		shadowOf(home.getContentResolver()).setCursor(image, new BaseCursor() {
			@Override
			public boolean moveToFirst() {
				return true;
			}

			@Override
			public int getColumnIndex(String column) {
				return "_data".equals(column) ? 0 : -1;
			}

			@Override
			public String getString(int column) {
				return file.getPath();
			}

			@Override
			public void close() {
			}
		});
		shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(image));
		// Success shows up only as a WARN-level log message, so the wait ends when that message
		// appears.
		waitFor(() -> ShadowLog.getLogsForTag("WARN").stream().anyMatch(log -> log.msg.equals("Image uploaded is photo_1")));
		assertJpeg(graph.photos.get(0));
	}

	/** The host's camera hands back no bytes; this one hands back a real JPEG. */
	@Implements(Camera.class)
	public static class JpegCamera extends ShadowCamera {
		@Implementation
		protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
			// Calls the JPEG callback at once, so CameraView has already finished by the time
			// performClick returns.
			jpeg.onPictureTaken(jpeg(), null);
		}
	}

	@Test
	@Config(shadows = JpegCamera.class)
	public void uploadsAPictureFromTheCamera() throws Exception {
		ActivityController<HomePage> home = login();
		synchronized (graph) { // the upload waits while the user leaves the page and comes back
			takePicture(home);
			home.pause().resume();
		}
		// showProgrss is cleared when the upload ends. After that, no progress dialog may still be
		// showing, and the last alert must report success.
		waitFor(() -> !HomePage.showProgrss);
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
		assertEquals("Picture uploaded", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1, graph.photos.size());
		assertJpeg(graph.photos.get(0));
	}

	@Test
	@Config(shadows = JpegCamera.class)
	public void aRefusedUploadSaysSo() throws Exception {
		ActivityController<HomePage> home = login();
		// With the session logged out the upload is refused, and the page must still drop its
		// progress dialog and report the failure.
		MyGreatAppActivity.mFacebook.logout(home.get());
		takePicture(home);
		waitFor(() -> !HomePage.showProgrss);
		assertFalse(HomePage.pd.isShowing());
		assertEquals("Picture could not be uploaded", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertTrue(graph.photos.isEmpty());
	}

	/** "Take from camera", CameraView's button, and back to the home page with the picture. */
	private static void takePicture(ActivityController<HomePage> home) {
		home.get().findViewById(R.id.btn_FCamera).performClick();
		// Item 0 is "Take from camera", which starts CameraView for request code 2.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		ShadowActivity.IntentForResult forResult = shadowOf(home.get()).getNextStartedActivityForResult();
		assertEquals(2, forResult.requestCode);
		// HomePage is paused as it would be with CameraView in front, and it stays paused until
		// the result is delivered.
		home.pause();
		ActivityController<CameraView> camera = Robolectric.buildActivity(CameraView.class, forResult.intent).setup();
		ShadowSurfaceView.FakeSurfaceHolder surface = shadowOf((SurfaceView) camera.get().findViewById(R.id.surface_camera)).getFakeSurfaceHolder();
		// The fake surface holder never calls its callbacks on its own; calling surfaceCreated
		// here is what starts the preview the next assert checks.
		for (SurfaceHolder.Callback callback : surface.getCallbacks()) {
			callback.surfaceCreated(surface);
		}
		// The activity's private camera field is read by reflection so preview and release are
		// checked on the very device it opened.
		ShadowCamera device = Shadow.extract(ReflectionHelpers.getField(camera.get(), "camera"));
		assertTrue(device.isPreviewing());
		camera.get().findViewById(R.id.btn_Pic).performClick();
		assertTrue(camera.get().isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(camera.get()).getResultCode());
		camera.pause().destroy();
		assertTrue(device.isReleased());
		// The camera result carries no intent, because the picture travels in HomePage's static
		// field.
		shadowOf(home.get()).receiveResult(forResult.intent, Activity.RESULT_OK, null);
		home.resume();
		// Once resumed, the page has begun the upload and shows its progress dialog.
		assertTrue(HomePage.pd.isShowing());
	}

	private static byte[] jpeg() {
		// A 16×16 bitmap compressed at quality 90 gives a small but valid JPEG for the upload
		// paths.
		Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xff3b5998);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		return out.toByteArray();
	}

	private static void assertJpeg(byte[] data) {
		// Checks only the length and the JPEG start marker, the bytes 0xFF 0xD8, not the whole
		// image.
		assertTrue(data.length > 4 && (data[0] & 0xff) == 0xff && (data[1] & 0xff) == 0xd8);
	}

	@Test
	public void openingANotificationMarksItReadAndLoadsItsLink() throws Exception {
		NotificationManager nm = (NotificationManager) login().get().getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(0, new Notification());
		nm.notify(1, new Notification());
		String link = "http://m.facebook.com/profile.php?id=102";
		// the page shows while the Graph server is busy, and marks the notification read after
		CountDownLatch busy = new CountDownLatch(1);
		new Thread(() -> {
			synchronized (graph) {
				busy.countDown();
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
			}
		}).start();
		busy.await();
		ActivityController<HomePage> home = Robolectric.buildActivity(HomePage.class, notificationIntent(1, "notif_102", link)).setup();
		// The set is still empty because the server is held, so the page has cancelled the
		// notification and loaded the link before the mark-read request finished.
		assertTrue(graph.read.isEmpty());
		// Notification 1, the id carried in the intent, is the one cancelled.
		assertNull(shadowOf(nm).getNotification(1));
		assertEquals(link, shadowOf(HomePage.view).getLastLoadedUrl());
		waitFor(() -> graph.read.equals(Set.of("notif_102")));

		// back on the page later, the notification is not opened again
		home.get().findViewById(R.id.btn_Notification).performClick();
		// A pause and resume must not reopen the notification's link, so the page loaded by the
		// button stays.
		home.pause().resume();
		assertEquals("http://m.facebook.com/home.php", shadowOf(HomePage.view).getLastLoadedUrl());
	}

	@Test
	public void aLinkThatIsNotWebIsNotLoaded() throws Exception {
		login();
		// A non-web link is still marked read, but the view keeps the page it loaded at start.
		Robolectric.buildActivity(HomePage.class, notificationIntent(0, "notif_101", "fb://photo/101")).setup();
		waitFor(() -> graph.read.equals(Set.of("notif_101")));
		assertEquals("http://m.facebook.com", shadowOf(HomePage.view).getLastLoadedUrl());
	}

	/** What the poller's notification opens. */
	private static Intent notificationIntent(int id, String nofId, String link) {
		return new Intent().putExtra("id", id).putExtra("nof_id", nofId).putExtra("link", link);
	}

	@Test
	public void logoutClosesTheHomePageAndTheLoginScreenSignsInAgain() {
		HomePage home = login().get();
		Intent poller = shadowOf(home).getNextStartedService();
		NotificationManager nm = (NotificationManager) home.getSystemService(Context.NOTIFICATION_SERVICE);
		nm.notify(0, new Notification());

		home.findViewById(R.id.btn_FLogout).performClick();
		assertEquals("http://m.facebook.com/logout.php", shadowOf(HomePage.view).getLastLoadedUrl());
		// The logout button sets the login screen's static log to "logout"; the login screen
		// rebuilt from the started intent then reads it as empty and has a valid session again.
		assertEquals("logout", MyGreatAppActivity.log);
		assertEquals(poller.getComponent(), shadowOf(home).getNextStoppedService().getComponent());
		assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
		assertTrue(home.isFinishing());

		MyGreatAppActivity login = Robolectric.buildActivity(MyGreatAppActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("", MyGreatAppActivity.log);
		assertTrue(MyGreatAppActivity.mFacebook.isSessionValid());
		// The login screen starts two activities here, and only the second, the home page, is
		// checked.
		shadowOf(login).getNextStartedActivity();
		assertEquals(HomePage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aQuickSwipeToTheLeftReloads() {
		HomePage home = login().get();
		// A fresh MyWebView is built so its touch handling can be driven directly with events.
		HomePage.MyWebView web = home.new MyWebView(home);
		web.setClickable(true);
		// Right to left by 200 px in 100 ms reloads once. The same distance over 500 ms, or a
		// left-to-right swipe, adds no reload.
		swipe(web, 300, 100, 100);
		assertEquals(1, shadowOf(web).getReloadInvocations());
		swipe(web, 300, 100, 500);
		swipe(web, 100, 300, 100);
		assertEquals(1, shadowOf(web).getReloadInvocations());
	}

	private static void swipe(HomePage.MyWebView web, float fromX, float toX, long millis) {
		// Only a down and an up event are sent, 100 px from the top; the up event's time sets how
		// long the swipe took.
		web.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		web.onTouchEvent(MotionEvent.obtain(0, millis, MotionEvent.ACTION_UP, toX, 100, 0));
	}
}
