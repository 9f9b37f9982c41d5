/*
 * Holds three nested tabs whose contents are separate activities, with labelled bottom indicators
 * styled as left, middle and right pieces. initListener styles children 0 to 2 of the tab widget,
 * so initTabs must have added the three tabs first.
 */
package com.lin.midea;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.lin.ui.base.TabBaseActivity;

public class ActivitySaleIndex extends TabBaseActivity {

	public final void initView() {
		setContentView(R.layout.activity_sale_index);
	}

	public final void initData() {
	}

	public final void initListener() {
		tabWidget.getChildAt(0).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.feed_bar_left_bottom));
		tabWidget.getChildAt(1).setBackgroundDrawable(
				getResources().getDrawable(R.drawable.feed_bar_default_bottom));
		tabWidget
				.getChildAt(2)
				.setBackgroundDrawable(
						getResources().getDrawable(
								R.drawable.feed_bar_right_bottom));

	}

	public final void initTabs() {

		tabHost.addTab(createTabSpec(
				new Intent(this, ActivityIdeaNews.class), getResources()
						.getString(R.string.idea_sale)));
		tabHost.addTab(createTabSpec(
				new Intent(this, ActivityIdeaHot.class), getResources()
						.getString(R.string.idea_hot)));
		tabHost.addTab(createTabSpec(new Intent(this,
				ActivityIdeaRecommend.class), getResources().getString(
				R.string.idea_recommend)));

	}

	/**
	 * The label is both the tag and the indicator text, so the three labels must differ.
	 */
	private TabHost.TabSpec createTabSpec(Intent intent, String label) {
		TabHost.TabSpec spec = tabHost.newTabSpec(label);
		View view = inflater.inflate(R.layout.tab_bottom_indicator, null);
		((TextView) view.findViewById(R.id.indicator_text))
				.setText(label);
		spec.setIndicator(view);
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		spec.setContent(intent);
		return spec;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every key, Back included, is reported unhandled without reaching the superclass.
		return false;
	}

	public void onTabChanged(String tabId) {
	}
}
