/*
 * Reloads the index activity only when its cacheKey is set and differs from AppState.defaultMood.
 */
package com.lin.midea;

import com.lin.util.AppState;

public class IndexRefresher {

	final ActivityIndex index;

	IndexRefresher(ActivityIndex activity) {
		this.index = activity;
	}

	public void refreshIfChanged() {
		if (index.cacheKey != null
				&& !index.cacheKey.equals(AppState.defaultMood)) {
			index.reload();
		}
	}

}
