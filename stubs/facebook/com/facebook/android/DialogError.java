/*
 * Stand-in for the sign-in SDK's DialogError: a dialog that could not finish.
 */
package com.facebook.android;

public class DialogError extends Exception {

	public DialogError(String message) {
		super(message);
	}
}
