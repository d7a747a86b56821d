/*
 * Base class for GPS command handlers. Subclasses store the incoming frame in bag, and sendCommand
 * builds a reply to the same terminal: a 4040 head, a length equal to the buffer capacity, the
 * bag's id padded with F digits, the command code, an optional payload, a CRC-CCITT checksum and a
 * trailing CRLF. bag must therefore be set before sending.
 */
package com.evmetix.digitalcity.esb.socket.gps.command;

import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.ICommand;
import com.evmetix.digitalcity.esb.socket.gps.IConstants;
import com.evmetix.digitalcity.esb.socket.gps.entity.GPSDataBag;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

public abstract class AbstractCommand extends com.evmetix.digitalcity.esb.socket.AbstractCommand implements
	ICommand,IConstants {
    private static final long serialVersionUID = 1L;
    public GPSDataBag bag;
    public GpsEquipment gpsdevice;

	/** 发送命令 */
    public WriteFuture sendCommand(IoSession session, StringBuffer sb, String cmd) {
		WriteFuture wf = null;
		byte[] value = null;
		IoBuffer.setUseDirectBuffer(false);
		IoBuffer bf = null;
		try {
			if(sb!=null){
				value = Coding.toByteArray(sb.toString());
				// 17 fixed bytes (head, length, id, code, checksum, CRLF) plus the payload; the
				// length field written below is this capacity.
				bf = IoBuffer.allocate(17+ value.length);
			}else
				bf = IoBuffer.allocate(17);
			bf.put(Coding.toByteArray("4040"));
			bf.putShort((short) bf.capacity());
			bf.put(Coding.toByteArray(bag.getId().concat(FF_CHAR.substring(bag.getId().length()))));
			if(cmd!=null)
				bf.put(Coding.toByteArray(cmd));
			else
				bf.put(Coding.toByteArray(getLCmd()));
			if(value != null)
				bf.put(value);
			bf.flip();
			// The checksum covers every byte except the last four, which are the checksum and CRLF
			// themselves.
			byte[] bs = new byte[bf.capacity()-4];
			bf.get(bs);
			short  chsum = Coding.crc_ccitt(bs);
			// flip left the limit at the end of the data, so clear is needed to reopen room for
			// the checksum and CRLF.
			bf.clear();
			bf.put(bs);
			bf.putShort(chsum);
			bf.putString(CRLF, Charset.forName("UTF-8").newEncoder());
			bf.flip();
			if (bf != null) {
				wf = session.write(bf);
			}
		} catch (Exception e) {
			return wf;
		} finally {
			if (bf != null) {
				bf.free();
			}
		}
		return wf;
	}
}
