/*
 * Base for SEG protocol commands: it keeps the frame being handled and the session's GPS device
 * for subclasses, and writes frames built as hex text to a MINA session. A subclass's execute
 * stores the incoming frame in bag and calls initGpsEquipment. sendCommand then builds a reply
 * from the frame's serial number and the subclass's getLCmd code, so bag must be set before any
 * send.
 */
package com.evmetix.digitalcity.esb.socket.seggps.command;

import com.evmetix.digitalcity.esb.socket.AbstractCommand;
import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.seggps.ISEG_Constants;
import com.evmetix.digitalcity.esb.socket.seggps.SEG_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.seggps.session.SEG_SessionWrapper;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.gps.GpsEquipment;

import java.util.Set;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

/**
 * 指令抽象类
 */
public abstract class AbstractSEGCommand extends AbstractCommand implements ISEG_Constants{

	private static final long serialVersionUID = 1L;

	/**
	 * Renders each field as upper-case hex text. '[' becomes "5B" and ']' becomes "5D", a
	 * one-character code such as "a" is padded to "0A", and the serial and message go through
	 * Coding.toHexString.
	 */
	public static String createCommand(char head, String code, String sn, int length, String msg, char end) {
		StringBuffer sb = new StringBuffer();

		if(code.length() ==1)
			code = ('0' + code);

		sb.append(Integer.toHexString(head).toUpperCase());
		sb.append(code.toUpperCase());
		sb.append(Coding.toHexString(sn).toUpperCase());
		// The length is padded to two digits only, so 255 gives "FF" but 256 gives the three
		// digits "100".
		sb.append(toHexString(length).toUpperCase());
		sb.append(Coding.toHexString(msg).toUpperCase());
		sb.append(Integer.toHexString(end).toUpperCase());

		return sb.toString();
	}

	private static String toHexString(int n) {
		String len = Integer.toHexString(n);
		if(len.length() == 1) len = '0' + len;
		return len;
	}

	@Override
	public WriteFuture sendCommand(IoSession session, StringBuffer sb) {
		WriteFuture wf = null;
		// The length field counts the characters of the message text before it is hex encoded.
		String cmd = createCommand(getBagHead(), getLCmd(), getSerialNumber(), sb.length(), sb.toString(), this.getBagEnd());
		
		int length = cmd.length();

		IoBuffer.setUseDirectBuffer(false);
		IoBuffer bf = null;
		try {
			bf = IoBuffer.allocate(length);

			bf.put(Coding.toByteArray(cmd));

			bf.flip();

			wf = session.write(bf);
		} catch(Exception e) {
			return wf;
		} finally {
			if (bf != null) {
				bf.free();
			}
		}
		
		return wf;
	}

	/**
	 * 心跳指令
	 */
	public void sendHeartCommand(IoSession session ) {

		// Produces the fixed text "5BFF5D": the hex of '[', the heartbeat code FF and the hex of
		// ']'. Any exception is dropped silently.
		StringBuffer sb = new StringBuffer();

		sb.append(Integer.toHexString('[').toUpperCase());
		sb.append(FF);
		sb.append(Integer.toHexString(']').toUpperCase());

		int length = sb.length();

		IoBuffer.setUseDirectBuffer(false);
		IoBuffer bf = null;
		try {
			bf = IoBuffer.allocate(length);

			bf.put(Coding.toByteArray(sb.toString()));

			bf.flip();

			session.write(bf);
		} catch(Exception e) {
			return;
		} finally {
			if (bf != null) {
				bf.free();
			}
		}
	}

	public void broadcast(IoSession session, StringBuffer sb) {
		try {
			// Writes the text's bytes in the platform charset as they are, with no brackets and no
			// hex encoding.
			session.write(IoBuffer.wrap(sb.toString().getBytes()));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public WriteFuture sendAnnexesCommand(IoSession session, StringBuffer strData,
			Set<UMSystemAnnexe> sysAnnexes) {
		return null;
	}

	/**
	 * 从当前SessionWrapper中获取GpsEquipment
	 * @param session
	 */
	protected void initGpsEquipment(SessionContext sessionContext,
			IoSession session) {
		// gpsdevice is cleared first, so a session without a SEG device never acts with the device
		// of the session handled before it.
		SessionWrapper sw = sessionContext.findSession(session.getId());
		this.gpsdevice = null;
		if (sw != null && sw instanceof SEG_SessionWrapper) {
			this.gpsdevice = ((SEG_SessionWrapper) sw).getDevice();
		}
	}
	
	/**
	 * 当前会话的GPS设备
	 */
	protected GpsEquipment gpsdevice;
	/**
	 * 设备包
	 */
	protected SEG_GPSDataBag bag;

	/**
	 * Reads from bag, so it throws NullPointerException if execute has not yet stored a frame.
	 */
	protected String getSerialNumber() {
		return this.bag.getSerialNumber();
	}
	
	protected char getBagHead() {
		return B_H;
	}
	
	protected char getBagEnd() {
		return B_C;
	}

}
