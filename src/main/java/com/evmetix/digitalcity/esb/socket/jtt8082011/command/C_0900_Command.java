/*
 * Splits a message whose body carries further framed packets into one bag per packet. execute()
 * lets the base class refresh the session's StatusCache entry, then decodes only bags whose code
 * equals getUCmd(). decodeMessage() copies the body into a buffer, checks its first type byte and
 * calls extractBag() repeatedly on that buffer, each call resuming at the position the previous
 * one left. An exception while decoding is printed, and execute() then returns null instead of a
 * list.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.DataBagUtil;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;

import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class C_0900_Command extends JTT8082011_Command
{

	private static final long serialVersionUID = 4217540424946422657L;
	
	private static final CharsetDecoder DECODER = Charset.forName("GBK").newDecoder();
	
	public static final Logger logger = Logger.getLogger(C_0900_Command.class);

	@Override
	public List<JTT8082011_GPSDataBag> decodeMessage(Object message)
	{
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag)message;
		IoBuffer io = IoBuffer.allocate(bag.getMsgBodyArray().length);
		io.put(bag.getMsgBodyArray());
		io.flip();
		logger.info("bag:0900 "+DataBagUtil.Bytes2HexString(bag.getMsgBodyArray()));
		StringBuffer carNo = new StringBuffer();
		byte typeid = io.get();
		List<JTT8082011_GPSDataBag> gpsBagList = new ArrayList<JTT8082011_GPSDataBag>();
		// The first body byte is a type; only type 0 is split into packets, and any other type
		// yields an empty list.
		if(typeid == (byte)0)
		{
			// Stops at the first null from extractBag(): no bytes left, a flag other than d_0x7e,
			// or a read that throws; bags decoded before that are kept in the list.
			while(true)
			{
				JTT8082011_GPSDataBag temBag = extractBag(io);
				if(temBag != null)
				{
					gpsBagList.add(temBag);
				}
				else
				{
					break;
				}
			}
		}
		io.flip();
		io.free();
		return gpsBagList;
	}
	
	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message)
	{
		if(message instanceof JTT8082011_GPSDataBag){
			super.execute(sessionContext, session, message);
			
			JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag)message;
			// getUCmd() is a lowercase four-digit hex string from getCodeString(), so only a bag
			// code in that exact form matches.
			if(this.getUCmd().equals(bag.getBagCode())){
				try
				{
					List<JTT8082011_GPSDataBag> commandList = decodeMessage(message);
					return commandList;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
				
			}	
		}
		
		return null;
	}

	/**
	 * Reads one packet starting at the buffer's position and advances past it; returns null when
	 * nothing remains, when either flag is not d_0x7e, or when any read throws.
	 */
	private JTT8082011_GPSDataBag extractBag(IoBuffer in)
	{
		JTT8082011_GPSDataBag bag = new JTT8082011_GPSDataBag();
		try
		{
			if (in.remaining() <= 0){
				return null;
			}
			
			byte head = in.get();
			if (head != d_0x7e){
				return null;
			}
			bag.setBagHead(String.valueOf((char)head));
			
			byte[] code = new byte[2];
			in.get(code);
			bag.setBagCode(Coding.bytesToHexString(code));
			
			short msgBodyProperty = in.getShort();
			String bodyProperty = Coding.short2binary(msgBodyProperty).replaceAll(" ", "");// 消息包属性
			bag.setMsgBodyProperty(bodyProperty);
			// The property bits are taken as 16 characters, most significant first, so the last
			// ten are the body length: property 0x0023 gives 0000000000100011, whose tail
			// 0000100011 is 35.
			String msgLength = bodyProperty.substring(6, 16);
			Long msgLength1 = Long.valueOf(msgLength,2);// 消息包长度
			bag.setBagLength(msgLength1.intValue());
			bag.setMsgBodyLength(msgLength1.intValue());
			
			// 加密处理
			String encode = bodyProperty.substring(3, 6);// 第10至第12位
			// Any of the encryption bits 10 to 12 sets the encrypted flag.
			bag.setEncode(encode.contains("1"));
			
			// When character 2 (bit 13) is "1", a bag count and bag index short follow the serial number,
			// before the body.
			String split = bodyProperty.substring(2, 3);// 分包
			bag.setSplitBag("1".equals(split));// 判断是否是分包
			
			// SIM
			byte[] sidb = new byte[6];
			in.get(sidb);// SIM 卡逻辑ID
			String simId = Coding.bcd2Str(sidb);// 将对应的byte[]转化为string
			bag.setSimNo(simId);
			
			// 消息流水号
			short serNo = in.getShort();			
			bag.setMsgSerialNumber(String.valueOf(serNo));
			
			//是否是分包
			short bagCnt = 0;
			short bagIdx = 0;
			
			if(bag.isSplitBag())
			{
				bagCnt = in.getShort();
				bagIdx = in.getShort();				
				bag.setBagCount(bagCnt);
				// A fragment takes its data size from the same length field and is stored under
				// its index through addSubBag().
				byte[] data = new byte[bag.getBagLength()];  
				in.get(data);
				bag.addSubBag(bagIdx, data);				
			}else{
				byte[] msg = new byte[bag.getMsgBodyLength()];
				in.get(msg);
				bag.setMsgBodyArray(msg);
				String smsg = new String(msg);
				bag.setBagContent(smsg);
			}
			
			byte vaCode =  in.get(); // 校验码由头和尾（不含标志位）的所有字节异或，所得的值
			// The check byte is kept as a signed decimal string, so 0xF0 becomes "-16".
			bag.setValidateCode(String.valueOf(vaCode));
			
			byte end = in.get();
			if (end != d_0x7e){
				return null;
			}
			bag.setBagEnd(String.valueOf((char)end));
			return bag;
			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public String getLCmd()
	{
		return null;
	}

	@Override
	public String getUCmd()
	{
		return getCodeString(U_0x0900);
	}

}
