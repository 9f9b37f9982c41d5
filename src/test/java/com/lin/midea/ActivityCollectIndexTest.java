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
		tab.findViewById(R.id.place_collect).performClick();
		return next(tab, ActivityCollectIndex.class);
	}

	private static ListAdapter rows(Activity screen) {
		return ((HeaderViewListAdapter) ((ListView) screen.findViewById(R.id.list_view)).getAdapter()).getWrappedAdapter();
	}

	/** Long-presses the list row (row 1 = first item) and picks "取消收藏". */
	private static void uncollect(Activity screen, int row) {
		ListView list = (ListView) screen.findViewById(R.id.list_view);
		list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
		assertEquals("取消收藏", ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getItem(0));
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
	}

	@Test
	public void serverCollectionIsListedAndOneRemoved() throws Exception {
		start("imei-seed-0001", u -> u.userId == 1);
		ActivityCollectIndex index = open();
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
		assertEquals(2, ApiClient.post(saved).getInt("size"));
	}
}
