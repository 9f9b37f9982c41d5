/*
 * Stand-in for the Tencent QQ-Connect SDK sign-in screen com.tencent.tauth.TAuthView (not the real
 * SDK; no Tencent service is reached). It is a plain Activity: started with the extras that
 * com.lin.model.TencentUtil.startAuthActivity puts (APPID, scope, callback, from_cmd, ...),
 * it signs the one stand-in user in at once, issues a new access token for that app id, sends the
 * auth-result broadcast (action AUTH_BROADCAST, extras "access_token" and "expires_in") that the
 * app's AuthReceiver reads, and finishes.
 *
 * It also holds the stand-in's token registry (a static set): the graph request stand-ins
 * (com.tencent.tauth.b.c, com.tencent.tauth.b.a_2) and the Weibo stand-in (com.tencent.weibo.a.c)
 * accept only tokens issued here and refuse any other.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TAuthView extends Activity {

    /** Action of the auth-result broadcast; register the app's AuthReceiver for it. */
    public static final String AUTH_BROADCAST = "com.tencent.tauth.AUTH_RESULT";

    /** Lifetime, in seconds, reported with every issued token (90 days). */
    public static final String EXPIRES_IN = "7776000";

    private static final Set<String> ISSUED_TOKENS = Collections.synchronizedSet(new HashSet<String>());
    private static final Map<String, String> TOKEN_APP_ID = Collections.synchronizedMap(new HashMap<String, String>());
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent result = new Intent(AUTH_BROADCAST);
        result.setPackage(getPackageName());
        result.putExtra("access_token", issueToken(getIntent().getExtras().getString("APPID")));
        result.putExtra("expires_in", EXPIRES_IN);
        sendBroadcast(result);
        finish();
    }

    /** Issues a new access token for appId and remembers it. */
    public static String issueToken(String appId) {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        String token = hex(bytes);
        TOKEN_APP_ID.put(token, appId);
        ISSUED_TOKENS.add(token);
        return token;
    }

    /** True only for a token this stand-in issued. */
    public static boolean isIssued(String token) {
        return token != null && ISSUED_TOKENS.contains(token);
    }

    /** The app id the token was issued for, or null for a token never issued. */
    public static String appIdOf(String token) {
        return isIssued(token) ? TOKEN_APP_ID.get(token) : null;
    }

    /**
     * The openid of the stand-in user for the app the token was issued for (the same user signs in
     * every time, so it is fixed per app id), or null for a token never issued.
     */
    public static String openIdOf(String token) {
        String appId = appIdOf(token);
        if (appId == null) {
            return null;
        }
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            return hex(md5.digest(("stand-in-user:" + appId).getBytes("UTF-8"))).toUpperCase();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
