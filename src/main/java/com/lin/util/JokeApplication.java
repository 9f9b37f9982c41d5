/*
 * Keeps, for the whole process, a list of main-screen activities that onLogin finishes together,
 * plus one loading activity that dismissLoading finishes.
 */
package com.lin.util;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用程序：记录主界面与唯一的加载界面
 */
public class JokeApplication extends Application {
	/**
	 * Duplicates are kept. onLogin empties the list after finishing every entry.
	 */
	private List<Activity> activities = new ArrayList<Activity>();
	private Activity loadingActivity;

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public Activity getLoadingActivity() {
		return loadingActivity;
	}

	public void setLoadingActivity(Activity activity) {
		loadingActivity = activity;
	}

	/**
	 * 关闭加载界面
	 */
	public void dismissLoading() {
		// Does nothing when no loading activity was set.
		if (loadingActivity != null) {
			loadingActivity.finish();
		}
	}

	/**
	 * 登录或注册之后：关闭旧的主界面，重新启动后只有一个主界面
	 */
	public void onLogin() {
		for (Activity activity : activities) {
			activity.finish();
		}
		activities.clear();
	}
}
