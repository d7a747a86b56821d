/*
 * Recognizes and parses frames from GPS terminals inside a MINA demultiplexing decoder. decodable
 * checks that a whole frame has arrived and that its two-byte command is one of seven known codes,
 * and it leaves the length and code in instance fields. decode then reads the same frame into a
 * GPSDataBag, using those fields to size the content and detect alarms, and writes the bag
 * downstream for the command classes. decode therefore relies on decodable having run on the frame
 * first.
 */
package com.evmetix.digitalcity.esb.socket.gps.codec;

import com.evmetix.digitalcity.esb.socket.gps.IConstants;
import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolDecoderOutput;
import org.apache.mina.filter.codec.demux.MessageDecoder;
import org.apache.mina.filter.codec.demux.MessageDecoderResult;

public class GPSDataDecoder implements MessageDecoder {
    /**
     * Scratch state written by decodable; decode reads length and code from here, so they must
     * describe the frame being decoded.
     */
    byte[] head = new byte[2];
    short length;                    //长度
    byte[] id = new byte[7];              //车载台ID    
    String code;                  //数据命令名    

    @Override
    public MessageDecoderResult decodable(IoSession session, IoBuffer in) {
    	//检查报文包长是否完整。
        if (in.remaining() < 4) {
            return MessageDecoderResult.NEED_DATA;
        }        
        // The header bytes are consumed but not compared; only the length that follows decides
        // completeness.
        in.get(head);//依次读取报文元素，并转换成相应的数据类型
        length = in.getShort();
        // length counts the whole frame, including the four bytes just read, so a length of 50
        // needs at least 46 more buffered bytes.
        if (in.remaining() < length - 4) {
            return MessageDecoderResult.NEED_DATA;
        }        
        in.get(id);
        // The hex dump starts at the command bytes, so its first four digits are the code; bytes
        // 0x99 0x55 give "9955".
        code = in.getHexDump().replace(" ", "").substring(0, 4).toUpperCase();//报文识别
        in.getShort();//跳过命令码
        //事件命令码判断
        if(code.equals(IConstants.LOGINCMD) || code.equals(IConstants.LOCREPORTCMD)
        		|| code.equals(IConstants.GETSN_IMEICMD) || code.equals(IConstants.RDINTERVALCMD)
        		|| code.equals(IConstants.RDAUTHORCMD) || code.equals(IConstants.RDLOGGEDCMD) ||
        		code.equals(IConstants.LOCALARMCMD)){
        	return MessageDecoderResult.OK;
        }else
        	return MessageDecoderResult.NOT_OK;
    }

    @Override
    public MessageDecoderResult decode(IoSession session, IoBuffer in, ProtocolDecoderOutput out) throws Exception {
        try {
			GPSDataBag bag=new GPSDataBag();
			byte[] temp=new byte[2];
			
			bag.setBagHead(in.getString(2, Charset.forName("US-ASCII").newDecoder()));
			bag.setBagLength(in.getShort());
			// getHexDump does not move the position, so the id is rendered here and skipped by the
			// get below; F padding digits, spaces and dots are stripped.
			bag.setId(in.getHexDump(7).toUpperCase().replace("F", "").replace(" ", "").replace(".", ""));//处理16进制字符串
			temp=new byte[7];
			in.get(temp);
			
			bag.setBagCode(in.getHexDump(2).replace(" ", "").replace(".", ""));
			temp=new byte[2];
			in.get(temp);
			// Only alarm frames carry a one-byte alarm code before the content; it is rendered,
			// then consumed.
			if(code.equals(IConstants.LOCALARMCMD)){
				bag.setAlarm(true);
				bag.setAlarmcode(in.getHexDump(1).replace(" ", "").replace(".", ""));
				in.get();
			}
			// 17 is the fixed overhead (2+2+7+2+2+2), so a length of 50 leaves 33 content bytes;
			// an alarm frame adds its one-byte alarm code to that overhead.
			int overhead = code.equals(IConstants.LOCALARMCMD) ? 18 : 17;
			// When length does not exceed the overhead, the content stays unset and the commands'
			// decodeMessage returns false.
			if(length>overhead)
				bag.setBagContent(in.getString(length-overhead, Charset.forName("US-ASCII").newDecoder()));
			bag.setChecksum(in.getHexDump(2).replace(" ", "").replace(".", ""));
			temp=new byte[2];
			in.get(temp);
			bag.setBagEnd(in.getString(2, Charset.forName("US-ASCII").newDecoder()));
			bag.toString();
			out.write(bag);
		} catch (Exception e) {
		    // Any read failure, such as running out of buffered bytes, gives NOT_OK and no bag is
		    // written.
		    return MessageDecoderResult.NOT_OK;
		}
		return MessageDecoderResult.OK;
    }

    @Override
    public void finishDecode(IoSession session, ProtocolDecoderOutput out) throws Exception {
    }
}
