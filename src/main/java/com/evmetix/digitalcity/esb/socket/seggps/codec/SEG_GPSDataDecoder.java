/*
 * Cuts bracketed SEG GPS frames out of the byte stream for MINA's demuxing codec. A frame is '[',
 * a one-byte command code, a ten-byte device code, a one-byte length, that many content bytes and
 * ']', so 40 content bytes give a 54-byte frame. decodable walks this layout only to answer OK,
 * NEED_DATA or NOT_OK; decode reads the same fields into an SEG_GPSDataBag and writes it to the
 * output.
 */
package com.evmetix.digitalcity.esb.socket.seggps.codec;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;

import java.nio.BufferUnderflowException;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;

/**
 * 数据包解码器
 */
public class SEG_GPSDataDecoder implements MessageDecoder{
	
	/**
	 * 比较Byte数组中的内容
	 */
	@Override
	public MessageDecoderResult decodable(IoSession sensionSession, IoBuffer in) {
		try {
			in.getHexDump(in.limit());

			//数据包头
			byte[] temp = new byte[1];
			in.get(temp);
			int head = temp[0];
			if(head != '[')
				return MessageDecoderResult.NOT_OK;

			//指令数据包代码
			temp = new byte[1];
			in.get(temp);

			//GPS设备代码
			temp = new byte[10];
			// The ten device-code bytes are only skipped here; what matters is that they are
			// present.
			in.get(temp);

			//内容长度
			temp = new byte[1];
			in.get(temp);
			// The length byte is read as unsigned, so lengths from 0 to 255 are accepted.
			int length = temp[0] & 0xFF;
			
			//正文内容
			temp = new byte[length];
			// If the frame has not fully arrived, this read throws an underflow, which is answered
			// NEED_DATA.
			in.get(temp);
		
			//数据包末尾
			temp = new byte[1];
			in.get(temp);
			int end = temp[0];
			// A length byte that does not match the content moves this read onto some other byte,
			// which fails the check unless that byte happens to be ']'.
			if(end != ']')
				return MessageDecoderResult.NOT_OK;
			
			return MessageDecoderResult.OK;
			
		} catch (BufferUnderflowException e) {
			return MessageDecoderResult.NEED_DATA;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return MessageDecoderResult.NOT_OK;
	}

	@Override
	public MessageDecoderResult decode(IoSession sensionSession, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		// Dumps the readable bytes as hex before any read moves the position; with the spaces
		// stripped, this becomes the bag's raw content.
		String sOr = in.getHexDump(in.limit());	

		try {
			SEG_GPSDataBag bag = new SEG_GPSDataBag();
			bag.setBagAllContent(sOr.replaceAll(" ", ""));

			byte[] temp = new byte[1];
			in.get(temp);
			bag.setBagHead(String.valueOf((char) temp[0]));

			temp = new byte[1];
			in.get(temp);
			String code = Coding.toHexString(temp);
			bag.setBagCode(code);
			
			temp = new byte[10];
			in.get(temp);
			String sn = Coding.toHexString(temp);
			sn = Coding.toStringHex(sn);
			bag.setSerialNumber(sn);

			temp = new byte[1];
			in.get(temp);
			// Same unsigned length byte as in decodable; it also sizes the content read below.
			int length = temp[0] & 0xFF;

			temp = new byte[length];
			in.get(temp);
			// Content bytes become a String in the platform default charset; CommandParse later
			// reads that text by character position.
			bag.setBagContent(new String(temp));

			temp = new byte[1];
			in.get(temp);
			bag.setBagEnd(String.valueOf((char) temp[0]));

			bag.setBagLength(length);

			out.write(bag);

		} catch (Exception e) {
			// Any read or conversion failure returns NOT_OK before a bag is written.
			return MessageDecoderResult.NOT_OK;
		}
		return MessageDecoderResult.OK;
	}

	@Override
	public void finishDecode(IoSession sensionSession, ProtocolDecoderOutput out)
			throws Exception {
		
	}

}
