/*
 * Shows one story per page in a ViewPager over the shared AppState.items list and lets the reader
 * act on a story. The actions are local save, commenting, text size, background and sharing to
 * QQ空间, Weibo or other apps. initView finds the views that initData and initListener use, so it
 * has to run before them. Every button registered in initListener comes back to onClick, which
 * picks the action by view id. QQ空间 and Weibo sharing first look for a token stored in helper and
 * sign in when there is none.
 */
package com.lin.midea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.lin.adapter.AwkwardPagerAdapter;
import com.lin.cache.CacheStore;
import com.lin.feed.DrawableCallback;
import com.lin.feed.DrawableLoader;
import com.lin.feed.ImageListLoader;
import com.lin.feed.PagedLoader;
import com.lin.model.ItemInfo;
import com.lin.model.TencentUtil;
import com.lin.ui.base.BaseActivity;
import com.lin.ui.base.RequestTask;
import com.lin.util.AppState;
import com.tencent.tauth.TAuthView;
import com.tencent.tauth.b.e;
import com.tencent.tauth.b.j;
import com.tencent.weibo.WeiboAuthView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 糗事详情: pages through AppState.items from the tapped story (extra "position", 1-based from the
 * lists), with like, save, comments, emoji, text size, background, local save and sharing. "bigIcon"
 * shows image pages and pages on with ImageListLoader, "native" (local collection) never pages on,
 * "isIcon" shows the author bar.
 */
public class ActivityAwkwardInfos extends BaseActivity implements View.OnClickListener {
	/** QQ互联 app id the share signs in and publishes with (the first commit names none) */
	static final String QQ_APP_ID = "100000000";
	/** request code of the Weibo sign-in */
	private static final int WEIBO_SIGN_IN = 1;

	ViewPager pager;
	AwkwardPagerAdapter adapter;
	/**
	 * Refers to the AppState.items list itself.
	 */
	List awkwardList;
	/**
	 * Holds the story from the Intent's awkward extra. Local save, sharing and comments all act on
	 * it.
	 */
	ItemInfo awkward;
	PagedLoader dataHelper;
	ImageListLoader pageHelper;
	EditText commentInput;
	GridView emojiGrid;
	InputMethodManager inputMethodManager;
	/**
	 * A single instance is kept, and each QQ空间 share replaces its bundle before publishing.
	 */
	QzoneShare qzoneShare = new QzoneShare();
	/**
	 * Registered in initListener and unregistered in onDestroy.
	 */
	private AuthReceiver authReceiver;
	private boolean bigIcon;
	/** Background colours in the order of R.array.background */
	private static final int[] BACKGROUNDS = { 0xFFFFFFFF, 0xFFFAF0C8, 0xFFDCEED2, 0xFFDDDDDD };

