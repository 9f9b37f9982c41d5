/*
 * Activity that shows the app's version name, read from the package manager, in the about layout.
 */
package com.lin.midea;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

/**
 * 关于页面
 */
public class DialogAbout extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_about);
        TextView versionView = (TextView) findViewById(R.id.dialog_about_tv_version);
        // Any failure in the package lookup leaves the version text empty instead of ending the
        // screen.
        try {
            PackageInfo pi = getPackageManager().getPackageInfo(
                    this.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionView.setText(pi.versionName);
        } catch (Exception e) {
            versionView.setText("");
        }
    }
}
