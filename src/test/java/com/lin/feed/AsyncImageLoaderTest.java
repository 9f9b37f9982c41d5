/*
 * Uploads a large noise PNG through ApiClient and takes a small category icon URL from the server,
 * then checks the widths one AsyncImageLoader decodes for each in turn.
 */
package com.lin.feed;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;

import com.lin.ServerTest;
import com.lin.util.ApiClient;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.HashMap;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.Test;

/** The image loader behind the detail pages and avatars (ImageLoader), one loader for many images. */
public class AsyncImageLoaderTest extends ServerTest {

	private static int width(AsyncImageLoader loader, String url) {
		return ((BitmapDrawable) loader.downloadBitmap(url, false)).getBitmap().getWidth();
	}

	@Test
	public void aLargeImageIsSampledDownAndTheNextSmallOneIsNot() throws Exception {
		// A 600x600 picture of noise stays far over 500000 bytes as png; uploaded as user 1's avatar.
		BufferedImage noise = new BufferedImage(600, 600, BufferedImage.TYPE_INT_RGB);
		// A fixed seed makes the image, and so the PNG size and the expected width, the same on
		// every run.
		Random random = new Random(1);
		for (int x = 0; x < 600; x++) {
			for (int y = 0; y < 600; y++) {
				noise.setRGB(x, y, random.nextInt());
			}
		}
		File file = File.createTempFile("noise", ".png");
		ImageIO.write(noise, "png", file);
		HashMap<String, String> upload = new HashMap<String, String>();
		upload.put("type", "12");
		upload.put("userId", "1");
		upload.put("file", file.getPath());
		String large = ApiClient.post(upload).getString("data");
		HashMap<String, String> categories = new HashMap<String, String>();
		categories.put("type", "4");
		String small = ApiClient.post(categories).getJSONArray("data").getJSONObject(0).getString("icon");

		AsyncImageLoader loader = new AsyncImageLoader(1);
		// Expected width is 600 divided by (bytes / 500000 + 1): a 1,300,000-byte file gives
		// 1300000 / 500000 = 2, plus 1 is 3, so 200 pixels.
		assertEquals(600 / (int) (file.length() / 500000 + 1), width(loader, large));
		// Decoded after the large one by the same loader, the icon still comes back 120 pixels
		// wide.
		assertEquals(120, width(loader, small));
	}
}
