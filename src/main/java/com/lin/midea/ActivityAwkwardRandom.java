/*
 * Shows random stories in a pull-to-refresh list. initListener builds the request parameters and
 * hands them, with the list, to AwkwardListBinder, which does the loading.
 */
package com.lin.midea;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.AwkwardListBinder;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

/**
 * 随机糗事：服务器按随机顺序返回（flag 3），首页与其他列表一样缓存
 */
public class ActivityAwkwardRandom extends BaseActivity {

    private PullToRefreshListView listView;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_list_re);

        listView = (PullToRefreshListView) findViewById(R.id.list_view);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {
        // listView must already have been set by initView, since binding starts here.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "25");
        params.put("flag", "3");
        params.put("detail", "1");
        params.put("isComment", "1");

        params.put("cNum", String.valueOf(5));

        // The cache name joins index with the flag value, giving index3.
        params.put("cache", new StringBuilder("index").append("3").toString());

        AwkwardListBinder awkwardListBinder = new AwkwardListBinder();
        awkwardListBinder.bindList(params, this, listView);
    }

}
