/*
 * Stand-in for the Tencent Weibo SDK API class the app calls com.tencent.weibo.a.c (its own name;
 * not the real SDK; no Tencent service is reached). The two a(...) publish calls (text only, and
 * text with a picture URL) post nothing anywhere: when the OAuth holder's token was issued by
 * com.tencent.tauth.TAuthView and its status is 0, the post is recorded in a static list (see
 * posts()) and a JSON answer {"ret":0,"errcode":0,"msg":"ok","data":{"id":"<n>","time":<seconds>}}
 * is returned, which PublishWeiboTask treats as success because nothing is thrown. A missing or
 * never-issued token, a non-zero status, an empty post, or a call after a() (shut down) throws an
 * Exception, which PublishWeiboTask treats as failure. Calls answer on the calling thread.
 */
package com.tencent.weibo.a;

import com.tencent.tauth.TAuthView;
import com.tencent.weibo.f.a_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class c {

    /** One recorded Weibo post. */
    public static final class Post {
        public final String accessToken;
        public final String openId;
        public final String format;
        public final String content;
        public final String clientIp;
        public final String longitude;
        public final String latitude;
        /** The picture URL, or null for a text-only post. */
        public final String picUrl;
        public final String syncflag;
        public final long time;

        Post(String accessToken, String openId, String format, String content, String clientIp,
                String longitude, String latitude, String picUrl, String syncflag, long time) {
            this.accessToken = accessToken;
            this.openId = openId;
            this.format = format;
            this.content = content;
            this.clientIp = clientIp;
            this.longitude = longitude;
            this.latitude = latitude;
            this.picUrl = picUrl;
            this.syncflag = syncflag;
            this.time = time;
        }
    }

    private static final List<Post> POSTS = new ArrayList<Post>();

    private final String oauthVersion;
    private volatile boolean shutDown;

    /** oauthVersion: the OAuth version, "2.a" in the app. */
    public c(String oauthVersion) {
        this.oauthVersion = oauthVersion;
    }

    /** Publishes a text post. */
    public String a(a_2 oauth, String format, String content, String clientip,
            String jing, String wei, String syncflag) throws Exception {
        return publish(oauth, format, content, clientip, jing, wei, null, syncflag);
    }

    /** Publishes a text post with the picture at picUrl. */
    public String a(a_2 oauth, String format, String content, String clientip,
            String jing, String wei, String picUrl, String syncflag) throws Exception {
        return publish(oauth, format, content, clientip, jing, wei, picUrl, syncflag);
    }

    /** Shuts the API down; later calls throw. */
    public void a() {
        shutDown = true;
    }

    /** The posts published so far, oldest first. */
    public static List<Post> posts() {
        synchronized (POSTS) {
            return new ArrayList<Post>(POSTS);
        }
    }

    private String publish(a_2 oauth, String format, String content, String clientip,
            String jing, String wei, String picUrl, String syncflag) throws Exception {
        if (shutDown) {
            throw new IllegalStateException("the Weibo API was shut down");
        }
        if (oauth == null || oauth.d() == null) {
            throw new Exception("not signed in: no access token");
        }
        if (oauth.a() != 0) {
            throw new Exception("sign-in status is " + oauth.a());
        }
        String token = oauth.d();
        if (!TAuthView.isIssued(token)) {
            throw new Exception("access token was not issued by the sign-in");
        }
        boolean noText = content == null || content.length() == 0;
        boolean noPic = picUrl == null || picUrl.length() == 0;
        if (noText && noPic) {
            throw new Exception("empty post");
        }
        long now = System.currentTimeMillis();
        int id;
        synchronized (POSTS) {
            POSTS.add(new Post(token, TAuthView.openIdOf(token), format, content, clientip,
                    jing, wei, noPic ? null : picUrl, syncflag, now));
            id = POSTS.size();
        }
        JSONObject data = new JSONObject();
        data.put("id", String.valueOf(id));
        data.put("time", now / 1000);
        JSONObject answer = new JSONObject();
        answer.put("ret", 0);
        answer.put("errcode", 0);
        answer.put("msg", "ok");
        answer.put("data", data);
        return answer.toString();
    }
}
