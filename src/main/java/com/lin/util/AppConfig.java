/*
 * Holds global settings as static fields shared across the app: storage directories under external
 * storage, a shared thread pool, the API address used by ApiClient.post and the response mode it
 * reads.
 */
package com.lin.util;

import android.os.Environment;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 应用程序级参数配置
 * 
 */
public final class AppConfig {
	public static final String baseDir = Environment.getExternalStorageDirectory() + "/idea/";
	public static final String imageDir = baseDir + "/images/";
	public static final String photoDir = baseDir + "/photo/";
	public static int threadCount = 20; // 线程池容量

	/**
	 * The pool keeps 20 core threads and grows to 40 only once the 20-slot queue is full. Beyond
	 * that, the oldest queued task is discarded to admit the new one.
	 */
	public static ThreadPoolExecutor executor = new ThreadPoolExecutor(
			threadCount, threadCount * 2, 0, TimeUnit.SECONDS,
			new ArrayBlockingQueue(threadCount),
			new ThreadPoolExecutor.DiscardOldestPolicy());

	/** 服务器接口地址 **/
	public static String serverUrl = "http://www.app-server.example/api.action?m=index";

	public static boolean debug = false;
	/** 服务器返回数据格式，1为正常，0为繁体 **/
	public static int responseMode = 1;
}
