/*
 * Sends form-encoded POST requests to AppConfig.serverUrl and turns the reply into a JSONObject,
 * with a cache-aware wrapper on top. post copies the parameter map into name/value pairs and can
 * attach a file's bytes as Base64. It then builds a fresh client with the static timeouts and
 * reads a gzip or plain body, converting it to traditional Chinese when AppConfig.responseMode is
 * not 1. requestWithCache chooses between the network and CacheStore from connectivity, the
 * isNeedRequest flag and a per-key timestamp in SettingsStore, and caches every successful reply
 * under the key. A failure inside post yields null, except a file read error, which is rethrown.
 */
package com.lin.util;

import android.content.Context;
import android.util.Log;

import cn.com.cjf.CJFBeanFactory;
import cn.com.cjf.ChineseJF;

import com.lin.cache.CacheStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * API客户端接口：用于访问服务器数据接口
 * 
 */
public final class ApiClient {
	/**
	 * Both timeouts are in milliseconds and are applied to every client that post builds.
	 */
	private static int connectTimeout = 8000;
	private static int socketTimeout = 10000;
	/**
	 * Rebuilt on every post call, so it only ever holds the settings of the most recent request.
	 */
	private static HttpParams httpParams;
	// 繁简转换类
	private static ChineseJF chineseConverter = CJFBeanFactory.getChineseJF();

	/**
	 * 执行请求
	 * 
	 * @param params
	 * @return
	 */
	public static JSONObject post(Map params) {

		// Every map value is cast to String, so a non-String value throws ClassCastException here,
		// before any network work.
		List formparams = new ArrayList();
		if (params != null) {
			for (Iterator iterator = params.entrySet().iterator(); iterator
					.hasNext();) {
				Entry entry = (Entry) iterator.next();
				formparams.add(new BasicNameValuePair((String) entry.getKey(),
						(String) entry.getValue()));
			}
		}
		//判断是否有文件附加，如有转为二进制数据
		String filePath = params != null ? (String) params.get("file") : null;
		// The "file" entry is also sent as an ordinary form field, because the loop above copies
		// every entry.
		if (filePath != null) {
			File file = new File(filePath);
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				// The buffer is sized from file.length() and filled by one read call.
				byte[] data = new byte[(int) file.length()];
				fis.read(data);
				formparams.add(new BasicNameValuePair("fname", file
						.getName()));
				// The suffix runs from the last dot in the absolute path to the end, e.g.
				// /sdcard/a/b.jpg gives ".jpg". With no dot, lastIndexOf returns -1 and substring
				// throws an unchecked exception that the IOException handler does not catch.
				formparams.add(new BasicNameValuePair("suffix", file
						.getAbsolutePath().substring(
								file.getAbsolutePath().lastIndexOf("."),
								file.getAbsolutePath().length())));
				// Base64Encoder.encode puts a space after every 15 four-character groups, so the
				// data field is not one unbroken Base64 string.
				formparams.add(new BasicNameValuePair("data", Base64Encoder.encode(data)));
				fis.close();
			} catch (IOException e) {
				// 文件读取失败时将异常原样抛给调用方
				throw sneakyThrow(e);
			}

		}
		// Stays null on any failure; callers detect failure only by the null return.
		JSONObject response = null;
		try {
			httpParams = new BasicHttpParams();
			HttpConnectionParams.setConnectionTimeout(httpParams,
					connectTimeout);
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeout);

			DefaultHttpClient client = new DefaultHttpClient(httpParams);
			// 创建HttpPost对象
			HttpPost post = new HttpPost(AppConfig.serverUrl);
			// 设置编码方式
			post.setEntity(new UrlEncodedFormEntity(formparams, "UTF-8"));

