/*
 * Replaces LocalActivityManager in Robolectric tests by keeping one ActivityController per tab id.
 * startActivity creates a tab's activity once and makes it current. dispatchResume and
 * dispatchPause follow the host's lifecycle, and only the current tab is ever resumed. A tab's
 * first resume also runs start and postCreate, which the started set limits to once.
 */
package com.lin;

import android.app.Activity;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.view.Window;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.ReflectionHelpers;

/**
 * Android's LocalActivityManager (the tab activities' host) launches through ActivityThread,
 * which Robolectric can't run; this one builds each tab's activity with Robolectric as a child of
 * the tab host's activity, keeps it per tab id, and pauses/resumes it as tabs switch
 * (registered in robolectric.properties).
 */
@Implements(LocalActivityManager.class)
public class LocalActivityManagerShadow {
	@RealObject
	private LocalActivityManager realManager;
	private final Map<String, ActivityController<? extends Activity>> children = new HashMap<>();
	private final Set<String> started = new HashSet<>();
	private String currentId;
	/**
	 * Tracks whether the host has dispatched resume; tabs opened before that stay merely created
	 * until dispatchResume.
	 */
	private boolean resumed;

	@Implementation
	protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
		ActivityController<? extends Activity> child = children.get(id);
		if (child == null) {
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			child = Robolectric.buildActivity(type, intent).create();
			// The new activity gets the manager's mParent, both in Activity's field and in the
			// shadow, so getParent() returns the tab host's activity.
			ReflectionHelpers.setField(Activity.class, child.get(), "mParent", ReflectionHelpers.getField(realManager, "mParent"));
			// Robolectric's Activity shadow answers getParent() from its own field.
			org.robolectric.Shadows.shadowOf(child.get()).setParent(ReflectionHelpers.getField(realManager, "mParent"));
			children.put(id, child);
		}
		// Opening the current tab again only returns its window; a new id pauses the old tab and
		// resumes the new one when the host is resumed.
		if (!id.equals(currentId)) {
			if (resumed && currentId != null) {
				children.get(currentId).pause();
			}
			currentId = id;
			if (resumed) {
				resumeCurrent();
			}
		}
		return child.get().getWindow();
	}

	private void resumeCurrent() {
		ActivityController<? extends Activity> child = children.get(currentId);
		if (started.add(currentId)) {
			child.start().postCreate(null);
		}
		child.resume();
	}

	@Implementation
	protected void dispatchResume() {
		resumed = true;
		if (currentId != null) {
			resumeCurrent();
		}
	}

	@Implementation
	protected void dispatchPause(boolean finishing) {
		if (resumed && currentId != null) {
			children.get(currentId).pause();
		}
		// Cleared after pausing, so a second pause while already paused does nothing.
		resumed = false;
	}

	@Implementation
	protected Activity getCurrentActivity() {
		return currentId == null ? null : children.get(currentId).get();
	}

	@Implementation
	protected String getCurrentId() {
		return currentId;
	}

	@Implementation
	protected Activity getActivity(String id) {
		return children.containsKey(id) ? children.get(id).get() : null;
	}
}
