/*
 * Shows a list that AwkwardListBinder binds from fixed parameters, with type 25 and flag 4. The
 * first Back press skips the default key handling.
 */
package com.lin.midea;

import android.view.KeyEvent;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.AwkwardListBinder;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public class ActivityIdeaRecommend extends BaseActivity {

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
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "25");
        params.put("flag", "4");
        params.put("detail", "1");
        params.put("isComment", "1");

        // cNum is sent as the string "5".
        params.put("cNum", String.valueOf(5));

        // Builds the cache value "index4" from the flag, so this list and ActivityIdeaHot
        // ("index1") pass different cache values.
        params.put("cache", new StringBuilder("index").append("4").toString());

        AwkwardListBinder awkwardListBinder = new AwkwardListBinder();
        awkwardListBinder.bindList(params, this, listView);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling the superclass for the first Back press; repeats of a held
        // key still go to super.onKeyDown.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
