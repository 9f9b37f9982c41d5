/*
 * Shows a three-column grid of categories, loaded by CategoryListTask when the screen starts and
 * again when the refresh button is pressed. Before a refresh, the loader view is shown and the
 * failure view is hidden. The screen reports resume and pause to MobclickAgent.
 */
package com.lin.midea;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;

import com.lin.cache.CacheStore;
import com.lin.ui.base.BaseActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class ActivityType extends BaseActivity implements View.OnClickListener {
	GridView typeGrid;
	List types;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_type);
		this.typeGrid = ((GridView) findViewById(R.id.type_grid));
		this.typeGrid.setNumColumns(3);

		// Creates or fetches the cache singleton with this context; the returned instance is not
		// kept.
		CacheStore.getInstance(this);
	}

	@Override
	public final void initData() {
		
		findViewById(R.id.btn_reflush).setOnClickListener(this);
	}

	@Override
	public final void initListener() {
		new TitleBarHelper().initWithTitleRes(R.string.title_type, this,
				2, false);
		new CategoryListTask(this).execute((Object[]) null);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {//主题种类刷新
		case R.id.btn_reflush:
			findViewById(R.id.loader_view).setVisibility(View.VISIBLE);
			findViewById(R.id.demo_failed).setVisibility(View.GONE);
			new CategoryListTask(this).execute((Object[]) null);
		}
		
	}
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press returns false without calling the superclass, so the activity's own
		// back handling does not run for it. Repeated presses go to the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
