/*
 * Checks the category grid, which mixes built-in tiles with the categories the stub server
 * returns, and the screens each tile starts. Helpers find a tile by its shown name, click it
 * through the GridView and return the started intent. rows and id are also used by
 * ActivityTypeDateTest to read a feed list once it has loaded. A second test stops the server to
 * reach the error layer, then restarts it and checks that the retry button brings back all 15
 * tiles.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.feed2.PagedListAdapter;
import com.lin.model.ItemInfo;
import com.lin.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.StubServer;

public class ActivityTypeTest extends ServerTest {

	/**
	 * Returns only once the loader view has gone, whether loading succeeded or failed.
	 */
	private static ActivityType open() {
		ActivityType screen = Robolectric.buildActivity(ActivityType.class).setup().get();
		waitFor(() -> screen.findViewById(R.id.loader_view).getVisibility() == View.GONE);
		return screen;
	}

	/** The stories a feed list shows once its first page has come (list_view of the feed layouts). */
	static PagedListAdapter rows(android.app.Activity screen, int listId) {
		ListView list = (ListView) screen.findViewById(listId);
		waitFor(() -> list.getVisibility() == View.VISIBLE && screen.findViewById(R.id.load).getVisibility() == View.GONE);
		// Unwrapping the HeaderViewListAdapter gives positions counted from the first story,
		// without the list's header rows.
		return (PagedListAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	static int id(PagedListAdapter rows, int p) {
		return ((ItemInfo) rows.getItem(p)).itemId;
	}

	/**
	 * Builds each tile view to read its name, so the position matches what is shown; a missing
	 * name fails with the name in the message.
	 */
	private static int tile(GridView grid, String name) {
		for (int p = 0; p < grid.getAdapter().getCount(); p++) {
			View tile = grid.getAdapter().getView(p, null, grid);
			if (name.equals(((TextView) tile.findViewById(R.id.name)).getText().toString())) {
				return p;
			}
		}
		throw new AssertionError("no tile " + name);
	}

	private static Intent tap(ActivityType screen, String name) {
		GridView grid = (GridView) screen.findViewById(R.id.type_grid);
		int p = tile(grid, name);
		grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
		return shadowOf(screen).getNextStartedActivity();
	}

	@Test
	public void gridShowsBuiltInAndServerTilesAndOpensTheirScreens() {
		ActivityType screen = open();
		GridView grid = (GridView) screen.findViewById(R.id.type_grid);
		// The sum must match the 15 tiles checked after the retry in the failure test.
		assertEquals(6 + 6 + 3, grid.getAdapter().getCount());
		// a server category's tile shows the icon the server names
		ImageView icon = (ImageView) grid.getAdapter().getView(tile(grid, "宠物"), null, grid).findViewById(R.id.icon);
		// The icon loads asynchronously; the wait ends when a drawable arrives or the view is
		// hidden, and the next assertion tells which happened.
		waitFor(() -> icon.getDrawable() != null || icon.getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, icon.getVisibility());
		Intent category = tap(screen, "宠物");
		assertEquals(ActivityIdeaCategory.class.getName(), category.getComponent().getClassName());
		assertEquals(5, category.getIntExtra("typeId", 0));
		ActivityIdeaCategory list = Robolectric.buildActivity(ActivityIdeaCategory.class, category).setup().get();
		PagedListAdapter pets = rows(list, R.id.list_view);
		// Category 5 holds five stories, running from id 33 at the top to id 5 at the bottom.
		assertEquals(5, pets.getCount());
		assertEquals(33, id(pets, 0));
		assertEquals(5, id(pets, 4));
		((ListView) list.findViewById(R.id.list_view)).performItemClick(null, 2, 2);
		Intent detail = shadowOf(list).getNextStartedActivity();
		assertEquals(ActivityAwkwardInfos.class.getName(), detail.getComponent().getClassName());
		// List position 2 opens story 24 in ActivityAwkwardInfos, passed as the serializable
		// awkward extra.
		assertEquals(24, ((ItemInfo) detail.getSerializableExtra("awkward")).itemId);
		assertEquals(ActivityIndex.class.getName(),
				tap(screen, screen.getString(R.string.txt_public)).getComponent().getClassName());
		assertEquals(ActivityAwkwardRandom.class.getName(),
				tap(screen, screen.getString(R.string.txt_weibo_index)).getComponent().getClassName());
		assertEquals(ActivityTypeDate.class.getName(),
				tap(screen, screen.getString(R.string.txt_listen)).getComponent().getClassName());
		Intent other = tap(screen, screen.getString(R.string.txt_search));
		assertEquals(ActivityOtherCollect.class.getName(), other.getComponent().getClassName());
		assertEquals(9, other.getIntExtra("flag", 0));
		Intent online = tap(screen, screen.getString(R.string.txt_online));
		assertEquals(4, online.getIntExtra("flag", 0));
	}

	@Test
	public void failedLoadShowsErrorLayerAndRetryBringsTheGridBack() {
		// Stopping the server before opening makes the first load fail.
		server.stop();
		ActivityType screen = open();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.demo_failed).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.type_grid).getVisibility());
		// Port 0 gives a new port, so its URL must be copied into AppConfig.serverUrl, or the
		// retry would still go to the stopped server.
		server = StubServer.start(0);
		AppConfig.serverUrl = server.url();
		screen.findViewById(R.id.btn_reflush).performClick();
		waitFor(() -> screen.findViewById(R.id.type_grid).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, screen.findViewById(R.id.loader_view).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.demo_failed).getVisibility());
		assertEquals(15, ((GridView) screen.findViewById(R.id.type_grid)).getAdapter().getCount());
	}
}
