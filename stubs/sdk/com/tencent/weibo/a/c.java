/*
 * Stand-in for the Tencent Weibo SDK API class the app calls com.tencent.weibo.a.c (its own name;
 * not the real SDK; no Tencent service is reached). The two a(...) publish calls (text only, and
 * text with a picture URL) post nothing anywhere: when the OAuth holder's token was issued by
 * com.tencent.tauth.TAuthView, the post is recorded in a static list (see
 * posts()) and a JSON answer {"ret":0,"errcode":0,"msg":"ok","data":{"id":"<n>","time":<seconds>}}
 * is returned, which PublishWeiboTask treats as success because nothing is thrown. A missing or
 * never-issued token throws an Exception, which PublishWeiboTask treats as failure. Calls answer on the calling thread.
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
        public final String content;
        /** The picture URL, or null for a text-only post. */
        public final String picUrl;

        Post(String content, String picUrl) {
            this.content = content;
            this.picUrl = picUrl;
        }
    }

    private static final List<Post> POSTS = new ArrayList<Post>();

    /** oauthVersion: the OAuth version, "2.a" in the app. */
    public c(String oauthVersion) {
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

    /** Shuts the API down. */
    public void a() {
    }

    /** The posts published so far, oldest first. */
    public static List<Post> posts() {
        synchronized (POSTS) {
            return new ArrayList<Post>(POSTS);
        }
    }

    private String publish(a_2 oauth, String format, String content, String clientip,
            String jing, String wei, String picUrl, String syncflag) throws Exception {
        if (!TAuthView.isIssued(oauth.d())) {
            throw new Exception("access token was not issued by the sign-in");
        }
        long now = System.currentTimeMillis();
        int id;
        synchronized (POSTS) {
            POSTS.add(new Post(content, picUrl));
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
