/*
 * Decodes GIF data held in one byte array, walking it with a single cursor, pos. read() parses the
 * header and the global colour table. Each nextFrame() call moves pos through extension blocks to
 * the next image, expands its LZW data into colour indices and draws them into pixels. Graphic
 * control values read before an image apply to that image only and are reset afterwards; the last
 * image's rectangle and disposal are kept and applied at the start of the next readImage. Reads
 * past the end return 0 instead of throwing, so truncated data ends in false or in a partly drawn
 * frame.
 */
package com.lin.zgif;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * GIF解码: reads the whole file into memory, then decodes one frame at a time, in order, into a
 * single ARGB canvas (frame disposal applied). Only what GifView needs: one pass, no rewinding.
 */
final class GifDecoder {

	/**
	 * The LZW tables are sized for 4096 codes, the most that 12-bit codes can name.
	 */
	private static final int MAX_CODES = 4096;
	/** 最大画面, in pixels */
	private static final int MAX_PIXELS = 4096 * 4096;

	private byte[] data;
	private int pos;
	private int width;
	private int height;
	private int[] globalTable;
	/** 当前画面, width*height ARGB */
	private int[] pixels;
	/** 画面备份, for disposal method 3 */
	private int[] previous;
	/** 当前帧的显示时间, ms */
	private int delay;

	// graphic control extension of the next image
	private int dispose;
	private boolean transparency;
	private int transIndex;
	private int gceDelay;

	// the frame last drawn, for its disposal
	private int lastDispose;
	private int lastX;
	private int lastY;
	private int lastW;
	private int lastH;

	/**
	 * prefix and suffix hold each code's string as an earlier code plus a last byte; stack
	 * receives a string's bytes in reverse order and is popped into the output.
	 */
	private final short[] prefix = new short[MAX_CODES];
	private final byte[] suffix = new byte[MAX_CODES];
	private final byte[] stack = new byte[MAX_CODES + 1];

