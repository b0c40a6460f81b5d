/*
 * Checks that MyList shows seven games with a name and a description in each row, and that
 * clicking one opens Notifications on that game's link, whose close button finishes it.
 */
package com.galteno.friendslite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MyListTest extends GraphTestBase {

	@Test
	public void listsTheGamesAndOpensTheClickedOne() {
		MyList list = Robolectric.buildActivity(MyList.class).setup().get();
		ListView games = list.getListView();
		assertEquals(7, games.getAdapter().getCount());
		// Rows 0, 5 and 6 are sampled; each pair is the name and the description the adapter's row
		// view shows.
		String[][] rows = { { "Farm Ville", "by Zynga" }, { "Magic Island", "by Wooga" }, { "Zynga Poker", "by Zynga" } };
		int[] positions = { 0, 5, 6 };
		for (int i = 0; i < positions.length; i++) {
			View row = games.getAdapter().getView(positions[i], null, games);
			assertEquals(rows[i][0], ((TextView) row.findViewById(R.id.lbl_name)).getText().toString());
			assertEquals(rows[i][1], ((TextView) row.findViewById(R.id.txt_Desc)).getText().toString());
		}

		// performItemClick returns true only when a click listener handled it. Position 5 is
		// clicked, so Notifications must load game_Links[5] into its static web view.
		assertTrue(games.performItemClick(null, 5, 5));
		Intent open = shadowOf(list).getNextStartedActivity();
		Notifications game = Robolectric.buildActivity(Notifications.class, open).setup().get();
		assertEquals(list.game_Links[5], shadowOf(Notifications.view).getLastLoadedUrl());
		game.findViewById(R.id.btn_Close).performClick();
		assertTrue(game.isFinishing());
	}
}
