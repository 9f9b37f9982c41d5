/*
 * Tests the home waterfall, a set of column ViewGroups inside waterfall_container that fills with
 * image views as feed pages load. It covers paging by scrolling the list_scroller to the bottom,
 * the end of the feed, reloading when the mood filter changes, and refresh. Tests can replace the
 * server's items through restartWithItems. They then count the images across all columns and tap
 * the first image of column 0 to check the detail intent and the globals left in AppState.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.lin.ServerTest;
import com.lin.feed.WaterfallController;
import com.lin.model.ItemInfo;
import com.lin.util.AppState;


import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;


public class ActivityIndexTest extends ServerTest {

	@Before
	public void happyMood() {
		// Every test starts filtered on this mood, the one used by the seed images and the ones
		// added in restartWithMoreImages.
		AppState.defaultMood = "开心";
	}

	private static ActivityIndex open() {
		return Robolectric.buildActivity(ActivityIndex.class).setup().get();
	}

	private static ViewGroup column(ActivityIndex screen, int i) {
		return (ViewGroup) ((ViewGroup) screen.findViewById(R.id.waterfall_container)).getChildAt(i);
	}

	private static int images(ActivityIndex screen) {
		ViewGroup container = (ViewGroup) screen.findViewById(R.id.waterfall_container);
		int n = 0;
		// Each column is a ViewGroup of image views, so summing the columns' child counts gives
		// the images shown.
		for (int i = 0; i < container.getChildCount(); i++) {
			n += ((ViewGroup) container.getChildAt(i)).getChildCount();
		}
		return n;
	}

	/** Restarts the stand-in server with more "开心" images than its seed's 4. */
	private void restartWithMoreImages(int more) throws Exception {
		JSONArray items = new JSONArray();
		for (int i = 0; i < more; i++) {
			// Ids start at 100, and the minute field is 10+i, so later items are newer. The loop
			// stays a valid time while i is below 50.
			items.put(new JSONObject().put("id", 100 + i).put("userId", 1).put("typeId", 6)
					.put("time", "2024-02-01 10:" + (10 + i) + ":00").put("content", "图" + i).put("mood", "开心")
					.put("image", new JSONObject().put("w", 100).put("h", 150).put("ext", "png")));
		}
		restartWithItems(items);
	}

	@Test
	public void waterfallLoadsSecondPageAtTheBottomAndTapOpensDetail() throws Exception {
		// 20 added plus the 4 seed images make 24. The first page stops at 20, and the second
		// brings the last 4.
		restartWithMoreImages(20);
		ActivityIndex screen = open();
		waitFor(() -> images(screen) == 20);
		View scroller = screen.findViewById(R.id.list_scroller);
		// Scrolling to the container's full height reaches the bottom, which triggers the next
		// page request.
		scroller.scrollTo(0, screen.findViewById(R.id.waterfall_container).getHeight());
		waitFor(() -> images(screen) == 24);
		// the short second page ended the feed: the next bottom hides the loading icon
		scroller.scrollTo(0, screen.findViewById(R.id.waterfall_container).getHeight());
		waitFor(() -> screen.findViewById(R.id.bottombar_addicon).getVisibility() == View.GONE);
		assertEquals(24, images(screen));

		column(screen, 0).getChildAt(0).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityAwkwardInfos.class.getName(), detail.getComponent().getClassName());
		assertTrue(detail.getBooleanExtra("bigIcon", false));
		// AppState.items holds every image loaded so far, both pages, for the detail screen to
		// use.
		assertEquals(24, AppState.items.size());
		assertEquals("41", AppState.settings.get("type"));
	}

	@Test
	public void anEmptyNextPageEndsTheWaterfall() throws Exception {
		// 16 added plus 4 seed images fill the first page exactly, so the second page comes back
		// empty.
		restartWithMoreImages(16);
		ActivityIndex screen = open();
		waitFor(() -> images(screen) == 20);
		View scroller = screen.findViewById(R.id.list_scroller);
		int bottom = screen.findViewById(R.id.waterfall_container).getHeight();
		scroller.scrollTo(0, bottom);
		// Once the empty second page is in, the next bottom hides the loading icon.
		waitFor(() -> {
			// One bottom scroll may come before the empty page has arrived. Jumping back to the
			// top and down again re-triggers the bottom check until the icon is hidden.
			scroller.scrollTo(0, 0);
			scroller.scrollTo(0, bottom);
			return screen.findViewById(R.id.bottombar_addicon).getVisibility() == View.GONE;
		});
		assertEquals(20, images(screen));
	}

	private static void chooseMood(ActivityIndex screen, int index) {
		screen.findViewById(R.id.filterIndicator).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView().findViewById(R.id.list_popup_window);
		// A negative index dismisses the popup without choosing anything. Otherwise the row view
		// is built and clicked with position and id both equal to index.
		if (index < 0) {
			popup.dismiss();
		} else {
			list.performItemClick(list.getAdapter().getView(index, null, list), index, index);
		}
	}

	@Test
	public void choosingAnotherMoodReloadsTheWaterfall() {
		ActivityIndex screen = open();
		waitFor(() -> images(screen) == 4);
		chooseMood(screen, 1);
		assertEquals("宠物", AppState.defaultMood);
		// The second mood in the popup has 3 images in the server data.
		waitFor(() -> images(screen) == 3);
		WaterfallController loaded = screen.dataLoader;
		// Dismissing and then picking the mood already in force must keep the same
		// WaterfallController, so nothing reloads.
		chooseMood(screen, -1);
		chooseMood(screen, 1);
		assertSame(loaded, screen.dataLoader);
	}

	@Test
	public void afterRefreshATapLoadsTheOneItemById() {
		ActivityIndex screen = open();
		waitFor(() -> images(screen) == 4);
		screen.findViewById(R.id.refresh).performClick();
		waitFor(() -> images(screen) == 4);
		// After a refresh, the tap first starts ActivityLoading, and the detail screen follows
		// once the single item has been fetched by id.
		column(screen, 0).getChildAt(0).performClick();
		assertEquals(ActivityLoading.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		// peek, not get, so the detail intent stays queued for the next line to consume.
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityAwkwardInfos.class.getName(), detail.getComponent().getClassName());
		ItemInfo item = (ItemInfo) detail.getSerializableExtra("awkward");
		assertEquals(32, item.itemId);
		assertEquals(0, detail.getIntExtra("position", -1));
		assertEquals(R.anim.push_left_in, shadowOf(screen).getPendingTransitionEnterAnimationResourceId());
		assertEquals("25", AppState.settings.get("type"));
	}
}
