/*
 * Drives ActivityIdeaNews and ActivityIdeaRecommend against the test server, switching
 * AppConfig.serverUrl to NOWHERE to make a request fail and back to server.url() to let the next
 * one succeed. The public helpers unwrap the list's adapter, scroll it and fake a pull gesture;
 * other tests reuse them.
 */
package com.lin.feed2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;

import com.lin.ServerTest;
import com.lin.midea.ActivityAwkwardInfos;
import com.lin.midea.ActivityIdeaNews;
import com.lin.midea.ActivityIdeaRecommend;
import com.lin.midea.R;
import com.lin.model.ItemInfo;
import com.lin.util.ApiClient;
import com.lin.util.AppConfig;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The story list (FeedController + PostListAdapter) as tab 2's "new stories" shows it. */
public class FeedControllerTest extends ServerTest {
	/**
	 * Port 1 on the loopback address; tests point AppConfig.serverUrl here only for the requests
	 * that must fail.
	 */
	public static final String NOWHERE = "http://127.0.0.1:1/api.action?m=index";

	public static PagedListAdapter adapterOf(PullToRefreshListView list) {
		// The list's headers and footers make ListView wrap the adapter in a
		// HeaderViewListAdapter; the cast throws if the wrapped one is not a PagedListAdapter.
		return (PagedListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Scrolls to that row (the list lays out when the looper idles). */
	public static void scrollTo(PullToRefreshListView list, int position) {
		list.setSelection(position);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Drags the list down from its top and lets go. */
	public static void pull(PullToRefreshListView list) {
		// Scrolls up a full height at a time, at most 50 times, so the gesture starts with
		// position 0 showing.
		for (int i = 0; i < 50 && list.getFirstVisiblePosition() > 0; i++) {
			list.scrollListBy(-list.getHeight());
		}
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
		// All events share one timestamp; the finger goes from y 10 to 400 in 100-pixel steps, a
		// 390-pixel drag.
		for (int y = 100; y <= 400; y += 100) {
			list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, y, 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 400, 0));
	}

	@Test
	public void pagesRetriesTheNextPageRefreshesAndOpensARow() throws Exception {
		ActivityIdeaNews screen = Robolectric.buildActivity(ActivityIdeaNews.class).setup().get();
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.list_view);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		PagedListAdapter adapter = adapterOf(list);
		assertEquals(15, adapter.getCount());
		assertEquals(View.GONE, screen.findViewById(R.id.load).getVisibility());

		// Page 2 fails: the retry footer takes the loading footer's place; a tap loads it.
		AppConfig.serverUrl = NOWHERE;
		// Position 15 is past the first page's 15 rows, so this asks for page 2 while requests
		// fail.
		scrollTo(list, 15);
		// The last list position is the footer; the wait ends when that view is the adapter's
		// retry footer.
		waitFor(() -> list.getAdapter().getView(list.getCount() - 1, null, list) == adapter.getExtraFooter());
		// Restored before the tap so the retried page succeeds; 30 below is two pages of 15.
		AppConfig.serverUrl = server.url();
		adapter.getExtraFooter().findViewById(R.id.public_reload).performClick();
		waitFor(() -> adapter.getCount() == 30);

		// A new story, then a pull: only it is put on top.
		HashMap<String, String> post = new HashMap<String, String>();
		post.put("type", "13");
		post.put("userId", "2");
		post.put("content", "刚发的新鲜事：电梯里遇到老板，他也在躲加班。");
		assertEquals(1, ApiClient.post(post).getInt("result"));
		pull(list);
		// 4 right after the release, then 1 once the refresh has finished.
		assertEquals(4, list.getState());
		waitFor(() -> list.getState() == 1);
		// 30 + 1: the refresh adds only the new story, not the whole first page again.
		assertEquals(31, adapter.getCount());
		assertEquals(post.get("content"), ((ItemInfo) adapter.getItem(0)).title);

		// A row opens the detail screen at that story (list position = row + 1, the header).
		list.performItemClick(null, 3, 3);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityAwkwardInfos.class.getName(), detail.getComponent().getClassName());
		assertEquals(((ItemInfo) adapter.getItem(2)).itemId, ((ItemInfo) detail.getSerializableExtra("awkward")).itemId);
		assertEquals(3, detail.getIntExtra("position", 0));
	}

	@Test
	public void failedFirstPageAndFailedRefreshRecover() {
		AppConfig.serverUrl = NOWHERE;
		Activity screen = Robolectric.buildActivity(ActivityIdeaRecommend.class).setup().get();
		View failed = screen.findViewById(R.id.f_layout_load_failed);
		waitFor(() -> failed.getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.load).getVisibility());
		AppConfig.serverUrl = server.url();
		failed.findViewById(R.id.load_more_btn).performClick();
		// The failure view goes away at the tap, before the reload has answered.
		assertEquals(View.GONE, failed.getVisibility());
		PullToRefreshListView list = (PullToRefreshListView) screen.findViewById(R.id.list_view);
		waitFor(() -> list.getVisibility() == View.VISIBLE);
		assertEquals(15, adapterOf(list).getCount());

		// A pull the server can't answer ends the refresh and keeps the rows.
		AppConfig.serverUrl = NOWHERE;
		pull(list);
		assertEquals(4, list.getState());
		waitFor(() -> list.getState() == 1);
		assertEquals(15, adapterOf(list).getCount());
	}
}
