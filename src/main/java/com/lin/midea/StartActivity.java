/*
 * Splash screen that prepares the app while a logo animation plays, then hands over to
 * ActivityMainTab. createHelper does the start-up work: it starts UserInfoTask, installs a
 * launcher shortcut on first open, copies the text style into AppConfig, creates image folders on
 * external storage, may clean the icon cache and drops stored share tokens older than 30 days.
 * initView caches the logo view that initListener animates with this activity as listener, so
 * onAnimationEnd decides when the splash ends.
 */
package com.lin.midea;

import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.lin.ui.base.BaseActivity;
import com.lin.util.AppConfig;
import com.lin.util.DeviceUtils;
import com.lin.util.SettingsStore;

import dalvik.system.VMRuntime;

import java.io.File;

/**
 * 闪屏
 */
public class StartActivity extends BaseActivity implements Animation.AnimationListener {

    private ImageView logoView;
    private Animation animation;
    /**
     * Settings store created in createHelper and read for first-open, text style, cache-cleaning
     * and share-session values.
     */
    SettingsStore cacheHelper;

    @Override
    public final void initView() {
        setContentView(R.layout.activity_start);
        this.logoView = (ImageView) findViewById(R.id.start_image_icon);
    }

    @Override
    public final void initData() {
    }

    @Override
    public final void createHelper() {
        this.cacheHelper = new SettingsStore(StartActivity.this);
        // set minimum memory
        VMRuntime.getRuntime().setMinimumHeapSize(4 * 1024 * 1024 * 2);
        new UserInfoTask(this).execute((Object[]) null);
        // The shortcut is added only when the launcher has none with the app title and this is the
        // first open; setNotFirstOpen then keeps later starts from broadcasting again.
        if (!hasShortcut() && this.cacheHelper.isFirstOpen()) {
            // 创建快捷方式的Intent
            Intent addIntent = new Intent(
                    "com.android.launcher.action.INSTALL_SHORTCUT");
            // 快捷方式的标题
            addIntent.putExtra(
                    Intent.EXTRA_SHORTCUT_NAME,
                    this.getString(R.string.awkward_title));
            // 不允许重复创建
            addIntent.putExtra("duplicate", false);
            ComponentName comp = new ComponentName(this.getPackageName(), this
                    .getClass().getName());
            // The shortcut launches this splash activity with the MAIN action and LAUNCHER
            // category, as the home-screen icon does.
            Intent myIntent = new Intent(Intent.ACTION_MAIN).setComponent(comp);
            myIntent.addCategory("android.intent.category.LAUNCHER");
            // 快捷方式的动作
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, myIntent);
            // 快捷方式的图标
            Intent.ShortcutIconResource iconRes = Intent.ShortcutIconResource
                    .fromContext(this, R.drawable.share_feed_icon);
            addIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, iconRes);
            // 发送广播
            this.sendBroadcast(addIntent);
            this.cacheHelper.setNotFirstOpen();
        }
        AppConfig.responseMode = this.cacheHelper.getTextStyle();

        // 添加用户存储图片所用路径
        String baseDir = Environment.getExternalStorageDirectory() + "/idea";
        String path = baseDir + "/images";
        String photoPath = baseDir + "/photo";
        // mkdir creates one level only, so the base folder is made before images and photo;
        // nothing is created when no SD card is mounted.
        if (DeviceUtils.isSdCardMounted()) {
            File dir = new File(baseDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File subDir = new File(path);
            if (!subDir.exists()) {
                subDir.mkdir();
            }
            File photoDir = new File(photoPath);
            if (!photoDir.exists()) {
                photoDir.mkdir();
            }
        }

        // 缓存图片处理
        if (this.cacheHelper.isDeleteIcon()) { // 检测清理
            new CacheCleaner(this).start();
        }
        try {
            String cacheTimeStr = this.cacheHelper.getString("share_cache_time");
            if (cacheTimeStr != null) {
                // share_cache_time holds milliseconds, and 30 * 24 * 3600000 = 2,592,000,000 ms is
                // 30 days. A time stored 31 days ago passes the test, and the time and the two
                // qqzone keys are removed.
                long cacheTime = Long.valueOf(cacheTimeStr);
                if ((System.currentTimeMillis() - cacheTime) > 30 * 24 * 3600000L) {
                    // clear session cache
                    this.cacheHelper.removeString("share_cache_time");
                    this.cacheHelper.removeString("qqzone_token");
                    this.cacheHelper.removeString("qqzone_openId");
                }
            }
        } catch (Exception e) {
            // A stored value that is not a number lands here and is only logged, so start-up
            // continues.
            Log.e("lin", new StringBuilder(StartActivity.this.getClass()
                    .getName()).append(e.toString()).toString());
        }
    }

    @Override
    public final void initListener() {
        this.animation = AnimationUtils.loadAnimation(this, R.anim.start_anim);
        this.animation.setAnimationListener(this);
        this.logoView.startAnimation(this.animation);
    }

    /**
     * 动画开始
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    /**
     * 动画结束
     */
    @Override
    public void onAnimationEnd(Animation animation) {
        // Opens the main tabs, starts EmotionLoader and finishes the splash, so back does not
        // return to it.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        startActivity(new Intent(this, ActivityMainTab.class));
        new EmotionLoader(this).start();
        overridePendingTransition(R.anim.zoom_enter, R.anim.zoom_exit);
        finish();
    }

    /**
     * 动画重复
     */
    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    /**
     * 是否已添加快捷方式
     */
    private boolean hasShortcut() {
        // Queries the launcher favorites provider for an entry titled with the app name; any
        // exception counts as no shortcut, and the cursor is closed whenever one was returned.
        boolean isInstallShortcut = false;
        try {
            final ContentResolver cr = this.getContentResolver();
            String AUTHORITY = "com.android.launcher.settings";
            final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY
                    + "/favorites?notify=true");
            Cursor c = cr
                    .query(CONTENT_URI,
                            new String[] { "title", "iconResource" },
                            "title=?",
                            new String[] { this
                                    .getString(R.string.awkward_title) }, null);
            if (c != null && c.getCount() > 0) {
                isInstallShortcut = true;
            }
            if (c != null) {
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isInstallShortcut;
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
