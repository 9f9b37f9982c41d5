/*
 * Helpers for QQ login and posting through the Tencent SDK, plus general utilities: URL encoding
 * and query parsing, hiding the keyboard, formatting dates and cropping a bitmap to a rounded
 * square. The instance fields hold a response's code, message, total and offset, and the
 * four-argument constructor sets every field except data. The static methods share no state.
 * fetchOpenId and publishTopic each build a URL and pass it with a wrapped listener to an SDK
 * request object, while startAuthActivity passes its options as extras to TAuthView.
 */
package com.lin.model;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tencent.tauth.TAuthView;
import com.tencent.tauth.b.e;
import com.tencent.tauth.b.h;
import com.tencent.tauth.b.j;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 工具类，含腾讯开放平台相关方法
 */
public class TencentUtil {

	public int code;
	
	public String data;

	public String message;

	public int total = 0;
	public int offset;
	
	
	public TencentUtil() {
		
	}
	
	/**
	 * @param code
	 * @param message
	 * @param total
	 * @param offset
	 */
	public TencentUtil( int code, String message, int total, int offset) {
		super();
		this.code = code;
		this.message = message;
		this.total = total;
		this.offset = offset;
	}

	/**
	 * 解析腾讯QQ登录响应数据
	 * 
	 * @param qqMsg
	 * @return
	 * @throws com.tencent.tauth.b.h
	 * @throws org.json.JSONException
	 */
	public static JSONObject parseResponse(String qqMsg)
			throws h, JSONException {
		// qqMsg must not be null. A literal "false" becomes an h exception, so callers see a
		// failed request as a thrown error.
		if (qqMsg.equals("false")) {
			throw new h("request failed");
		}
		if (qqMsg.equals("true")) {
			// A bare "true" is wrapped so that JSONObject can parse it; org.json accepts the
			// unquoted key.
			qqMsg = "{value : true}";
		}
		// This strips a JSONP wrapper. For example "callback( {"a":1} );" keeps " {"a":1} ", and
		// trim reduces that to {"a":1}. Without a closing ");" the text is left as it is.
		if (qqMsg.contains("allback(")) {
			qqMsg = qqMsg.replaceFirst("[\\s\\S]*allback\\(([\\s\\S]*)\\);[^\\)]*\\z", "$1");
			qqMsg = qqMsg.trim();
		}
		return new JSONObject(qqMsg);
	}

	/**
	 * 开启TAuthView登入QQ
	 * 
	 * @param activity
	 * @param openId
	 * @param scope
	 * @param appid
	 * @param target
	 * @param callback
	 * @param bundle
	 * @param command
	 */
	public static void startAuthActivity(Context activity, String openId,
			String scope, String appid, String target, String callback,
			Bundle bundle, String command) {
		Bundle extras = new Bundle();
		extras.putInt("ACTION", 9001);
		extras.putString("APPID", appid);
		extras.putString("APPPKGNAME", activity.getApplicationInfo().name);
		extras.putString("openid", openId);
		extras.putString("from_cmd", command);
		extras.putString("scope", scope);
		extras.putString("client_id", appid);
		extras.putString("target", target);
		extras.putString("callback", callback);
		// Share fields are copied only for "send_store". command must not be null whenever bundle
		// is non-null.
		if ((bundle != null) && (command.equals("send_store"))) {
			String title = bundle.getString("title");
			String url = bundle.getString("url");
			String comment = bundle.getString("comment");
			String summary = bundle.getString("summary");
			String images = bundle.getString("images");
			String type = bundle.getString("type");
			String playUrl = bundle.getString("playurl");
			String source = bundle.getString("source");
			String site = bundle.getString("site");

			extras.putString("title", title);
			extras.putString("url", url);
			extras.putString("comment", comment);
			extras.putString("summary", summary);
			extras.putString("images", images);
			extras.putString("type", type);
			extras.putString("playurl", playUrl);
			extras.putString("source", source);
			extras.putString("site", site);
		}
		Intent targetIntent = new Intent(activity, TAuthView.class);
		// NEW_TASK is needed because the context may not be an Activity.
		targetIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		targetIntent.putExtras(extras);
		activity.startActivity(targetIntent);
	}

