/*
 * Loads the next page of waterfall items for a WaterfallController and lays them out as image
 * views. doInBackground calls fetchPage, which advances host.pageNo, posts the request and appends
 * the parsed items to host.items. onPostExecute then builds an ImageView for each item added since
 * the fetch began and puts it in the layout that host.shortestColumn returns. previousSize, set in
 * fetchPage, links the two steps, and host.loadingMore is cleared once the page is laid out.
 */
package com.lin.feed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lin.midea.R;
import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.util.ApiClient;
import com.lin.util.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

final class PageLoadTask extends AsyncTask {
    private int previousSize;
    WaterfallController host;

    @Override
    protected final Object doInBackground(Object... params) {
        return fetchPage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        super.onPostExecute((String) result);
        // Starting at previousSize skips items that earlier pages already laid out.
        for (int i = this.previousSize; i < this.host.items.size(); i++) {
            ItemInfo item = (ItemInfo) this.host.items.get(i);
            String album = item.address;
            try {
                ImageView imageItem = new ImageView(this.host.activity);
                // A non-null return is an immediate cache hit; otherwise ImageViewUpdater sets the
                // image when it arrives.
                Drawable drawable = this.host.imageLoader.loadDrawable(item.address, this.host.activity, true, new ImageViewUpdater(this, imageItem));
                // Three columns: on a 720 px screen the width is 240 - 4 = 236, and with 2 px
                // margins on each side three views take exactly 720. The height keeps the aspect
                // ratio, so a 400x600 item gives 600 * 236 / 400 = 354. A zero item.width throws,
                // and the catch skips only that item.
                int width = this.host.screenWidth / 3 - 4;
                int height = (item.height * width) / item.width;
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                lp.setMargins(2, 2, 2, 2);
                imageItem.setLayoutParams(lp);
                imageItem.setScaleType(ImageView.ScaleType.FIT_XY);
                if (drawable != null) {
                    imageItem.setImageDrawable(drawable);
                    // Only immediate hits are recorded here; images set later by ImageViewUpdater
                    // do not pass through this line.
                    this.host.bitmapKeys.put(((BitmapDrawable) drawable).getBitmap(), album);
                } else {
                    imageItem.setImageResource(R.drawable.white_bg);
                }
                imageItem.setBackgroundResource(R.drawable.drawable_border);
                // The view is tagged with its image URL.
                imageItem.setTag(album);
                imageItem.setOnClickListener(new ItemClickListener(this, item));
                this.host.imageViews.add(imageItem);
                this.host.shortestColumn(height).addView(imageItem);
                // Cleared when the last item gets its view. An empty page, or a failure on the
                // last item, is cleared after the loop.
                if (i == this.host.items.size() - 1) {
                    this.host.loadingMore = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        this.host.loadingMore = false;
    }

    PageLoadTask(WaterfallController host) {
        super();
        this.host = host;
    }

    private String fetchPage() {
        int i;
        // Recorded before any item is added, so onPostExecute knows where the new page starts.
        this.previousSize = this.host.items.size();
        WaterfallController waterfallController = this.host;
        // The page number advances before the request and stays advanced if the request fails, so
        // the next load asks for the following page.
        waterfallController.pageNo++;
        HashMap params = new HashMap();
        params.put("type", "41");
        params.put("pageNo", String.valueOf(this.host.pageNo));
        // AppConfig.threadCount serves as the page size; the click listeners set it to 15 when big
        // view is on.
        params.put("pageSize", new StringBuilder(String.valueOf(AppConfig.threadCount)).toString());
        params.put("param", this.host.type);
        params.put("byte", "1");
        params.put("isComment", "1");
        params.put("cNum", "5");
        try {
            JSONObject jo = ApiClient.post(params);
            if (jo != null) {
                JSONArray items = jo.getJSONArray("data");
                // A page shorter than the page size marks the end of the data.
                if (items.length() < AppConfig.threadCount) {
                    this.host.hasMorePages = false;
                }
                i = 0;
                while (i < items.length()) {
                    ItemInfo item = new ItemInfo();
                    JSONObject joItem = items.getJSONObject(i);
                    // A missing field throws JSONException, which stops parsing. Items already
                    // added stay, and the item being parsed is dropped because it is only added at
                    // the end of the loop body.
                    item.itemId = joItem.getInt("id");
                    item.address = joItem.getString("sicon");
                    item.width = joItem.getInt("swidth");
                    item.height = joItem.getInt("sheight");
                    item.status = joItem.getInt("up");
                    item.title = joItem.getString("content");
                    if (joItem.has("comment")) {
                        // Each comment is stored in a UserInfo, with its content, time and
                        // niceName placed in name, email and city.
                        JSONArray comments = joItem.getJSONArray("comment");
                        ArrayList<UserInfo> list = new ArrayList();
                        for (int k = 0; k < comments.length(); k++) {
                            JSONObject comment = comments.getJSONObject(k);
                            UserInfo uf = new UserInfo();
                            uf.name = comment.getString("content");
                            uf.email = comment.getString("time");
                            uf.city = comment.getString("niceName");
                            list.add(uf);
                        }
                        item.tags = list;
                    }
                    if (joItem.has("micon")) {
                        item.phone = joItem.getString("micon");
                    }
                    this.host.items.add(item);
                    i++;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
