/*
 * Stand-in for the sign-in SDK's FacebookError: an error that the Graph server answered.
 */
package com.facebook.android;

public class FacebookError extends RuntimeException {

	public FacebookError(String message) {
		super(message);
	}
}
