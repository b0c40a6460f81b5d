/*
 * Stand-in for the sign-in SDK's Util, with only the members that this app calls.
 */
package com.facebook.android;

import android.app.AlertDialog;
import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public final class Util {

	/** A Graph answer as JSON; an "error" object in it throws FacebookError. */
	public static JSONObject parseJson(String response) throws JSONException {
		JSONObject json = new JSONObject(response);
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").optString("message"));
		}
		return json;
	}

	public static void showAlert(Context context, String title, String text) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(text).show();
	}
}
