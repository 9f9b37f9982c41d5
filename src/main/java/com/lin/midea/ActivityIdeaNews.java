/*
 * Shows a titled list that AwkwardListBinder binds with type 40, flag 1 and the fixed cache value
 * news_awkward. Resume and pause are reported to Umeng analytics, and the first Back press skips
 * the superclass handling.
 */
package com.lin.midea;

import android.view.KeyEvent;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.AwkwardListBinder;
import com.lin.view.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class ActivityIdeaNews extends BaseActivity {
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
        titleBarHelper.initWithTitle(getString(R.string.ideaNews), this, 2, false);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "40");
        params.put("detail", "1");
        params.put("isComment", "1");

        // cNum is sent as the string "5".
        params.put("cNum", String.valueOf(5));

        params.put("flag", "1");
        // A fixed cache value, unlike ActivityIdeaCategory, which derives it from the intent.
        params.put("cache", "news_awkward");
        params.put("byte", "1");

        AwkwardListBinder awkwardListBinder = new AwkwardListBinder();
        awkwardListBinder.bindList(params, this, listView);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Called after the superclass, and onPause follows the same order.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press is left unconsumed and never reaches super.onKeyDown; held-key
        // repeats still do.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
