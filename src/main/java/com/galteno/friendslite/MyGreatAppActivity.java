/*
 * Logs the user in to Facebook through the SDK's Facebook object, then opens HomePage and finishes
 * once a session exists. onCreate creates the session object and starts authorization right away.
 * onActivityResult hands login results back to the SDK, and the post button either retries login
 * or moves on when the session is already valid. The static fields mFacebook, cont and log let
 * other classes share the session. On resume, a log value of "logout" ends the session and asks
 * for login again.
 */
package com.galteno.friendslite;

import android.app.ActivityGroup;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.Util;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class MyGreatAppActivity extends ActivityGroup implements
		View.OnClickListener, AsyncFacebookRunner.RequestListener {

	// Your Facebook Application ID must be set before running this example
	public static final String APP_ID = "YOUR_FACEBOOK_APP_ID";	
	/**
	 * Used by the button and by the re-login on resume; the first authorize in onCreate passes its
	 * own list, which also asks for xmpp_login.
	 */
	private static final String[] PERMISSIONS = new String[] {
			"publish_stream", "manage_notifications" };
	public static final String obj = " Example Studio";
	/**
	 * Set to this activity just before HomePage starts, and later passed to the SDK's logout in
	 * onResume.
	 */
	public static Context cont;

	/**
	 * Static so that one session is shared. It is created only in onCreate, so onClick, onResume
	 * and LogOut rely on onCreate having run first.
	 */
	public static Facebook mFacebook;
	private Button mPostButton;
	/**
	 * Compared with "logout" ignoring case in onResume, and reset to empty only when that logout
	 * does not throw.
	 */
	public static String log = "";
	
	/**
	 * Starts or resumes the activity stored under id in the local manager, with intentId added to
	 * its flags, and makes its decor view this activity's whole content.
	 */
	public void replaceContentView(String id, Intent newIntent, int intentId) {
		View view = getLocalActivityManager().startActivity(id,
				newIntent.addFlags(intentId)).getDecorView();
		this.setContentView(view);
	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		if (APP_ID == null) {
			Util.showAlert(this, "Warning",
					"Facebook Applicaton ID must be "
							+ "specified before running this example: see Example.java");
		}
		setContentView(R.layout.main);
		mPostButton = (Button) findViewById(R.id.postButton);
		mFacebook = new Facebook(APP_ID);

		// Login starts as soon as the screen is created. On success the user moves to HomePage and
		// this screen finishes. Errors and cancel do nothing, so the user stays here with the post
		// button to try again.
		mFacebook.authorize(this, new String[] { "publish_stream",
				"manage_notifications", "xmpp_login" },
				new Facebook.DialogListener() {
					@Override
					public void onComplete(Bundle values) {
						cont = MyGreatAppActivity.this;
						Intent i = new Intent(MyGreatAppActivity.this, HomePage.class);
						startActivity(i);
						finish();
						Log.w("Errot ", "Er is 1");
					}

					@Override
					public void onFacebookError(FacebookError error) {
					}

					@Override
					public void onError(DialogError e) {
					}

					@Override
					public void onCancel() {
					}

				});
		mPostButton.setOnClickListener(this);
		mPostButton.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i("abc", resultCode + "");
		// The SDK may finish login in another activity, whose result arrives here. Forwarding it
		// lets the SDK call the matching dialog listener.
		mFacebook.authorizeCallback(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		Log.w("MSG", "Boolean "+mFacebook.isSessionValid());
		// With no valid session, this asks for login again with PERMISSIONS; otherwise it goes
		// straight to HomePage.
		if (!mFacebook.isSessionValid()) {
			mFacebook.authorize(this, PERMISSIONS, new LoginDialogListener());
		} else {
			cont = MyGreatAppActivity.this;
			Intent i = new Intent(MyGreatAppActivity.this, HomePage.class);
			startActivity(i);
			finish();
			Log.w("Errot ", "Er is 2");
		}
	}

	/**
	 * Acts only with a valid session. It runs the SDK logout on AsyncFacebookRunner and reports to
	 * a new instance of this class, whose request callbacks are all empty.
	 */
	public void LogOut() {
		if (mFacebook.isSessionValid()) {
			AsyncFacebookRunner asyncRunner = new AsyncFacebookRunner(mFacebook);
			asyncRunner.logout(getBaseContext(), new MyGreatAppActivity());
		}
	}

	/**
	 * On success this follows the same path as onCreate's listener; the other outcomes only log.
	 */
	private final class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			Log.d("FB Sample App", "LoginDialogListener.onComplete()");
			cont = MyGreatAppActivity.this;
			Intent i = new Intent(MyGreatAppActivity.this, HomePage.class);
			startActivity(i);
			finish();
			Log.w("Errot ", "Er is 3");
		}

		@Override
		public void onFacebookError(FacebookError error) {
			Log.d("FB Sample App", "LoginDialogListener.onFacebookError()");
		}

		@Override
		public void onError(DialogError error) {
			Log.d("FB Sample App", "LoginDialogListener.onError()");
		}

		@Override
		public void onCancel() {
			Log.d("FB Sample App", "LoginDialogListener.onCancel()");
		}

	}

	/**
	 * The results of asynchronous requests are ignored here and in the four handlers below.
	 */
	@Override
	public void onComplete(String response, Object state) {

	}

	@Override
	public void onIOException(IOException e, Object state) {

	}

	@Override
	public void onFileNotFoundException(FileNotFoundException e, Object state) {

	}

	@Override
	public void onMalformedURLException(MalformedURLException e, Object state) {

	}

	@Override
	public void onFacebookError(FacebookError e, Object state) {

	}
	@Override
	protected void onResume() {
		super.onResume();
		// A pending logout request clears the session and asks for login again
		if (log.equalsIgnoreCase("logout")) {
			try {
				// If this throws, log keeps "logout", so the next resume tries again. authorize
				// below runs in either case.
				mFacebook.logout(cont);
				log="";
			} catch (MalformedURLException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			mFacebook.authorize(this, PERMISSIONS, new LoginDialogListener());
		}
		
	}
}