	public final void initView() {
		setContentView(R.layout.activity_awkward_infos);
		pager = (ViewPager) findViewById(R.id.viewpager);
		commentInput = (EditText) findViewById(R.id.commentText);
		emojiGrid = (GridView) findViewById(R.id.gridview);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	public final void initData() {
		awkward = (ItemInfo) getIntent().getSerializableExtra("awkward");
		bigIcon = getIntent().getBooleanExtra("bigIcon", false);
		awkwardList = AppState.items;
		dataHelper = new PagedLoader(this);
		pageHelper = new ImageListLoader(this);
		// bigIcon takes precedence: when it is set, isIcon is never read.
		if (bigIcon) {
			adapter = new AwkwardPagerAdapter(this, AppState.items, true, (byte) 0);
		} else if (getIntent().getBooleanExtra("isIcon", false)) {
			adapter = new AwkwardPagerAdapter(this, AppState.items, true);
		} else {
			adapter = new AwkwardPagerAdapter(this, AppState.items);
		}
		adapter.setListener(new EmotionPanelToggle(this));
		pager.setAdapter(adapter);
		// position is 1-based: the default of 1 opens page 0, and position 5 opens page 4.
		pager.setCurrentItem(getIntent().getIntExtra("position", 1) - 1);
		new EmotionLoadTask(this).execute((Object[]) null);
	}

	public final void initListener() {
		pager.setOnPageChangeListener(new PageChangeListener(this));
		// All seven buttons share this activity's onClick, which tells them apart by view id.
		int[] buttons = { R.id.word, R.id.bgBtn, R.id.nativeSaveLayout, R.id.shareMore, R.id.shareQQzone,
				R.id.shareQQWeibo, R.id.btn_send_msg };
		for (int id : buttons) {
			findViewById(id).setOnClickListener(this);
		}
		authReceiver = new AuthReceiver(this);
		// The receiver is unregistered in onDestroy, which therefore relies on this having run.
		registerReceiver(authReceiver, new IntentFilter(TAuthView.AUTH_BROADCAST));
		// Applies the stored background and text size once the views exist.
		updateBackground();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.word:
			showDialog(1);
			break;
		case R.id.bgBtn:
			showDialog(2);
			break;
		case R.id.nativeSaveLayout:
			// Saves the story held in awkward.
			CacheStore.getInstance(this).saveAwkward(awkward);
			Toast.makeText(this, "已保存到本地", 500).show();
			break;
		case R.id.shareMore:
			startActivity(new Intent(this, ActivityLoading.class));
			Intent shareIntent = new Intent(Intent.ACTION_SEND);
			DrawableCallback callback = new InfosShareCallback(this, shareIntent);
			// awkward.phone is handed to the image loader here, and is also put under images in
			// the QQ空间 bundle.
			Drawable drawable = new DrawableLoader().loadDrawable(awkward.phone, this, true, callback);
			// A cached image comes back at once and the callback is not called.
			if (drawable != null) {
				callback.onDrawableReady(drawable, awkward.phone);
			}
			break;
		case R.id.shareQQzone:
			// Each tap builds a fresh bundle, so a share never carries fields left over from an
			// earlier one.
			qzoneShare.bundle = new Bundle();
			qzoneShare.bundle.putString("title", getString(R.string.app_name));
			qzoneShare.bundle.putString("summary", awkward.title);
			qzoneShare.bundle.putString("images", awkward.phone);
			qzoneShare.bundle.putString("con", awkward.title);
			// Without a stored qqzone_token, the bundle goes with the sign-in request instead of
			// being published here.
			if (helper.getString("qqzone_token") == null) {
				TencentUtil.startAuthActivity(this, null, "add_topic", QQ_APP_ID, "_self",
						"auth://tauth.qq.com/", qzoneShare.bundle, "send_store");
			} else {
				qzoneShare.refresh();
			}
			break;
		case R.id.shareQQWeibo:
			if (helper.getString("qqweibo") == null) {
				// 先登录微博: onActivityResult stores the token and publishes
				startActivityForResult(new Intent(this, WeiboAuthView.class), WEIBO_SIGN_IN);
			} else {
				Intent oauth = new Intent();
				// The stored token is wrapped in the same oauth extra that the sign-in result
				// carries, so publishWeibo handles both paths the same way.
				oauth.putExtra("oauth", new com.tencent.weibo.f.a_2(helper.getString("qqweibo")));
				publishWeibo(oauth);
			}
			break;
		case R.id.btn_send_msg:
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("type", "15");
			params.put("userId", String.valueOf(helper.loadUser().userId));
			params.put("awkwardId", String.valueOf(awkward.itemId));
			// The text is sent as typed. Nothing here checks for empty input or clears the field.
			params.put("content", commentInput.getText().toString());
			RequestTask task = new RequestTask(this);
			task.setCallback(new InfosCommentPoster(this));
			task.execute(new HashMap[] { params });
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent oauth) {
		// A cancelled or failed sign-in is ignored, and no token is stored.
		if (requestCode == WEIBO_SIGN_IN && resultCode == RESULT_OK) {
			// Storing the token lets the next Weibo share skip the sign-in.
			helper.putString("qqweibo", ((com.tencent.weibo.f.a_2) oauth.getSerializableExtra("oauth")).d());
			publishWeibo(oauth);
		}
	}

	/** Publishes the story with the token in the Intent's "oauth" extra, behind the loading screen. */
	private void publishWeibo(Intent oauth) {
		startActivity(new Intent(this, ActivityLoading.class));
		new PublishWeiboTask(this).execute(new Intent[] { oauth });
	}

	@Override
	protected Dialog onCreateDialog(int id) {
		// One dismiss listener serves the cancel button of both settings dialogs.
		DialogInterface.OnClickListener dismiss = new InfosDismissListener(this);
		if (id == 1) {
			// 字号: progress × 2 is the text size (14 at least)
			SeekBar seekBar = new SeekBar(this);
			seekBar.setMax(15);
			// Android's managed dialogs call onCreateDialog once per id, so the stored size is
			// read into the seek bar only when this dialog is first built. Example: a stored size
			// of 18 gives progress 9, and 17 gives 8 because of integer division.
			seekBar.setProgress(helper.getTextSize() / 2);
			return new AlertDialog.Builder(this).setTitle(R.string.setting_fsize).setView(seekBar)
					.setPositiveButton(R.string.btn_confirm, new InfosSeekBarListener(this, seekBar))
					.setNegativeButton(R.string.btn_cancel, dismiss).create();
		} else if (id == 2) {
			// This is the same array updateBackground looks the stored name up in, so its order
			// must match BACKGROUNDS.
			CharSequence[] items = getResources().getTextArray(R.array.background);
			return new AlertDialog.Builder(this).setTitle(R.string.setting_rbackground)
					.setItems(items, new InfosItemSelectListener(this, items))
					.setNegativeButton(R.string.btn_cancel, dismiss).create();
		} else if (id == 10) {
			ProgressDialog dialog = new ProgressDialog(this);
			dialog.setMessage("正在登录QQ...");
			return dialog;
		}
		// Any other id falls through to the Activity default.
		return super.onCreateDialog(id);
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in initListener.
		unregisterReceiver(authReceiver);
		super.onDestroy();
	}

	/**
	 * Shows the stored background and text size on the pages.
	 */
	void updateBackground() {
		List names = Arrays.asList(getResources().getStringArray(R.array.background));
		// indexOf gives -1 for a name not in the array, and Math.max turns that into the first
		// colour. A name in third place gives index 2 and BACKGROUNDS[2]. The array must not have
		// more entries than BACKGROUNDS, or a later name would index past its end.
		pager.setBackgroundColor(BACKGROUNDS[Math.max(0, names.indexOf(helper.getBackgroundImage()))]);
		// Only pages attached to the pager right now are updated. A child without R.id.content is
		// skipped.
		for (int i = 0; i < pager.getChildCount(); i++) {
			TextView content = (TextView) pager.getChildAt(i).findViewById(R.id.content);
			if (content != null) {
				content.setTextSize(helper.getTextSize());
			}
		}
	}

	/**
	 * Closes the comment and emoji panel and the keyboard.
	 */
	void dismissPanels() {
		findViewById(R.id.emotionSelector).setVisibility(View.GONE);
		emojiGrid.setVisibility(View.GONE);
		// Uses commentInput's window token to hide the keyboard.
		inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
	}

	/**
	 * QQ空间分享: publishes the bundle with the stored token and openid, after the sign-in when
	 * there was none (TokenSaveTask).
	 */
	class QzoneShare implements e {
		/**
		 * Filled by onClick before refresh or sign-in, and refresh relies on it being set.
		 */
		Bundle bundle;

		void refresh() {
			// The token and openid are read at call time, so values saved after a sign-in are
			// used.
			TencentUtil.publishTopic(helper.getString("qqzone_token"), QQ_APP_ID,
					helper.getString("qqzone_openId"), bundle, this);
		}

		@Override
		public void a(Object result) {
			Toast.makeText(getContext(), "分享成功", 500).show();
		}

		@Override
		public void a(int code, String message) {
			j.a(message, getContext());
		}
	}
}
