/*
 * Hosts five bottom tabs, each running its own activity, and slides a highlight indicator between
 * five buttons as the user taps them. initTabs fills the tab host. initData collects the buttons
 * and their indicators into two parallel lists and prepares storage folders. initListener
 * configures the tab widget and selects the first tab, and it needs the tabs already added because
 * it attaches a listener to the fourth indicator. A second back press within three seconds of the
 * first is passed on to the framework.
 */
package com.lin.midea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Process;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.Toast;

import com.lin.ui.base.TabBaseActivity;
import com.lin.util.AppConfig;
import com.lin.util.JokeApplication;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;

public class ActivityMainTab extends TabBaseActivity implements
		View.OnClickListener {
	/**
	 * Indicator views in the same order as tabButtons, so one index names the same tab in both
	 * lists.
	 */
	ArrayList tabIndicators = new ArrayList(5);
	ArrayList tabButtons = new ArrayList(5);

	/**
	 * Button whose indicator is currently shown. It starts as the home button and must stay one of
	 * the views in tabButtons, or indexOf in onClick returns -1.
	 */
	View selectedButton;

	@Override
	public final void initView() {
		setContentView(R.layout.activity_main);
		((JokeApplication) this.getApplication()).addActivity(this);

	}

	@Override
	public final void initData() {
		// Both lists are filled in home, type, relation, save-rank, my order so they stay
		// index-aligned.
		tabButtons.add(findViewById(R.id.home_button));
		tabButtons.add(findViewById(R.id.type_button));
		tabButtons.add(findViewById(R.id.relation_button));
		tabButtons.add(findViewById(R.id.save_rank_button));
		tabButtons.add(findViewById(R.id.my_button));
		for (Iterator iterator = tabButtons.iterator(); iterator
				.hasNext();) {
			((View) iterator.next()).setOnClickListener(this);
		}

		tabIndicators.add(findViewById(R.id.home_indicator));
		tabIndicators.add(findViewById(R.id.type_indicator));
		tabIndicators.add(findViewById(R.id.relation_indicator));
		tabIndicators.add(findViewById(R.id.save_rank_indicator));
		tabIndicators.add(findViewById(R.id.my_indicator));
		selectedButton = findViewById(R.id.home_button);
		selectedButton.setSelected(true);
		// Only the home indicator shows at start.
		findViewById(R.id.home_indicator).setVisibility(View.VISIBLE);

		// The base folder is made before its cache subfolder because mkdir creates only one level;
		// mkdir results are ignored.
		File file = new File(AppConfig.baseDir);
		if (!file.exists()) {
			file.mkdir();
		}
		// cache is appended directly, so it lands inside baseDir only when baseDir ends with a
		// path separator.
		file = new File(AppConfig.baseDir + "cache");
		if (!file.exists()) {
			file.mkdir();
		}

	}

	@Override
	public final void initListener() {
		MobclickAgent.onError(this);
		if (Build.VERSION.SDK_INT < 8) {
			// Older tab widgets have no public setter for the bottom strips
			try {
				// The private fields are looked up on the widget's runtime class; any failure is
				// only printed, leaving the strips unchanged.
				Field leftStrip = tabWidget.getClass().getDeclaredField(
						"mBottomLeftStrip");
				Field rightStrip = tabWidget.getClass().getDeclaredField(
						"mBottomRightStrip");
				if (!leftStrip.isAccessible()) {
					leftStrip.setAccessible(true);
				}
				if (!rightStrip.isAccessible()) {
					rightStrip.setAccessible(true);
				}
				leftStrip.set(tabWidget, getResources().getDrawable(
						R.drawable.ic_launcher));
				rightStrip.set(tabWidget, getResources().getDrawable(
						R.drawable.ic_launcher));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			// On API 8 and later, only the bottom padding changes, shrinking by 4 pixels.
			tabHost.setPadding(tabHost.getPaddingLeft(),
					tabHost.getPaddingTop(), tabHost.getPaddingRight(),
					tabHost.getPaddingBottom() - 4);
		}
		tabHost.setOnTabChangedListener(this);
		if (helper.isUpload()) {
			UmengUpdateAgent.update(this);
		}
		
		tabHost.setCurrentTab(0);
		// Index 3 is the fourth tab added in initTabs. getChildAt returns null when fewer children
		// exist, so the tabs must be added before this line.
		tabWidget.getChildAt(3).setOnClickListener(new TabClickListener(this));
	}

	public void onTabChanged(String tabId) {

	}

	@Override
	public final void initTabs() {
		tabHost.addTab(createTabSpec(
				new Intent(this, ActivityFriendCollect.class),
				getResources().getString(R.string.tab_main_friend)));

		tabHost.addTab(createTabSpec(new Intent(this, ActivityType.class),
				getResources().getString(R.string.tab_main_tybe)));

		tabHost.addTab(createTabSpec(
				new Intent(this, ActivitySaleIndex.class), getResources()
						.getString(R.string.tab_main_idea)));

		tabHost.addTab(createTabSpec(
				new Intent(this, ActivitySaveRank.class), getResources()
						.getString(R.string.tab_main_save)));

		tabHost.addTab(createTabSpec(new Intent(this, ActivityManager.class),
				getResources().getString(R.string.tab_main_user)));

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	/**
	 * The label is used as the tab tag, so labels must differ to give distinct tags. The indicator
	 * is the tab_indicator layout as inflated, with no label text set on it.
	 */
	private TabHost.TabSpec createTabSpec(Intent intent, String label) {
		TabHost.TabSpec spec = tabHost.newTabSpec(label);
		spec.setIndicator(inflater.inflate(R.layout.tab_indicator, null));
		spec.setContent(intent);
		return spec;
	}

	public void onClick(View v) {
		// Slides the current indicator by the gap between the tapped and selected buttons. For
		// example, lefts of 192 and 0 give a 192-pixel move right over 200 ms, and tapping the
		// selected button gives no move.
		TranslateAnimation animation = new TranslateAnimation(0, v.getLeft()
				- selectedButton.getLeft(), 0, 0);
		animation.setDuration(200);
		animation.setFillEnabled(false);

		((View) tabIndicators.get(tabButtons.indexOf(selectedButton)))
				.startAnimation(animation);
		animation.setAnimationListener(new MainTabAnimationListener(this, v));
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);
		switch (item.getItemId()) {
		case R.id.setting:
			startActivity(new Intent(this, ActivitySetting.class));
			break;
		case R.id.about:
			startActivity(new Intent(this, DialogAbout.class));
			break;
		case R.id.feed_back:
			// Id 14 matches the feedback branch of onCreateDialog.
			showDialog(14);
			break;
		case R.id.close:
			finish();
			break;

		}
		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private long lastBackPressTime = 0;

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Only the first event of a held key counts. lastBackPressTime starts at 0, so the first
		// press always warns: a press at time T records T and returns false without the
		// superclass. A second press before T+3000 ms reaches the superclass.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			long time = System.currentTimeMillis();
			if ((time - lastBackPressTime) >= 3000L) {
				lastBackPressTime = time;
				Toast.makeText(this, "再按一次退出应用", 500).show();
				return false;
			}
			super.onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);

	}

	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		final EditText editText;
		// The framework builds a dialog once per id and reuses it, so the same EditText instance
		// comes back whenever id 14 is shown.
		if (id == 14) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("反馈内容(下个版本会调整)");
			editText = new EditText(this);
			editText.setLines(3);
			builder.setView(editText);
			builder.setPositiveButton("发送", new MainTabFeedbackListener(this, editText));
			builder.setNegativeButton("取消", new MainTabDismissListener(this));
			dialog = builder.create();
		} else {
			dialog = super.onCreateDialog(id);
		}

		return dialog;
	}

	protected void onDestroy() {
		try {
			Process.killProcess(Process.myPid());
		} catch (Throwable e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

}
