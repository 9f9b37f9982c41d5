/*
 * Gathers device and environment facts: screen metrics, storage and network state, a device
 * identifier and the local IP. It also builds fixed category and menu lists and runs a four-hour
 * update check. The screen getters share one static DisplayMetrics that each call refills before
 * reading. getDeviceId and isUpdateDue persist their values through SettingsStore.
 */
package com.lin.util;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.lin.model.TencentUtil;
import com.lin.midea.R;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public final class DeviceUtils {
	/**
	 * Reused by every screen getter; its fields reflect the last display queried.
	 */
	private static DisplayMetrics metrics = new DisplayMetrics();
	//1小时
	private static long cacheUnit = 1000 * 60 * 60;

	/**
	 * 获取屏幕的宽度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getScreenWidth(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		return metrics.widthPixels;
	}

	/**
	 * 获取屏幕高度
	 * 
	 * @param activity
	 * @return
	 */
	public static int getScreenHeight(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		return metrics.heightPixels;
	}

	/**
	 * 获取屏幕像素密度比例
	 * 
	 * @param activity
	 * @return
	 */
	public static float getScreenDensity(Activity activity) {
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(metrics);
		return metrics.density;
	}

	/**
	 * 判断SDCard是否挂载
	 * 
	 * @return
	 */
	public static boolean isSdCardMounted() {
		if (Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return true;
		}
		return false;
	}

	/**
	 * Falls back from the telephony id to the Wi-Fi MAC address, and then to a random id kept in
	 * SettingsStore.
	 */
	public static String getDeviceId(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);

		String imei = telephonyManager.getDeviceId();

		// 以MAC地址作为设备识别码
		if (imei == null || imei.trim().length() == 0 || imei.matches("0+")) {
			// Reached when the telephony id is null, blank or made only of zeros.
			WifiManager wm = (WifiManager) context
					.getSystemService(Context.WIFI_SERVICE);
			imei = wm.getConnectionInfo().getMacAddress();

			if (imei == null) {
				// 无法获取MAC地址时使用随机生成并保存的识别码
				SettingsStore store = new SettingsStore(context);
				// The random id is generated once and reused on later calls. It changes only if
				// the stored key is removed, for example by clearPreferences.
				if (store.getString("EMULATOR_DEVICE_ID") != null) {
					imei = store.getString("EMULATOR_DEVICE_ID");
				} else {
					// The value is "EMU" followed by a long from a clock-seeded Random, which may
					// carry a minus sign.
					imei = "EMU"
							+ new Random(System.currentTimeMillis()).nextLong();
					store.putString("EMULATOR_DEVICE_ID", imei);
				}
			}
		}
		return imei;
	}

	/**
	 * Builds a new list of id/value maps on each call, in fixed order; the last two entries share
	 * id "7".
	 */
	public static ArrayList getCategories() {
		ArrayList categories = new ArrayList();
		Map category = new HashMap();
		category.put("id", "2");
		category.put("value", "笑话");
		categories.add(category);
		category = new HashMap();
		category.put("id", "1");
		category.put("value", "宠物");
		categories.add(category);
		Map categoryItem = new HashMap();
		categoryItem.put("id", "7");
		categoryItem.put("value", "创意");
		categories.add(categoryItem);
		Map categoryItem2 = new HashMap();
		categoryItem2.put("id", "7");
		categoryItem2.put("value", "女生");
		categories.add(categoryItem2);
		return categories;
	}

	/**
	 * 获取localIp地址
	 * 
	 * @return
	 */
	public static String getLocalIpAddress() {
		// Returns the first non-loopback address found across all interfaces, which may be IPv6.
		// Returns null when there is none or enumeration fails.
		try {
			for (Enumeration en = NetworkInterface.getNetworkInterfaces(); en
					.hasMoreElements();) {
				NetworkInterface intf = ((NetworkInterface) en.nextElement());
				for (Enumeration enumIpAddr = intf.getInetAddresses(); enumIpAddr
						.hasMoreElements();) {
					InetAddress inetAddress = ((InetAddress) enumIpAddr
							.nextElement());
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			Log.e("lin", ex.toString());
		}
		return null;
	}

	/**
	 * 判断网络是否可用
	 * 
	 * @param context
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		// Only the active network is checked; having no active network counts as unavailable.
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		if (info == null) {
			return false;
		}
		return info.isAvailable();
	}
	

	
	/**
	 * 默认添加微博一级目录
	 * @param list
	 * @param context
	 */
	public static List addPrimaryItems(List list,Context context) {
		// Appends six entries in this order to the caller's list and returns that same list. The
		// first argument is 0 for the first four and −1 for the last two.
		list.add(new TencentUtil(0, context.getResources().getString(R.string.txt_weibo_index), 1, R.drawable.menu_index));
		list.add(new TencentUtil(0, context.getResources().getString(R.string.txt_public), 7, R.drawable.menu_pb));
		list.add(new TencentUtil(0, context.getResources().getString(R.string.txt_listen), 8, R.drawable.menu_listen));
		list.add(new TencentUtil(0, context.getResources().getString(R.string.txt_online), 4, R.drawable.menu_online));
		list.add(new TencentUtil(-1, context.getResources().getString(R.string.txt_search), 9, R.drawable.menu_search));
		list.add(new TencentUtil(-1, context.getResources().getString(R.string.txt_mvc_people), 10, R.drawable.menu_guanzhu));
		return list;
	}
	
	/**
	 * 默认添加微博二级目录
	 * @param list
	 * @param context
	 */
	public static List addSecondaryItems(List list,Context context) {
		// Appends three entries to the caller's list and returns the same list.
		list.add(new TencentUtil(0, context.getResources().getString(R.string.txt_self), 5, R.drawable.menu_mine));
		list.add(new TencentUtil(0, context.getResources().getString(R.string.tencent_mentions), 2, R.drawable.menu_aite));
		list.add(new TencentUtil(0, context.getResources().getString(R.string.tencent_message), 6, R.drawable.menu_message));
		return list;
	}
	/**
	 * 判断是否到了更新时间
	 * @param context
	 * @return
	 */
	public static boolean isUpdateDue(Context context){
		// Returns true at most once per four-hour window and stores the current time when it does,
		// so a second call right after returns false.
		boolean isDue = false;
		SettingsStore store = new SettingsStore(context);
		long lastTime = store.getLastUpTime();
		long current = System.currentTimeMillis();
		//4小时更新
		if((current - lastTime) > (DeviceUtils.cacheUnit<<2)){
			store.setLastUpTime(current);
			isDue = true;
		}
	return isDue;	
	}
}
