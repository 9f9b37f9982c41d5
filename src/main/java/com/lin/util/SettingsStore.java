/*
 * Reads and writes app settings, user profile fields and per-key timestamps in one private
 * SharedPreferences file, fetched anew on every call. Each setter calls commit, so the write is
 * done when it returns. ApiClient.requestWithCache and DeviceUtils rely on putLong/getLong,
 * getCacheTime, the last-update time and the string accessors.
 */
package com.lin.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lin.model.UserProfile;

/**
 * SharedPreference设置类
 * 
 */
public final class SettingsStore {
	private static final String PREFERENCES_NAME = "com.lin.idea_preferences";
	private Context context;

	public SettingsStore(Context context) {
		this.context = context;
	}

	/**
	 * Only opens the preferences file and always returns true.
	 */
	public final boolean ensurePreferences() {
		this.context.getSharedPreferences(PREFERENCES_NAME, 0);
		return true;
	}

	public final boolean isFirstOpen() {
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0)
				.getBoolean("isFirstOpen", true);
	}
	//是否显示用户头像
	public final boolean isShowIcon() {
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0)
				.getBoolean("isShowIcon", true);
	}
	//是否删除用户头像
	public final boolean isDeleteIcon() {
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0)
				.getBoolean("isDeleteIcon", true);
	}
	//获得文字大小
	public final int getTextSize() {
		// The value is stored as a string, so a non-numeric entry makes Integer.valueOf throw
		// NumberFormatException; the default is 16.
		return Integer.valueOf(this.context.getSharedPreferences(PREFERENCES_NAME, 0).getString("textSize", "16"));
	}
	//获得文字风格
	public final int getTextStyle() {
		return Integer.valueOf(this.context.getSharedPreferences(PREFERENCES_NAME, 0).getString("textStyle", "1"));
	}
	//设置文字大小
	public final void setTextSize(int textSize) {
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putString("textSize", String.valueOf(textSize)).commit();
	}
	//清除全部设置
	public final void clearPreferences() {
		// The editor applies clear() before its puts at commit time. So sizeChanage remains set
		// while everything else is removed, including EMULATOR_DEVICE_ID and lastUpTime.
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putBoolean("sizeChanage", true).clear().commit();
	}
	
	public final void setNotFirstOpen() {
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putBoolean("isFirstOpen", false).commit();
	}

	public final void putString(String key, String value) {
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putString(key, value).commit();
	}

	public final String getString(String key) {
		// Returns null for a missing key; DeviceUtils.getDeviceId tests for that null.
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0).getString(key,null);
	}
	/**
	 * 清除指定数据
	 * @param key
	 */
	public final void removeString(String key){
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().remove(key).commit();
	}
	
	public final String getBackgroundImage() {
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0).getString("backgroundImage", "白色");
	}

	public final void setBackgroundImage(String backgroundImage) {
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putString("backgroundImage", backgroundImage)
				.commit();
	}
	/**
	 * 是否默认显示大图
	 */
	public final boolean isBigView() {
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0).getBoolean("isBigView", false);
	}
	/**
	 * 是否自动上传
	 */
	public final boolean isUpload() {
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0).getBoolean("isUpload", true);
	}

	public final void putLong(String key, Long value) {
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putLong(key, value).commit();
	}

	public final long getLong(String key) {
		// Returns 0 for a missing key, so any elapsed-time check treats that key as long overdue.
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0).getLong(key,0);
	}
	
	public final Long getCacheTime() {
		// Hours, stored as a string. The default "1" gives the one-hour window used by
		// requestWithCache, and a non-numeric value throws NumberFormatException.
		return Long.parseLong(this.context.getSharedPreferences(PREFERENCES_NAME, 0).getString("cacheTime", "1"));
	}
	
	public final void setUserChange(boolean isChange){
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putBoolean("isUserChange", isChange).commit();
	}
	
	public final Boolean isUserChange(){
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0).getBoolean("isUserChange", false);
	}

	/**
	 * 获得上次更新的时间
	 */
	public final long getLastUpTime() {
		return this.context.getSharedPreferences(PREFERENCES_NAME, 0).getLong("lastUpTime", 0);
	}
	//设置上次更新的时间
	public final void setLastUpTime(long time) {
		this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit().putLong("lastUpTime", time).commit();
	}
	
	//保存用户资料
	public final void saveUser(UserProfile user) {
		// All fields go through one editor and one commit, so they are written together.
		SharedPreferences.Editor editor = this.context.getSharedPreferences(PREFERENCES_NAME, 0).edit();
		editor.putInt("id", user.userId);
		editor.putString("niceName", user.nickname);
		editor.putString("loginName", user.loginName);
		editor.putString("sex", user.sex);
		editor.putString("address", user.address);
		editor.putString("icon", user.avatarUrl);
		editor.putInt("age", user.age);
		editor.putString("say", user.say);
		editor.commit();
	}
	//获得用户资料
	public final UserProfile loadUser() {
		// Missing fields load as 0 or "" rather than null, so a profile that was never saved loads
		// with userId 0.
		SharedPreferences sp = this.context.getSharedPreferences(PREFERENCES_NAME, 0);
		UserProfile user = new UserProfile();
		user.userId = sp.getInt("id", 0);
		user.loginName = sp.getString("loginName", "");
		user.nickname= sp.getString("niceName", "");
		user.sex = sp.getString("sex", "");
		user.address = sp.getString("address", "");
		user.avatarUrl = sp.getString("icon", "");
		user.age = sp.getInt("age", 0);
		user.say = sp.getString("say", "");
		return user;
	}
}
