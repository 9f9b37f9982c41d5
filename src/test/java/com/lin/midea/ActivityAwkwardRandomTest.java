package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.lin.ServerTest;
import com.lin.feed2.PagedListAdapter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityAwkwardRandomTest extends ServerTest {

	@Test
	public void listsStoriesInShuffledOrder() {
		PagedListAdapter rows = ActivityTypeTest.rows(
				Robolectric.buildActivity(ActivityAwkwardRandom.class).setup().get(), R.id.list_view);
		assertEquals(15, rows.getCount());
		List<Integer> ids = new ArrayList<Integer>();
		for (int p = 0; p < 15; p++) {
			ids.add(ActivityTypeTest.id(rows, p));
		}
		assertEquals(15, ids.stream().distinct().count());
		List<Integer> newest = new ArrayList<Integer>(ids);
		newest.sort((a, b) -> b - a);
		assertNotEquals(newest, ids);
	}
}
