/*
 * Lets the user write text and send it either as a new post or as a reply, chosen by the "flag"
 * intent extra stored in sendFlag. initView finds the views, initData attaches click handlers and
 * a CommentTextWatcher, and initListener sets up the title bar, the publish button and the input
 * method manager. onClick needs all three to have run. Publishing sends the text through a
 * RequestTask whose callback differs by mode, and the image button switches between the emoji
 * panel and the soft keyboard.
 */
package com.lin.midea;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lin.ui.base.BaseActivity;
import com.lin.ui.base.RequestTask;

import java.util.HashMap;

/**
 * 发送Idea
 */
public class ActivitySendComment extends BaseActivity implements View.OnClickListener {
	/** 内容输入框 */
	EditText contentEdit;
	/** 输入法管理 */
	private InputMethodManager inputMethodManager;
	/** 表情面板*/
	private LinearLayout facePanel;
	int maxLength = 400;
	/** 字数显示 */
	TextView countText;
	/** 0：发布，1：回复*/
	private int sendFlag;
	@Override
	public final void initView() {
		super.setContentView(R.layout.activity_send_comment);
		//内容框
		this.facePanel=(LinearLayout)findViewById(R.id.ll_facechoose);
		
		this.contentEdit=(EditText)findViewById(R.id.et_sendcomment);
		countText=(TextView)findViewById(R.id.tv_word);
		
		findViewById(R.id.tv_publisher_username);
	}

	@Override
	public final void initData() {
		
		findViewById(R.id.iv_image).setOnClickListener(this);
		contentEdit.setOnClickListener(this);
		
		contentEdit.addTextChangedListener(new CommentTextWatcher(this));
		
	}

	@Override
	public final void initListener() {
		// 注册标题
		new TitleBarHelper().initWithTitle(this.getString(R.string.title_send_idea), this,
				3, true);
		
		// 注册按钮
		((Button) findViewById(R.id.btn_topic_publish)).setText(R.string.title_send_idea);
		findViewById(R.id.btn_topic_publish).setOnClickListener(this);
		
		this.inputMethodManager=(InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
		// A missing flag defaults to 0, the publish mode; a value other than 0 or 1 makes the
		// publish button send nothing.
		this.sendFlag = getIntent().getIntExtra("flag", 0);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_topic_publish:
			// The button is disabled before validation. This method re-enables it only when the
			// text is too short, so after a send it stays disabled.
			findViewById(R.id.btn_topic_publish).setEnabled(false);
			// The length counts characters of the untrimmed text, so 19 characters including
			// spaces is rejected and 20 is accepted.
			if (this.contentEdit.getText().toString().length() < 20) {
				Toast.makeText(ActivitySendComment.this, getString(R.string.toast_length_comment), 500).show();
				findViewById(R.id.btn_topic_publish).setEnabled(true);
			
			} else {
				// Mode 0 sends type 13 with the user id and content. Mode 1 sends type 15 and adds
				// the awkwardId extra, which defaults to 0 when absent.
				if (this.sendFlag == 0) {
					RequestTask rt = new RequestTask(this);
					rt.setCallback(new SendCommentFinishCallback(this));
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("type", "13");
					params.put("userId", String.valueOf(helper.loadUser().userId));
					params.put("content", this.contentEdit.getText().toString());
					rt.execute(new HashMap[] { params });
				} else if (this.sendFlag == 1) {
					RequestTask rt = new RequestTask(this);
					rt.setCallback(new SendCommentResultCallback(this));
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("type", "15");
					params.put("userId", String.valueOf(helper.loadUser().userId));
					params.put("awkwardId", String.valueOf(getIntent().getIntExtra("awkwardId", 0)));
					params.put("content", this.contentEdit.getText().toString());
					rt.execute(new HashMap[] { params });
				}
			}
			break;
		case R.id.et_sendcomment:
			// 点击输入框时收起表情面板
			if (this.facePanel.getVisibility() == View.VISIBLE) {
				this.facePanel.setVisibility(View.GONE);
			}
			countText.setText("当前字数:"+contentEdit.getText().toString().length());
			break;
		case R.id.iv_image:
			// 切换表情显示状态
			if (this.facePanel.getVisibility() == View.GONE) {
				// Opening the panel hides the keyboard first so both are not shown at once;
				// closing the panel leaves the keyboard as it is.
				this.inputMethodManager.hideSoftInputFromWindow(this.contentEdit.getWindowToken(), 0);
				this.facePanel.setVisibility(View.VISIBLE);
			} else {
				this.facePanel.setVisibility(View.GONE);
			}
			break;
		default:
			break;
		}
	}
}
