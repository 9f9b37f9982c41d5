/*
 * Encodes bytes as standard Base64 text with "=" padding and inserts a space after every 15
 * four-character groups; ApiClient.post uses it for file uploads.
 */
package com.lin.util;

/**
 * BASE64加密工具类
 * 
 */
final class Base64Encoder {
	private static final char[] alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();

	/**
	 * 编码，每输出15组字符后插入一个空格
	 */
	public static String encode(byte[] data) {
		int i = 0;
		StringBuffer result = new StringBuffer(data.length * 3 / 2);
		int m = 1;
		// Handles whole 3-byte groups only. m counts groups since the last space, so a space
		// follows groups 15, 30, 45 and so on.
		for (; i < data.length - 2; i += 3, ++m) {
			int byte0 = data[i] & 0xFF;
			int byte1 = data[(i + 1)] & 0xFF;
			int byte2 = data[(i + 2)] & 0xFF;
			int group = byte0 << 16 | byte1 << 8 | byte2;
			result.append(alphabet[(group >> 18 & 0x3F)]);
			result.append(alphabet[(group >> 12 & 0x3F)]);
			result.append(alphabet[(group >> 6 & 0x3F)]);
			result.append(alphabet[(group & 0x3F)]);
			if (m >= 15) {
				result.append(" ");
				m = 0;
			}
		}

		// Two leftover bytes give three characters plus "="; one leftover byte gives two
		// characters plus "==". For example, 4 bytes leave the loop at i = 3 = length − 1, which
		// takes the second branch.
		if (i == data.length - 2) {
			int byte0 = data[i] & 0xFF;
			int byte1 = data[(i + 1)] & 0xFF;
			int group = byte0 << 16 | byte1 << 8;
			result.append(alphabet[(group >> 18 & 0x3F)]);
			result.append(alphabet[(group >> 12 & 0x3F)]);
			result.append(alphabet[(group >> 6 & 0x3F)]);
			result.append("=");
		} else if (i == data.length - 1) {
			int byte0 = data[i] & 0xFF;
			int group = byte0 << 16;
			result.append(alphabet[(group >> 18 & 0x3F)]);
			result.append(alphabet[(group >> 12 & 0x3F)]);
			result.append("==");
		}

		return result.toString();
	}
}
