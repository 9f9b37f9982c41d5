/*
 * Robolectric tests of the follower and friend lists opened from the user tab's rows. Each test
 * first saves user 1 as the current user through SettingsStore, because the lists are loaded for
 * whoever is stored there. The open helper taps a row and builds the activity from the captured
 * intent. The rows helper unwraps the list adapter and blocks until the asynchronous load has
 * produced the expected count.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.util.AppConfig;
import com.lin.model.UserProfile;
import com.lin.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class ActivityFriendListTest extends ServerTest {

	/**
	 * getNextStartedActivity consumes the intent the click recorded, so call this exactly once per
	 * tap; setup drives the new screen through create, start and resume.
	 */
	private ActivityFriendList open(ActivityManager tab, int row) {
		tab.findViewById(row).performClick();
		return Robolectric.buildActivity(ActivityFriendList.class, shadowOf(tab).getNextStartedActivity())
				.setup().get();
	}

	private static ListAdapter rows(ActivityFriendList screen, int count) {
		ListView list = screen.findViewById(R.id.list_view);
		// The list's adapter is a HeaderViewListAdapter, so ListView positions are offset from the
		// wrapped adapter's indexes; counting and getItem use the wrapped one.
		ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		waitFor(() -> rows.getCount() == count);
		return rows;
	}

	@Test
	public void userTabRowsListFollowersAndFriends() {
		UserProfile me = new UserProfile();
		me.userId = 1;
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
		ActivityManager tab = Robolectric.buildActivity(ActivityManager.class).setup().get();

		ActivityFriendList followers = open(tab, R.id.place_follower);
		assertEquals(followers.getString(R.string.my_follower),
				((TextView) followers.findViewById(R.id.title)).getText().toString());
		// users 2, 3 and 4 follow user 1, newest follow first
		ListAdapter rows = rows(followers, 3);
		assertEquals("Momo", ((UserProfile) rows.getItem(0)).nickname);
		assertEquals("蓝蓝", ((UserProfile) rows.getItem(2)).nickname);
		((ListView) followers.findViewById(R.id.list_view)).performItemClick(null, 1, 1);
		Intent page = shadowOf(followers).getNextStartedActivity();
		assertEquals(ActivityUserCollect.class.getName(), page.getComponent().getClassName());
		assertEquals(4, ((UserProfile) page.getSerializableExtra("user")).userId);

		// user 1 follows users 2 and 3
		rows = rows(open(tab, R.id.place_friend), 2);
		assertEquals("老王", ((UserProfile) rows.getItem(0)).nickname);
		assertEquals("蓝蓝", ((UserProfile) rows.getItem(1)).nickname);
	}

	@Test
	public void failedFirstPageRetries() {
		UserProfile me = new UserProfile();
		me.userId = 1;
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
		String url = AppConfig.serverUrl;
		// Swaps in a server URL the test expects to fail, so the first page load errors and the
		// reload view is shown.
		AppConfig.serverUrl = "http://127.0.0.1:1/api.action?m=index";
		ActivityFriendList friends = open(Robolectric.buildActivity(ActivityManager.class).setup().get(),
				R.id.place_friend);
		View reload = friends.findViewById(R.id.reload);
		waitFor(() -> reload.getVisibility() == View.VISIBLE);
		// The URL is static, so it must be restored before the retry (or it fails again) and
		// before later tests run.
		AppConfig.serverUrl = url;
		friends.findViewById(R.id.btn_reload).performClick();
		rows(friends, 2);
		assertEquals(View.GONE, reload.getVisibility());
	}
}
