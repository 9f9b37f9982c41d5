/*
 * Walks the search flow from end to end. The keyword cloud shows words from the keywords resource,
 * and its refresh word deals them again. A tapped word or a typed keyword starts ActivitySearch
 * with a keyword extra, and the accelerometer listener lives only as long as the cloud screen. The
 * typed intent is then fed into ActivitySearch, whose results are checked against the stub server
 * and whose input guards are probed with an empty keyword and an over-long one.
 */
package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.feed2.FeedControllerTest;
import com.lin.feed2.PagedListAdapter;
import com.lin.model.ItemInfo;
import com.lin.view.KeywordsFlow;
import com.lin.view.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/** The title bar's search: the keyword cloud, then the results of one keyword. */
public class ActivitySearchKeywordTest extends ServerTest {

	/**
	 * Reads back the words the cloud currently shows, one per child view, so the checks compare
	 * text rather than view identity.
	 */
	private static List<String> shown(KeywordsFlow flow) {
		List<String> words = new ArrayList<String>();
		for (int i = 0; i < flow.getChildCount(); i++) {
			words.add(((TextView) flow.getChildAt(i)).getText().toString());
		}
		return words;
	}

	@Test
	public void keywordsSearchAndTheirResults() {
		SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// Registering an accelerometer first gives the cloud screen a sensor to listen to; the
		// listener checks near the end of the cloud part depend on it.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		ActivityController<ActivitySearchKeyword> cloudScreen = Robolectric.buildActivity(ActivitySearchKeyword.class).setup();
		ActivitySearchKeyword cloud = cloudScreen.get();
		KeywordsFlow flow = (KeywordsFlow) cloud.findViewById(R.id.keywordsFlow);
		List<String> keywords = Arrays.asList(cloud.getResources().getStringArray(R.array.keywords));
		assertTrue(!shown(flow).isEmpty() && keywords.containsAll(shown(flow)));
		// The refresh word (the view added last) deals half of the keywords anew.
		ViewGroup content = (ViewGroup) cloud.findViewById(android.R.id.content);
		content.getChildAt(content.getChildCount() - 1).performClick();
		// Integer division rounds down, so an odd number of keywords, say 21, would expect 10
		// shown.
		assertEquals(keywords.size() / 2, shown(flow).size());
		assertTrue(keywords.containsAll(shown(flow)));

		TextView word = (TextView) flow.getChildAt(0);
		word.performClick();
		Intent tapped = shadowOf(cloud).getNextStartedActivity();
		assertEquals(ActivitySearch.class.getName(), tapped.getComponent().getClassName());
		assertEquals(word.getText().toString(), tapped.getStringExtra("keyword"));
		// Starting the search finishes the cloud screen, yet the same screen object is still used
		// for the typed search below.
		assertTrue(cloud.isFinishing());
		((EditText) cloud.findViewById(R.id.keyword_search)).setText("老师");
		cloud.findViewById(R.id.btn_search).performClick();
		Intent typed = shadowOf(cloud).getNextStartedActivity();
		assertEquals("老师", typed.getStringExtra("keyword"));
		assertFalse(shadowOf(sensors).getListeners().isEmpty());
		// Tearing the controller down through pause, stop and destroy must unregister the sensor
		// listener; the next assertion fails if it is still registered.
		cloudScreen.pause().stop().destroy();
		assertTrue(shadowOf(sensors).getListeners().isEmpty());

		// Reusing the typed intent makes the result screen search for the same keyword entered
		// above.
		ActivitySearch search = Robolectric.buildActivity(ActivitySearch.class, typed).setup().get();
		View loading = search.findViewById(R.id.load);
		PullToRefreshListView list = (PullToRefreshListView) search.findViewById(R.id.list_view);
		// Results arrive asynchronously; the load view going away marks the first page as shown.
		waitFor(() -> loading.getVisibility() == View.GONE);
		PagedListAdapter results = FeedControllerTest.adapterOf(list);
		assertTrue(results.getCount() > 1);
		for (int i = 0; i < results.getCount(); i++) {
			assertTrue(((ItemInfo) results.getItem(i)).title.contains("老师"));
		}
		// List position 2 is compared with adapter item 1, so one row sits ahead of the results in
		// the list.
		list.performItemClick(null, 2, 2);
		assertEquals(((ItemInfo) results.getItem(1)).itemId,
				((ItemInfo) shadowOf(search).getNextStartedActivity().getSerializableExtra("awkward")).itemId);

		// An empty keyword and one over 200 characters are refused.
		EditText input = (EditText) search.findViewById(R.id.keyword_search);
		search.findViewById(R.id.icon_clear).performClick();
		assertEquals("", input.getText().toString());
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(search.getString(R.string.msg_keyword_empty), ShadowToast.getTextOfLatestToast());
		// A fresh char array holds NUL characters, and replacing them gives 201 copies of one
		// character, one past the 200-character limit.
		input.setText(new String(new char[201]).replace('\0', '笑'));
		search.findViewById(R.id.btn_search).performClick();
		assertEquals(search.getString(R.string.msg_keyword_too_long), ShadowToast.getTextOfLatestToast());
	}
}
