/*
 * Static helpers that convert between hex text, bytes, binary text and BCD, compute an XOR or
 * CRC-CCITT check value over a frame, and read NMEA time and coordinate fields. Every method
 * stands alone and no state is kept, and several public methods only forward to toByteArray or
 * toHexString under another name.
 */
package com.evmetix.digitalcity.esb.socket;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * 编码转换：16进制、BCD、二进制文本、校验和、NMEA坐标与时间
 */
public class Coding {

	private static final String HEX = "0123456789abcdef";

	/** 16进制文本转字节，如 "4040" -> {0x40,0x40} */
	public static byte[] toByteArray(String hex) {
		// Each pair of characters makes one byte, so an odd trailing character is ignored, and a
		// pair that is not hex throws NumberFormatException.
		int len = hex.length() / 2;
		byte[] b = new byte[len];
		for (int i = 0; i < len; i++) {
			b[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
		}
		return b;
	}

	public static byte[] hexStr2Bytes(String hex) {
		return toByteArray(hex);
	}

	/** 字节转16进制文本(小写)，如 {0x02,0x00} -> "0200" */
	public static String toHexString(byte[] b) {
		StringBuilder sb = new StringBuilder(b.length * 2);
		for (byte x : b) {
			// The mask after the shift removes the sign bits Java copies in for bytes of 0x80 and
			// above, so (byte) 0xF0 gives "f0" and not a negative index.
			sb.append(HEX.charAt((x >> 4) & 0x0f)).append(HEX.charAt(x & 0x0f));
		}
		return sb.toString();
	}

	/** 文本各字节的16进制，如 "AB" -> "4142" */
	public static String toHexString(String s) {
		// getBytes uses the platform default charset, so the hex of non-ASCII text depends on that
		// charset.
		return toHexString(s.getBytes());
	}

	/** 16进制文本还原为文本，如 "4142" -> "AB" */
	public static String toStringHex(String hex) {
		return new String(toByteArray(hex));
	}

	public static String bytesToHexString(byte[] b) {
		return toHexString(b);
	}

	/** 字节转16进制文本(大写) */
	public static String byte2HexStr(byte[] b) {
		return toHexString(b).toUpperCase();
	}

	/** 16位二进制文本，高位在前 */
	public static String short2binary(short s) {
		// Masking with 0xffff keeps a negative short from widening to 32 ones, so (short) -1 gives
		// exactly sixteen 1s.
		return toBinary(s & 0xffff, 16);
	}

	/** 32位二进制文本，高位在前(第31个字符为第0位) */
	public static String integer2binary(int i) {
		// The long mask keeps a negative int to 32 bits, so -1 gives thirty-two 1s and not
		// sixty-four.
		return toBinary(i & 0xffffffffL, 32);
	}

	private static String toBinary(long v, int bits) {
		StringBuilder sb = new StringBuilder(Long.toBinaryString(v));
		// Left-pads with zeros up to the width, so 5 with 4 bits gives "0101".
		while (sb.length() < bits) {
			sb.insert(0, '0');
		}
		return sb.toString();
	}

	/** 16进制文本转二进制文本，每位4个字符，如 "A" -> "1010" */
	public static String StringToBin(String hex) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < hex.length(); i++) {
			sb.append(toBinary(Character.digit(hex.charAt(i), 16), 4));
		}
		return sb.toString();
	}

	/** 二进制文本转十进制文本，如 "0101" -> "5" */
	public static String binnaryToNumberString(String bin) {
		// Radix 2 parsing throws NumberFormatException on empty text or any character other than 0
		// and 1.
		return String.valueOf(Long.parseLong(bin, 2));
	}

	/**
	 * BCD转数字文本。终端号码左补的一个0去掉，如 01 38 00 13 80 00 -> "13800138000"。
	 */
	public static String bcd2Str(byte[] bytes) {
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			// The high nibble is written first, so 0x38 gives "38".
			sb.append((b >> 4) & 0x0f).append(b & 0x0f);
		}
		// One leading zero is dropped whenever it is there, not only when str2Bcd added it, and an
		// empty array throws at charAt(0).
		return sb.charAt(0) == '0' ? sb.substring(1) : sb.toString();
	}

	/** 数字文本转BCD，奇数位时左补0，如 "13800138000" -> 01 38 00 13 80 00 */
	public static byte[] str2Bcd(String s) {
		// The padding keeps the digit count even so each byte holds two digits: 11 digits become
		// 12, giving 6 bytes.
		if (s.length() % 2 != 0) {
			s = "0" + s;
		}
		byte[] b = new byte[s.length() / 2];
		for (int i = 0; i < b.length; i++) {
			b[i] = (byte) ((Character.digit(s.charAt(2 * i), 10) << 4) | Character.digit(s.charAt(2 * i + 1), 10));
		}
		return b;
	}

	/** 各字节异或 */
	public static byte toByteXor(byte[] b) {
		byte x = 0;
		for (byte v : b) {
			x ^= v;
		}
		return x;
	}

	/** CRC-CCITT(多项式0x1021，初值0xFFFF) */
	public static short crc_ccitt(byte[] b) {
		int crc = 0xffff;
		for (byte v : b) {
			// Each input byte is folded into the high half of the 16-bit register before the eight
			// shift steps.
			crc ^= (v & 0xff) << 8;
			for (int i = 0; i < 8; i++) {
				// The int is allowed to grow past 16 bits; only the low 16 bits feed the 0x8000
				// test and the final cast, so the result matches a true 16-bit register.
				crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
			}
		}
		// The cast keeps the low 16 bits as a signed short, so a caller wanting 0 to 65535 must
		// mask with 0xffff.
		return (short) crc;
	}

	/** NMEA时间(UTC)：hhmmss[.sss] 与 ddmmyy */
	public static Timestamp toTime(String time, String date) {
		// The date comes first in the pattern because toTime prepends the ddmmyy field to hhmmss
		// before parsing.
		SimpleDateFormat f = new SimpleDateFormat("ddMMyyHHmmss");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		try {
			// substring(0, 6) drops fractional seconds, and a time shorter than six characters
			// throws StringIndexOutOfBoundsException, which is not caught.
			return new Timestamp(f.parse(date + time.substring(0, 6)).getTime());
		} catch (ParseException e) {
			// Text that does not parse falls back to the current time instead of failing.
			return new Timestamp(System.currentTimeMillis());
		}
	}

	/** NMEA纬度 ddmm.mmmm，S为负 */
	public static double toLatitude(String value, String mark) {
		return toDegree(value, 2, "S".equalsIgnoreCase(mark));
	}

	/** NMEA经度 dddmm.mmmm，W为负 */
	public static double toLongitude(String value, String mark) {
		return toDegree(value, 3, "W".equalsIgnoreCase(mark));
	}

	private static double toDegree(String value, int degreeLen, boolean negative) {
		// The first degreeLen characters are degrees and the rest is minutes, so latitude
		// "3020.5000" gives 30 + 20.5 / 60 = 30.341666...
		double d = Double.parseDouble(value.substring(0, degreeLen)) + Double.parseDouble(value.substring(degreeLen)) / 60.0;
		return negative ? -d : d;
	}
}
