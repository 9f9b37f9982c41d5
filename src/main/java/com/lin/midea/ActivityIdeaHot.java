/*
 * Shows a list that AwkwardListBinder binds from fixed parameters, with type 25 and flag 1. The
 * first Back press skips the default key handling.
 */
package com.lin.midea;

import android.view.KeyEvent;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.AwkwardListBinder;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public class ActivityIdeaHot extends BaseActivity {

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
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass, so the first Back press is not handled
        // here; repeats of a held key go to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void initListener() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "25");
        params.put("flag", "1");
        params.put("detail", "1");
        params.put("isComment", "1");

        // cNum is sent as the string "5".
        params.put("cNum", String.valueOf(5));

        // Builds the cache value "index1" from the flag. ActivityIdeaRecommend builds "index4" the
        // same way, so the two lists pass different cache values.
        params.put("cache", new StringBuilder("index").append("1").toString());

        AwkwardListBinder awkwardListBinder = new AwkwardListBinder();
        awkwardListBinder.bindList(params, this, listView);
    }

}
