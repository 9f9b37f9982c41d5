/*
 * Opens the idea category screen for a tapped date row, passing flag 8 and the row map's "time"
 * value as typeName; the map's other keys are not read.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.HashMap;

final class DateItemClickListener implements
		AdapterView.OnItemClickListener {

	private ActivityTypeDate date;

	DateItemClickListener(ActivityTypeDate date) {
		this.date = date;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int p, long i) {
		HashMap<String, String> map = (HashMap<String, String>) date.adapter.getItem(p);
		Intent intent = new Intent(date.getContext(),
				ActivityIdeaCategory.class);
		intent.putExtra("flag", 8);
		intent.putExtra("typeName", map.get("time"));
		date.startActivity(intent);
	}

}
