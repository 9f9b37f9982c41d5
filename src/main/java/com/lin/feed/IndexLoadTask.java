/*
 * Loads the first page of the waterfall and lays it out. loadPage runs in the background, requests
 * the page through ApiClient.requestWithCache under a cache key built from the controller's type,
 * and appends parsed ItemInfo objects to the controller's items. It returns null, so onPostExecute
 * ignores its result. onPostExecute builds the columns and places one ImageView per item in the
 * shortest column, which later scroll handling and page loads build on.
 */
package com.lin.feed;

import android.graphics.Bitmap;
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

final class IndexLoadTask extends AsyncTask {
    WaterfallController owner;

    IndexLoadTask(WaterfallController owner) {
        super();
        this.owner = owner;
    }

    private String loadPage() {
        HashMap params = new HashMap();
        params.put("type", "41");
        params.put("pageNo", String.valueOf(this.owner.pageNo));
        params.put("pageSize", AppConfig.threadCount + "");
        params.put("isComment", "1");
        params.put("cNum", "5");
        params.put("param", this.owner.type);
        params.put("byte", "1");
        try {
            JSONObject json = ApiClient.requestWithCache(this.owner.activity,
                    "index_image" + this.owner.type, params, this.owner.useCache);
            if (null != json) {
                JSONArray dataArray = json.getJSONArray("data");
                // Fewer items than threadCount marks this as the last page, which turns off
                // scroll-triggered loading through hasMorePages.
                if (dataArray.length() < AppConfig.threadCount) {
                    this.owner.hasMorePages = false;
                }
                for (int dataIndex = 0; dataIndex < dataArray.length(); dataIndex++) {
                    ItemInfo item = new ItemInfo();
                    JSONObject jsonObject = dataArray.getJSONObject(dataIndex);
                    item.itemId = jsonObject.getInt("id");
                    item.address = jsonObject.getString("sicon");
                    // Unlike in the list loaders, the size fields are required here; a missing one
                    // throws, and the rest of the page is dropped.
                    item.width = jsonObject.getInt("swidth");
                    item.height = jsonObject.getInt("sheight");
                    item.status = jsonObject.getInt("up");
                    item.title = jsonObject.getString("content");
                    if (jsonObject.has("comment")) {
                        JSONArray jsonComments = jsonObject.getJSONArray("comment");
                        ArrayList comments = new ArrayList();
                        for (int commentIndex = 0; commentIndex < jsonComments.length(); commentIndex++) {
                            JSONObject jsonComment = jsonComments.getJSONObject(commentIndex);
                            UserInfo user = new UserInfo();
                            user.name = jsonComment.getString("content");
                            user.email = jsonComment.getString("time");
                            user.city = jsonComment.getString("niceName");
                            comments.add(user);
                        }
                        item.tags = comments;
                    }
                    if (jsonObject.has("micon")) {
                        item.phone = jsonObject.getString("micon");
                    }
                    this.owner.items.add(item);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadPage();
    }

    @Override
    protected final void onPostExecute(Object result) {
        String string = (String) result;
        // Columns are made here, so shortestColumn has heights to compare only after this runs.
        // Each column is a third of the screen wide, wraps its content vertically and starts at
        // height 0.
        for (int columnIndex = 0; columnIndex < this.owner.columnCount; columnIndex++) {
            LinearLayout column = new LinearLayout(this.owner.activity);
            column.setLayoutParams(new LinearLayout.LayoutParams(this.owner.screenWidth / 3, -2));
            column.setOrientation(1);
            this.owner.columnViews.add(column);
            this.owner.container.addView(column);
            this.owner.columnHeights.add(0);
        }
        for (int itemIndex = 0; itemIndex < this.owner.items.size(); itemIndex++) {
            ItemInfo item = (ItemInfo) owner.items.get(itemIndex);
            String imageUrl = item.address;
            try {
                ImageView imageView = new ImageView(this.owner.activity);
                // A null result gets the placeholder image below; ImageViewCallback is what sets
                // the view if a drawable arrives later.
                Drawable drawable = this.owner.imageLoader.loadDrawable(item.address,
                        this.owner.activity, true, new ImageViewCallback(this,
                                imageView));
                // The height keeps the image's aspect ratio at the column width minus 4 pixels of
                // margin. With screenWidth 720 the width is 236, so a 400x600 image gets
                // 236*600/400 = 354. A width of 0 throws, the catch skips the item, and its view
                // is never added.
                int imageHeight = (this.owner.screenWidth / 3 - 4) * item.height / item.width;
                LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(this.owner.screenWidth / 3 - 4, imageHeight);
                layoutParams.setMargins(2, 2, 2, 2);
                imageView.setLayoutParams(layoutParams);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);

                if (drawable != null) {
                    imageView.setImageDrawable(drawable);
                    Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                    // The bitmap-to-url entry lets the scroll callback find which url to recycle
                    // when it frees this view.
                    this.owner.bitmapKeys.put(bitmap, imageUrl);
                } else {
                    imageView.setImageResource(R.drawable.default_image);
                }

                imageView.setBackgroundResource(R.drawable.home_default_image_background);

                // The scroll callback reads this url tag to reload the image after it has been
                // freed.
                imageView.setTag(imageUrl);
                imageView
                        .setOnClickListener(new ImageItemClickListener(this, item));
                this.owner.imageViews.add(imageView);
                // This also adds imageHeight to that column's running total, so the next image
                // goes to whichever column is now shortest.
                this.owner.shortestColumn(imageHeight).addView(imageView);
                // Scroll loading becomes possible only once at least one image has been placed.
                this.owner.scrollLoadEnabled = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onPostExecute(result);
    }
}
