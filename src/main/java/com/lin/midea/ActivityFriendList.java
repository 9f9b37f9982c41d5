/*
 * Lists users through a CountedListPresenter and a FollowListAdapter, under a title taken from the
 * intent's msg extra. The flag extra goes both into the request map and to the adapter, so both
 * get the same value. The adapter also receives scroll events, and item clicks go to
 * FriendListItemClickListener. Resume and pause are reported to Umeng analytics.
 */
package com.lin.midea;

import android.view.View;

import com.lin.base.adapter.FollowListAdapter;
import com.lin.ui.base.BaseActivity;
import com.lin.feed2.CountedListPresenter;
import com.lin.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActivityFriendList extends BaseActivity {
    FollowListAdapter adapter;
    private PullToRefreshListView listView;
    private CountedListPresenter dataSource;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_list_title);

        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        TitleBarHelper titleBarHelper = new TitleBarHelper();
        titleBarHelper.initWithTitle(this.getIntent().getStringExtra("msg"), this, 1, true);

        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "33");
        // Null when the intent has no flag extra; the adapter gets that same value below.
        map.put("flag", getIntent().getStringExtra("flag"));
        // The current user's id from helper.loadUser() is sent as text.
        map.put("userId", String.valueOf(helper.loadUser().userId));
        map.put("isIcon", "1");

        dataSource = new CountedListPresenter(this, map, false);
        adapter = new FollowListAdapter(listView, this, R.layout.item_common, R.layout.item_footer, dataSource);
        adapter.setFlag(getIntent().getStringExtra("flag"));
        // The adapter is attached before it is also registered as scroll listener.
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
        listView.setOnItemClickListener(new FriendListItemClickListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent follows the superclass call, both here and in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
