/*
 * Stand-in for the sign-in SDK's AsyncFacebookRunner, with only the members that this app calls:
 * logout ends the shared session off the main thread and reports to the listener.
 */
package com.facebook.android;

import android.content.Context;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

public class AsyncFacebookRunner {

	public interface RequestListener {
		void onComplete(String response, Object state);

		void onIOException(IOException e, Object state);

		void onFileNotFoundException(FileNotFoundException e, Object state);

		void onMalformedURLException(MalformedURLException e, Object state);

		void onFacebookError(FacebookError e, Object state);
	}

	private final Facebook facebook;

	public AsyncFacebookRunner(Facebook facebook) {
		this.facebook = facebook;
	}

	public void logout(Context context, RequestListener listener) {
		new Thread(() -> {
			try {
				facebook.logout(context);
				listener.onComplete("true", null);
			} catch (IOException e) {
				listener.onIOException(e, null);
			}
		}).start();
	}
}
