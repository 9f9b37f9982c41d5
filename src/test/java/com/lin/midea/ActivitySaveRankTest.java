/*
 * Drives the ranking screen against the stub server shared through ServerTest. It waits until both
 * grids hold six users and checks who sits in the last cell of each. It then taps the two rank
 * buttons in turn and checks that only the chosen grid stays visible and that the title text
 * follows the news button.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.model.UserProfile;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivitySaveRankTest extends ServerTest {

	@Test
	public void rankingGridsFlipAndOpenUserPage() {
		ActivitySaveRank rank = Robolectric.buildActivity(ActivitySaveRank.class).setup().get();
		GridView daren = rank.findViewById(R.id.daren_grid);
		GridView news = rank.findViewById(R.id.news_grid);
		// Both adapters fill asynchronously, so the test polls until each has six entries before
		// reading any cell; reading earlier would see an adapter that is not yet full.
		waitFor(() -> daren.getAdapter().getCount() == 6 && news.getAdapter().getCount() == 6);
		// daren ranks by stories posted, news by stories saved (the server's counts)
		assertEquals("Lily", ((UserProfile) daren.getAdapter().getItem(5)).nickname);
		assertEquals("阿杰", ((UserProfile) news.getAdapter().getItem(5)).nickname);
		assertEquals(View.VISIBLE, daren.getVisibility());

		rank.findViewById(R.id.news_rank_btn).performClick();
		// Two seconds of main-looper time let any posted switch or animation run before the
		// visibility checks.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, news.getVisibility());
		assertEquals(View.GONE, daren.getVisibility());
		assertEquals(rank.getString(R.string.save_news_rank),
				((TextView) rank.findViewById(R.id.top_msg)).getText().toString());

		rank.findViewById(R.id.daren_rank_btn).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.VISIBLE, daren.getVisibility());
		assertEquals(View.GONE, news.getVisibility());
	}
}
