/*
 * Shows a pull-to-refresh list of comments that a SmallFeedController loads and a
 * CommentListAdapter displays. initView hides the layout's loading view and shows the list in its
 * place. initListener builds the request map, the loader and the adapter, and attaches the adapter
 * both as list adapter and as scroll listener.
 */
package com.lin.midea;

import android.view.View;

import com.lin.adapter.CommentListAdapter;
import com.lin.ui.base.BaseActivity;
import com.lin.feed2.SmallFeedController;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public class ActivityComment extends BaseActivity {

    private PullToRefreshListView listView;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_list_re);
        findViewById(R.id.loading_layout).setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(R.id.list_view);
        listView.setVisibility(View.VISIBLE);
        // 200 pixels of bottom padding let the last rows scroll up past the bottom edge.
        listView.setPadding(0, 0, 0, 200);
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {
        // The item whose comments are listed comes from the intent's awkwardId.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type", "16");
        // A missing awkwardId extra becomes "0".
        params.put("awkwardId", String.valueOf(getIntent().getIntExtra("awkwardId", 0)));
        SmallFeedController feedLoader = new SmallFeedController(this, params);
        CommentListAdapter adapter = new CommentListAdapter(listView, this, R.layout.item_comment, R.layout.item_footer, feedLoader);
        // Scroll events go to the adapter, which also serves the rows.
        listView.setOnScrollListener(adapter);
        listView.setAdapter(adapter);
    }

}