	/**
	 * 判断字符串是否非空
	 * 
	 * @param str
	 * @return
	 */
	public static boolean isNonEmpty(String str) {
		// Only null and "" count as empty; whitespace counts as non-empty.
		return (str == null || "".equals(str)) == false;
	}

	/**
	 * 根据accessToken获取OpenID
	 * 
	 * @param accessToken
	 * @param listener
	 */
	public static void fetchOpenId(String accessToken, e listener) {
		String url = String.format(
				"https://graph.qq.com/oauth2.0/me?access_token=%s", new Object[] { accessToken });
		com.tencent.tauth.b.a.b requestListener = new com.tencent.tauth.b.a.b(
				listener);

		j.a("TencentOpenAPI", url);
		com.tencent.tauth.b.c requestThread = new com.tencent.tauth.b.c();
		requestThread.a(url, null, "GET", requestListener, null);
	}

	/**
	 * Format a URL encoded string
	 * 
	 * @param input
	 * @return
	 */
	public static String urlEncode(String input) {
		String encoded = "";
		// null or "" returns "" without encoding.
		if (!isNonEmpty(input)) {
			return encoded;
		}
		try {
			encoded = URLEncoder.encode(input, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported on the Java platform, so this branch is not expected to
			// run.
			throw new RuntimeException(e.getMessage(), e);
		}

		// These replacements turn URLEncoder's form encoding into percent-encoding. For example "a
		// b*~" first encodes as "a+b*%7E" and ends as "a%20b%2A~".
		encoded = encoded.replace("+", "%20");
		encoded = encoded.replace("*", "%2A");
		encoded = encoded.replace("%7E", "~");
		encoded = encoded.replace("#", "%23");

		return encoded;
	}

	/**
	 * Format a URL encoded string in UTF-8
	 * 
	 * @param input
	 * @return
	 */
	public static String urlDecode(final String input) {
		// The first pass counts output bytes, with each "%XY" triple counting as one. For example
		// "a%20b" needs 3 bytes.
		int count = 0;
		for (int i = 0; i < input.length(); i++) {
			if (input.charAt(i) == '%') {
				i += 2;
			}
			count++;
		}

		byte[] buffer = new byte[count];
		for (int i = 0, index = 0; i < input.length(); i++, index++) {
			if (input.charAt(i) != '%') {
				// Each plain char is cast to a byte, so only chars below 256 keep their value, and
				// '+' is not turned into a space.
				buffer[index] = (byte) input.charAt(i);
			} else {
				// Every '%' needs two hex digits after it. A truncated escape throws
				// StringIndexOutOfBoundsException, and a non-hex pair throws
				// NumberFormatException.
				String s = "" + input.charAt(i + 1) + input.charAt(i + 2);
				// byteValue keeps the bit pattern, so "%E4" gives byte -28. The three bytes of a
				// multi-byte UTF-8 sequence then rebuild a single char when decoded together
				// below.
				buffer[index] = Integer.valueOf(s, 16).byteValue();

				i += 2;
			}
		}

		String decodedString = "";
		try {
			decodedString = new String(buffer, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return decodedString;
	}

	/**
	 * Parse a URL query and fragment parameters into a list
	 * 
	 * @param query
	 * @return
	 */
	public static List parseQueryParams(String query) {
		// query must not be null.
		if (query.startsWith("?")) {
			query = query.substring(1);
		}
		List params = new ArrayList();
		if (query == null || query.equals("")) {
			return params;
		}

		// Keys are kept raw and values are decoded. For example "?a=1&b=&c" yields only a=1: "b="
		// splits to ["b"] and "c" has no '='.
		String[] pairs = query.split("&");

		for (String p : pairs) {
			if (p == null || p.equals("")) {
				continue;
			}
			if (p.indexOf('=') >= 0) {
				// A value that contains '=' is cut at it, so "a=b=c" keeps only "b".
				String[] obj = p.split("=");

				if (obj.length > 1) {
					params.add(new BasicNameValuePair(obj[0], urlDecode(obj[1])));
				}
			}
		}
		return params;
	}

	/**
	 * Build query params into query string
	 * 
	 * @param params
	 * @return
	 */
	public static String buildQueryString(List<NameValuePair> params) {
		StringBuilder sb = new StringBuilder();
		// Names are appended raw and only values are encoded, so [a="x y", b="1"] gives
		// "a=x%20y&b=1".
		for (NameValuePair p : params) {
			sb.append('&').append(p.getName()).append('=')
					.append(urlEncode(p.getValue()));
		}
		// substring(1) drops the leading '&'. An empty list gives "", and substring(1) then throws
		// StringIndexOutOfBoundsException.
		return sb.toString().substring(1);
	}

	/**
	 * Hides the soft keyboard for the window that holds mView, with no flags.
	 */
	public static void hideKeyboard(Context mContext, View mView) {
		((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
				.hideSoftInputFromWindow(mView.getWindowToken(), 0);
	}

	/**
	 * Builds a new formatter on each call, in the default locale and time zone, and gives text
	 * such as "2000-01-31".
	 */
	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static void publishTopic(String accessToken, String appid,
			String openId, Bundle bundle, e listener) {

		// These four keys are added into the caller's bundle, so the bundle passed in is changed.
		bundle.putString("format", "json");
		bundle.putString("access_token", accessToken);
		bundle.putString("oauth_consumer_key", appid);
		bundle.putString("openid", openId);

		String url = "https://graph.qq.com/shuoshuo/add_topic";

		com.tencent.tauth.b.a.a_2 requestListener = new com.tencent.tauth.b.a.a_2(
				listener);

		j.a("TencentOpenAPI", url);
		com.tencent.tauth.b.a_2 requestThread = new com.tencent.tauth.b.a_2();
		requestThread.a(url, bundle, "POST", requestListener, null);
	}
	

	/**
	 * 截取图片居中的正方形区域并做圆角处理
	 * @param bitmap
	 * @return
	 */
	public static Bitmap toCircleBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		int x = 0, y = 0;
		Bitmap output = null;

		// The crop offset is measured along the longer side. For a 100x160 bitmap x is 30, and the
		// square becomes (0,30)-(100,130).
		if (bitmap.getWidth() < bitmap.getHeight()) {
			x = (bitmap.getHeight() - bitmap.getWidth()) / 2;
			// The output keeps the full input size, and pixels outside the square stay
			// transparent.
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
		} else {
			y = (bitmap.getWidth() - bitmap.getHeight()) / 2;
			output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
					Bitmap.Config.ARGB_8888);
		}

		Canvas canvas = new Canvas(output);
		Paint paint = new Paint();
		Rect rect;

		if (bitmap.getWidth() < bitmap.getHeight()) {
			rect = new Rect(0, x, bitmap.getWidth(), bitmap.getWidth() + x);
		} else {
			rect = new Rect(y, 0, bitmap.getHeight() + y, bitmap.getHeight());
		}

		RectF rectF = new RectF(rect);
		float roundPx5 = 5.0f;

		paint.setAntiAlias(true);
		// The canvas is first cleared to fully transparent.
		canvas.drawARGB(0, 0, 0, 0);
		// The red only makes the mask opaque; SRC_IN replaces it with the bitmap's pixels.
		paint.setColor(Color.RED);
		canvas.drawRoundRect(rectF, roundPx5, roundPx5, paint);

		// SRC_IN keeps bitmap pixels only where the mask was drawn, which gives a square with
		// 5-pixel rounded corners.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		// The same rect is used as source and destination, so the square stays where it was in the
		// bitmap.
		canvas.drawBitmap(bitmap, rect, rect, paint);

		return output;
	}

}
