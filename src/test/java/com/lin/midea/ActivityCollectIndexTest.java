/*
 * Opens the collection screen from the user tab and checks its server tab: the rows, removing one
 * by long press, and that paging still works afterwards. UserTabCase supplies start, tab and next;
 * server changes are made and read back through ApiClient.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.model.ItemInfo;
import com.lin.util.ApiClient;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ActivityCollectIndexTest extends UserTabCase {

	private static ActivityCollectIndex open() {
		ActivityManager tab = tab();
		// Clicking place_collect and passing the tab to next yields the collection screen.
		tab.findViewById(R.id.place_collect).performClick();
		return next(tab, ActivityCollectIndex.class);
	}

	private static ListAdapter rows(Activity screen) {
		return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter();
	}

	/** Long-presses the list row (row 1 = first item) and picks "取消收藏". */
	private static void uncollect(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.list_view);
		// The listener is called directly with a null view, so it must not need the row's view;
		// the dialog's first item must be 取消收藏 before it is clicked.
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		assertEquals("取消收藏", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	@Test
	public void serverCollectionIsListedAndOneRemoved() throws Exception {
		start("imei-seed-0001", u -> u.userId == 1);
		ActivityCollectIndex index = open();
		// Tab 1 is the server collection, hosted as ActivityMyWeb.
		index.getTabWidget().getChildAt(1).performClick();
		Activity web = index.getLocalActivityManager().getCurrentActivity();
		assertEquals(ActivityMyWeb.class, web.getClass());
		waitFor(() -> rows(web).getCount() == 3);
		assertEquals(15, ((ItemInfo) rows(web).getItem(0)).itemId);
		uncollect(web, 1);
		waitFor(() -> rows(web).getCount() == 2);
		HashMap<String, String> saved = new HashMap<String, String>();
		saved.put("type", "40");
		saved.put("flag", "7");
		saved.put("userId", "1");
		// The server's count for user 1 drops to 2 as well, not just the list.
		assertEquals(2, ApiClient.post(saved).getInt("size"));
	}

	@Test
	public void afterARemovalTheNextPageStillLoads() throws Exception {
		start("imei-seed-0001", u -> u.userId == 1);
		// Stories 16 to 32 saved too: 20 in all, more than a page of 15.
		HashMap<String, String> save = new HashMap<String, String>();
		save.put("type", "17");
		save.put("userId", "1");
		save.put("issave", "1");
		for (int id = 16; id <= 32; id++) {
			save.put("awkwardId", String.valueOf(id));
			assertEquals(1, ApiClient.post(save).getInt("result"));
		}
		ActivityCollectIndex index = open();
		index.getTabWidget().getChildAt(1).performClick();
		Activity web = index.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> rows(web).getCount() == 15);
		uncollect(web, 1);
		waitFor(() -> rows(web).getCount() == 14);
		// The second page of the 19 left holds 4.
		((ListView) web.findViewById(R.id.list_view)).setSelection(14);
		waitFor(() -> rows(web).getCount() == 18);
	}
}
