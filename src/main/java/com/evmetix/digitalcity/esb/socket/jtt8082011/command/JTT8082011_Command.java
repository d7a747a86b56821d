/*
 * Frames outgoing packets for protocol commands, builds general reply bodies and hands out serial
 * numbers. sendCommand() takes the message ID from the subclass's getLCmd() and the SIM and serial
 * number from the given bag. It assembles header and body, appends a check byte and end flag,
 * escapes the frame and writes it to the MINA session. execute() only records the current time for
 * the session in StatusCache.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.AbstractCommand;
import com.evmetix.digitalcity.esb.socket.Coding;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.StatusCache;
import com.evmetix.digitalcity.esb.socket.jtt8082011.DataBagUtil;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_Constants;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.util.Set;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

public abstract class JTT8082011_Command extends AbstractCommand
	implements JTT8082011_Constants
{
	private static final long serialVersionUID = -6876150100410773516L;
	
	/**
	 * Shared by all instances and changed only in getSerializableNumber().
	 */
	private static short SERIALIZABLE = 0;// 流水号

	public JTT8082011_Command(){}

	public WriteFuture sendCommand(IoSession session, JTT8082011_GPSDataBag bag, byte[] message)
	{
		WriteFuture  wf;
		if(null== message) message = new byte[0];
		IoBuffer io = IoBuffer.allocate(13);
		io.put(d_0x7e);
		byte[] idb = Coding.toByteArray(getLCmd());
		io.put(idb);

		StringBuffer bodyProp = new StringBuffer("0000000000000000");
		int len = (null==message)?0:message.length;
		String lens = Integer.toBinaryString(len);
		// The body length is written in binary at the low end of 16 zero characters and read back
		// as a number: 5 bytes gives 101, then 0000000000000101, then 5, leaving the other
		// property bits 0.
		bodyProp.replace(bodyProp.length() - lens.length(), bodyProp.length(),lens);
		lens = Coding.binnaryToNumberString(bodyProp.toString());
		io.putShort(Short.valueOf(lens));
		
		String sim = bag.getSimNo();
		byte[] simb = Coding.str2Bcd(sim);
		io.put(simb);
		IoBuffer sio = IoBuffer.allocate(2);
		sio.putShort(Short.valueOf(bag.getMsgSerialNumber()));
		sio.flip();
		byte[] serb = sio.array();
		sio.free();
		io.put(serb);
		io.flip();
		IoBuffer io1 = IoBuffer.allocate(len);
		io1.put(message);
		io1.flip();
		
		IoBuffer io2 = IoBuffer.allocate(io.remaining() + io1.remaining());
		io2.put(io);
		io2.put(io1);
		io2.flip();
		
		byte[] array = new byte[io2.remaining()];
		
		io2.get(array, 0, array.length);
		
		// The check code covers everything after the start flag, that is the header and body, and
		// is computed before the end flag is added.
		byte[] codea = new byte[array.length-1];
		
		System.arraycopy(array, 1, codea, 0, codea.length);
		
		int vaCode =DataBagUtil.getOutValidateCode(codea);
		
		IoBuffer io3 = IoBuffer.allocate(array.length + 2);
		
		byte vaCodeb = new Integer(vaCode).byteValue();
		
		io3.put(array);
		io3.put(vaCodeb);
		io3.put(d_0x7e);
		io3.flip();
		
		array =  io3.array();
		
		// Escaping comes after the check byte, so the check covers the unescaped bytes.
		array = DataBagUtil.outEscapesBag(array);
		
		IoBuffer io4 = IoBuffer.allocate(array.length);
		io4.put(array);
		io4.flip();
		
		wf = session.write(io4);
		return wf;
	}
	
	/**
	 * Reply body: the bag's serial number as a big-endian short, then its code decoded from hex,
	 * then res; serial 12, code "0200" and res {0} give 00 0C 02 00 00.
	 */
	protected byte[] create8001Message(JTT8082011_GPSDataBag bag,byte[] res){
		IoBuffer io = IoBuffer.allocate(2);			
		short s = Short.valueOf(bag.getMsgSerialNumber());
        io.putShort(s);
        io.flip();
        byte[] serb = io.array();
        io.free();
        
        byte[] vcdb = Coding.hexStr2Bytes(bag.getBagCode());
        
        byte[] resb = res;
        
        byte[] array = new byte[serb.length + vcdb.length + resb.length];
        
        System.arraycopy(serb, 0, array, 0, serb.length);
        System.arraycopy(vcdb, 0, array, serb.length, vcdb.length);
        System.arraycopy(resb, 0, array, serb.length + vcdb.length, resb.length);
        return array;
	}
	
	/**
	 * Counts up from 1 and resets to 0 on reaching Short.MAX_VALUE, so results run 1 to 32766,
	 * then 0, then 1 again.
	 */
	public static short getSerializableNumber(){
		++SERIALIZABLE;
		if(SERIALIZABLE==Short.MAX_VALUE)SERIALIZABLE=0;
		return SERIALIZABLE;
	}
	
	public WriteFuture sendCommand(IoSession session, StringBuffer sb)
	{
		return null;
	}
	
	public WriteFuture sendAnnexesCommand(IoSession session, StringBuffer strData,Set<UMSystemAnnexe> sysAnnexes)
	{
		return null;
	}

	public Object execute(SessionContext sessionContext, IoSession session, Object message)
	{
		StatusCache.getInstance().updateStatus(session, String.valueOf(System.currentTimeMillis()), false);
		return null;
	}
	
	/**
	 * Pads the lowercase hex form to at least four digits: 0x900 gives "900", then "0900".
	 */
	public static String getCodeString(int code){
		String s = Integer.toString(code, 16);
		if(s.length()==3){
			s = "0" + s;
		}else if(s.length()==2){
			s = "00" + s;
		}else if(s.length()==1){
			s = "000" + s;
		}
		return s;
	}
}
