/*
 * Turns every failure callback of an asynchronous Graph request into one error log line, so a
 * subclass has only onComplete left to write; the request's state object is never read.
 */
package com.galteno.friendslite;

import android.util.Log;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.FacebookError;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Logs the errors of a Graph request; a subclass handles the answer in onComplete.
 */
public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {

	/**
	 * All four failures share this tag and message, so the logged exception is what tells them
	 * apart.
	 */
	private static final String TAG = "Facebook";

	public void onIOException(IOException e, Object state) {
		Log.e(TAG, "Request failed", e);
	}

	public void onFileNotFoundException(FileNotFoundException e, Object state) {
		Log.e(TAG, "Request failed", e);
	}

	public void onMalformedURLException(MalformedURLException e, Object state) {
		Log.e(TAG, "Request failed", e);
	}

	public void onFacebookError(FacebookError e, Object state) {
		Log.e(TAG, "Request failed", e);
	}
}
