/*
 * Routes TabActivity.getTabHost and getTabWidget through the Real reflector, whose @Direct methods
 * run TabActivity's own code on the injected real activity rather than the shadowed methods.
 */
package com.lin;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.TabActivity;
import android.widget.TabHost;
import android.widget.TabWidget;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowTabActivity;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Robolectric's own TabActivity shadow hands out a new, empty TabHost instead of the one in the
 * layout; this one lets Android's code run (registered in robolectric.properties).
 */
@Implements(TabActivity.class)
public class TabActivityShadow extends ShadowTabActivity {
	@RealObject
	private TabActivity realActivity;

	@Implementation
	@Override
	protected TabHost getTabHost() {
		return reflector(Real.class, realActivity).getTabHost();
	}

	@Implementation
	@Override
	protected TabWidget getTabWidget() {
		return reflector(Real.class, realActivity).getTabWidget();
	}

	@ForType(TabActivity.class)
	interface Real {
		@Direct
		TabHost getTabHost();

		@Direct
		TabWidget getTabWidget();
	}
}
