/*
 * Frames CRLF-terminated PDA messages for MINA's cumulative decoder and parses each into a
 * MessageBag. doDecode scans the accumulated bytes for "\r\n" and hands the slice ending there to
 * parseCommand. It then reports whether a frame was consumed, so the framework either calls again
 * or waits for more input. parseCommand reads the same header, text and annex layout as
 * PdaMessageDecoder and also records the head and end markers.
 */
package com.evmetix.digitalcity.esb.socket.um.codec;

import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;

import java.nio.BufferUnderflowException;
import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.CumulativeProtocolDecoder;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;

public class PdaMessageDecoder1 extends CumulativeProtocolDecoder {

	/**
	 * Each call rescans from the current position, and previous starts at 0, so a '\n' at the very
	 * start never ends a frame.
	 */
	protected boolean doDecode(IoSession session, IoBuffer in,
			ProtocolDecoderOutput out) throws Exception {
		int start = in.position();

		byte previous = 0;
		while (in.hasRemaining()) {
			byte current = in.get();

			if (previous == '\r' && current == '\n') {
				int position = in.position();
				int limit = in.limit();

				try {
					// Narrows the buffer to the frame: with start 0 and the CRLF at bytes 40 and
					// 41, the slice is 42 bytes long. The finally restores the position past the
					// CRLF and the old limit.
					in.position(start);
					in.limit(position);
					// The bytes between in.position() and in.limit()
					// now contain a full CRLF terminated line.
					out.write(parseCommand(in.slice()));
				} finally {
					in.position(position);
					in.limit(limit);
				}

				// Return true as we have decoded a full message
				return true;
			}

			previous = current;
		}

		// Didn't find a full line, need more data
		// Reset position first
		in.position(start);
		// Rewinding leaves the partial frame in the cumulative buffer, and false tells the
		// framework to wait for more data.
		return false;

	}
	
	private MessageBag parseCommand(IoBuffer in) {
		MessageBag bag=new MessageBag();
		try {
			byte[] temp = new byte[0];
			int remaining = in.remaining();
			String hex = in.getHexDump(in.limit());
			String head = in.getString(2, Charset.forName("UTF-8").newDecoder());
			bag.setBagHead(head);
			
			String code = in.getHexDump(1).toUpperCase();
			// Strips F, space and dot characters from the dump of the command byte; byte 0x12
			// gives "12".
			code = code.replace("F", "").replace(" ", "").replace(".", "");
			bag.setBagCode(code);
				
			//消息CODE
			in.get();    
			//消息长度
			int bagbagLength = in.getInt();    
			//消息内容长度
			int txtlength =in.getInt();  
			bag.setStrnumber(txtlength);
			//前置文件数量
			short beforeNum=in.getShort();    
			//后置文件数量
			short afterNum=in.getShort();     
			
			
			remaining = in.remaining();			
			String bagcontent = in.getString(txtlength,Charset.forName("UTF-8").newDecoder());
			bag.setBagContent(bagcontent);
			
			if(beforeNum>0){
				MessageAnnex[] annexes=new MessageAnnex[beforeNum];
				for(int i=0;i<beforeNum;i++){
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
			
			// Skips one byte and reads the last two; in a well-formed frame those are the CRLF
			// that closed the slice.
			in.get();
			String end =in.getString(2,Charset.forName("UTF-8").newDecoder());
			bag.setBagEnd(end);
		
		} catch (Exception e) {
			// On failure the bag keeps only the fields set so far and is still returned, so
			// doDecode writes it out.
			e.printStackTrace();
			in.clear();
			return bag;
		}finally {
			if (in != null)
				in.free();
		}
		return bag;
	}

	public void finishDecode(IoSession session, ProtocolDecoderOutput out)
			throws Exception {
		
	}

}
