/*
 * Shows one two-line row per date, with the date on top and the day's count plus 条 below.
 * PagedListAdapter handles paging through the PageSource.
 */
package com.lin.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lin.feed2.PageSource;
import com.lin.feed2.PagedListAdapter;

import java.util.HashMap;

/**
 * 按日期分类的列表适配器：每行一个日期和当天的糗事数
 */
public final class ItemAdapter extends PagedListAdapter {
	private LayoutInflater inflater;

	public ItemAdapter(ListView listView, Context context, int footerLayoutId, int extraLayoutId, PageSource pageSource) {
		super(listView, context, footerLayoutId, extraLayoutId, pageSource);
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(android.R.layout.simple_list_item_2, null);
		}
		// Rows are maps keyed "time" and "num". A missing key shows as the text null, so a row
		// without num reads "null条".
		HashMap item = (HashMap) this.getItem(position);
		((TextView) convertView.findViewById(android.R.id.text1)).setText(String.valueOf(item.get("time")));
		((TextView) convertView.findViewById(android.R.id.text2)).setText(item.get("num") + "条");
		return convertView;
	}
}
