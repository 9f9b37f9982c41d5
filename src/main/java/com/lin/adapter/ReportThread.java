/*
 * Sends a report for one item on its own thread, posting type "27" and the item's id through
 * ApiClient. Any failure is only printed, and the response is discarded.
 */
package com.lin.adapter;

import java.util.HashMap;

import com.lin.model.ItemInfo;
import com.lin.util.ApiClient;

/**
 * 举报请求线程
 */
final class ReportThread extends Thread {
	private final ItemInfo item;

	ReportThread(LikeClickListener likeClickListener, ItemInfo item) {
		this.item = item;
	}

	@Override
	public final void run() {
		HashMap<String, Object> map = new HashMap<>();
		map.put("type", "27");
		map.put("awkwardId", item.itemId + "");
		try {
			ApiClient.post(map);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
