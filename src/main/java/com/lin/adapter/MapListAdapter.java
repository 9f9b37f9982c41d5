/*
 * Backs a popup list with a List of Map rows, showing each row's "value" entry in the
 * list_item_popup layout. getView reuses recycled rows through a ViewHolder stored as the view's
 * tag, so each row view is inflated and searched only once.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lin.midea.R;
import com.lin.util.SettingsStore;

import java.util.List;
import java.util.Map;

/**
 * 弹出框列表适配器
 */
public final class MapListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private List items;

	public MapListAdapter(List items, Context context) {
		this.items = items;
		this.inflater = LayoutInflater.from(context);
		new SettingsStore(context);
	}

	@Override
	public final int getCount() {
		// items must not be null, since its size is read directly.
		return items.size();
	}

	@Override
	public final Object getItem(int i) {
		return null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_item_popup, null);
			holder = new ViewHolder();
			holder.label = (TextView) convertView.findViewById(R.id.text);
			// The tag carries the holder, so a recycled convertView skips findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Each row must be a Map whose "value" is a CharSequence, or the casts throw
		// ClassCastException.
		Map m = (Map) items.get(position); // 取出map对象
		holder.label.setText((CharSequence) m.get("value"));
		return convertView;
	}

}
