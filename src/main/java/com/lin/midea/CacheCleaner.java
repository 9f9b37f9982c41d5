/*
 * Background thread that deletes image-directory files modified over two days ago, and skips
 * everything when the directory is missing.
 */
package com.lin.midea;

import java.io.File;

import com.lin.util.AppConfig;

final class CacheCleaner extends Thread {

	CacheCleaner(StartActivity activity) {
	}

	@Override
	public final void run() {
		File dir = new File(AppConfig.imageDir);
		long now = System.currentTimeMillis();
		// 缓存两天
		int freshTime = 2 * 24 * 60 * 60 * 1000;
		if (dir.exists()) {			
			File[] files = dir.listFiles();
			for (File file : files) {	
				long lastModify = file.lastModified();
				if ((now - lastModify) > freshTime) {
					// clear file
					file.delete();
				}
			}
		}
	}

}
