package com.lin.view;

/**
 * 滚动监听, set on a StreamScroller.
 */
public interface ScrollListener {

	/**
	 * Called on every scroll change. prevScrollY greater than scrollY means the view scrolled up.
	 *
	 * @param scrollY 当前的纵向滚动位置
	 * @param prevScrollY 上一次的纵向滚动位置
	 */
	void onScroll(int scrollY, int prevScrollY);
}
