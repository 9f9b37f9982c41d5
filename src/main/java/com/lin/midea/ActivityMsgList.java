/*
 * Lists the current user's messages. initListener sends request type 35 with the user id through a
 * FeedListController and shows the result in a pull-to-refresh list, whose item taps go to
 * MsgListItemClickListener.
 */
package com.lin.midea;

import android.view.View;

import com.lin.feed2.FeedListController;
import com.lin.adapter.MessageListAdapter;
import com.lin.ui.base.BaseActivity;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public class ActivityMsgList extends BaseActivity {
	MessageListAdapter messageAdapter;
	private FeedListController messageLoader;
	private PullToRefreshListView messageList;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_message_list);
		messageList = (PullToRefreshListView) findViewById(R.id.public_touming);
		messageList.setVisibility(View.VISIBLE);

	}

	@Override
	public final void initData() {

	}

	@Override
	public final void initListener() {
		String title = getString(R.string.title_message);
		new TitleBarHelper().initWithTitle(title, this, 1, true);
		HashMap map = new HashMap();
		map.put("type", "35");
		map.put("userId", String.valueOf(helper.loadUser().userId));
		messageLoader = new FeedListController(this, map);
		// The adapter is built with the load-more footer layout beside the item layout and doubles
		// as the list's scroll listener.
		messageAdapter = new MessageListAdapter(messageList, this, R.layout.list_item,
				R.layout.feed_load_more, messageLoader);
		messageList.setAdapter(messageAdapter);
		messageList.setOnScrollListener(messageAdapter);
		messageList.setOnItemClickListener(new MsgListItemClickListener(this));

	}

}
