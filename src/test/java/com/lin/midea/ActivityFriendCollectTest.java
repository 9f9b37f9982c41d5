/*
 * Saves stories through ApiClient, opens ActivityFriendCollect and uses the FeedControllerTest
 * helpers to page, pull and tap its list, checking the intent each tap queues.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.feed2.FeedControllerTest;
import com.lin.feed2.PagedListAdapter;
import com.lin.model.ItemInfo;
import com.lin.model.UserProfile;
import com.lin.util.ApiClient;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Main tab 0: the stories friends saved (type 39, ListBinder + ItemListAdapter). */
public class ActivityFriendCollectTest extends ServerTest {

	private static void save(int userId, int storyId) throws Exception {
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("type", "17");
		p.put("userId", String.valueOf(userId));
		p.put("awkwardId", String.valueOf(storyId));
		p.put("issave", "1");
		// Each save must be accepted (result 1), or the counts below are off.
		assertEquals(1, ApiClient.post(p).getInt("result"));
	}

	@Test
	public void pagesRefreshesAndOpensStoriesUsersAndThePublishScreen() throws Exception {
		for (int id = 1; id <= 5; id++) {
			save(5, id); // 13 saves in the seed, 18 now: two pages
		}
		ActivityFriendCollect screen = Robolectric.buildActivity(ActivityFriendCollect.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.list_view);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		PagedListAdapter adapter = FeedControllerTest.adapterOf(list);
		assertEquals(15, adapter.getCount());
		// Scrolling to position 15 loads the second page: 15 + 3 = 18.
		FeedControllerTest.scrollTo(list, 15);
		waitFor(() -> adapter.getCount() == 18);

		Thread.sleep(1100); // the server keeps times to the second: this save is newer than the list
		save(6, 2);
		FeedControllerTest.pull(list);
		// Only the new save is added on top, 18 + 1 = 19, with story 2 first.
		waitFor(() -> adapter.getCount() == 19);
		ItemInfo top = (ItemInfo) adapter.getItem(0);
		assertEquals(2, top.itemId);
		View row = adapter.getView(0, null, list);
		assertEquals("Lily", ((TextView) row.findViewById(R.id.name)).getText().toString());
		// The row's time text is the story's subtitle.
		assertEquals(top.subtitle, ((TextView) row.findViewById(R.id.time)).getText().toString());

		row.findViewById(R.id.uicon).performClick();
		Intent user = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityUserCollect.class.getName(), user.getComponent().getClassName());
		// The avatar click queues ActivityUserCollect carrying the saver, user 6.
		assertEquals(6, ((UserProfile) user.getSerializableExtra("user")).userId);

		// Position 1 is item 0 after the header, so the detail gets story 2.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityAwkwardInfos.class.getName(), detail.getComponent().getClassName());
		assertEquals(2, ((ItemInfo) detail.getSerializableExtra("awkward")).itemId);

		// commentSend on the screen itself opens ActivitySendComment.
		screen.findViewById(R.id.commentSend).performClick();
		assertEquals(ActivitySendComment.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}
}
