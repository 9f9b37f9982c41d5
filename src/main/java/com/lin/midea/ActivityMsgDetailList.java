/*
 * Shows the message thread with one friend and posts new messages to it. initListener builds the
 * thread request from the intent's fname and friendId extras and wires the pull-to-refresh list.
 * onClick sends the typed text as a separate request.
 */
package com.lin.midea;

import android.view.View;
import android.widget.EditText;

import com.lin.feed2.FeedListController;
import com.lin.adapter.SystemMessageAdapter;
import com.lin.ui.base.BaseActivity;
import com.lin.ui.base.RequestTask;
import com.lin.model.TencentUtil;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

public class ActivityMsgDetailList extends BaseActivity implements
		View.OnClickListener {
	EditText messageInput;
	PullToRefreshListView messageList;
	SystemMessageAdapter messageAdapter;
	private FeedListController messageLoader;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_message_detail_list);
		messageList = (PullToRefreshListView) findViewById(R.id.list);
		messageList.setVisibility(View.VISIBLE);
		messageInput = (EditText) findViewById(R.id.comment_input);
	}

	@Override
	public final void initData() {
		findViewById(R.id.comment_post).setOnClickListener(this);
	}

	@Override
	public final void initListener() {
		String name = "来自" + getIntent().getStringExtra("fname") + "的留言";
		new TitleBarHelper().initWithTitle(name, this, 1, true);
		
		HashMap map = new HashMap();
		map.put("type", "38");
		map.put("userId", String.valueOf(helper.loadUser().userId));
		// A missing friendId extra becomes 0, both here and in messages sent from onClick.
		map.put("friendId",
				String.valueOf(getIntent().getIntExtra("friendId", 0)));

		messageLoader = new FeedListController(this, map);
		messageAdapter = new SystemMessageAdapter(messageList, this,
				R.layout.list_item, R.layout.feed_load_more, messageLoader);
		messageList.setAdapter(messageAdapter);
		messageList.setOnScrollListener(messageAdapter);
		// Pull-to-refresh goes to ScrollToLastListener, while the adapter, built with the
		// load-more layout, receives scroll events.
		messageList.setOnRefreshListener(new ScrollToLastListener(this));
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.comment_post:
			TencentUtil.hideKeyboard(getContext(), messageInput);
			// Blank or whitespace-only input sends nothing. The server gets the untrimmed text
			// while the callback gets the trimmed one: typing "  hi " posts "  hi " and hands "hi"
			// to SendMessageCallback.
			String msg = messageInput.getText().toString().trim();
			if (!msg.equals("")) {
				String content = messageInput.getText().toString();
				RequestTask task = new RequestTask(this);
				HashMap params = new HashMap();
				params.put("type", "36");
				params.put("userId", String.valueOf(helper.loadUser().userId));
				params.put("friendId",
						String.valueOf(getIntent().getIntExtra("friendId", 0)));
				params.put("content", content);
				task.setCallback(new SendMessageCallback(this, msg));
				task.execute(new HashMap[] { params });
			}
			break;
		}
	}
}
