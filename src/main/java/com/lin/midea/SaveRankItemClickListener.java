/*
 * Opens a user's collect screen from a tap in the daren grid, passing the tapped UserProfile as
 * the "user" extra; SaveRankSecondItemClickListener does the same for the news grid.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lin.model.UserProfile;

final class SaveRankItemClickListener implements
		AdapterView.OnItemClickListener {

	private ActivitySaveRank activity;

	SaveRankItemClickListener(ActivitySaveRank activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int p, long i) {
		UserProfile user = (UserProfile) activity.darenAdapter.getItem(p);
		Intent intent = new Intent(activity.getContext(),
				ActivityUserCollect.class);
		intent.putExtra("user", user);
		activity.startActivity(intent);
	}

}
