/*
 * Fetches the next page of image items for ImageListLoader and appends them to the shared
 * AppState.items list. The background step advances the loader's page counter and posts the paging
 * fields through ApiClient. onPostExecute then parses the response on the main thread, shows a
 * count toast and clears hasMore when the page came back short. Whatever the outcome, it then
 * dismisses the loading screen and notifies the listener.
 */
package com.lin.feed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.util.ApiClient;
import com.lin.util.AppConfig;
import com.lin.util.AppState;
import com.lin.util.JokeApplication;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class ImageListLoadTask extends AsyncTask {
    private ImageListLoader imgLoader;

    ImageListLoadTask(ImageListLoader imageListLoader) {
        super();
        this.imgLoader = imageListLoader;
    }

    /**
     * The map is the shared AppState.settings passed by startLoad, so these fields are written
     * into it and stay there for later requests. The counter moves before the request: with
     * pageCount 0 the request asks for pageNo 1, and a failed request still uses up that page
     * number.
     */
    private JSONObject loadPage(Map[] params) {
        JSONObject response = null;
        try {
            ImageListLoader loader = this.imgLoader;
            int i = 1 + this.imgLoader.pageCount;
            loader.pageCount = i;
            params[0].put("pageSize", AppConfig.threadCount + "");
            params[0].put("pageNo", this.imgLoader.pageCount + "");
            params[0].put("detail", "1");
            params[0].put("isComment", "1");
            params[0].put("cNum", "5");
            // Any exception leaves response null, which onPostExecute treats as no data.
            response = ApiClient.post(params[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return loadPage((Map[]) params);
    }

    @Override
    protected final void onPostExecute(Object result) {
        JSONObject json = (JSONObject) result;
        if (json != null) {
            try {
                if (json.getInt("result") == 1) {
                    JSONArray jsonArray = json.getJSONArray("data");
                    int jsonArrayLength = jsonArray.length();
                    for (int jsonArrayIndex = 0; jsonArrayIndex < jsonArrayLength; jsonArrayIndex++) {
                        JSONObject jsonUser = jsonArray
                                .getJSONObject(jsonArrayIndex);
                        ItemInfo itemInfo = new ItemInfo();
                        itemInfo.itemId = jsonUser.getInt("id");
                        itemInfo.address = jsonUser.getString("sicon");
                        // Size is optional here; without it, width and height keep their ItemInfo
                        // defaults.
                        if (jsonUser.has("swidth")) {
                            itemInfo.width = jsonUser.getInt("swidth");
                            itemInfo.height = jsonUser.getInt("sheight");
                        }
                        itemInfo.title = jsonUser.getString("content");
                        itemInfo.status = jsonUser.getInt("up");
                        // Each comment is stored in a UserInfo: the text in name, the time in
                        // email and the commenter's name in city.
                        if (jsonUser.has("comment")) {
                            JSONArray jsonComments = jsonUser
                                    .getJSONArray("comment");
                            ArrayList comments = new ArrayList();
                            for (int commentIndex = 0; commentIndex < jsonComments
                                    .length(); commentIndex++) {
                                JSONObject jsonObject = jsonComments
                                        .getJSONObject(commentIndex);
                                UserInfo user = new UserInfo();
                                user.name = jsonObject
                                        .getString("content");
                                user.email = jsonObject.getString("time");
                                user.city = jsonObject
                                        .getString("niceName");
                                comments.add(user);
                            }
                            itemInfo.tags = comments;
                        }
                        if (jsonUser.has("micon")) {
                            itemInfo.phone = jsonUser.getString("micon");
                        }
                        AppState.items.add(itemInfo);
                    }
                    if (jsonArrayLength > 0) {
                        Toast.makeText(
                                this.imgLoader.activity,
                                "成功加载 " + jsonArrayLength + "则新信息", 500).show();
                    }
                    // A page shorter than a full one ends paging: with threadCount 20 and 7 items
                    // returned, hasMore becomes false and later startLoad calls start nothing.
                    if (jsonArrayLength < AppConfig.threadCount) {
                        this.imgLoader.hasMore = false;
                    }
                }
            } catch (Exception e) {
                // A JSON error stops parsing midway; items already appended stay in AppState.items
                // and hasMore keeps its value.
                e.printStackTrace();
            }
        }

        ((JokeApplication) this.imgLoader.activity.getApplication()).dismissLoading();
        if (this.imgLoader.listener != null) {
            this.imgLoader.listener.onLoaded();
        }
        super.onPostExecute(result);
    }
}
