/*
 * Opens the message detail screen for a tapped conversation, passing its friendId and fname.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

final class MsgListItemClickListener implements
		AdapterView.OnItemClickListener {

	private ActivityMsgList activity;

	MsgListItemClickListener(ActivityMsgList activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView parent, View v, int p, long i) {
		// The row position is one ahead of the adapter index, so row 1 reads adapter item 0.
		Map<String, Object> item = (Map<String, Object>) activity.messageAdapter.getItem(p - 1);
		Intent intent = new Intent(activity.getContext(),
				ActivityMsgDetailList.class);
		// The item's friendId must be an Integer or this cast fails.
		intent.putExtra("friendId", (Integer) item.get("friendId"));
		intent.putExtra("fname", String.valueOf(item.get("fname")));
		activity.startActivity(intent);
	}

}
