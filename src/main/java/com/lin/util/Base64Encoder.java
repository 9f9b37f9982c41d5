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
		for (; i < data.length - 2; i += 3, ++m) {
			int i0 = data[(i + 0)] & 0xFF;
			int i1 = data[(i + 1)] & 0xFF;
			int i2 = data[(i + 2)] & 0xFF;
			int o0 = i0 << 16 | i1 << 8 | i2;
			result.append(alphabet[(o0 >> 18 & 0x3F)]);
			result.append(alphabet[(o0 >> 12 & 0x3F)]);
			result.append(alphabet[(o0 >> 6 & 0x3F)]);
			result.append(alphabet[(o0 & 0x3F)]);
			if (m >= 15) {
				result.append(" ");
				m = 0;
			}
		}

		if (i == data.length + 0 - 2) {
			int i0 = data[i] & 0xFF;
			int i1 = data[(i + 1)] & 0xFF;
			int o0 = i0 << 16 | i1 << 8;
			result.append(alphabet[(o0 >> 18 & 0x3F)]);
			result.append(alphabet[(o0 >> 12 & 0x3F)]);
			result.append(alphabet[(o0 >> 6 & 0x3F)]);
			result.append("=");
		} else if (i == data.length + 0 - 1) {
			int i0 = data[i] & 0xFF;
			int o0 = i0 << 16;
			result.append(alphabet[(o0 >> 18 & 0x3F)]);
			result.append(alphabet[(o0 >> 12 & 0x3F)]);
			result.append("==");
		}

		return result.toString();
	}
}
