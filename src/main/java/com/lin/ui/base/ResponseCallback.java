/*
 * Receives a server response whose "result" is not 0, delivered by RequestTask on the UI thread.
 */
package com.lin.ui.base;

import org.json.JSONObject;

/**
 * Api请求响应回调接口
 */
public interface ResponseCallback {
	public abstract void onResult(JSONObject object);
}
