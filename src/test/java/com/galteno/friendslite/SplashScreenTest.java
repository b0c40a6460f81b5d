/*
 * Checks that the splash runs full screen, starts nothing straight away, and later finishes after
 * starting the login screen.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashScreenTest extends GraphTestBase {

	@Test
	public void showsTheSplashThenOpensTheLoginScreen() throws Exception {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		// Setup starts no activity; the login screen comes only after the wait below.
		assertEquals(null, shadowOf(splash).peekNextStartedActivity());
		waitFor(splash::isFinishing);
		assertEquals(MyGreatAppActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
	}
}