	/**
	 * Reads and closes the stream, then reads the GIF header. False when the data is not a GIF.
	 */
	boolean read(InputStream in) {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
			data = out.toByteArray();
		} catch (IOException e) {
			return false;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
				// ignore
			}
		}
		if (data.length < 13 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') {
			return false;
		}
		pos = 6;
		width = readShort();
		height = readShort();
		int packed = read();
		read(); // background colour index
		read(); // pixel aspect ratio
		if ((packed & 0x80) != 0) {
			// 2 << n gives 2^(n+1) entries: a field of 7 means 256 colours.
			globalTable = readColorTable(2 << (packed & 7));
		}
		// a damaged header must not ask for gigabytes
		if (width <= 0 || height <= 0 || width * height > MAX_PIXELS) {
			return false;
		}
		// pixels starts as all 0, which is transparent in ARGB.
		pixels = new int[width * height];
		return true;
	}

	int getWidth() {
		return width;
	}

	int getHeight() {
		return height;
	}

	int[] getPixels() {
		return pixels;
	}

	int getDelay() {
		return delay;
	}

	/**
	 * 解码下一帧. False at the end of the file (or on data it cannot read).
	 */
	boolean nextFrame() {
		while (pos < data.length) {
			// 0x2C starts an image and 0x21 an extension (0xF9 is graphic control; other kinds are
			// skipped whole); 0x3B is the trailer. Zero bytes are stepped over, and any other byte
			// stops decoding.
			int code = read();
			if (code == 0x2C) {
				return readImage();
			} else if (code == 0x21) {
				if (read() == 0xF9) {
					readGraphicControl();
				} else {
					skipBlocks();
				}
			} else if (code == 0x3B) {
				return false;
			} else if (code != 0) {
				return false;
			}
		}
		return false;
	}

	private void readGraphicControl() {
		int size = read();
		int start = pos;
		int packed = read();
		dispose = (packed >> 2) & 7;
		transparency = (packed & 1) != 0;
		// The delay field counts hundredths of a second, hence the * 10 for milliseconds.
		gceDelay = readShort() * 10;
		transIndex = read();
		// Jumping to start + size skips any bytes of the block that were not read; skipBlocks then
		// consumes the zero terminator.
		pos = Math.min(start + size, data.length);
		skipBlocks();
	}

	private boolean readImage() {
		int ix = readShort();
		int iy = readShort();
		int iw = readShort();
		int ih = readShort();
		int packed = read();
		boolean interlace = (packed & 0x40) != 0;
		int[] table = globalTable;
		if ((packed & 0x80) != 0) {
			table = readColorTable(2 << (packed & 7));
		}
		if (table == null) {
			return false;
		}
		int codeSize = read();
		byte[] lzw = readBlocks();

		// 处理上一帧
		if (lastDispose == 2) {
			for (int y = Math.max(0, lastY); y < Math.min(height, lastY + lastH); y++) {
				for (int x = Math.max(0, lastX); x < Math.min(width, lastX + lastW); x++) {
					pixels[y * width + x] = 0;
				}
			}
		} else if (lastDispose == 3 && previous != null) {
			System.arraycopy(previous, 0, pixels, 0, pixels.length);
		}
		// When this frame asks for disposal 3, the canvas is backed up before it draws, so the
		// next frame can bring this state back.
		if (dispose == 3) {
			if (previous == null) {
				previous = new int[pixels.length];
			}
			System.arraycopy(pixels, 0, previous, 0, pixels.length);
		}

		byte[] indices = decodeLzw(codeSize, lzw, iw * ih);
		int pass = 1;
		int inc = 8;
		int iline = 0;
		for (int i = 0; i < ih; i++) {
			int line = i;
			if (interlace) {
				// rows 0,8,16.. then 4,12.. then 2,6.. then 1,3..
				while (iline >= ih && pass < 4) {
					pass++;
					if (pass == 2) {
						iline = 4;
					} else if (pass == 3) {
						iline = 2;
						inc = 4;
					} else {
						iline = 1;
						inc = 2;
					}
				}
				line = iline;
				iline += inc;
			}
			line += iy;
			if (line < 0 || line >= height) {
				continue;
			}
			int row = line * width;
			int src = i * iw;
			for (int x = 0; x < iw; x++) {
				int dx = ix + x;
				if (dx >= width) {
					break;
				}
				int index = indices[src + x] & 0xff;
				// Transparent and out-of-table indices leave the pixel below unchanged, which is
				// how a frame draws on top of earlier ones.
				if ((transparency && index == transIndex) || index >= table.length) {
					continue;
				}
				pixels[row + dx] = table[index];
			}
		}

		// Very short delays are played at 100 ms, as browsers do.
		delay = gceDelay < 20 ? 100 : gceDelay;
		lastDispose = dispose;
		lastX = ix;
		lastY = iy;
		lastW = iw;
		lastH = ih;
		// The graphic control values are cleared, so an image with no extension of its own gets
		// disposal 0, no transparency and the 100 ms delay.
		dispose = 0;
		transparency = false;
		gceDelay = 0;
		return true;
	}

	/**
	 * LZW解码, into npix colour indices (missing data stays 0).
	 */
	private byte[] decodeLzw(int dataSize, byte[] block, int npix) {
		byte[] out = new byte[npix];
		if (dataSize < 1 || dataSize > 11) {
			return out;
		}
		// With a minimum code size of 2, codes 0 to 3 are colours, 4 is clear and 5 is end; new
		// entries start at 6, and codes are read 3 bits wide.
		int clear = 1 << dataSize;
		int end = clear + 1;
		int available = clear + 2;
		int codeSize = dataSize + 1;
		int codeMask = (1 << codeSize) - 1;
		int oldCode = -1;
		for (int code = 0; code < clear; code++) {
			prefix[code] = 0;
			suffix[code] = (byte) code;
		}
		int datum = 0;
		int bits = 0;
		int first = 0;
		int top = 0;
		int bi = 0;
		int pi = 0;
		while (pi < npix) {
			if (top == 0) {
				if (bits < codeSize) {
					if (bi >= block.length) {
						break;
					}
					// Each new byte is placed above the bits already held, so codes are taken from
					// the low end, least significant bit first.
					datum |= (block[bi++] & 0xff) << bits;
					bits += 8;
					continue;
				}
				int code = datum & codeMask;
				datum >>= codeSize;
				bits -= codeSize;
				if (code == clear) {
					codeSize = dataSize + 1;
					codeMask = (1 << codeSize) - 1;
					available = clear + 2;
					oldCode = -1;
					continue;
				}
				// A code may at most equal the next free entry; anything larger stops decoding and
				// leaves the rest of out at 0.
				if (code == end || code > available) {
					break;
				}
				if (oldCode == -1) {
					stack[top++] = suffix[code];
					oldCode = code;
					first = code;
					continue;
				}
				int inCode = code;
				// A code not yet in the table stands for the previous string followed by that
				// string's own first byte.
				if (code == available) {
					stack[top++] = (byte) first;
					code = oldCode;
				}
				while (code > clear) {
					stack[top++] = suffix[code];
					code = prefix[code];
				}
				first = suffix[code] & 0xff;
				stack[top++] = (byte) first;
				if (available < MAX_CODES) {
					prefix[available] = (short) oldCode;
					suffix[available] = (byte) first;
					available++;
					// When the next free entry reaches the limit of the current code width, the
					// width grows by one: at 8 entries with mask 7, codeSize becomes 4 and the
					// mask 15. The width stays at 12 bits once the table holds 4096 entries.
					if ((available & codeMask) == 0 && available < MAX_CODES) {
						codeSize++;
						codeMask += available;
					}
				}
				oldCode = inCode;
			}
			top--;
			out[pi++] = stack[top];
		}
		return out;
	}

	private int read() {
		return pos < data.length ? data[pos++] & 0xff : 0;
	}

	private int readShort() {
		return read() | (read() << 8);
	}

	private int[] readColorTable(int count) {
		// A table running past the end moves pos to the end, so later reads stop, and returns
		// null, which makes readImage fail.
		if (pos + count * 3 > data.length) {
			pos = data.length;
			return null;
		}
		int[] table = new int[count];
		for (int i = 0; i < count; i++) {
			table[i] = 0xFF000000 | (read() << 16) | (read() << 8) | read();
		}
		return table;
	}

	/**
	 * Joins the data sub-blocks that follow into one array.
	 */
	private byte[] readBlocks() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int size;
		while ((size = read()) > 0) {
			int n = Math.min(size, data.length - pos);
			out.write(data, pos, n);
			pos += n;
		}
		return out.toByteArray();
	}

	private void skipBlocks() {
		int size;
		while ((size = read()) > 0) {
			pos = Math.min(pos + size, data.length);
		}
	}
}
