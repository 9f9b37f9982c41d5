/*
 * Tests main tab 2, a tab host with three sub-tabs whose labels and screens are checked in order.
 * It then checks that the hot sub-tab lists exactly the server's hot page. The test asks the
 * server itself through ApiClient.post and compares item ids row by row with the list's
 * PagedListAdapter.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.TabWidget;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.feed2.FeedControllerTest;
import com.lin.feed2.PagedListAdapter;
import com.lin.model.ItemInfo;
import com.lin.util.ApiClient;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Main tab 2: new, hot and recommended stories side by side. */
public class ActivitySaleIndexTest extends ServerTest {

	@Test
	public void showsThreeSubTabsAndHotListsTheServersHotPage() throws Exception {
		ActivitySaleIndex screen = Robolectric.buildActivity(ActivitySaleIndex.class).setup().get();
		TabWidget tabs = screen.getTabWidget();
		assertEquals(3, tabs.getTabCount());
		String[] labels = {screen.getString(R.string.idea_sale), screen.getString(R.string.idea_hot),
				screen.getString(R.string.idea_recommend)};
		Class<?>[] screens = {ActivityIdeaNews.class, ActivityIdeaHot.class, ActivityIdeaRecommend.class};
		for (int i = 0; i < 3; i++) {
			// Each sub-tab is tapped before its label and its hosted activity are checked, so
			// index i pairs labels[i] with screens[i].
			tabs.getChildTabViewAt(i).performClick();
			assertEquals(labels[i], ((TextView) tabs.getChildTabViewAt(i).findViewById(R.id.indicator_text)).getText());
			assertEquals(screens[i], screen.getLocalActivityManager().getCurrentActivity().getClass());
		}

		tabs.getChildTabViewAt(1).performClick();
		Activity hot = screen.getLocalActivityManager().getCurrentActivity();
		PullToRefreshListView list = (PullToRefreshListView) hot.findViewById(R.id.list_view);
		// The list becomes visible once its first page has loaded, so the adapter can be read
		// after this.
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		PagedListAdapter adapter = FeedControllerTest.adapterOf(list);
		// The test's own request for page 1 of 15 with type 25 and flag 1 must return the same
		// ids, in the same order, as the hot list shows.
		HashMap<String, String> p = new HashMap<String, String>();
		p.put("type", "25");
		p.put("flag", "1");
		p.put("pageNo", "1");
		p.put("pageSize", "15");
		JSONArray hotPage = ApiClient.post(p).getJSONArray("data");
		assertEquals(hotPage.length(), adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			assertEquals(hotPage.getJSONObject(i).getInt("id"), ((ItemInfo) adapter.getItem(i)).itemId);
		}
	}
}
