/*
 * Holds process-wide mutable state in public static fields; nothing here synchronizes access to
 * them.
 */
package com.lin.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AppState {
	public static ArrayList items = new ArrayList();
	public static Map settings = new HashMap();
	public static boolean ready;
	/** 默认心情 **/
	public static String defaultMood = "开心";
}
