/*
 * Checks the login screen. Built with no session, it signs in, starts HomePage and finishes, and
 * LogOut then ends the session asynchronously, so the test waits for it. The post button opens the
 * home page, keeping the token when the session is valid and signing in first when it is not.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyGreatAppActivityTest extends GraphTestBase {

	@Test
	public void signsInOpensTheHomePageAndLogsOut() throws Exception {
		MyGreatAppActivity login = Robolectric.buildActivity(MyGreatAppActivity.class).setup().get();
		assertTrue(MyGreatAppActivity.mFacebook.isSessionValid());
		assertEquals(HomePage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertTrue(login.isFinishing());

		login.LogOut();
		waitFor(() -> !MyGreatAppActivity.mFacebook.isSessionValid());
	}

	@Test
	public void postButtonOpensTheHomePageWithASessionAndSignsInWithout() throws Exception {
		MyGreatAppActivity login = Robolectric.buildActivity(MyGreatAppActivity.class).setup().get();
		// Drops the home page started by sign-in, so the next read sees the one started by the
		// post button.
		shadowOf(login).getNextStartedActivity();
		String token = MyGreatAppActivity.mFacebook.getAccessToken();

		login.findViewById(R.id.postButton).performClick();
		assertEquals(HomePage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
		assertEquals(token, MyGreatAppActivity.mFacebook.getAccessToken());

		// Logging out directly makes the session invalid, so the next click must sign in again
		// before it opens the home page.
		MyGreatAppActivity.mFacebook.logout(login);
		assertFalse(MyGreatAppActivity.mFacebook.isSessionValid());
		login.findViewById(R.id.postButton).performClick();
		assertTrue(MyGreatAppActivity.mFacebook.isSessionValid());
		assertEquals(HomePage.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
	}
}
