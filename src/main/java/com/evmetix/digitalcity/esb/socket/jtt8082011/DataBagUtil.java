/*
 * Frames and unframes packets of a binary terminal protocol carried over Apache MINA. decode
 * unescapes a received buffer and parses the head flag, message id, property bits, BCD terminal
 * number, serial, body, checksum and tail into a JTT8082011_GPSDataBag. sendCommand builds the
 * same layout in reverse: it adds the XOR checksum and escapes the bytes before writing to the
 * session. subpackage, freeLengBag and freeLengBagAction find packet boundaries in a raw stream by
 * the 0x7e flag, and getAlaramDescription turns a GpsTrack alarm bit string into list entries.
 * Apart from the logger, the helpers keep no state; per-bit timestamps live in the GpsStatusCache
 * entry the caller passes in.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsAlarmIndexBean;
import com.evmetix.kdum2.server.entities.gps.GpsTrack;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

public class DataBagUtil implements JTT8082011_Constants {
	/**
	 * Byte-stuffing values: inside a packet a literal 0x7e is sent as 0x7d 0x02 and a literal 0x7d
	 * as 0x7d 0x01, so that 0x7e can serve as the packet delimiter.
	 */
	static final byte ESCAPE_7D = 0x7d;
	static final byte ESCAPE_02 = 0x02;
	static final byte ESCAPE_01 = 0x01;
	/**
	 * Delimiter at both ends of every packet, and the byte that subpackage, freeLengBag and the
	 * logging helpers search for.
	 */
	static final byte FLAG_7E = 0x7e;
	
	public static final Logger logger = Logger.getLogger(DataBagUtil.class);
	
	/**
	 * Returns null when the unescaped packet is shorter than 15 bytes, lacks the 0x7e head or
	 * tail, has too few bytes for its declared body, fails UTF-8 decoding or has a wrong checksum.
	 * The 15-byte minimum is 1 head + 2 message id + 2 properties + 6 BCD + 2 serial + 1 checksum
	 * + 1 tail, with an empty body.
	 */
	public static JTT8082011_GPSDataBag decode(IoBuffer iobuffer){
			JTT8082011_GPSDataBag bag = new JTT8082011_GPSDataBag();
			// Copies remaining() bytes from index 0 of the backing array, not from the buffer's
			// position, so the packet must begin at the start of that array.
			byte[] array = new byte[iobuffer.remaining()];
			System.arraycopy(iobuffer.array(), 0, array, 0, array.length);
			// Unescaping comes before any length or checksum test, since both refer to unescaped
			// bytes.
			array = inEscapesBag(array);
			if(array.length<15){
				return null;
			}
			IoBuffer io = IoBuffer.wrap(array);
			byte head = io.get();
			if(head==FLAG_7E){
				
			}else{
				return null;
			}
			bag.setBagHead(String.valueOf((char)head));
			byte[] b = new byte[2];
			io.get(b);
			// The two message-id bytes are kept as a hex string, which sendCommand later passes to
			// Coding.toByteArray when replying with this bag.
			String bBaseCode = Coding.byte2HexStr(b);
			bag.setBagCode(bBaseCode);
			// The signed 16-bit properties field goes through Coding.StringToBin twice; the code
			// below needs at least 13 characters and reads characters 0-9 as the body length in
			// binary, character 10 as the encode flag and character 12 as the split flag.
			short msgBodyProperty_dec = io.getShort();
			String propBin = Coding.StringToBin(String.valueOf(msgBodyProperty_dec));
			propBin = Coding.StringToBin(propBin);
			
			bag.setMsgBodyProperty(propBin);
			String propBin_sub = propBin.substring(0,10);
			// Ten binary digits give 0 to 1023, stored as both bag length and body length; e.g.
			// "0000101100" yields 44.
			Long propIntO = Long.valueOf(propBin_sub,2);
			bag.setBagLength(propIntO.intValue());
			bag.setMsgBodyLength(propIntO.intValue());
			String isEncode = propBin.substring(10,11);
			bag.setEncode("1".equals(isEncode));
			String issub = propBin.substring(12,13);
			bag.setSplitBag("1".equals(issub));
			// Six packed-BCD bytes, two digits each, hold the terminal number.
			byte[] bcd = new byte[6];
			io.get(bcd);
			String decodeBcd = Coding.bcd2Str(bcd);
			bag.setSimNo(decodeBcd);
			// Read as a signed short, so serials from 0x8000 upward are stored as negative
			// strings; e.g. 0xFFFF becomes "-1".
			short gpsMessageNumber = io.getShort();
			bag.setMsgSerialNumber(String.valueOf(gpsMessageNumber));
			// A split packet carries a 2-byte total count and a 2-byte sequence number before its
			// body, which is stored as raw bytes under that sequence number rather than decoded as
			// text.
			if(bag.isSplitBag()){
				// Needs the 4 split-header bytes, the body, and the checksum and tail still
				// unread; e.g. a 44-byte body needs at least 50 remaining bytes.
				if(io.remaining()<4+bag.getBagLength()+2){
					return null;
				}
				short cntBag = io.getShort();
				short numBag = io.getShort();
				bag.setBagCount(cntBag);
				byte[] subBag = new byte[bag.getBagLength()];
				io.get(subBag);
				bag.addSubBag(numBag, subBag);
			}else{
				// Needs the body plus checksum and tail, e.g. 46 remaining bytes for a 44-byte
				// body.
				if(io.remaining()<bag.getMsgBodyLength()+2){
					return null;
				}
				String msg = "";
				try {
					msg = io.getString(bag.getMsgBodyLength(), Charset.forName("UTF-8").newDecoder());
				} catch (CharacterCodingException e) {
					e.printStackTrace();
					return null;
				}
				bag.setBagContent(msg);
			}
			// The expected value XORs array indices 1 through length-3. It matches the byte read
			// next only when that byte is the array's second-to-last one, which holds when the
			// declared length covers every byte between header and checksum.
			int validcode = DataBagUtil.getInValidateCode(array);
			byte readerbyte = io.get();
			// Comparing the int with a byte works because an XOR of sign-extended bytes stays
			// within -128..127, like the sign-extended byte read here.
			if(validcode==readerbyte){
				
			}else{
				return null;
			}
			bag.setValidateCode(String.valueOf(readerbyte));
			byte byteEnd = io.get();
			if(byteEnd==FLAG_7E){
				
			}else{
				return null;
			}
			bag.setBagEnd(String.valueOf((char)byteEnd));
			return bag;
	}
	/**
	 * Builds one reply from the bag's message id and terminal number with messag_json as body,
	 * then returns MINA's WriteFuture so the caller can wait on or inspect the write.
	 */
	public static WriteFuture sendCommand(IoSession iosession,JTT8082011_GPSDataBag entity,String messag_json){
		// 13 bytes = 1 flag + 2 message id + 2 properties + 6 BCD + 2 serial, so the id must
		// convert to 2 bytes and the number to 6.
		IoBuffer ioBuffer = IoBuffer.allocate(13);
		byte bagHead = FLAG_7E;
		ioBuffer.put(bagHead);
		byte[] codebyte = Coding.toByteArray(entity.getBagCode());
		ioBuffer.put(codebyte);
		byte[] prop = new byte[2];
		// The length counts bytes in the platform default charset, the same encoding used to write
		// the body below.
		int contentLength = messag_json.getBytes().length;
		// Only the low ten bits survive: 300 (0x12C) becomes 0x01 0x2C, while 1024 becomes 0x00
		// 0x00. The flag bits above stay zero, so replies are never marked split or encoded.
		prop[0] = (byte)((contentLength>>8)&0x03);
		// The ten-bit body length is split across both bytes of the properties field.
		prop[1] = (byte)contentLength;
		ioBuffer.put(prop);
		String exnumber = entity.getSimNo();
		byte[] bcd = Coding.str2Bcd(exnumber);
		ioBuffer.put(bcd);
		// Every reply carries the fixed serial 0x0004.
		byte[] seqbyte = new byte[]{0x00,0x04};
		ioBuffer.put(seqbyte);
		
		// flip() limits the header buffer to the 13 bytes written, so the put into mainbuffer
		// copies just those.
		ioBuffer.flip();
		
		IoBuffer contentbuffer = IoBuffer.allocate(contentLength);
		contentbuffer.put(messag_json.getBytes());
		contentbuffer.flip();
		
		IoBuffer mainbuffer = IoBuffer.allocate(ioBuffer.remaining()+contentbuffer.remaining());
		mainbuffer.put(ioBuffer);
		mainbuffer.put(contentbuffer);
		
		mainbuffer.flip();
		byte[] maibyte = new byte[mainbuffer.remaining()];
		mainbuffer.get(maibyte, 0, maibyte.length);
		
		// checksum covers everything after the leading 0x7e
		byte[] validbyte = new byte[maibyte.length-1];
		// Byte 0 is the head flag, so the XOR starts at the message id, the same range
		// getInValidateCode checks on receipt.
		System.arraycopy(maibyte, 1, validbyte, 0, validbyte.length);
		int validcode = DataBagUtil.getOutValidateCode(validbyte);
		
		
		IoBuffer mainbuffer2 = IoBuffer.allocate(maibyte.length+2);
		Integer ike = validcode;
		// byteValue keeps the low 8 bits of the XOR result.
		byte validcodeB = ike.byteValue();
		mainbuffer2.put(maibyte);
		mainbuffer2.put(validcodeB);
		mainbuffer2.put(FLAG_7E);
		mainbuffer2.flip();
		// array() returns the whole backing array, which equals the packet because mainbuffer2 was
		// allocated at exactly maibyte.length + 2 and filled completely.
		maibyte = mainbuffer2.array();
		// Escaping runs after the checksum is appended, so a checksum of 0x7e or 0x7d is escaped
		// too, while the checksum itself covers unescaped bytes.
		maibyte = outEscapesBag(maibyte);
		int length = maibyte.length;
		IoBuffer mainbuffer3 = IoBuffer.allocate(length);
		mainbuffer3.put(maibyte);
		mainbuffer3.flip();
		return iosession.write(mainbuffer3);
	}
	
	// XOR of all bytes
	public static int getOutValidateCode(byte[] bytes){
		// e.g. {0x01, 0x02, 0x04} gives 0x07; an empty array throws
		// ArrayIndexOutOfBoundsException.
		int code = bytes[0];
		for(int i=1;i<bytes.length;i++){
			code^=bytes[i];
		}
		return code;
	}

	// XOR of the bytes between the head flag and the checksum byte
	public static int getInValidateCode(byte[] bytes){
		// For a 15-byte packet it XORs indices 1 to 12, leaving out the checksum at 13 and the
		// tail at 14; an array shorter than two bytes throws.
		int code = bytes[1];
		for(int i=2;i<bytes.length-2;i++){
			code^=bytes[i];
		}
		return code;
	}
	
	/**
	 * Same range as getInValidateCode, but the compound ^= narrows each step to byte, so the
	 * result equals the int version's low 8 bits.
	 */
	public static byte getInValidateCodeByte(byte[] bytes){
		byte code = bytes[1];
		for(int i=2;i<bytes.length-2;i++){
			code^=bytes[i];
		}
		return code;
	}
	
	// escapes 0x7e as 0x7d 0x02 and 0x7d as 0x7d 0x01, leaving the head and tail flags untouched
	public static byte[] outEscapesBag(byte[] bytes){
		// Each escaped byte copies data into an array one longer, with index at the next free
		// slot; e.g. 7E 30 7E 7D 7E becomes 7E 30 7D 02 7D 01 7E.
		byte[] data = new byte[bytes.length];
		data[0]=bytes[0];
		int index = 1;
		for(int i=1;i<bytes.length-1;i++){
			byte b = bytes[i];
			if(b==FLAG_7E){
				byte[] array1 = new byte[data.length+1];
				System.arraycopy(data, 0, array1, 0, index);
				array1[index]=ESCAPE_7D;
				index++;
				array1[index]=ESCAPE_02;
				index++;
				data=array1;
			}else if(b==ESCAPE_7D){
				byte[] array1 = new byte[data.length+1];
				System.arraycopy(data, 0, array1, 0, index);
				array1[index]=ESCAPE_7D;
				index++;
				array1[index]=ESCAPE_01;
				index++;
				data=array1;
			}else{
				data[index]=b;
				index++;
			}
		}
		// The input's last byte is never read; the final slot is always set to 0x7e, while the
		// first byte is copied as given.
		data[data.length-1] = FLAG_7E;
		return data;
	}
	// reverses outEscapesBag; returns the input unchanged when nothing was escaped
	public static byte[] inEscapesBag(byte[] bytes){
		// data[0] and the last slot stay zero in data; the flags are written back only in the j>0
		// branch.
		byte[] data = new byte[bytes.length];
		int j = 0;
		int index = 1;
		for(int i=1;i<bytes.length-1;i++){
			byte b = bytes[i];
			// A 0x7d counts as an escape only when its partner byte is also inside the flags, so a
			// 0x7d right before the tail is kept as is.
			if(b==ESCAPE_7D&&(i+1)<bytes.length-1&&bytes[i+1]==ESCAPE_02){
				Arrays.fill(data, index, index+1, FLAG_7E);
				i++;
				j++;
			}else if(b==ESCAPE_7D&&(i+1)<bytes.length-1&&bytes[i+1]==ESCAPE_01){
				Arrays.fill(data, index, index+1, ESCAPE_7D);
				i++;
				j++;
			}else{
				Arrays.fill(data, index, index+1, b);
			}
			index++;
		}
		
		// j counts collapsed pairs, each shortening the result by one; e.g. 7E 30 7D 02 7D 01 7E
		// gives j = 2 and the 5-byte 7E 30 7E 7D 7E.
		if(j>0){
			byte[] nc = new byte[data.length-j];
			System.arraycopy(data, 0, nc, 0, nc.length);
			Arrays.fill(nc, 0, 1, FLAG_7E);
			Arrays.fill(nc, nc.length-1, nc.length, FLAG_7E);
			return nc;
		}
		// With no escapes found, the original array object is returned, not a copy.
		return bytes;
	}
	/**
	 * Reads the alarm string as 32 bit flags with bit n at character 31-n. A '1' at character 31
	 * yields an entry with index 0, and one at character 30 an entry with index 1. Only characters
	 * 31 to 20 and 13 to 2 (bits 0-11 and 18-29) are examined. Returns null for a null string or
	 * one shorter than 32 characters, and an empty list when none of those bits is set.
	 */
	public static List<GpsAlarmIndexBean> getAlaramDescription(GpsTrack gt,GpsStatusCache.GpsStatusEntry gpsStatusEntry){
		String stat = gt.getAlarmString();
		StringBuffer sb = new StringBuffer();
		Date gpsTime = gt.getGpstime();
		List<GpsAlarmIndexBean> als = null;
		if (stat!=null&&stat.length()>31) {
			als = new ArrayList<GpsAlarmIndexBean>();
			int currentIndex = 31;
			if (stat.charAt(currentIndex) == '1') {
				// isOnAlarmTime runs for every set bit, keyed by character position, so its
				// timestamp is updated whether or not text is appended; the list entry is added
				// regardless of its result.
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("紧急报警；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("紧急报警；");
				als.add(gsb);
			}
			currentIndex = 30;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					// This name embeds the track's current speed, so it varies between calls.
					sb.append("超速报警：" + gt.getSpeed() + "KM/H；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("超速报警：" + gt.getSpeed() + "KM/H；");
				als.add(gsb);
			}
			currentIndex = 29;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("疲劳驾驶；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("疲劳驾驶；");
				als.add(gsb);
			}
			currentIndex = 28;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("预警；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备预警；");
				als.add(gsb);
			}
			currentIndex = 27;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:GNSS模块故障；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:GNSS模块故障；");
				als.add(gsb);
			}
			currentIndex = 26;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:GNSS天线未接或被剪断；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:GNSS天线未接或被剪断；");
				als.add(gsb);
			}
			currentIndex = 25;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:GNSS天线短路；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:GNSS天线短路；");
				als.add(gsb);
			}
			currentIndex = 24;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:终端主电源欠压；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:终端主电源欠压；");
				als.add(gsb);
			}
			currentIndex = 23;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:终端主电源掉电；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:终端主电源掉电；");
				als.add(gsb);
			}
			currentIndex = 22;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:终端LCD或显示器故障；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:终端LCD或显示器故障；");
				als.add(gsb);
			}
			currentIndex = 21;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:TTS模块故障；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:TTS模块故障；");
				als.add(gsb);
			}
			currentIndex = 20;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:摄像头故障；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("设备故障:摄像头故障；");
				als.add(gsb);
			}
			currentIndex = 13;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("当天累计驾驶超时；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("当天累计驾驶超时报警；");
				als.add(gsb);
			}
			currentIndex = 12;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("超时停车；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("超时停车报警；");
				als.add(gsb);
			}
			currentIndex = 11;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("进出区域报警；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("进出区域报警；");
				als.add(gsb);
			}
			currentIndex = 10;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("进出路线报警；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("进出路线报警；");
				als.add(gsb);
			}
			currentIndex = 9;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("路段行驶时间不足/过长；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("路段行驶时间不足/过长报警；");
				als.add(gsb);
			}
			currentIndex = 8;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("路线偏离报警；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("路线偏离报警；");
				als.add(gsb);
			}
			currentIndex = 7;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("设备故障:车辆VSS故障；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("车辆VSS故障报警；");
				als.add(gsb);
			}
			currentIndex = 6;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("车辆油量异常；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("车辆油量异常报警；");
				als.add(gsb);
			}
			currentIndex = 5;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("车辆被盗；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("车辆被盗报警；");
				als.add(gsb);
			}
			currentIndex = 4;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("车辆非法点火；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("车辆非法点火报警；");
				als.add(gsb);
			}
			currentIndex = 3;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("车辆非法位移；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("车辆非法位移报警；");
				als.add(gsb);
			}
			currentIndex = 2;
			if (stat.charAt(currentIndex) == '1') {
				if (isOnAlarmTime(gpsStatusEntry, currentIndex, gpsTime)) {
					sb.append("车辆碰撞侧翻；");
				}
				GpsAlarmIndexBean gsb = new GpsAlarmIndexBean();
				gsb.setIndex(31-currentIndex);
				gsb.setName("车辆碰撞侧翻报警；");
				als.add(gsb);
			}
		}
		return als;
	}
	/**
	 * The first call for an index records statusTime and returns true, as do later calls within 30
	 * seconds of that record. The first call at 30 seconds or later clears the record and returns
	 * false. e.g. recorded at 0 s: true at 20 s, false at 31 s, true again at 40 s with a new
	 * record.
	 */
	private static boolean isOnStatusTime(GpsStatusCache.GpsStatusEntry gpsStatusEntry,int statusIndex,Date statusTime){
		try{
			Date pd = gpsStatusEntry.getPreviousStatusTime(statusIndex);
			if(pd==null){
				gpsStatusEntry.setPreviousStatusTime(statusIndex, statusTime);
				return true;
				
			}else{
				long longCurrent = statusTime.getTime();
				long longPrevious = pd.getTime();
				if((longCurrent-longPrevious)<30*1000){
					return true;
				}else{
					gpsStatusEntry.setPreviousStatusTime(statusIndex, null);
					return false;
				}
			}
		}catch(Exception e){
			// Any exception, such as a null statusTime meeting a recorded time, counts as inside
			// the window.
			return true;
		}
	}
	// true at most once every five minutes per alarm bit; the first occurrence only records the time
	private static boolean isOnAlarmTime(GpsStatusCache.GpsStatusEntry gpsStatusEntry,int alarmIndex,Date alarmTime){
		// e.g. first seen at 0: false, recording 0; at 4 min still false and the record stays; at
		// 5 min true and the record moves to 5 min. So the window runs from the last true result,
		// not from the latest occurrence.
		Date pd = gpsStatusEntry.getPreviousAlarmTime(alarmIndex);
		if(pd==null){
			gpsStatusEntry.setPreviousAlarmTime(alarmIndex, alarmTime);
			return false;
		}else{
			long longCurrent = alarmTime.getTime();
			long longPrevious = pd.getTime();
			// 5*60*1000 = 300000 ms; a gap of exactly 300000 ms already counts as expired.
			if((longCurrent-longPrevious)<5*60*1000){
			}else{
				gpsStatusEntry.setPreviousAlarmTime(alarmIndex, alarmTime);
				return true;
			}
		}
		return false;
	}
	public static String getStatusDescription(GpsTrack gt,GpsStatusCache.GpsStatusEntry gpsStatusEntry){
		String stat = gt.getStatusString();
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}
	
	/**
	 * '1' at character 30 of a string at least 31 characters long means located; null or shorter
	 * strings count as not located.
	 */
	public static boolean isLocated(String stat){
		if (stat==null||stat.length()<31) {
			return false;
			
		}else{
			if(stat.charAt(30) == '1'){
				return true;
			}else{
				return false;
			}
		}
	}
	
	
	
	// splits a raw stream into complete 0x7e ... 0x7e packets
	 public static List<byte[]> subpackage(byte[] inputs){
		// i is the index just before the open packet's first flag; l7e is 0 while seeking an
		// opening flag and 1 inside a packet. e.g. 7E 01 02 7E 7E 03 7E yields 7E 01 02 7E and 7E
		// 03 7E.
		int i = -1;
		int l7e = 0;
		List<byte[]> ls = new ArrayList<byte[]>();
		for(int j=0;j<inputs.length;j++){
			boolean is7e = is7E(inputs[j]);
			if(is7e){
				if(l7e==0){
					l7e = 1;
					i = j-1;
				}else if(l7e==1){
					// Two adjacent flags make an empty packet, so the second flag becomes the new
					// opening flag.
					if((j-i)==2){
						i=j-1;
					}else{
						// The candidate runs from the opening flag through the current one,
						// inclusive.
						byte[] bary = new byte[j-i];
						System.arraycopy(inputs, i+1, bary, 0, j-i);
						if(is7E7E(bary)){
							// A closed packet is kept only when it ends the input or the next byte
							// is another flag; one followed by any other byte is dropped. Either
							// way, l7e returns to 0 below, so the next flag opens a new packet.
							if(j < inputs.length - 1){
								if(is7E(inputs[j+1])){
									ls.add(bary);
								}else{
									i = j-1;
									l7e = 1;
								}
							}else{
								ls.add(bary);
								i = j;
							}
							l7e = 0;
						}
					}
				}
			}
		} 
		return ls;
	}
	/**
	 * Returns the index just past the last 0x7e, or -1 with fewer than two flags; e.g. 7E 01 7E 7E
	 * 02 gives 3, not 4, because of the doubled flag.
	 */
	public static int freeLengBag(byte[] inputs) {
		int i = -1;
		int num7e = 0;
		for(int j=0;j<inputs.length;j++){
			if(is7E(inputs[j])){
				i = j+1;
				num7e = num7e +1;
			}
		}
		// inputs[i-1] is the last flag, so equality with inputs[i-2] means a doubled 7E; stepping
		// back leaves the final flag to open the next packet.
		if(i-2>0&&inputs[i-1]==inputs[i-2]){
			i = i-1;
		}
		if(num7e>=2){
			return i;
		}else{
			return -1;
		}
	
	}
	/**
	 * Same result rule as freeLengBag, worked on an uppercase hex string. Returns -1 when the
	 * first and last aligned flags coincide, which covers both no flag and a single flag. e.g.
	 * "7E017E7E02": last flag at offset 6, the preceding "7E" gives 6/2 = 3; for 7E 01 02 7E 02
	 * the preceding "02" gives (6+2)/2 = 4.
	 */
	public static int freeLengBagAction(byte[] inputs) {
		int i = -1;
		int num7e = 0;
		String bStr = "";
		for (int j = 0; j < inputs.length; j++) {
			int intTmp = inputs[j] & 0xFF;
			String hexStr = Integer.toHexString(intTmp);
			if (hexStr.length() == 1) {
				hexStr = '0' + hexStr;
			}
			bStr += hexStr.toUpperCase();
		}
		int index = hexFlagOffset(bStr, false);
		int lstIndexOf = hexFlagOffset(bStr, true);
		String dd;
		if(index == lstIndexOf){
			return -1;
		}else{
			// lstIndexOf exceeds the first offset here, so it is at least 2 and the substring
			// always holds the preceding byte.
			dd = bStr.substring(lstIndexOf-2, lstIndexOf);
			if(dd.equals("7E")){
				i = lstIndexOf/2;
			}else{
				i = (lstIndexOf + 2)/2;
			}
		}
		// Every successful call logs the whole buffer in hex at info level.
		logger.info(" pi :" + i + " ret:" + bStr + " last:" +lstIndexOf + " before:" + dd);
		return i;
	}
	// first or last offset of "7E" that starts on a byte boundary of the hex string, or -1
	private static int hexFlagOffset(String hex, boolean last) {
		int found = -1;
		// Stepping by two keeps matches on byte boundaries: bytes 17 E0 give "17E0", whose "7E" at
		// offset 1 is skipped.
		for (int k = 0; k + 1 < hex.length(); k += 2) {
			if (hex.startsWith("7E", k)) {
				if (!last) {
					return k;
				}
				found = k;
			}
		}
		return found;
	}
    /**
     * n bytes give 3n characters, a space plus two digits each, so "7E" is found only at byte
     * positions: offset 1 is the first byte and length-2 the last.
     */
    public static String Bytes2HexString(byte[] b) { 
      String ret = ""; 
      for (int i = 0; i < b.length; i++) { 
        String hex = Integer.toHexString(b[i] & 0xFF); 
        if (hex.length() == 1) { 
          hex = '0' + hex; 
        } 
        ret += " " + hex.toUpperCase(); 
      } 
      return ret; 
    } 
    /**
     * " OK " for two or more bytes that begin and end with 0x7e, otherwise the hex dump; length >
     * 4 is what requires at least two bytes.
     */
    public static String prinltnBytes2HexString(byte[] b) { 
      String str = Bytes2HexString(b);
      int indexOf  = str.indexOf("7E");
      int lstIndexOf = str.lastIndexOf("7E");
      if(str.length()>4&&indexOf ==1&&lstIndexOf == str.length()-2){
    	  return " OK ";
      }else{
    	  return str;
      }
    } 
    
    /**
     * 7E 01 7E passes; 7E 01 7E 7E fails because its second-to-last byte is a flag.
     */
    public static boolean isbag7E7E(byte[] b){
    	int k = b.length;
    	if(k>2&&is7E(b[0])&&is7E(b[k-1])&&!is7E(b[k-2])){
    		return true;
    	}else{
    		return false;
    	}
    }
    /**
     * Logs only when two or more bytes are not framed by 0x7e at both ends.
     */
    public static void prinltnBytes2HexString(String head,byte[] b) {
      String str = Bytes2HexString(b);
      int indexOf  = str.indexOf("7E");
      int lstIndexOf = str.lastIndexOf("7E");
      if(str.length()>4){
    	  if(indexOf !=1||lstIndexOf != str.length()-2||indexOf == lstIndexOf){
    		  logger.info(head + " : " + str);
    	  }
      }
    } 
    /**
     * Same test, but the log line also carries the hex dump of bb.
     */
    public static void prinltnBytes2HexString(String head,byte[] b,byte[]bb) {
      String str = Bytes2HexString(b);
      int indexOf  = str.indexOf("7E");
      int lstIndexOf = str.lastIndexOf("7E");
      if(str.length()>4){
    	  if(indexOf ==1&&lstIndexOf == str.length()-2){
    		  
    	  }else{
    		  logger.info(head + " : " + str + " >>: " + Bytes2HexString(bb));
    	  }
      }
    } 
    // true when the bytes hold an even number (at least two) of 0x7e and start and end with one
    public static boolean is7E7E(byte[] b){
  	  // Counts flags, then checks the framing through the hex dump; e.g. 7E 01 7E passes, while 7E
  	  // 01 7E 7E (three flags) and 01 7E 7E 02 (not framed) fail.
  	  int is7e = 0;
  	  for(byte s :b){
  		  if(s==FLAG_7E){
  			  is7e = is7e +1;
  		  }
  	  }
  	  if(is7e >= 2 && is7e%2==0){
  		  String str = Bytes2HexString(b);
  	      int indexOf  = str.indexOf("7E");
  	      int lstIndexOf = str.lastIndexOf("7E");
  	      if(str.length()>4){
  	    	  if(indexOf ==1&&lstIndexOf == str.length()-2&&indexOf != lstIndexOf){
  	    		  return true;
  	    	  }else{
  	    		  return false;
  	    	  }
  	      }
  	      return true;
  	  }else{
  		  return false;
  	  }
    }

    /**
     * Gives the same result as b == FLAG_7E, by checking that the masked byte's two-digit
     * uppercase hex reads "7E".
     */
    public static boolean is7E(byte b){
  	  int intTmp = b & 0xFF;
        String hexStr = Integer.toHexString(intTmp); 
        if (hexStr.length() == 1) { 
          hexStr = '0' + hexStr; 
        } 
        hexStr = hexStr.toUpperCase();
        if(hexStr.equals("7E")){
      	  return true;
        }else{
      	  return false;
        }
    }

}
