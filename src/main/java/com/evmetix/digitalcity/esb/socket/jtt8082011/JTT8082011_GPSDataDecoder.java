/*
 * Decodes frames of this protocol for a MINA demultiplexing codec. decodable copies the buffered
 * bytes without moving the position, splits them into frames when more than two 0x7e flags appear,
 * and runs decodableSing on each to check head, header, length, checksum and end. decode then
 * repeats the split, has decodeSing build and write a JTT8082011_GPSDataBag for each valid frame,
 * and advances the buffer by the byte count DataBagUtil.freeLengBag reports. Both single-frame
 * parsers work on an unescaped copy and share no state, so each call stands alone.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011;

import com.evmetix.digitalcity.esb.socket.Coding;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;

/**
 * Implements the constants interface only to use d_0x7e unqualified; the only field is the static
 * logger, so all parsing state lives in locals.
 */
public class JTT8082011_GPSDataDecoder implements MessageDecoder,
		JTT8082011_Constants {
	public static final Logger logger = Logger
			.getLogger(JTT8082011_GPSDataDecoder.class);

	/**
	 * Answers whether decode can run by parsing a copy; getHexDump and the arraycopy from the
	 * backing array read without changing the position, so decode later sees the same bytes.
	 * in.array() needs a heap buffer.
	 */
	@Override
	public MessageDecoderResult decodable(IoSession session, IoBuffer in) {
		MessageDecoderResult result = MessageDecoderResult.NOT_OK;
		String txt = in.getHexDump(in.remaining());
		logger.info("完整的原始数据Hex码-全包：" + txt);
		// 转换为字节，进行解析。
		byte[] array = new byte[in.remaining()];
		// Copies the remaining bytes, starting at the current position within the backing array.
		System.arraycopy(in.array(), in.arrayOffset() + in.position(), array, 0, array.length);

		// Waits for more data unless DataBagUtil.is7E7E accepts the bytes; once 1500 or more bytes
		// are buffered, this check is bypassed and parsing goes ahead anyway.
		if(!DataBagUtil.is7E7E(array) && array.length < 1500){
			return MessageDecoderResult.NEED_DATA;
		}
		int numbagpi = DataBagUtil.freeLengBag(array);
		// -1 from freeLengBag means no complete frame length is known yet, so the bytes are logged
		// and more are requested.
		if (numbagpi == -1) {
			DataBagUtil.prinltnBytes2HexString("free read:", array);
			return MessageDecoderResult.NEED_DATA;
		}

		// 判断是否多包
		int isNum = 0;
		for (byte sing : array) {
			// A properly escaped frame has 0x7e only at its two ends, so a count above two means
			// several frames, e.g. two frames back to back give 4.
			if (sing == d_0x7e) {
				isNum++;
			}
		}
		if (isNum > 2) {// 多包
			// 对原始报文进行分包处理
			List<byte[]> byteList = DataBagUtil.subpackage(array);
			// Each frame is checked in turn, and result holds only the outcome of the last one.
			for (byte[] singbyte : byteList) {
				result = decodableSing(singbyte);
			}
		} else {
			byte[] arraySing = new byte[array.length];
			System.arraycopy(array, 0, arraySing, 0, arraySing.length);
			result = decodableSing(arraySing);
		}

		if (in != null) {
			in.free();
		}
		return result;
	}

	private MessageDecoderResult decodableSing(byte[] array) {
		DataBagUtil.prinltnBytes2HexString("subbag..test:  ", array);
		String txt = DataBagUtil.Bytes2HexString(array);
		// Unescaping comes first so that lengths and the checksum apply to the original bytes; txt
		// keeps the escaped form for the logs.
		array = DataBagUtil.inEscapesBag(array);

		IoBuffer in = IoBuffer.wrap(array);
		try {

			JTT8082011_GPSDataBag bag = new JTT8082011_GPSDataBag();
			byte head = in.get();// 包头
			if (head != d_0x7e) {
				logger.info("subbag..包头不符合:" + txt);
				return MessageDecoderResult.NOT_OK;
			}
			bag.setBagHead(String.valueOf((char) head));

			byte[] code = new byte[2];
			in.get(code);
			bag.setBagCode(Coding.byte2HexStr(code));

			// Read big-endian, MINA's default order. The substrings below need at least 16
			// characters once spaces are removed; a shorter string throws and ends in NOT_OK
			// through the catch.
			short msgBodyProperty = in.getShort();
			String bodyProperty = Coding.short2binary(msgBodyProperty)
					.replaceAll(" ", "");
			bag.setMsgBodyProperty(bodyProperty);

			// The property string is read by character position: the last ten characters are the
			// body length (bits 0-9), character 2 is the split flag (bit 13) and characters 3 to 5
			// the encryption bits (12-10). For example, 0010000000000101 gives split true and length 5.
			String msgLength = bodyProperty.substring(6, 16);
			Long msgLength1 = Long.valueOf(msgLength, 2);
			bag.setBagLength(msgLength1.intValue());
			bag.setMsgBodyLength(msgLength1.intValue());

			// Any 1 among the three encryption bits marks the body as encoded, e.g. 001 and 100
			// both give true.
			String encode = bodyProperty.substring(3, 6);
			bag.setEncode(encode.contains("1"));

			String split = bodyProperty.substring(2, 3);
			bag.setSplitBag("1".equals(split));

			byte[] sidb = new byte[6];
			in.get(sidb);
			String simId = Coding.bcd2Str(sidb);
			bag.setSimNo(simId);

			byte[] serNob = new byte[2];
			in.get(serNob);
			bag.setMsgSerialNumberArray(serNob);
			// BigInteger reads the two bytes as a signed big-endian number, e.g. 0x00 0x05 gives 5
			// and 0xFF 0xFF gives -1, so serials of 0x8000 and above are stored as negative
			// strings; the raw bytes are kept alongside.
			short serNo = new BigInteger(serNob).shortValue();
			bag.setMsgSerialNumber(String.valueOf(serNo));

			short bagCnt = 0;
			short bagIdx = 0;
			byte[] msg;
			String smsg;
			if (bag.isSplitBag()) {// 分包
				// A split part carries a two-byte part count and part index before its body; if
				// fewer than bagLength bytes follow, get throws BufferUnderflowException and the
				// catch returns NOT_OK.
				bagCnt = in.getShort();
				bagIdx = in.getShort();
				bag.setBagCount(bagCnt);

				byte[] data = new byte[bag.getBagLength()];
				in.get(data);
				bag.addSubBag(bagIdx, data);
			} else {// 没分包
				// The remaining bytes must cover the body plus the checksum and end flag, e.g.
				// length 5 with 6 bytes left gives 4 < 5 and so NEED_DATA.
				if (in.remaining() - 2 < bag.getMsgBodyLength()) {// 数据不足。
					logger.info("subbag..包数量不对:" + txt + " >> " + DataBagUtil.Bytes2HexString(array));
					return MessageDecoderResult.NEED_DATA;
				}

				msg = new byte[bag.getMsgBodyLength()];
				in.get(msg);
				bag.setMsgBodyArray(msg);
				// The body is decoded as GBK text; the raw bytes are kept as well, since a binary
				// body may not survive that conversion.
				smsg = new String(msg, Charset.forName("GBK"));
				bag.setBagContent(smsg);
			}

			byte validateCode = DataBagUtil.getInValidateCodeByte(array);
			byte vaCode = in.get();// 校验码
			// The XOR is nonzero exactly when the computed and received checksum bytes differ.
			if ((validateCode ^ vaCode) != 0) {
				logger.info("subbag..校验码不符合:" + validateCode + "|" + vaCode
						+ " ->" + txt);
				return MessageDecoderResult.NOT_OK;
			}
			bag.setValidateCode(String.valueOf(vaCode));

			byte end = in.get();
			if (end != d_0x7e) {
				logger.info("subbag..包尾不符合:" + txt);
				return MessageDecoderResult.NOT_OK;
			}
			bag.setBagEnd(String.valueOf((char) end));

			// Part indexes are treated as zero-based: with a count of 3, parts 0 and 1 return
			// NEED_DATA and only part 2 returns OK. The bag is local, so no parts are gathered
			// across calls.
			if (bag.isSplitBag() && ((bagCnt - 1) != bagIdx)) {
				return MessageDecoderResult.NEED_DATA;
			}

		} catch (Exception e) {
			// Any exception, including buffer underflow and a short property string, makes the
			// frame NOT_OK.
			logger.info("subbag..解析包异常。e.getMessage() :" + txt);
			e.printStackTrace();
			return MessageDecoderResult.NOT_OK;
		}
		if (in != null) {
			in.free();
		}

		return MessageDecoderResult.OK;
	}

	/**
	 * Writes a bag for each valid frame and consumes the bytes that freeLengBag counts; the
	 * returned result is that of the last frame parsed.
	 */
	@Override
	public MessageDecoderResult decode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		MessageDecoderResult result = MessageDecoderResult.NOT_OK;

		// freeint sums the escaped frame lengths, as the bytes sit in the buffer, and is compared
		// with numbagpi only for logging.
		int freeint = 0;
		int start = in.position();

		byte[] array = new byte[in.remaining()];
		System.arraycopy(in.array(), in.arrayOffset() + start, array, 0, array.length);

		DataBagUtil.prinltnBytes2HexString("decode: free: ", array);

		// 判断是否多包
		int isNum = 0;
		for (byte sing : array) {
			if (sing == d_0x7e) {
				isNum++;
			}
		}

		if (isNum > 2) {// 多包
			// 对原始报文进行分包处理
			List<byte[]> byteList = DataBagUtil.subpackage(array);
			for (byte[] singbyte : byteList) {
				freeint += singbyte.length;
				result = decodeSing(singbyte, out);
			}

		} else {
			byte[] arraySing = new byte[array.length];
			System.arraycopy(array, 0, arraySing, 0, arraySing.length);
			freeint += arraySing.length;
			result = decodeSing(arraySing, out);
		}

		// Frames have already been written to out at this point, so a -1 here returns NEED_DATA
		// after bags were emitted and without moving the position.
		int numbagpi = DataBagUtil.freeLengBag(array);
		if (numbagpi == -1) {
			if (in != null) {
				in.free();// 释放资源
			}
			return MessageDecoderResult.NEED_DATA;
		}
		if (in.limit() > 0) {
			// Resets the position so that get(free) consumes exactly numbagpi bytes from where this
			// call began. If numbagpi exceeds the remaining bytes, the underflow propagates out of decode.
			in.position(start);// 游标复位
		}

		byte[] free = new byte[numbagpi];
		// Reading numbagpi bytes moves the position past the consumed frames; any bytes after them
		// stay for the next call.
		in.get(free);

		// A mismatch is only logged; it changes neither the consumed count nor the result.
		if (freeint != free.length) {// 已解析长度与读取长度不一致
			logger.info("freeint:" + freeint + " free.length:" + free.length
					+ "\n" + DataBagUtil.Bytes2HexString(free) + "\n"
					+ DataBagUtil.Bytes2HexString(array));
		} else {
			DataBagUtil
					.prinltnBytes2HexString("numbagpi: " + numbagpi + " free: ",
							free, array);
		}

		if (in != null) {
			in.free();// 释放资源
		}

		return result;
	}

	/**
	 * Parses one frame like decodableSing but writes the bag to out. Unlike decodableSing, it does
	 * not check the length of an unsplit body, so a short frame throws and returns NOT_OK. It also
	 * writes every split part as its own bag holding one sub-bag, and it returns NOT_OK on
	 * exceptions without logging.
	 */
	private MessageDecoderResult decodeSing(byte[] array,
			ProtocolDecoderOutput out) {
		DataBagUtil.prinltnBytes2HexString("subbag...action", array);
		String txt = DataBagUtil.Bytes2HexString(array);
		array = DataBagUtil.inEscapesBag(array);
		IoBuffer in = IoBuffer.wrap(array);
		try {
			JTT8082011_GPSDataBag bag = new JTT8082011_GPSDataBag();
			byte head = in.get();// 包头
			if (head != d_0x7e) {
				return MessageDecoderResult.NOT_OK;
			}
			bag.setBagHead(String.valueOf((char) head));
			byte[] code = new byte[2];
			in.get(code);
			bag.setBagCode(Coding.bytesToHexString(code));

			short msgBodyProperty = in.getShort();
			String bodyProperty = Coding.short2binary(msgBodyProperty)
					.replaceAll(" ", "");
			bag.setMsgBodyProperty(bodyProperty);
			String msgLength = bodyProperty.substring(6, 16);
			Long msgLength1 = Long.valueOf(msgLength, 2);
			bag.setBagLength(msgLength1.intValue());
			bag.setMsgBodyLength(msgLength1.intValue());
			String encode = bodyProperty.substring(3, 6);
			bag.setEncode(encode.contains("1"));
			String split = bodyProperty.substring(2, 3);
			bag.setSplitBag("1".equals(split));
			byte[] sidb = new byte[6];
			in.get(sidb);
			String simId = Coding.bcd2Str(sidb);
			bag.setSimNo(simId);
			// getShort reads the serial as a signed big-endian value, the same value the
			// BigInteger path in decodableSing gives; the raw serial bytes are not stored here.
			short serNo = in.getShort();
			bag.setMsgSerialNumber(String.valueOf(serNo));
			short bagCnt = 0;
			short bagIdx = 0;
			byte[] msg;
			String smsg;

			if (bag.isSplitBag()) {// 分包

				bagCnt = in.getShort();
				bagIdx = in.getShort();
				bag.setBagCount(bagCnt);

				byte[] data = new byte[bag.getBagLength()];
				in.get(data);
				bag.addSubBag(bagIdx, data);
			} else {
				msg = new byte[bag.getMsgBodyLength()];
				in.get(msg);
				bag.setMsgBodyArray(msg);
				smsg = new String(msg, Charset.forName("GBK"));
				bag.setBagContent(smsg);
			}

			// The checksum byte widens to int with sign extension, as vaCode does in the XOR, so
			// this test matches the byte comparison in decodableSing.
			int validateCode = DataBagUtil.getInValidateCodeByte(array);
			byte vaCode = in.get();
			if ((validateCode ^ vaCode) != 0) {
				logger.info("*校验码不符合*:" + validateCode + "|" + vaCode + " ->"
						+ txt);
				return MessageDecoderResult.NOT_OK;
			}
			bag.setValidateCode(String.valueOf(vaCode));
			byte end = in.get();
			if (end != d_0x7e) {
				return MessageDecoderResult.NOT_OK;
			}
			bag.setBagEnd(String.valueOf((char) end));
			// The only place a bag leaves this decoder; it runs after every check has passed.
			out.write(bag);
		} catch (Exception e) {
			return MessageDecoderResult.NOT_OK;
		}

		if (in != null) {
			in.free();
		}
		return MessageDecoderResult.OK;
	}

	/**
	 * Nothing is buffered between calls, so there is nothing to flush when the session ends.
	 */
	@Override
	public void finishDecode(IoSession session, ProtocolDecoderOutput out)
			throws Exception {
	}

}
