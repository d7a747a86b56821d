/*
 * Decodes PDA frames for MINA's demuxing codec: decodable checks that a complete frame starting
 * with "$$" is buffered, and decode turns it into a MessageBag written to the output. A frame
 * holds a 2-byte head, a command byte, a 4-byte frame length, a 4-byte text length, and leading
 * and trailing annex counts as shorts. These are followed by the UTF-8 text, each annex as a
 * 4-byte length, a 2-byte type and its data, and a 3-byte tail.
 */
package com.evmetix.digitalcity.esb.socket.um.codec;

import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;

import java.nio.BufferUnderflowException;
import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;

public class PdaMessageDecoder implements MessageDecoder {
		
	/**
	 * Needs 18 bytes before reading the 15-byte header, then baglength-15 more, so baglength
	 * counts the whole frame; with baglength 40, 25 bytes must follow the header. Errors such as a
	 * head that is not valid UTF-8 give NOT_OK.
	 */
	public MessageDecoderResult decodable(IoSession session, IoBuffer in) {
		
		String cmd = "";
		
		try {
			// 消息头
			if (in.remaining() < 18)
					return MessageDecoderResult.NEED_DATA;
			cmd = in.getString(2, Charset.forName("UTF-8").newDecoder());
			//消息CODE
			in.get();    
			//消息长度
			int baglength = in.getInt();    
			//消息内容长度
			in.getInt();    
			//前置文件数量
			in.getShort();    
			//后置文件数量
			in.getShort();    
			if (in.remaining() < baglength-15)
				return MessageDecoderResult.NEED_DATA;
			if(cmd.equals("$"+"$")){			
					return MessageDecoderResult.OK;
				}
			return	MessageDecoderResult.NOT_OK;
		} catch (Exception e) {
			e.printStackTrace();
			return MessageDecoderResult.NOT_OK;
		}       
	}

	public MessageDecoderResult decode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		try {
			String hex = in.getHexDump(in.limit());
			byte[] temp = new byte[2];
			MessageBag bag=new MessageBag();
			in.get(temp);
			// The hex dump reads without moving the position, so byte 0xA1 yields "A1" here and
			// the get() below then consumes that byte.
			String cmd = in.getHexDump(1).toUpperCase();
			cmd = cmd.substring(0, 2);
			bag.setBagCode(cmd);
			//消息CODE
			in.get();    
			//消息长度
			bag.setBagLength(in.getInt());   
			//消息内容长度
			bag.setStrnumber(in.getInt());   
			//前置文件数量
			short beforeNum=in.getShort();    
			//后置文件数量
			short afterNum=in.getShort();     
			
			bag.setBagContent(in.getString(bag.getStrnumber(),Charset.forName("UTF-8").newDecoder()));
			
			if(beforeNum>0){
				MessageAnnex[] annexes=new MessageAnnex[beforeNum];
				for(int i=0;i<beforeNum;i++){
					MessageAnnex annex=new MessageAnnex();
					int length=in.getInt();
					annex.setType(in.getShort());
					// A negative or oversized annex length throws, and the catch reports NOT_OK
					// instead of allocating the array.
					if(length<0 || length>in.remaining())
						throw new BufferUnderflowException();
					temp = new byte[length];			
					in.get(temp);
					annex.setData(temp);
					annexes[i]=annex;
				}
				bag.setBf_annexs(annexes);
			}
			
			if(afterNum>0){
				MessageAnnex[] annexes=new MessageAnnex[afterNum];
				for(int i=0;i<afterNum;i++){
					MessageAnnex annex=new MessageAnnex();
					int length=in.getInt();
					annex.setType(in.getShort());
					if(length<0 || length>in.remaining())
						throw new BufferUnderflowException();
					temp = new byte[length];			
					in.get(temp);
					annex.setData(temp);
					annexes[i]=annex;
				}
				bag.setAf_annexs(annexes);
			}
			
			temp = new byte[3];			
		    in.get(temp);
				
			out.write(bag);
		} catch (Exception e) {
			e.printStackTrace();
			return MessageDecoderResult.NOT_OK;
		}finally {
			if (in != null)
				in.free();
		}
		
		return MessageDecoderResult.OK;

	}

	public void finishDecode(IoSession session, ProtocolDecoderOutput out)
			throws Exception {
		
		
	}

}
