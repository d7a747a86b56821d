/*
 * Fixes byte-level conversions with worked values: BCD packing, hex and binary text, the CRC and
 * XOR check values, and NMEA coordinates and times.
 */
package com.evmetix.digitalcity.esb.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.TimeZone;

import org.junit.Test;

/** Conversions the three GPS protocols rest on. */
public class CodingTest {

	@Test
	public void bcdKeepsTheTerminalNumberWithoutItsPaddingZero() {
		// The 11 digits get a leading 0 to make 12 and are packed two per byte into 6 bytes, 01 38
		// 00 13 80 00; bcd2Str gives back the 11 digits without that zero.
		byte[] bcd = Coding.str2Bcd("13800138000");
		assertArrayEquals(new byte[] { 0x01, 0x38, 0x00, 0x13, (byte) 0x80, 0x00 }, bcd);
		assertEquals("13800138000", Coding.bcd2Str(bcd));
		// a time has no padding: 24-03-25 08:30:15
		assertEquals("240325083015", Coding.bcd2Str(Coding.str2Bcd("240325083015")));
	}

	@Test
	public void hexAndBinaryText() {
		// SEG command codes compare with Integer.toString(0xB1, 16)
		assertEquals(Integer.toString(0xB1, 16), Coding.toHexString(new byte[] { (byte) 0xB1 }));
		assertEquals("0200", Coding.bytesToHexString(new byte[] { 0x02, 0x00 }));
		assertArrayEquals(new byte[] { 0x40, 0x40, 0x0D, 0x0A }, Coding.toByteArray("40400D0A"));
		assertEquals("GPS001", Coding.toStringHex(Coding.toHexString("GPS001")));
		assertEquals("01011010", Coding.StringToBin("5A"));
		// Binary text is zero-padded to the full width, 16 characters for a short and 32 for an
		// int, with the sign bit first.
		assertEquals("0010000000000101", Coding.short2binary((short) 0x2005));
		assertEquals("10000000000000000000000000000011", Coding.integer2binary(0x80000003));
		// Leading zeros are read as part of the value: 0000000000000101 is 5.
		assertEquals("5", Coding.binnaryToNumberString("0000000000000101"));
	}

	@Test
	public void checksums() {
		// CRC-CCITT (0x1021, start 0xFFFF) of "123456789"
		assertEquals((short) 0x29B1, Coding.crc_ccitt("123456789".getBytes()));
		assertEquals((byte) (0x24 ^ 0x24 ^ 0x4C), Coding.toByteXor(new byte[] { 0x24, 0x24, 0x4C }));
	}

	@Test
	public void nmeaPositionAndTime() throws Exception {
		// ddmm.mmmm becomes decimal degrees: 22 + 32.45/60 = 22.5408333. W negates the longitude,
		// 113 + 56.1/60 = 113.935.
		assertEquals(22.5408333, Coding.toLatitude("2232.4500", "N"), 1e-6);
		assertEquals(-113.935, Coding.toLongitude("11356.1000", "W"), 1e-6);
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		// hhmmss.sss and ddmmyy are read as UTC: 083015.000 on 250324 is 2024-03-25 08:30:15 UTC.
		assertEquals(f.parse("2024-03-25 08:30:15").getTime(), Coding.toTime("083015.000", "250324").getTime());
	}
}
