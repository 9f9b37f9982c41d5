/*
 * Holds image helpers that load the emotion list from a name=resource text stream and turn [name]
 * tokens in text into inline images. Other helpers save bitmaps as JPEG and inflate gzip streams.
 * buildEmotionText looks drawable ids up in the "emotion" SharedPreferences, so it only shows
 * images for names stored there. gunzip is used by ApiClient.post.
 */
package com.lin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.lin.midea.R;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

/**
 * 图片处理类
 * 
 */
public final class ImageUtils {

	/**
	 * 载入表情列表类
	 * 
	 * @param inputStream
	 * @return
	 * @throws IOException
	 * @throws IllegalAccessException
	 */
	public static ArrayList loadEmotionList(InputStream inputStream)
			throws IOException, IllegalAccessException {
		// Each line is read as name=drawableField. Lines of four or fewer trimmed characters are
		// skipped, and so are fields not found in R.drawable. A line without "=" makes li[1] throw
		// inside the try, so it is skipped too.
		ArrayList list = new ArrayList();
		BufferedReader bufR = new BufferedReader(new InputStreamReader(
				inputStream, "utf-8"));
		String line = "";
		Field f = null;
		while ((line = bufR.readLine()) != null) {
			if (line.trim().length() <= 4)
				continue;
			Map map = new HashMap();
			String[] li = line.trim().split("=");
			try {
				f = R.drawable.class.getDeclaredField(li[1]);
			} catch (Exception t) {
				f = null;
			}
			if (null == f)
				continue;
			// The field is static, so the object passed to getInt is ignored.
			int id = f.getInt(R.drawable.class);
			map.put("path", id + "");
			map.put("name", li[0]);
			list.add(map);
		}
		// The caller's stream is closed here after the last line is read.
		inputStream.close();
		return list;
	}
	/**
	 * 创建状态文本，包含表情
	 * @param content
	 * @param context
	 * @return
	 */
	public final SpannableString buildEmotionText(String content, Context context) {
		SpannableString spanString;
		if (content == null) {
			spanString = new SpannableString("");
			return spanString;
		}
		spanString = new SpannableString(content);
		String tempText = content;
		// 编译正则表达式
		Pattern p = Pattern.compile("\\[[^\\]]+\\]");
		Matcher m = p.matcher(content);

		int len = 0;
		String preStr = "";
		int emotionIndex = 0;
		int emotionLen = 0;
		while (m.find()) {
			// emotionIndex tracks where the match starts in content, and tempText is what follows
			// the previous match. For "a[x]b[y]", the first match starts at 0 + 0 + 1 = 1 and
			// tempText becomes "b[y]"; the second starts at (1 + 3) + 1 = 5.
			len = emotionIndex + preStr.length();
			emotionIndex = len + tempText.indexOf("[");
			emotionLen = m.group().length();

			// 当前表情名称
			preStr = m.group();
			String emoItem = m.group();
			SharedPreferences sp = context.getSharedPreferences("emotion",
					Context.MODE_PRIVATE);
			// A stored value of 0, the default, means no image, so the token stays as plain text.
			Integer emotion = sp.getInt(emoItem, 0);
			if (emotion != null && emotion > 0) {
				try {
					Drawable drawable = context.getResources().getDrawable(emotion);
					if (drawable != null) {
							// The bounds are left 0, top 5, right width − 3 and bottom height + 2,
							// and the span covers exactly the matched token.
							drawable.setBounds(0, 5, drawable.getIntrinsicWidth()-3, drawable.getIntrinsicHeight() + 2);
							spanString.setSpan(new ImageSpan(drawable,
									ImageSpan.ALIGN_BASELINE), emotionIndex,
									emotionIndex + emotionLen,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				} catch (Exception e) {
				}
			}
			int i = tempText.indexOf(m.group());
			tempText = tempText.substring(i + m.group().length());
		}
		return spanString;
	}
	/**
	 * 保存Bitmap到本地文件
	 * 
	 * @return 保存后的路径
	 */
	public static String saveBitmap(Bitmap bitmap, String filename) {
		// The file goes to AppConfig.imageDir when external storage is mounted and to the data
		// directory otherwise. It is named filename.jpg and written at JPEG quality 50. The method
		// returns the path, or "" if writing fails.
		String SDCardRoot = "";
		if (DeviceUtils.isSdCardMounted()) {
			SDCardRoot = AppConfig.imageDir;
		} else {
			SDCardRoot = Environment.getDataDirectory().getAbsolutePath();
		}
		String path = SDCardRoot + "/" + filename + ".jpg";
		File dir = new File(SDCardRoot);
		if (!dir.exists()) {
			dir.mkdirs();
		}
		File bitmapFile = new File(path);
		FileOutputStream fos = null;
		try {
			bitmapFile.createNewFile();
			fos = new FileOutputStream(bitmapFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, fos);
			fos.flush();
			fos.close();
		} catch (Exception e) {
			e.printStackTrace();
			path = "";
		}
		return path;
	}
	/**
	 * 解压方法
	 *
	 * @param inputStream
	 * @return
	 * @throws IOException
	 */
	public static byte[] gunzip(InputStream inputStream) throws IOException {
		// Reads up to 1 KB per call until read returns −1, and returns all inflated bytes. Closing
		// the gzip wrapper also closes the given stream.
		GZIPInputStream gzipInputStream = new GZIPInputStream(inputStream);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int offset = 0;
		byte[] data = new byte[1024];
		while ((offset = gzipInputStream.read(data)) > 0) {
			out.write(data, 0, offset);
		}
		gzipInputStream.close();
		out.close();
		return out.toByteArray();
	}
}
