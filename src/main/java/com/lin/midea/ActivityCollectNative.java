/*
 * Shows a pull-to-refresh list of locally stored items and lets the user remove one. initListener
 * gets the CacheStore singleton, then initList builds the LocalFeedController and the
 * PostListAdapter around the list view. removeCollect later needs all three of these, so it must
 * not run before initListener.
 */
package com.lin.midea;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;

import com.lin.adapter.PostListAdapter;
import com.lin.ui.base.BaseActivity;
import com.lin.model.ItemInfo;
import com.lin.feed2.LocalFeedController;
import com.lin.cache.CacheStore;
import com.lin.view.PullToRefreshListView;

import java.util.HashMap;

/**
 * Lists items from a LocalFeedController; the item in selectedItem can be removed through dialog
 * 11 and removeCollect.
 */
public class ActivityCollectNative extends BaseActivity {

    PostListAdapter adapter;
    PullToRefreshListView listView;
    /**
     * The item the management dialog acts on; removeCollect reads it and does not clear it.
     */
    ItemInfo selectedItem;
    LocalFeedController dataSource;
    /**
     * Assigned in initListener; removeCollect depends on it being set.
     */
    private CacheStore collectManager;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_list);

        listView = (PullToRefreshListView) findViewById(R.id.list_view);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void initListener() {
        collectManager = CacheStore.getInstance(this);
        initList();
        // Registered after initList, which has already set a CollectNativeSetupCallback as refresh
        // listener on the same view.
        listView.setOnRefreshListener(new CollectNativeRefreshListener(this));
    }

    public final void initList() {
        // An empty parameter map, so the controller gets no query values from this activity.
        dataSource = new LocalFeedController(this, new HashMap<String, String>());

        adapter = new PostListAdapter(listView, this, R.layout.item_common, R.layout.item_footer, dataSource);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(adapter);
        listView.setOnItemClickListener(new CollectNativeItemClickListener(this));
        listView.setOnItemLongClickListener(new CollectNativeItemLongClickListener(this));
        if (listView instanceof PullToRefreshListView) {
            listView.setOnRefreshListener(new CollectNativeSetupCallback(this));
        }
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        if (id == 11) {
            CharSequence[] items = {"取消收藏"};
            // The builder is created on getParent(), the activity that hosts this one when it is
            // embedded, not on this activity itself.
            AlertDialog.Builder builder = new AlertDialog.Builder(getParent());
            builder.setTitle("管理");
            builder.setItems(items, new CollectNativeDialogClickListener(this));

            dialog = builder.create();
            return dialog;
        } else {
            return super.onCreateDialog(id);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The first Back press is reported as not consumed and skips super.onKeyDown, so this
        // activity's default Back handling does not run; repeats of a held key still reach the
        // superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Removes the item from the persistent store first, then from the controller's item list, then
     * from the adapter, so the shown rows and the data source stay in step.
     */
    public final void removeCollect() {
        collectManager.deleteAwkward(selectedItem);
        dataSource.getItems().remove(selectedItem);
        adapter.removeItem(selectedItem);
    }
}
