package com.lin.view;

/**
 * 下拉刷新回调. PullToRefreshListView calls it once the user has pulled the header down past the
 * threshold and let go; the list then stays "refreshing" until onRefreshComplete() is called.
 */
public interface LoadCallback {

	/**
	 * 开始刷新
	 */
	void onLoad();
}
