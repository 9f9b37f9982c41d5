/*
 * Reacts to pager scroll-state changes: it closes open panels, loads more items when dragging
 * starts on the last page, and keeps activity.awkward pointing at the current item.
 */
package com.lin.midea;

import android.support.v4.view.ViewPager;

import com.lin.model.ItemInfo;

final class PageChangeListener implements ViewPager.OnPageChangeListener {

	ActivityAwkwardInfos activity;

	PageChangeListener(ActivityAwkwardInfos activity) {
		this.activity = activity;
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		activity.dismissPanels();
		// Without the bigIcon extra, dataHelper loads and ScrollCompleteCallback refreshes; with
		// it, pageHelper loads with ResetAndRefreshCallback; the native extra blocks both. With 10
		// items, dragging from index 9 starts a load.
		if (!activity.getIntent().getBooleanExtra("bigIcon", false)) {
			if (activity.pager.getCurrentItem() == activity.awkwardList.size() - 1) {
				if (state == ViewPager.SCROLL_STATE_DRAGGING
						&& !activity.getIntent().getBooleanExtra("native",
								false)) {
					activity.dataHelper
							.startLoad(new ScrollCompleteCallback(this));
				}
			}
		} else if (activity.pager.getCurrentItem() == activity.awkwardList
				.size() - 1) {
			if (state == ViewPager.SCROLL_STATE_DRAGGING
					&& !activity.getIntent().getBooleanExtra("native", false)) {
				activity.pageHelper.startLoad(new ResetAndRefreshCallback(
						this));
			}
		}
		activity.awkward = (ItemInfo) activity.awkwardList.get(activity.pager
				.getCurrentItem());
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public final void onPageSelected(int page) {

	}

}
