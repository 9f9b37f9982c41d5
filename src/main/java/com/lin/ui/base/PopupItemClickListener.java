/*
 * Handles a category pick. It reads the clicked row's map, shows its "value" in the anchor's
 * popupwindow text view, stores it in AppState.defaultMood, then closes the popup, which also
 * fires its dismiss listener.
 */
package com.lin.ui.base;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.lin.midea.R;
import com.lin.util.AppState;

import java.util.Map;

/**
 * 弹出框列表项点击事件
 */
final class PopupItemClickListener implements AdapterView.OnItemClickListener {
	private final DropdownPopup popup;
	private ItemPopup owner;
	PopupItemClickListener(ItemPopup activity, DropdownPopup popup) {
		this.owner = activity;
		this.popup = popup;
	}

	@Override
	public final void onItemClick(AdapterView parent, View view, int index,
			long id) {
		// index matches the adapter position because the adapter and this lookup use the same
		// items list.
		Map map = (Map) owner.items.get(index);
		// anchor must contain a TextView with id popupwindow, or the setText call throws
		// NullPointerException.
		TextView tx = (TextView) owner.anchor.findViewById(R.id.popupwindow);
		tx.setText((CharSequence) map.get("value"));
		AppState.defaultMood = (String) map.get("value");
		this.popup.dismiss();
	}
}
