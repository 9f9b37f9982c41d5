/*
 * Stand-in for the Tencent Weibo SDK sign-in screen (not the real SDK; no Tencent service is
 * reached). It is a plain Activity: started for a result, it signs the one stand-in user in at once
 * and returns RESULT_OK with the OAuth holder com.tencent.weibo.f.a_2, holding the access token, in
 * the "oauth" extra, the form PublishWeiboTask reads.
 */
package com.tencent.weibo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.weibo.f.a_2;

public class WeiboAuthView extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("oauth", new a_2("weibo-" + System.currentTimeMillis())));
        finish();
    }
}
