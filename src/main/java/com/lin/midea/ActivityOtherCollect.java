/*
 * Shows a list for the category named by the typeName extra, which also titles the screen. The
 * flag extra chooses the user filter and the cache key.
 */
package com.lin.midea;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.ListBinder;
import com.lin.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActivityOtherCollect extends BaseActivity {
	private PullToRefreshListView listView;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_list_no_edit_category);
		listView = (PullToRefreshListView) findViewById(R.id.list_view);

	}

	@Override
	public final void initData() {

	}

	@Override
	public final void initListener() {

		new TitleBarHelper().initWithTitle(getIntent()
				.getStringExtra("typeName"), this, 7, true);
		HashMap params = new HashMap();
		params.put("type", "39");
		params.put("detail", "1");
		params.put("isComment", "1");
		params.put("cNum", String.valueOf(5));
		params.put("cname", getIntent().getStringExtra("typeName"));
		params.put("byte", "1");
		params.put("isIcon", "1");
		// flag 9 adds the user id and flag 1, flag 10 adds only flag 2, and any other value adds
		// neither. The cache key follows flag: 9 gives friend_collect_9, and a missing flag gives
		// friend_collect_0.
		int flag = getIntent().getIntExtra("flag", 0);
		params.put("cache", "friend_collect_" + flag);
		if (flag == 9) {
			params.put("userId", String.valueOf(helper.loadUser().userId));
			params.put("flag", "1");
		} else if (flag == 10) {
			params.put("flag", "2");
		}
		new ListBinder().bindList(params, this, listView);

	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
