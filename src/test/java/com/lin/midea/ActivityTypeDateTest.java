package com.lin.midea;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.ServerTest;
import com.lin.feed2.PagedListAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ActivityTypeDateTest extends ServerTest {

	@Test
	public void dayListOpensThatDaysStories() {
		ActivityTypeDate screen = Robolectric.buildActivity(ActivityTypeDate.class).setup().get();
		ListView days = (ListView) screen.findViewById(R.id.list);
		waitFor(() -> days.getVisibility() == View.VISIBLE && screen.adapter.getCount() > 0);
		assertEquals(8, screen.adapter.getCount());
		View first = screen.adapter.getView(0, null, days);
		assertEquals("2024-03-08", ((TextView) first.findViewById(android.R.id.text1)).getText().toString());
		days.performItemClick(first, 0, 0);
		Intent day = shadowOf(screen).getNextStartedActivity();
		assertEquals(8, day.getIntExtra("flag", 0));
		PagedListAdapter stories = ActivityTypeTest.rows(
				Robolectric.buildActivity(ActivityIdeaCategory.class, day).setup().get(), R.id.list_view);
		assertEquals(3, stories.getCount());
		assertEquals(33, ActivityTypeTest.id(stories, 0));
		assertEquals(31, ActivityTypeTest.id(stories, 2));
	}
}
