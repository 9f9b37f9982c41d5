/*
 * Opens ActivityAwkwardInfos for a tapped post in a user's collect list, first copying all adapter
 * items into AppState.items and storing the given map in AppState.settings.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

import com.lin.adapter.PostListAdapter;
import com.lin.model.ItemInfo;
import com.lin.util.AppState;

final class UserCollectItemClickListener implements
		AdapterView.OnItemClickListener {

	private ActivityUserCollect collect;

	private final PostListAdapter adapter;

	private final HashMap map;

	UserCollectItemClickListener(ActivityUserCollect collect,
			PostListAdapter adapter, HashMap map) {
		this.collect = collect;
		this.adapter = adapter;
		this.map = map;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int p, long i) {
		// Position 0 opens nothing; for p = 3 the post is adapter item 2 while the "position"
		// extra stays 3.
		if (p > 0) {
			AppState.items.clear();
			AppState.items.addAll(adapter.getItems());

			ItemInfo awkward = (ItemInfo) adapter
					.getItem(p - 1);
			Intent intent = new Intent(collect.getContext(),
					ActivityAwkwardInfos.class);
			intent.putExtra("awkward", awkward);
			intent.putExtra("position", p);
			AppState.settings = map;
			collect.startActivity(intent);
		}
	}

}
