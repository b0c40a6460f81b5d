/*
 * Checks that activities embedded through a LocalActivityManager put their window inside the
 * host's content view. It covers the five tabs of MainPage, replaceContentView on four activity
 * groups, and Test, which copies its extras into HomePage's static fields and then embeds
 * Notifications itself. The class config swaps in bare tab shadows so the real TabHost code runs,
 * and a feature flag is reset before each test so embedded activities can start. The embedded
 * helper checks where the child is placed before returning it for further asserts.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabWidget;

import com.android.sdksandbox.flags.FakeFeatureFlagsImpl;
import com.android.sdksandbox.flags.FeatureFlagsImpl;
import com.android.sdksandbox.flags.Flags;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/** Activities shown inside other activities: tabs, replaceContentView and Test. */
@Config(shadows = { EmbeddingTest.RealTabHost.class, EmbeddingTest.RealTabSpec.class, EmbeddingTest.RealTabActivity.class })
public class EmbeddingTest extends GraphTestBase {

	// The host's own tab shadows never add indicators; these let the real classes run.
	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends ShadowActivityGroup {
	}

	@Before
	public void letEmbeddedActivitiesStart() {
		// Wraps the real flag values and sets only the SDK-based-context flag to false. It then
		// stores the wrapper in Flags' static field so every later lookup in the test sees it;
		// nothing resets that field afterwards.
		FakeFeatureFlagsImpl flags = new FakeFeatureFlagsImpl(new FeatureFlagsImpl());
		flags.setFlag(Flags.FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT, false);
		ReflectionHelpers.setStaticField(Flags.class, "FEATURE_FLAGS", flags);
	}

	@Test
	public void mainPageShowsFiveTabsOfNotifications() {
		MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
		TabWidget tabs = main.getTabHost().getTabWidget();
		// Tab icons in their expected order. Each tab is checked for its icon resource, then
		// clicked to make it current, and every tab must show a Notifications activity.
		int[] icons = { R.drawable.notify, R.drawable.chat, R.drawable.camera, R.drawable.envelope, R.drawable.logout_button };
		assertEquals(icons.length, tabs.getTabCount());
		for (int i = 0; i < icons.length; i++) {
			ImageView icon = tabs.getChildTabViewAt(i).findViewById(android.R.id.icon);
			assertEquals(icons[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
			tabs.getChildTabViewAt(i).performClick();
			assertEquals(i, main.getTabHost().getCurrentTab());
			assertTrue(main.getLocalActivityManager().getCurrentActivity() instanceof Notifications);
		}
	}

	@Test
	public void replaceContentViewShowsTheStartedActivity() {
		HomePage home = login().get();
		MainPage main = Robolectric.buildActivity(MainPage.class).setup().get();
		MyGreatAppActivity login = Robolectric.buildActivity(MyGreatAppActivity.class).setup().get();
		com.galteno.friendslite.Test test = Robolectric.buildActivity(com.galteno.friendslite.Test.class).create().get();
		home.replaceContentView("game", new Intent(home, Notifications.class), 0);
		main.replaceContentView("game", new Intent(main, Notifications.class), 0);
		login.replaceContentView("game", new Intent(login, Notifications.class), 0);
		test.replaceContentView("game", new Intent(test, Notifications.class), 0);
		// HomePage, the login screen and Test embed into their window's content, while MainPage
		// embeds into its tab content frame, so it is checked on its own below.
		for (ActivityGroup group : new ActivityGroup[] { home, login, test }) {
			// wv_Game is in the layout Notifications shows, so finding it proves that the embedded
			// activity's content is in place.
			assertNotNull(embedded(group, "game", android.R.id.content).findViewById(R.id.wv_Game));
		}
		assertNotNull(embedded(main, "game", android.R.id.tabcontent).findViewById(R.id.wv_Game));
	}

	@Test
	public void testCopiesItsExtrasAndShowsNotifications() {
		ActivityController<HomePage> group = login();
		HomePage home = group.get();
		// Pausing first means the later resume reaches the embedded Test through the group with
		// its parent already set; the asserts below come only after that resume.
		group.pause();
		home.replaceContentView("test", new Intent(home, com.galteno.friendslite.Test.class).putExtra("id", 1)
				.putExtra("nof_id", "notif_102").putExtra("link", "http://m.facebook.com/profile.php?id=102"), 0);
		// the host keeps its own parent for getParent, which an embedded activity's start leaves empty
		shadowOf(home.getLocalActivityManager().getActivity("test")).setParent(home);
		group.resume();
		// Test has copied the three extras into HomePage's static fields unchanged: id 1, the
		// nof_id and the link.
		assertEquals(1, HomePage.id);
		assertEquals("notif_102", HomePage.nof_id);
		assertEquals("http://m.facebook.com/profile.php?id=102", HomePage.lnk);
		// Test is itself an ActivityGroup and embeds Notifications under the id "Notifi".
		ActivityGroup test = (ActivityGroup) embedded(home, "test", android.R.id.content);
		assertNotNull(embedded(test, "Notifi", android.R.id.content).findViewById(R.id.wv_Game));
	}

	/** The activity embedded under id, after checking that the group shows its window in the view content. */
	private static Activity embedded(ActivityGroup group, String id, int content) {
		Activity child = group.getLocalActivityManager().getActivity(id);
		// The group shows the child by making its decor view the first child of the given content
		// frame; any other view there fails assertSame.
		assertSame(child.getWindow().getDecorView(), ((ViewGroup) group.findViewById(content)).getChildAt(0));
		return child;
	}
}
