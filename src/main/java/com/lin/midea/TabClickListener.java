package com.lin.midea;

import android.view.View;

import com.lin.util.AppConfig;

/**
 * Sends the user to tab 3. Tapping it again while tab 3 is already shown re-selects it and turns
 * on the global debug flag.
 */
final class TabClickListener implements View.OnClickListener {
    private ActivityMainTab mainTab;

    TabClickListener(ActivityMainTab activityMainTab) {
        this.mainTab = activityMainTab;
    }

    @Override
    public final void onClick(View v) {
        // TabHost ignores a setCurrentTab call for the index already shown, which is why this
        // branch goes through tab 0 first.
        if (this.mainTab.tabHost.getCurrentTab() == 3) {
            // Already on tab 3: switch away and back so the tab is shown again
            this.mainTab.tabHost.setCurrentTab(0);
            this.mainTab.tabHost.setCurrentTab(3);
            // Only the repeat tap sets the flag, and nothing in this class clears it again.
            AppConfig.debug = true;
            return;
        }
        // If the host has fewer than four tabs, index 3 is out of range and TabHost leaves the
        // current tab unchanged.
        this.mainTab.tabHost.setCurrentTab(3);
    }
}
