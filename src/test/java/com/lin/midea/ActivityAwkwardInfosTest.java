/*
 * Exercises the story detail screen ActivityAwkwardInfos against the test server: paging in the
 * pager, likes, saves, comments, display settings, local saves and sharing. Each test opens a list
 * screen, taps a row and builds the detail activity from the intent the list queued. Helpers drag
 * the pager, find the page of the current story and build the loading screen the detail starts
 * while it fetches. Robolectric never runs started activities on its own, so every follow-on
 * screen is built or answered by hand.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.cache.CacheStore;
import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.model.UserProfile;
import com.lin.util.ApiClient;
import com.lin.util.AppConfig;
import com.lin.util.SettingsStore;
import com.tencent.tauth.TAuthView;
import com.tencent.weibo.WeiboAuthView;

import java.io.File;
import java.time.Duration;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ActivityAwkwardInfosTest extends ServerTest {

	@Before
	public void signIn() {
		// Stored as the signed-in user before each test, so likes, saves and comments go out as
		// user 1.
		UserProfile me = new UserProfile();
		me.userId = 1;
		me.nickname = "小明同学";
		new SettingsStore(RuntimeEnvironment.getApplication()).saveUser(me);
		// a device with its SD card in; StartActivity makes these folders at the app's start
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		new File(AppConfig.imageDir).mkdirs();
		new File(AppConfig.photoDir).mkdirs();
	}

	/** Opens a story list and taps the story in the given row (row 0 is the pull-to-refresh header). */
	static ActivityAwkwardInfos openFromList(Class<? extends Activity> list, int row) {
		return tap(Robolectric.buildActivity(list).setup().get(), R.id.list_view, row);
	}

	private static ActivityAwkwardInfos tap(Activity screen, int listId, int row) {
		ListView listView = (ListView) screen.findViewById(listId);
		// Waits for the adapter, header and footer counted, to reach past the tapped position, so
		// the click lands on a loaded story.
		waitFor(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > row + 1);
		listView.performItemClick(null, row, row);
		// getNextStartedActivity removes the list's queued intent; the detail is built from it so
		// it sees the same extras.
		return Robolectric.buildActivity(ActivityAwkwardInfos.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();
	}

	/** The page of the story shown now. */
	static View page(ActivityAwkwardInfos screen) {
		String title = ((ItemInfo) screen.awkwardList.get(screen.pager.getCurrentItem())).title;
		// The pager keeps neighbouring pages as children too, so the current one is found by its
		// content text matching the story title; none matching throws AssertionError.
		for (int i = 0; i < screen.pager.getChildCount(); i++) {
			TextView content = (TextView) screen.pager.getChildAt(i).findViewById(R.id.content);
			if (content != null && content.getText().toString().equals(title)) {
				return screen.pager.getChildAt(i);
			}
		}
		throw new AssertionError("no page for " + title);
	}

	private static void swipe(ActivityAwkwardInfos screen, float pages) {
		screen.pager.beginFakeDrag();
		// A negative drag by that fraction of the width pulls later pages in; 0.7 moves the pager
		// from item 1 to 2 in the first test.
		screen.pager.fakeDragBy(-screen.pager.getWidth() * pages);
		screen.pager.endFakeDrag();
		// Two seconds of looper time let the pager settle before its current item is read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
	}

	/** Drags on the last page: the next page loads behind the loading screen, which closes after. */
	private static void dragPastLastPage(ActivityAwkwardInfos screen, int expectedSize) {
		// Jumping without animation puts the pager on the last loaded story; beginFakeDrag alone
		// is what queues ActivityLoading, asserted before the drag ends.
		screen.pager.setCurrentItem(screen.awkwardList.size() - 1, false);
		screen.pager.beginFakeDrag();
		Intent loading = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityLoading.class.getName(), loading.getComponent().getClassName());
		// Built so the detail screen has a loading activity to finish once the page arrives.
		Activity loadingScreen = Robolectric.buildActivity(ActivityLoading.class, loading).setup().get();
		screen.pager.endFakeDrag();
		waitFor(() -> screen.adapter.getCount() == expectedSize);
		assertTrue(loadingScreen.isFinishing());
	}

	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void opensAtTheTappedStorySwipesAndPagesOnUntilAShortPage() {
		// Row 2 minus the header is item 1, so the pager opens at index 1.
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaNews.class, 2);
		assertEquals(1, screen.pager.getCurrentItem());
		swipe(screen, 0.7f);
		assertEquals(2, screen.pager.getCurrentItem());
		assertEquals(((ItemInfo) screen.awkwardList.get(2)).itemId, screen.awkward.itemId);
		// 15 + 15 = 30 after one more page, then a page of only 3 gives 33.
		dragPastLastPage(screen, 30);
		dragPastLastPage(screen, 33);
		// the page of 3 was short: no more loading
		screen.pager.setCurrentItem(32, false);
		swipe(screen, 0.3f);
		assertNull(shadowOf(screen).getNextStartedActivity());
	}

	@Test
	public void likeOnceIn30SecondsSaveToServerAndOpenTheBigImage() throws Exception {
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaNews.class, 2); // story 32, with a picture
		Button like = (Button) page(screen).findViewById(R.id.upBtn);
		// The count moves from 12 to 13 at the click; the wait below polls story 32 on the server
		// until it also says 13.
		assertEquals("喜欢(12)", like.getText().toString());
		like.performClick();
		assertEquals("喜欢(13)", like.getText().toString());
		HashMap<String, String> one = new HashMap<String, String>();
		one.put("type", "14");
		one.put("id", "32");
		waitFor(() -> ApiClient.post(one).optJSONObject("data").optInt("up") == 13);
		like.performClick();
		// A second click straight away is refused with this toast and the count stays 13.
		assertEquals("刚顶完，歇歇吧...", toast());
		assertEquals("喜欢(13)", like.getText().toString());

		page(screen).findViewById(R.id.saveBtn).performClick();
		waitFor(() -> "收藏成功".equals(toast()));

		page(screen).findViewById(R.id.sicon).performClick();
		// The started activity's url extra is the story's phone field.
		assertEquals(screen.awkward.phone, shadowOf(screen).getNextStartedActivity().getStringExtra("url"));
	}

	@Test
	public void authorBarOpensTheirCollections() {
		ActivityAwkwardInfos screen = tap(Robolectric.buildActivity(ActivityOtherCollect.class).setup().get(), R.id.list_view, 1);
		// Opened from ActivityOtherCollect row 1, the page shows text2, and its click queues
		// ActivityUserCollect.
		View author = page(screen).findViewById(R.id.text2);
		assertEquals(View.VISIBLE, author.getVisibility());
		author.performClick();
		Intent user = shadowOf(screen).getNextStartedActivity();
		assertEquals(ActivityUserCollect.class.getName(), user.getComponent().getClassName());
	}

	@Test
	public void commentsMoreAndPostAndEmojiUpTo140Characters() {
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaRecommend.class, 1); // story 1, 6 comments
		ListView list = (ListView) page(screen).findViewById(R.id.list);
		HeaderViewListAdapter rows = (HeaderViewListAdapter) list.getAdapter();
		ListAdapter comments = rows.getWrappedAdapter();
		// The wrapped adapter holds 5 of the story's 6 comments; the last entry of the
		// header-wrapped adapter is the more row.
		assertEquals(5, comments.getCount());
		rows.getView(rows.getCount() - 1, null, list).performClick(); // "more"
		waitFor(() -> comments.getCount() == 6);

		page(screen).findViewById(R.id.commentBtn).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.emotionSelector).getVisibility());
		waitFor(() -> screen.emojiGrid.getAdapter() != null);
		// Item 0 inserts the 6-character tag [表情1].
		screen.emojiGrid.performItemClick(null, 0, 0);
		assertEquals("[表情1]", screen.commentInput.getText().toString());
		// 135 characters plus a 6-character tag would be 141; the input ends at 140, and another
		// tap leaves it at 140.
		screen.commentInput.setText(new String(new char[135]).replace('\0', '哈'));
		screen.emojiGrid.performItemClick(null, 0, 0);
		assertEquals(140, screen.commentInput.length());
		screen.emojiGrid.performItemClick(null, 0, 0);
		assertEquals(140, screen.commentInput.length());

		screen.commentInput.setText("太好笑了");
		screen.findViewById(R.id.btn_send_msg).performClick();
		waitFor(() -> "评论成功".equals(toast()));
		// The sent comment becomes item 0 of the list, its text in the name field, and the count
		// goes from 6 to 7.
		assertEquals("太好笑了", ((UserInfo) comments.getItem(0)).name);
		assertEquals(7, comments.getCount());
		assertEquals("", screen.commentInput.getText().toString());
	}

	@Test
	public void textSizeAndBackgroundDialogsChangeThePageAndAreStored() {
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaNews.class, 1);
		screen.findViewById(R.id.word).performClick();
		AlertDialog size = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		((SeekBar) shadowOf(size).getView()).setProgress(10);
		// Confirming with progress 10 stores 20 as the text size.
		size.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the main looper so work queued by the confirm runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(20, new SettingsStore(screen).getTextSize());
		// The stored value is in sp; it is converted with this display's metrics and compared
		// within 0.1 pixel.
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, screen.getResources().getDisplayMetrics());
		assertEquals(px, ((TextView) page(screen).findViewById(R.id.content)).getTextSize(), 0.1);

		screen.findViewById(R.id.bgBtn).performClick();
		// Item 1 stores the string 黄色 and sets the pager background to a plain colour.
		shadowOf((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("黄色", new SettingsStore(screen).getBackgroundImage());
		assertEquals(0xFFFAF0C8, ((ColorDrawable) screen.pager.getBackground()).getColor());
	}

	@Test
	public void savedToTheDeviceThenDeletedFromTheLocalCollection() {
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaNews.class, 1);
		screen.findViewById(R.id.nativeSaveLayout).performClick();
		assertEquals("已保存到本地", toast());
		ActivityCollectIndex collect = Robolectric.buildActivity(ActivityCollectIndex.class).setup().get();
		// ActivityCollectIndex hosts its tabs as child activities; the current one is the local
		// collection.
		ActivityCollectNative local = (ActivityCollectNative) collect.getLocalActivityManager().getCurrentActivity();
		waitFor(() -> local.adapter.getCount() == 1);
		ListView list = (ListView) local.findViewById(R.id.list_view);
		// Pops every intent queued on the application so far, so the check after the long press
		// sees only what it starts.
		while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
		}
		// A long press on the row (header at 0) asks what to do, and opens no story when let go.
		shadowOf(Looper.getMainLooper()).idle();
		View row = list.getChildAt(1);
		float x = row.getWidth() / 2f;
		float y = row.getTop() + row.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Holding for twice the long-press timeout on looper time lets the long click fire before
		// the finger lifts.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2 * ViewConfiguration.getLongPressTimeout()));
		// Same down time as the ACTION_DOWN, so both belong to one gesture.
		list.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		// Item 0 of the long-press dialog deletes the story, leaving the local cache empty.
		assertEquals(0, CacheStore.loadAwkwardJokes().size());
	}

	@Test
	public void sharesThePictureInAChooser() {
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaNews.class, 2);
		screen.findViewById(R.id.shareMore).performClick();
		// shareMore first queues ActivityLoading; once that is built, the chooser intent follows
		// on the detail screen.
		Activity loading = Robolectric.buildActivity(ActivityLoading.class, shadowOf(screen).getNextStartedActivity())
				.setup().get();
		waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
		Intent chooser = shadowOf(screen).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("image/*", send.getType());
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());
		assertTrue(loading.isFinishing());
	}

	@Test
	public void sharesToQzoneAfterTheQqSignIn() {
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaNews.class, 1);
		screen.findViewById(R.id.shareQQzone).performClick();
		// Only created, then idled; afterwards the detail screen's helper holds the token, an
		// openId of openid- plus that token, and a cache time.
		Robolectric.buildActivity(TAuthView.class, shadowOf(screen).getNextStartedActivity()).create();
		shadowOf(Looper.getMainLooper()).idle();
		String token = screen.helper.getString("qqzone_token");
		assertTrue(token != null);
		assertEquals("openid-" + token, screen.helper.getString("qqzone_openId"));
		assertTrue(screen.helper.getString("share_cache_time") != null);
		assertEquals("分享成功", toast());
		// signed in now: the next share publishes at once
		ShadowToast.reset();
		screen.findViewById(R.id.shareQQzone).performClick();
		// Signed in, the second share starts no sign-in activity.
		assertNull(shadowOf(screen).getNextStartedActivity());
		assertEquals("分享成功", toast());
	}

	@Test
	public void publishesToTencentWeiboAfterTheWeiboSignIn() {
		ActivityAwkwardInfos screen = openFromList(ActivityIdeaNews.class, 2);
		screen.findViewById(R.id.shareQQWeibo).performClick();
		Intent signIn = shadowOf(screen).getNextStartedActivity();
		Activity weibo = Robolectric.buildActivity(WeiboAuthView.class, signIn).create().get();
		// Hands the sign-in's result code and intent back to the detail as onActivityResult would,
		// since built activities do not pass results to each other here.
		shadowOf(screen).receiveResult(signIn, shadowOf(weibo).getResultCode(), shadowOf(weibo).getResultIntent());
		waitFor(() -> "发布成功".equals(toast()));
		String token = screen.helper.getString("qqweibo");
		assertTrue(token != null);
		// signed in now: the next publish needs no sign-in
		ShadowToast.reset();
		screen.findViewById(R.id.shareQQWeibo).performClick();
		// The second publish shows ActivityLoading instead of the sign-in, and the stored token is
		// unchanged afterwards.
		assertEquals(ActivityLoading.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		waitFor(() -> "发布成功".equals(toast()));
		assertEquals(token, screen.helper.getString("qqweibo"));
	}
}
