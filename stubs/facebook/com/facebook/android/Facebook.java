/*
 * Stand-in for the sign-in SDK's Facebook class, with only the members that this app calls.
 * The real SDK signs in on the network's servers, which can't be reached here: authorize issues
 * a local access token at once, and request sends Graph calls to the Graph stand-in
 * (stubs/graph) at the "graph" setting.
 */
package com.facebook.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.EditText;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.UUID;

import org.json.JSONException;

public class Facebook {

	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	// One session for all instances, as the site's own login is shared by the real dialogs
	private static String accessToken;
	private static Context context;

	public Facebook(String appId) {
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		context = activity.getApplicationContext();
		accessToken = UUID.randomUUID().toString();
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		// authorize completes at once, so no activity result is left to finish
	}

	public boolean isSessionValid() {
		return accessToken != null;
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void logout(Context context) throws IOException {
		accessToken = null;
	}

	/** String params go in the query, a byte[] param (a picture) is the body. */
	public String request(String graphPath, Bundle params, String httpMethod) throws IOException {
		StringBuilder query = new StringBuilder(accessToken == null ? "" : "access_token=" + accessToken);
		byte[] picture = null;
		for (String key : params.keySet()) {
			Object value = params.get(key);
			if (value instanceof byte[]) {
				picture = (byte[]) value;
			} else {
				query.append('&').append(key).append('=').append(URLEncoder.encode(String.valueOf(value), "UTF-8"));
			}
		}
		String graph = PreferenceManager.getDefaultSharedPreferences(context).getString("graph", "https://graph.facebook.com/");
		HttpURLConnection connection = (HttpURLConnection) new URL(graph + graphPath + "?" + query).openConnection();
		connection.setRequestMethod(httpMethod);
		if (picture != null) {
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "image/jpeg");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(picture);
			}
		}
		try (InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** The "stream.publish" dialog: a message field, Share posts it to me/feed. */
	public void dialog(Context context, String action, DialogListener listener) {
		EditText message = new EditText(context);
		new AlertDialog.Builder(context).setTitle(action).setView(message)
				.setPositiveButton("Share", (dialog, which) -> {
					Bundle params = new Bundle();
					params.putString("message", message.getText().toString());
					try {
						Bundle values = new Bundle();
						values.putString("post_id", Util.parseJson(request("me/feed", params, "POST")).getString("id"));
						listener.onComplete(values);
					} catch (FacebookError e) {
						listener.onFacebookError(e);
					} catch (IOException | JSONException e) {
						listener.onError(new DialogError(e.toString()));
					}
				})
				.setNegativeButton("Cancel", (dialog, which) -> listener.onCancel())
				.show();
	}
}
