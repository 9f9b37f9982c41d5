/*
 * Fetches the next page of items for PagedLoader in fixed pages of 15 and appends them to the
 * shared AppState.items. The background step advances the loader's page counter and posts the
 * request through ApiClient. onPostExecute parses the response on the main thread, shows a count
 * toast and clears hasMore on a short page. Afterwards it always dismisses the loading screen and
 * calls the listener.
 */
package com.lin.feed;

import android.os.AsyncTask;
import android.widget.Toast;

import com.lin.model.ItemInfo;
import com.lin.model.UserInfo;
import com.lin.util.ApiClient;
import com.lin.util.AppState;
import com.lin.util.JokeApplication;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

final class PagedLoadTask extends AsyncTask {
    private PagedLoader txtLoader;

    PagedLoadTask(PagedLoader pagedLoader) {
        super();
        this.txtLoader = pagedLoader;
    }

    /**
     * The paging fields are written into the shared settings map passed by startLoad, so they stay
     * there. The counter is bumped first: pageCount 2 asks for pageNo 3, and a failed request
     * still uses up that page number.
     */
    private JSONObject loadPage(Map[] params) {
        JSONObject response = null;
        try {
            PagedLoader loader = this.txtLoader;
            int i = 1 + this.txtLoader.pageCount;
            loader.pageCount = i;
            params[0].put("pageSize", "15");
            params[0].put("pageNo", this.txtLoader.pageCount + "");
            params[0].put("detail", "1");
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
                        ItemInfo user = new ItemInfo();
                        user.itemId = jsonUser.getInt("id");
                        user.title = jsonUser.getString("content");
                        user.subtitle = jsonUser.getString("time");

                        // The author fields come as a group: when niceName is present, icon and
                        // userId must be too, or a JSON error ends parsing.
                        if (jsonUser.has("niceName")) {
                            user.nickname = jsonUser.getString("niceName");
                            user.avatarUrl = jsonUser.getString("icon");
                            user.userId = jsonUser.getInt("userId");
                        }
                        user.address = jsonUser.getString("sicon");
                        // micon is required here, unlike in the image list, so an item without it
                        // stops the loop.
                        user.phone = jsonUser.getString("micon");
                        user.status = jsonUser.getInt("up");
                        // The item is appended before its comments are attached; because the list
                        // holds the same object, its tags still appear there.
                        AppState.items.add(user);

                        // The comments map to UserInfo: the text in name, the time in email and
                        // the commenter's name in city.
                        if (jsonUser.has("comment")) {
                            JSONArray jsonComments = jsonUser
                                    .getJSONArray("comment");
                            ArrayList comments = new ArrayList();
                            for (int commentIndex = 0; commentIndex < jsonComments
                                    .length(); commentIndex++) {
                                JSONObject jsonObject = jsonComments
                                        .getJSONObject(commentIndex);
                                UserInfo comment = new UserInfo();
                                comment.name = jsonObject
                                        .getString("content");
                                comment.email = jsonObject.getString("time");
                                comment.city = jsonObject
                                        .getString("niceName");
                                comments.add(comment);
                            }
                            user.tags = comments;
                        }
                    }
                    if (jsonArrayLength > 0) {
                        Toast.makeText(
                                this.txtLoader.activity,
                                "成功加载 " + jsonArrayLength + "则新信息", 500).show();
                    }
                    // 15 matches the pageSize sent, so a shorter page means there is no further
                    // page. For example, 9 items set hasMore false, and later startLoad calls
                    // request nothing.
                    if (jsonArrayLength < 15) {
                        this.txtLoader.hasMore = false;
                    }
                }
            } catch (Exception e) {
                // After a JSON error, items parsed so far stay in AppState.items and hasMore keeps
                // its value.
                e.printStackTrace();
            }
        }
        ((JokeApplication) this.txtLoader.activity.getApplication()).dismissLoading();
        if (txtLoader.listener != null) {
            txtLoader.listener.onLoaded();
        }
        super.onPostExecute(result);
    }
}
