package com.lin.view;

/**
 * Told by PullToRefreshListView when the list's height changes (for example when the soft
 * keyboard opens or closes), so the caller can bring the rows it wants back into view.
 */
public interface ListScrollListener {

	/**
	 * 列表大小改变
	 */
	void onChanged();
}
