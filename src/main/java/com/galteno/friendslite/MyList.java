/*
 * Shows seven game names as unchecked Model rows through InteractiveArrayAdapter. Tapping a row
 * opens Notifications on that game's link, by setting the static Notifications.lnk before the
 * activity starts.
 */
package com.galteno.friendslite;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

public class MyList extends ListActivity {
	static ListView listView;
	InteractiveArrayAdapter adapter;
	ArrayList<String> testarr = new ArrayList<String>();

	/**
	 * A click picks its link by list position, so this array must keep the same order and length
	 * as the names in getNames.
	 */
	public String game_Links[] = { "http://m.farmville.com/fx/", "http://m-wwf-fb.zyngawithfriends.com/",
			"http://vl.storm8.com/", "http://im.storm8.com/", "http://wwar.storm8.com/",
			"http://cdn11.wooga.com/game.large.b560a102577e2372293812df35a60e55c253aeb3.html", "http://m.poker.zynga.com" };

	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		// Rows are built in getNames order, each with its flag set to false.
		adapter = new InteractiveArrayAdapter(this, getModels(getNames()));
		setListAdapter(adapter);
		listView = getListView();
		listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		Log.w("Message", "as" + listView.getCheckedItemPositions().size());
		adapter.setNotifyOnChange(true);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		Intent i = new Intent(this, Notifications.class);
		// This must happen before startActivity, because Notifications reads lnk in its onCreate.
		// The position indexes game_Links directly: tapping row 1, "Words With Friends", loads the
		// second link.
		Notifications.lnk = game_Links[position];
		startActivity(i);
		Log.w("Position ", "of item is " + position);
	}

	private Model get(String s, boolean b) {
		return new Model(s, b);
	}

	/**
	 * Wraps each name in a Model with false, keeping the list's order and length.
	 */
	private List<Model> getModels(List<String> names) {
		List<Model> list = new ArrayList<Model>();
		for (int i = 0; i < names.size(); i++) {
			list.add(get(names.get(i), false));

		}
		return list;
	}

	/**
	 * The order here must match game_Links, because a click picks its link by position.
	 */
	private List<String> getNames() {
		List<String> list = new ArrayList<String>();
		list.add("Farm Ville");
		list.add("Words With Friends");
		list.add("Vampire Wars");
		list.add("iMobSters");
		list.add("World Wars");
		list.add("Magic Island");
		list.add("Zynga Poker");
		return list;
	}
}
