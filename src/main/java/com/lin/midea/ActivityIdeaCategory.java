/*
 * Shows a list for one category, chosen by the intent extras typeId, flag and typeName, and bound
 * through AwkwardListBinder. typeName also supplies the title and the cache value.
 */
package com.lin.midea;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.AwkwardListBinder;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public class ActivityIdeaCategory extends BaseActivity {
    private PullToRefreshListView listView;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_list_title);

        listView = (PullToRefreshListView) findViewById(R.id.list_view);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {
        TitleBarHelper titleBarHelper = new TitleBarHelper();
        titleBarHelper.initWithTitle(this.getIntent().getStringExtra("typeName"), this, 1, true);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "40");
        params.put("isComment", "1");

        params.put("cNum", String.valueOf(5));

        // A missing typeId or flag extra defaults to 0 and is sent as "0".
        params.put("typeId", String.valueOf(getIntent().getIntExtra("typeId", 0)));
        params.put("flag", String.valueOf(getIntent().getIntExtra("flag", 0)));
        params.put("cache", getIntent().getStringExtra("typeName"));

        // Only flag 8 adds addtime. For example, flag 8 with typeName T sends cache=T and
        // addtime=T, while any other flag sends cache=T alone.
        if(getIntent().getIntExtra("flag", 0) == 8) {
            params.put("addtime", getIntent().getStringExtra("typeName"));
            params.put("cache", getIntent().getStringExtra("typeName"));
        }

        params.put("byte", "1");

        AwkwardListBinder awkwardListBinder = new AwkwardListBinder();
        // The binder receives the finished map here, so the flag-dependent entries must be added
        // first.
        awkwardListBinder.bindList(params, this, listView);
    }
}
