/*
 * Shows the loading layout and registers itself with JokeApplication, unless another registered
 * instance is still running.
 */
package com.lin.midea;

import com.lin.ui.base.BaseActivity;
import com.lin.util.JokeApplication;

public class ActivityLoading extends BaseActivity {

    @Override
    public final void initView() {
        setContentView(R.layout.activity_loading);
        // If the registered loading activity exists and is not finishing, this new one finishes at
        // once; otherwise it becomes the registered one.
        if (((JokeApplication) getApplication()).getLoadingActivity() != null && !((JokeApplication) getApplication()).getLoadingActivity().isFinishing()) {
            this.finish();
        } else {
            (((JokeApplication) getApplication())).setLoadingActivity(this);
        }
    }


    @Override
    public final void initData() {

    }

    @Override
    public final void initListener() {

    }


}
