/*
 * Base of the app's Robolectric tests. Before each test it starts a GraphServer on port 0 with a
 * notifications file and stores the server's URL in the default preferences under "graph"; after
 * each test it stops the server. Subclasses may override notificationsFile, and they share the
 * login and waitFor helpers.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import graph.GraphServer;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the app against the Graph stand-in with the sample notifications, the "graph" setting
 * pointing at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GraphTestBase {

	protected GraphServer graph;

	@Before
	public void startGraph() throws Exception {
		graph = new GraphServer(0, notificationsFile());
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString("graph", graph.url()).commit();
	}

	protected String notificationsFile() {
		return "stubs/graph/notifications.json";
	}

	@After
	public void stopGraph() {
		graph.stop();
	}

	/** The login screen signs in and opens the home page, which is built from its intent. */
	protected static ActivityController<HomePage> login() {
		MyGreatAppActivity login = Robolectric.buildActivity(MyGreatAppActivity.class).setup().get();
		// The home page is built from the intent the login screen started, so it gets the same
		// extras the app would pass.
		return Robolectric.buildActivity(HomePage.class, shadowOf(login).getNextStartedActivity()).setup();
	}

	/** Runs what the app's threads post to the main looper until the condition holds. */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Runs up to 300 rounds of 50 ms, which is 15 s. Each round idles the main looper to run
		// what background threads posted, and the final assert fails the test if the condition
		// never held.
		for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(condition.getAsBoolean());
	}
}
