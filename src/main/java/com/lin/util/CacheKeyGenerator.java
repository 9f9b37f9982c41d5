/*
 * Turns any string into a 32-character lowercase hex key from its MD5 digest, so equal strings
 * always give the same key.
 */
package com.lin.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由字符串生成固定的、可作文件名的键（MD5十六进制）
 */
public final class CacheKeyGenerator {
	private static CacheKeyGenerator instance = new CacheKeyGenerator();

	public static CacheKeyGenerator getInstance() {
		return instance;
	}

	public String generateKey(String text) {
		try {
			// text must not be null, or getBytes throws NullPointerException.
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// The mask makes each byte 0 to 255, padded to two digits: byte 10 becomes 0a and
				// byte -1 becomes ff.
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Java platforms must support MD5 and UTF-8, so these catches are not expected to run.
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
