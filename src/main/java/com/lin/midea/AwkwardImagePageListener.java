/*
 * Keeps the activity's current item in step with the pager and asks for more items when the user
 * starts dragging on the last page; the other two callbacks are empty.
 */
package com.lin.midea;

import android.support.v4.view.ViewPager;

import com.lin.model.ItemInfo;

final class AwkwardImagePageListener implements
		ViewPager.OnPageChangeListener {

	ActivityAwkwardInfos activity;

	AwkwardImagePageListener(ActivityAwkwardInfos activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		// With 10 items this fires on each drag start at item 9; screens opened with the "native"
		// extra set to true skip the load.
		if (activity.pager.getCurrentItem() == activity.awkwardList.size() - 1
				&& state == ViewPager.SCROLL_STATE_DRAGGING) { // pull left
			boolean isNative = activity.getIntent().getBooleanExtra("native",
					false);
			if (!isNative) {
				activity.pageHelper.startLoad(new AdapterRefreshCallback(this));
			}
		}
		// Runs on every state change, so awkward follows the page shown after any scroll.
		activity.awkward = (ItemInfo) activity.awkwardList.get(activity.pager
				.getCurrentItem());
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int position) {

	}

}
