/*
 * Both shadows declare no @Implementation methods, so every TabHost and TabSpec call runs
 * Android's own code, with ShadowViewGroup underneath.
 */
package com.lin;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows only record tabs and never start their
 * activities; these let Android's TabHost run (registered in robolectric.properties).
 */
@Implements(TabHost.class)
public class TabHostShadow extends ShadowViewGroup {

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}
}
