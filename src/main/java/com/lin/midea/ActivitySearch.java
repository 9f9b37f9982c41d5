/*
 * Shows search results for a keyword that either arrives as the "keyword" intent extra or is typed
 * into the input box. searchKeyword builds a request parameter map and hands it, with the result
 * ListView, to AwkwardListBinder to fill the list. initView must run before initData and
 * initListener, because both use the views it looks up. lastKeyword carries state between button
 * clicks, so pressing search again with the same term, ignoring case, does nothing.
 */
package com.lin.midea;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.lin.feed.AwkwardListBinder;
import com.lin.ui.base.BaseActivity;

import java.util.HashMap;

/**
 * 使用说道搜索功能
 */
public class ActivitySearch extends BaseActivity implements View.OnClickListener {
	private EditText keywordInput;
	private Button searchButton;
	private Button clearButton;
	private ListView resultList;
	/**
	 * keyword holds the current term. lastKeyword holds the last term searched from the button and
	 * stays null until then, so a search started from the intent is not recorded in it.
	 */
	private String keyword;
	private String lastKeyword;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_search);
		this.resultList = (ListView) findViewById(R.id.list_view);

		this.searchButton = ((Button) findViewById(R.id.btn_search));
		this.keywordInput = ((EditText) findViewById(R.id.keyword_search));
		this.clearButton = ((Button) findViewById(R.id.icon_clear));
	}

	@Override
	public final void initData() {
		this.searchButton.setOnClickListener(this);
		this.clearButton.setOnClickListener(this);
	}

	@Override
	public final void initListener() {
		// 获取输入的关键字，并在输入框中显示
		this.keyword = getIntent().getStringExtra("keyword");
		this.keywordInput.setText(this.keyword);
		// A null or empty extra hides the loading view and runs no search; any other value is
		// searched at once.
		if ((this.keyword == null) || (this.keyword.equals("")))
			findViewById(R.id.load).setVisibility(LinearLayout.GONE);
		else
			searchKeyword(this.keyword);
	}

	@Override
	public void onClick(View v) {
		if (v == this.searchButton) {
			// 搜索按钮
			this.keyword = this.keywordInput.getText().toString().trim();
			// The checks run in order. Input that trims to empty shows one toast, and more than
			// 200 characters shows another. Only a term that differs from lastKeyword
			// case-insensitively is searched, so "Cat" after "cat" is skipped.
			if (this.keyword.equals("")) {
				Toast.makeText(this, R.string.msg_keyword_empty, Toast.LENGTH_SHORT).show();
			} else if (this.keyword.length() > 200) {
				Toast.makeText(this, R.string.msg_keyword_too_long, Toast.LENGTH_SHORT).show();
			} else if ((this.lastKeyword == null) || (!this.lastKeyword.equalsIgnoreCase(this.keyword))) {
				searchKeyword(keyword);

				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(this.keywordInput.getWindowToken(), 0);

				// This is set only after a search starts, so rejected or repeated input leaves
				// lastKeyword unchanged.
				this.lastKeyword = this.keyword;
			}
		} else if (v == this.clearButton) {
			this.keywordInput.setText("");
		}
	}

	/**
	 * 搜索关键词
	 */
	private void searchKeyword(String keyword) {
		// The loading view is shown before the request is handed to the binder along with the list
		// to fill.
		findViewById(R.id.load).setVisibility(LinearLayout.VISIBLE);

		HashMap<String, String> params = new HashMap<String, String>();
		// Every value is a string, so the numeric options are converted with String.valueOf.
		params.put("type", "25");
		params.put("detail", String.valueOf(1));
		params.put("isComment", String.valueOf(1));
		params.put("cNum", String.valueOf(5));
		params.put("keyword", keyword);
		params.put("flag", String.valueOf(0));
		new AwkwardListBinder().bindList(params, this, this.resultList);
	}
}
