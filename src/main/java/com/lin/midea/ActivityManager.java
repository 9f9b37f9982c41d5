/*
 * Shows the signed-in user's avatar and nickname and routes taps on the header and nine rows to
 * other screens, dialogs or an update check. initView binds the views and initData registers
 * clicks and the title bar. initListener fills the profile, so it needs initView's views. onResume
 * refreshes the profile only when the shared helper reports a user change, and may start a
 * message-count request.
 */
package com.lin.midea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lin.ui.base.BaseActivity;
import com.lin.model.UserProfile;
import com.lin.feed.ImageLoader;
import com.lin.util.DeviceUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

public class ActivityManager extends BaseActivity implements
		View.OnClickListener {
	TextView extraView;
	private ImageView avatarView;
	private TextView nameView;
	private TextView infoView;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_manager);
		avatarView = (ImageView) findViewById(R.id.avatar);
		nameView = (TextView) findViewById(R.id.name);
		infoView = (TextView) findViewById(R.id.info);
		extraView = (TextView) findViewById(R.id.extra);

	}

	@Override
	public final void initData() {

		findViewById(R.id.header).setOnClickListener(this);
		findViewById(R.id.place_setting).setOnClickListener(this);
		findViewById(R.id.place_feedback).setOnClickListener(this);
		findViewById(R.id.place_about).setOnClickListener(this);		
		findViewById(R.id.place_login_other_client).setOnClickListener(this);
		findViewById(R.id.place_collect).setOnClickListener(this);
		findViewById(R.id.place_friend).setOnClickListener(this);
		findViewById(R.id.place_follower).setOnClickListener(this);
		findViewById(R.id.place_message).setOnClickListener(this);
		findViewById(R.id.place_update).setOnClickListener(this);
		new TitleBarHelper().initWithTitleRes(R.string.manager, this, 2, false);

	}

	@Override
	public final void initListener() {
		UserProfile userInfo = helper.loadUser();
		new ImageLoader(this).load(userInfo.avatarUrl, avatarView);
		nameView.setText(userInfo.nickname);
		infoView.setText("");

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		MobclickAgent.onResume(this);
		// The change flag is cleared before reloading, so one reported change triggers one
		// refresh.
		if (helper.isUserChange()) {
			helper.setUserChange(false);
			UserProfile userInfo = helper.loadUser();
			new ImageLoader(this).load(userInfo.avatarUrl, avatarView);
			nameView.setText(userInfo.nickname);
		}
		// A message count is requested only for a non-zero userId when DeviceUtils reports an
		// update due; userId 0 always skips it.
		if ((helper.loadUser().userId != 0)
				&& (DeviceUtils.isUpdateDue(this))) {
			new MessageCountTask(this).execute((Object[]) null);
		}
		super.onResume();
	}

	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.header:
			startActivity(new Intent(getContext(), ActivityUserInfo.class));
			break;
		case R.id.place_feedback:
			showDialog(14);
			break;
		case R.id.place_about:
			startActivity(new Intent(this, DialogAbout.class));
			break;
		case R.id.place_update:
			// ManagerUpdateListener is registered before the update call so it is in place when
			// this check reports back.
			UmengUpdateAgent.setUpdateListener(new ManagerUpdateListener(this));
			UmengUpdateAgent.update(this);
			break;
		case R.id.place_setting:
			startActivity(new Intent(this, ActivitySetting.class));
			break;
		case R.id.place_login_other_client:			
			// Id 16 opens the two-choice account-binding list built in onCreateDialog.
			showDialog(16);
			break;
		case R.id.place_collect:
			startActivity(new Intent(this, ActivityCollectIndex.class));
			break;
		case R.id.place_follower:
			intent = new Intent(this, ActivityFriendList.class);
			// Followers and friends open the same list screen, told apart only by the extras: flag
			// 1 with the follower title here, flag 2 with the friends title below.
			intent.putExtra("flag", "1");
			intent.putExtra("msg", getString(R.string.my_follower));
			startActivity(intent);
			break;
		case R.id.place_friend:
			intent = new Intent(this, ActivityFriendList.class);
			intent.putExtra("flag", "2");
			intent.putExtra("msg", getString(R.string.my_friends));
			startActivity(intent);
			break;
		case R.id.place_message:
			startActivity(new Intent(this, ActivityMsgList.class));
			break;
		}

	}

	/**
	 * The framework builds each id once. Id 14 is the feedback box, id 16 a two-item list whose
	 * choice goes to LoginRegistChoiceListener, and any other id goes to the superclass.
	 */
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		AlertDialog.Builder builder;
		if (id == 14) {
			builder = new AlertDialog.Builder(this);
			builder.setTitle("反馈内容(下个版本会调整)");
			final EditText editText = new EditText(this);
			editText.setLines(3);
			builder.setView(editText);
			builder.setPositiveButton("发送", new ManagerFeedbackListener(this, editText));
			builder.setNegativeButton("取消", new ManagerDismissListener(this));
			dialog = builder.create();
		} else if (id == 16) {			
			// Items are in login, register order, so the listener receives index 0 for login and 1
			// for register.
			CharSequence[] items = new CharSequence[] {
					getResources().getString(R.string.regist_login),
					getResources().getString(R.string.regist_regist) };

			builder = new AlertDialog.Builder(this);
			builder.setTitle("绑定帐号");
			builder.setItems(items, new LoginRegistChoiceListener(this));
			dialog = builder.create();
		} else {
			dialog = super.onCreateDialog(id);
		}
		return dialog;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every initial back press is reported unhandled without calling the superclass; only
		// held-key repeats reach it.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}
}
