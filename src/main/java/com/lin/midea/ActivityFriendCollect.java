/*
 * Shows a titled list whose rows ListBinder fetches from a parameter map built in initListener.
 * The first Back press skips the default handling. Each resume and pause is also reported to Umeng
 * analytics through MobclickAgent.
 */
package com.lin.midea;

import android.view.KeyEvent;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.ListBinder;
import com.lin.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActivityFriendCollect extends BaseActivity {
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
        TitleBarHelper titleBarHelper = new TitleBarHelper();
        titleBarHelper.initWithTitle(getString(R.string.friendCollect), this, 7, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "39");
        params.put("detail", "1");
        params.put("isComment", "1");

        // cNum is sent as the string "5", like every other value in this map.
        params.put("cNum", String.valueOf(5));

        params.put("cache", "friend_collect");
        // Null when the intent has no typeName extra; HashMap accepts a null value.
        params.put("cname", getIntent().getStringExtra("typeName"));
        params.put("byte", "1");

        ListBinder listBinder = new ListBinder();
        // The binder gets the complete map only at this call, so every put must come before it.
        listBinder.bindList(params, this, listView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The first Back press is left unconsumed without calling the superclass; held-key repeats
        // still go to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        // MobclickAgent is called after the superclass, both here and in onPause, keeping its
        // session timing paired with the activity lifecycle.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
