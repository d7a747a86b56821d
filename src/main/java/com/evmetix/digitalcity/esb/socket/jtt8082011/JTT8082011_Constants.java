/*
 * Collects the byte and int constants of this protocol package: registration result codes, the
 * frame flag and escape bytes, two-byte message IDs for both directions, and a set of one-byte P_
 * values. The decoder implements this interface so it can use the constants unqualified. It uses
 * d_0x7e as the frame head and the frame end, and counts it to tell one frame from several in a
 * buffer.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

public interface JTT8082011_Constants {
	/**
	 * Registration result codes run from 0x00 to 0x04, one distinct value per outcome; being typed
	 * as byte, each fits a one-byte field with no cast.
	 */
	public static final byte REGIST_OK = 0x00;
	public static final byte REGIST_CAR_EXISTS = 0x01;
	public static final byte REGIST_NO_CAR = 0x02;
	public static final byte REGIST_GPS_EXISTS = 0x03;
	public static final byte REGIST_NO_GPS = 0x04;
	
	// --------转义字符--------
	// 转义 0x7e -> 0x7d后紧跟0x02
	public static final byte d_0x7d = 0x7d;
	/**
	 * d_0x7d is the escape lead byte and 0x02 follows it to stand for a 0x7e inside a frame, so
	 * each such content byte becomes two bytes and the frame grows by one.
	 */
	public static final byte d_0x02 = 0x02;
	// 转义 0x7d -> 0x7d后紧跟0x01
	public static final byte d_0x01 = 0x01;
	/**
	 * 0x7e marks both ends of every frame; since escaping removes it from the content, a buffer
	 * holding a single frame contains exactly two of them, the count the decoder tests against.
	 */
	public static final byte d_0x7e = 0x7e;

	// ==========消息ID（U_ 终端上行，L_ 平台下行）==========
	public static final int U_0x0001 = 0x0001;
	/**
	 * Message IDs are two bytes wide but held as int, because downlink IDs such as 0x8001 (32769)
	 * exceed Short.MAX_VALUE (32767); in the values listed here every uplink ID lies below 0x8000
	 * and every downlink ID at or above it, so the top bit of an ID tells its direction.
	 */
	public static final int L_0x8001 = 0x8001;
	public static final int U_0x0002 = 0x0002;
	public static final int U_0x0100 = 0x0100;
	public static final int L_0x8100 = 0x8100;
	public static final int U_0x0101 = 0x0101;
	public static final int U_0x0102 = 0x0102;
	public static final int L_0x8103 = 0x8103;
	public static final int L_0x8104 = 0x8104;
	public static final int U_0x0104 = 0x0104;
	public static final int L_0x8105 = 0x8105;
	public static final int U_0x0200 = 0x0200;
	public static final int L_0x8201 = 0x8201;
	public static final int U_0x0201 = 0x0201;
	public static final int L_0x8202 = 0x8202;
	public static final int L_0x8300 = 0x8300;
	public static final int L_0x8301 = 0x8301;
	public static final int U_0x0301 = 0x0301;
	public static final int L_0x8302 = 0x8302;
	public static final int U_0x0302 = 0x0302;
	public static final int L_0x8303 = 0x8303;
	public static final int U_0x0303 = 0x0303;
	public static final int L_0x8802 = 0x8802;
	public static final int U_0x0803 = 0x0803;
	public static final int L_0x8803 = 0x8803;
	public static final int L_Ox8804 = 0x8804;
	public static final int L_0x8900 = 0x8900;
	public static final int U_0x0900 = 0x0900;
	/**
	 * The list is not in numeric order, e.g. 0x8304 sits here after 0x0900, so look an ID up by
	 * name rather than by position.
	 */
	public static final int L_0x8304 = 0x8304;
	public static final int L_0x8400 = 0x8400;
	public static final int L_0x8401 = 0x8401;
	public static final int L_0x8500 = 0x8500;
	public static final int U_0x0500 = 0x0500;
	public static final int L_0x8600 = 0x8600;
	public static final int L_0x8601 = 0x8601;
	public static final int L_0x8602 = 0x8602;
	public static final int L_0x8603 = 0x8603;
	public static final int L_0x8604 = 0x8604;
	public static final int L_0x8605 = 0x8605;
	public static final int L_0x8606 = 0x8606;
	public static final int L_0x8607 = 0x8607;
	public static final int L_0x8700 = 0x8700;
	public static final int U_0x0700 = 0x0700;
	public static final int L_0x8701 = 0x8701;
	public static final int U_0x0701 = 0x0701;
	public static final int U_0x0702 = 0x0702;
	public static final int U_0x0800 = 0x0800;
	public static final int U_0x0801 = 0x0801;
	public static final int L_0x8800 = 0x8800;
	public static final int L_0x8801 = 0x8801;
	public static final int U_0x0901 = 0x0901;
	public static final int L_0x8A00 = 0x8A00;
	public static final int U_0x0A00 = 0x0A00;
	// ----------------------------
	public static final int P_0x0001 = 0x01;
	/**
	 * P_ names spell four hex digits, but each value keeps only the low byte, e.g. P_0x002C equals
	 * 0x2C (44); since the range reaches 0x84 (132), above Byte.MAX_VALUE (127), these are ints
	 * rather than bytes.
	 */
	public static final int P_0x0002 = 0x02;
	public static final int P_0x0003 = 0x03;
	public static final int P_0x0004 = 0x04;
	public static final int P_0x0005 = 0x05;
	public static final int P_0x0006 = 0x06;
	public static final int P_0x0007 = 0x07;
	public static final int P_0x0010 = 0x10;
	public static final int P_0x0011 = 0x11;
	public static final int P_0x0012 = 0x12;
	public static final int P_0x0013 = 0x13;
	public static final int P_0x0014 = 0x14;
	public static final int P_0x0015 = 0x15;
	public static final int P_0x0016 = 0x16;
	public static final int P_0x0017 = 0x17;
	public static final int P_0x0018 = 0x18;
	public static final int P_0x0019 = 0x19;
	public static final int P_0x0020 = 0x20;
	public static final int P_0x0021 = 0x21;
	public static final int P_0x0022 = 0x22;
	public static final int P_0x0027 = 0x27;
	public static final int P_0x0028 = 0x28;
	public static final int P_0x0029 = 0x29;
	public static final int P_0x002C = 0x2C;
	public static final int P_0x002D = 0x2D;
	public static final int P_0x002E = 0x2E;
	public static final int P_0x002F = 0x2F;
	public static final int P_0x0030 = 0x30;
	public static final int P_0x0040 = 0x40;
	public static final int P_0x0041 = 0x41;
	public static final int P_0x0042 = 0x42;
	public static final int P_0x0043 = 0x43;
	public static final int P_0x0044 = 0x44;
	public static final int P_0x0045 = 0x45;
	public static final int P_0x0046 = 0x46;
	public static final int P_0x0047 = 0x47;
	public static final int P_0x0048 = 0x48;
	public static final int P_0x0049 = 0x49;
	public static final int P_0x0050 = 0x50;
	public static final int P_0x0051 = 0x51;
	public static final int P_0x0052 = 0x52;
	public static final int P_0x0053 = 0x53;
	public static final int P_0x0054 = 0x54;
	public static final int P_0x0055 = 0x55;
	public static final int P_0x0056 = 0x56;
	public static final int P_0x0057 = 0x57;
	public static final int P_0x0058 = 0x58;
	public static final int P_0x0059 = 0x59;
	public static final int P_0x005A = 0x5A;
	public static final int P_0x0070 = 0x70;
	public static final int P_0x0071 = 0x71;
	public static final int P_0x0072 = 0x72;
	public static final int P_0x0073 = 0x73;
	public static final int P_0x0074 = 0x74;
	/**
	 * From 0x80 on, a value would turn negative if narrowed to a signed byte, e.g. (byte) 0x80 is
	 * -128, so a byte read from the wire must be masked with 0xFF before it is compared with
	 * these.
	 */
	public static final int P_0x0080 = 0x80;
	public static final int P_0x0081 = 0x81;
	public static final int P_0x0082 = 0x82;
	public static final int P_0x0083 = 0x83;
	public static final int P_0x0084 = 0x84;

}
