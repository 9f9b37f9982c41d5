/*
 * Tests the list of days that have stories. The first page of the stub server's data yields eight
 * days, newest first, and tapping a day opens ActivityIdeaCategory with flag 8, listing that day's
 * stories. The second test adds ten older days and makes the next page fail by pointing
 * AppConfig.serverUrl nowhere. It then checks that the footer's reload button fetches the page
 * once the server is back.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.feed2.FeedControllerTest;
import com.lin.feed2.PagedListAdapter;
import com.lin.util.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityTypeDateTest extends ServerTest {

	@Test
	public void dayListOpensThatDaysStories() {
		ActivityTypeDate screen = Robolectric.buildActivity(ActivityTypeDate.class).setup().get();
		ListView days = (ListView) screen.findViewById(R.id.list);
		waitFor(() -> days.getVisibility() == View.VISIBLE && screen.adapter.getCount() > 0);
		assertEquals(8, screen.adapter.getCount());
		View first = screen.adapter.getView(0, null, days);
		assertEquals("2024-03-08", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
		days.performItemClick(first, 0, 0);
		Intent day = shadowOf(screen).getNextStartedActivity();
		assertEquals(8, day.getIntExtra("flag", 0));
		PagedListAdapter stories = ActivityTypeTest.rows(
				Robolectric.buildActivity(ActivityIdeaCategory.class, day).setup().get(), R.id.list_view);
		assertEquals(3, stories.getCount());
		// The day's three stories are checked at both ends, 33 first and 31 last.
		assertEquals(33, ActivityTypeTest.id(stories, 0));
		assertEquals(31, ActivityTypeTest.id(stories, 2));
	}

	@Test
	public void aFailedNextPageOfDaysIsAskedForAgain() throws Exception {
		JSONArray olderDays = new JSONArray();
		for (int d = 1; d <= 10; d++) {
			olderDays.put(new JSONObject().put("id", 100 + d).put("userId", 1).put("typeId", 1)
					.put("time", String.format("2024-02-%02d 10:00:00", d)).put("content", "二月的旧事" + d));
		}
		restartWithItems(olderDays);
		ActivityTypeDate screen = Robolectric.buildActivity(ActivityTypeDate.class).setup().get();
		ListView days = (ListView) screen.findViewById(R.id.list);
		// With the ten added days the adapter holds 15 rows before scrolling; the retried page
		// adds 3, giving the 18 awaited below, the last of them 2024-02-01.
		waitFor(() -> screen.adapter.getCount() == 15);
		AppConfig.serverUrl = FeedControllerTest.NOWHERE;
		days.setSelection(14);
		// The last list row turning into the adapter's extra footer shows that the next-page
		// request has failed.
		waitFor(() -> days.getAdapter().getView(days.getCount() - 1, null, days) == screen.adapter.getExtraFooter());
		AppConfig.serverUrl = server.url();
		// The server URL is restored before the reload tap, so the retried request can succeed.
		screen.adapter.getExtraFooter().findViewById(R.id.btn_reload).performClick();
		waitFor(() -> screen.adapter.getCount() == 18);
		View last = screen.adapter.getView(17, null, days);
		assertEquals("2024-02-01", ((TextView) last.findViewById(android.R.id.text1)).getText().toString());
	}
}
