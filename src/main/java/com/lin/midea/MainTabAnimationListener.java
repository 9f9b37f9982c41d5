/*
 * Moves the selection of the bottom tabs when a tab animation runs. tabButtons and tabIndicators
 * are parallel lists, matched by index.
 */
package com.lin.midea;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * 底部Tab动画事件
 */
final class MainTabAnimationListener implements Animation.AnimationListener {

    private final View view;
    private ActivityMainTab tab;
    
    MainTabAnimationListener(ActivityMainTab tab, View view) {
        this.tab = tab;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // 取消原选中按钮的选中状态
        TextView tv = (TextView) this.tab.selectedButton;
        // The old button is deselected as soon as the animation starts.
        tv.setSelected(false);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        // 隐藏原选中项的指示
        ((View) this.tab.tabIndicators.get(this.tab.tabButtons.indexOf(this.tab.selectedButton)))
                .setVisibility(View.INVISIBLE);
        ((View) this.tab.tabIndicators.get(this.tab.tabButtons.indexOf(view)))
                .setVisibility(View.VISIBLE);
        this.tab.tabHost.setCurrentTab(this.tab.tabButtons.indexOf(view));
        // 设为选中状态
        ((TextView) view).setSelected(true);
        // view赋值给selectedButton特指当前选中的button
        this.tab.selectedButton = view;
    }
}