			// Any exception from here on, including the non-200 case below, is caught at the end
			// and becomes a null return.
			HttpResponse httpResponse = client.execute(post);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				String body = "";
				// 判断是否是gzip方式传送，进行转换
				Header contentEncoding = httpResponse.getEntity()
						.getContentEncoding();
				// Only gzip needs manual inflating; new String(items) then decodes with the
				// platform default charset, while EntityUtils.toString uses the entity's declared
				// charset.
				if (contentEncoding != null
						&& contentEncoding.getValue().contains("gzip")) {
					InputStream gzipInputStream = httpResponse.getEntity().getContent();
					byte[] items = ImageUtils.gunzip(gzipInputStream);
					body = new String(items);
				} else {
					body = EntityUtils.toString(httpResponse.getEntity());
				}

				// Mode 1 keeps the body as received; any other value runs it through
				// chineseJan2Fan first. A body that is not a JSON object makes the constructor
				// throw, which also ends in null.
				if (AppConfig.responseMode == 1) {
					response = new JSONObject(body);
				} else {
					response = new JSONObject(
							chineseConverter.chineseJan2Fan(body));// 简转繁
				}

			} else {
				// Thrown only to reach the shared catch, so a non-200 reply is logged and returns
				// null like a network error.
				throw new Exception("StatusCode is " + statusCode);
			}
		} catch (Exception ex) {
			Log.e("error", ex.toString());
			response = null;
			ex.printStackTrace();
		}
		return response;
	}

	/**
	 * Offline, it reads only the cache. With isNeedRequest true it goes to the network first and
	 * falls back to the cache. Otherwise the per-key timestamp decides which comes first. It
	 * returns null when neither source has data, and throws JSONException if the cached text is
	 * not valid JSON.
	 */
	public static JSONObject requestWithCache(Context context, String key,
			Map params, boolean isNeedRequest) throws JSONException {
		boolean isDue = true;
		Long lastTime = 0L;
		JSONObject result = null;
		CacheStore store = CacheStore.getInstance(context);
		// 判断网络是否可用
		if (!DeviceUtils.isNetworkAvailable(context)) {
			// 无网络，则获取本地缓存
			String rs = store.getCache(key);
			// An empty string is treated as no cache entry for the key.
			if (!rs.equals("")) {
				result = new JSONObject(rs);
			}
		} else {
			if (isNeedRequest) {
				// 1.必须重新连接
				result = ApiClient.post(params);
				if (result != null) {
					store.putCache(key, result.toString());// 缓存
				} else {
					String rs = store.getCache(key);
					if (!rs.equals("")) {
						result = new JSONObject(rs);
					}
				}
			} else {
				// 2.优先取缓存
				// 是否到了更新时间
				SettingsStore settingsStore = new SettingsStore(context);
				// Elapsed milliseconds are compared with cacheTime hours. A new key reads 0 from
				// getLong, so with the default cacheTime of 1, now − 0 > 3600000 and the first
				// call always refreshes.
				lastTime = System.currentTimeMillis();
				if (lastTime - settingsStore.getLong(key) > 3600000L
						* settingsStore.getCacheTime()) {
					// The timestamp is written before the request, so a failed refresh still
					// postpones the next attempt by the full cache time.
					settingsStore.putLong(key, lastTime);
					// isDue false means a refresh is due; true means the cached copy is still
					// within its window.
					isDue = false;
				}
				if (isDue) {
					// 没到更新时间
					String rs = store.getCache(key);
					// Even inside the window, an empty cache falls through to the network.
					if (!rs.equals("")) {
						result = new JSONObject(rs);
					} else {
						result = ApiClient.post(params);
						if (result != null) {
							store.putCache(key, result.toString());// 缓存
						}
					}
				} else {
					// 到了更新时间
					result = ApiClient.post(params);
					if (result != null) {
						store.putCache(key, result.toString());// 缓存
					} else {
						// 无法连接到服务器，去缓存里取
						String rs = store.getCache(key);
						// When the refresh fails, stale cached data is returned instead of null,
						// if any exists.
						if (!rs.equals("")) {
							result = new JSONObject(rs);
						}
					}
				}
			}
		}
		return result;
	}

	/**
	 * Rethrows any Throwable without declaring it. The cast to T is erased, so the original
	 * exception object propagates unchanged. The RuntimeException return type only lets callers
	 * write "throw sneakyThrow(e)".
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
