/*
 * Opens a user's collect screen from a tap in the news grid, reading newsAdapter at the tapped
 * position and passing that UserProfile as the "user" extra.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lin.model.UserProfile;

final class SaveRankSecondItemClickListener implements
		AdapterView.OnItemClickListener {

	private ActivitySaveRank activity;

	SaveRankSecondItemClickListener(ActivitySaveRank activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int p, long i) {
		UserProfile user = (UserProfile) activity.newsAdapter.getItem(p);
		Intent intent = new Intent(activity.getContext(),
				ActivityUserCollect.class);
		intent.putExtra("user", user);
		activity.startActivity(intent);
	}

}
