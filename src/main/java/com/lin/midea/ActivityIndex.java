/*
 * Shows the home waterfall feed that a WaterfallController builds for the mood in
 * AppState.defaultMood. initListener sets the shared thread count, then creates, loads and binds
 * the controller. The refresh button calls reload, which replaces the controller with a new one
 * for the current mood.
 */
package com.lin.midea;

import android.view.View;

import com.lin.ui.base.BaseActivity;
import com.lin.feed.WaterfallController;
import com.lin.util.AppConfig;
import com.lin.util.AppState;
import com.umeng.analytics.MobclickAgent;

public class ActivityIndex extends BaseActivity implements View.OnClickListener {

    WaterfallController dataLoader;
    String cacheKey;
    private TitleBarHelper titleBarHelper;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_index);
        // Created in initView; initData then sets its listener and title.
        titleBarHelper = new TitleBarHelper();
    }

    @Override
    public final void initData() {
        findViewById(R.id.refresh).setOnClickListener(this);
        titleBarHelper.setListener(new IndexRefresher(this));
        titleBarHelper.initWithTitleRes(R.string.app_name, this, 6, true);
    }

    @Override
    public final void initListener() {
        // Sets the global AppConfig.threadCount to 20 before the controller is created, so it
        // applies to any code that reads it afterwards.
        AppConfig.threadCount = 20;
        // The first load passes IndexItemClickListener and false; reload passes
        // IndexItemActionListener and true.
        dataLoader = new WaterfallController(this, new IndexItemClickListener(this), false, AppState.defaultMood);
        dataLoader.loadIndex();
        // Holds the mood of the last load.
        cacheKey = new String(AppState.defaultMood);
        // bindScroll follows loadIndex here and in reload.
        dataLoader.bindScroll();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.refresh) {
            reload();
        }
    }

    /**
     * Builds a new controller instead of reusing dataLoader. cacheKey is updated first to the mood
     * about to be loaded.
     */
    void reload() {
        cacheKey = new String(AppState.defaultMood);
        dataLoader = new WaterfallController(this, new IndexItemActionListener(this), true, AppState.defaultMood);
        dataLoader.loadIndex();
        dataLoader.bindScroll();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
