/*
 * Tests a user's page as opened from the first ranking grid: the header text, the saved-story
 * list, the follow, message and avatar actions, and the hidden action bar on one's own page.
 * openFromRanking waits for the grid to fill, clicks a cell and builds ActivityUserCollect from
 * the intent the ranking screen started. The last test passes a profile directly to check the
 * default head image.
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
import com.lin.model.ItemInfo;
import com.lin.model.UserProfile;
import com.lin.util.SettingsStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityUserCollectTest extends ServerTest {

	/** Opens the page of the user in cell p of the first ranking grid. */
	private ActivityUserCollect openFromRanking(int p) {
		ActivitySaveRank rank = Robolectric.buildActivity(ActivitySaveRank.class).setup().get();
		GridView grid = rank.findViewById(R.id.daren_grid);
		waitFor(() -> grid.getAdapter().getCount() == 6);
		// A null view with position and id p is enough for the grid's click listener to pick the
		// user.
		grid.performItemClick(null, p, p);
		return Robolectric.buildActivity(ActivityUserCollect.class, shadowOf(rank).getNextStartedActivity())
				.setup().get();
	}

	@Test
	public void rankingCellOpensUserPage() {
		UserProfile me = new UserProfile();
		me.userId = 1;
		// Signing in as user 1 is what makes the page opened from cell 0 count as one's own at the
		// end of the test.
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);

		ActivityUserCollect page = openFromRanking(3);
		assertEquals("Momo", ((TextView) page.findViewById(R.id.highlight_line_text)).getText().toString());
		assertEquals("猫奴一枚", ((TextView) page.findViewById(R.id.text_2)).getText().toString());
		assertEquals("收藏数(5)", ((TextView) page.findViewById(R.id.text_like)).getText().toString());
		ListView list = page.findViewById(R.id.list);
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// Momo's saved stories: 13 then 5 (newest save first)
		waitFor(() -> adapter.getWrappedAdapter().getCount() == 2);
		assertEquals(13, ((ItemInfo) adapter.getWrappedAdapter().getItem(0)).itemId);

		// List position 1 is the first saved story, 13, because one header row precedes the items.
		list.performItemClick(null, 1, 1);
		Intent detail = shadowOf(page).getNextStartedActivity();
		assertEquals(ActivityAwkwardInfos.class.getName(), detail.getComponent().getClassName());
		assertEquals(13, ((ItemInfo) detail.getSerializableExtra("awkward")).itemId);

		page.findViewById(R.id.btn_bottom1).performClick();
		// The first follow succeeds, and a second one for the same user is refused; both toasts
		// come after a server round trip, hence the waits.
		waitFor(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
		page.findViewById(R.id.btn_bottom1).performClick();
		waitFor(() -> "已经关注过了".equals(ShadowToast.getTextOfLatestToast()));

		page.findViewById(R.id.btn_bottom2).performClick();
		Intent thread = shadowOf(page).getNextStartedActivity();
		assertEquals(ActivityMsgDetailList.class.getName(), thread.getComponent().getClassName());
		// The message button opens the thread with Momo, user 4.
		assertEquals(4, thread.getIntExtra("friendId", 0));

		page.findViewById(R.id.avatar).performClick();
		Intent image = shadowOf(page).getNextStartedActivity();
		assertEquals(ActivityImageList.class.getName(), image.getComponent().getClassName());

		// one's own page has no follow/message bar
		assertEquals(View.GONE, openFromRanking(0).findViewById(R.id.bottomBar).getVisibility());
	}

	@Test
	public void userWithoutAnAvatarShowsTheDefaultHead() {
		UserProfile momo = new UserProfile();
		momo.userId = 4;
		momo.nickname = "Momo";
		ActivityUserCollect page = Robolectric.buildActivity(ActivityUserCollect.class,
				new Intent().putExtra("user", momo)).setup().get();
		// The profile sets no avatar, and the check compares the resource the drawable was created
		// from.
		assertEquals(R.drawable.tht_default_head,
				shadowOf(((ImageView) page.findViewById(R.id.avatar)).getDrawable()).getCreatedFromResId());
	}
}
