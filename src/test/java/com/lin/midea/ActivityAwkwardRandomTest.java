/*
 * Checks that ActivityAwkwardRandom lists one page of 15 stories whose titles match the content
 * the server returns for each id.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;

import com.lin.ServerTest;
import com.lin.feed2.PagedListAdapter;
import com.lin.model.ItemInfo;
import com.lin.util.ApiClient;

import java.util.HashMap;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityAwkwardRandomTest extends ServerTest {

	@Test
	public void listsAPageOfTheServersStories() throws Exception {
		PagedListAdapter rows = ActivityTypeTest.rows(
				Robolectric.buildActivity(ActivityAwkwardRandom.class).setup().get(), R.id.list_view);
		assertEquals(15, rows.getCount());
		for (int p = 0; p < 15; p++) {
			ItemInfo story = (ItemInfo) rows.getItem(p);
			HashMap<String, String> one = new HashMap<String, String>();
			one.put("type", "14");
			// Each row's story is fetched again by id with a type 14 request, and its content is
			// compared to the row's title.
			one.put("id", String.valueOf(story.itemId));
			assertEquals(ApiClient.post(one).getJSONObject("data").getString("content"), story.title);
		}
	}
}
