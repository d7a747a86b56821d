/*
 * Handles terminal registration (0x0100) by finding the car by the packet's SIM number and making
 * an authentication code from the current time. It replies with a 0x8100 body made of the serial
 * number, a result byte and the code. The code is saved to the remote service only after the reply
 * has been written and only for result 0. decodeMessage splits a registration body into an Info
 * record, and execute does not use it.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

/**
 * GPS设备 注册
 *
 */
public class C_0100_8100_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;

	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	
	@Override
	public Object decodeMessage(Object message) {
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		
		Info info = new Info();
		
		byte[] array = bag.getMsgBodyArray();
		// The body is read in order from a fixed layout of 2+2+5+8+7+1 = 25 bytes followed by the
		// plate, so a body shorter than 25 bytes makes a read throw a buffer underflow.
		IoBuffer io = IoBuffer.allocate(array.length);
		io.put(array);
		io.flip();
		
		String txt = null;
		
		byte[] sidb = new byte[2];
		io.get(sidb);
		txt = new String(sidb);
		info.syId = txt; // 省域ID 
		
		sidb = new byte[2];
		io.get(sidb);
		txt = new String(sidb);
		info.sxyId = txt; // 市县域ID
		
		sidb = new byte[5];
		io.get(sidb);
		txt = new String(sidb);
		info.factoryId = txt; // 制造商ID
		
		sidb = new byte[8];
		io.get(sidb);
		txt = new String(sidb);
		info.clientType = txt; // 终端型号
		
		sidb = new byte[7];
		io.get(sidb);
		txt = new String(sidb);
		info.clientId = txt; // 终端ID
		
		byte color = io.get();
		info.carColor = color; // 车牌颜色
		
		try {
			// Every byte after the first 25 is read as the plate in GBK, and if decoding fails
			// carNo stays null while the other fields are still returned.
			txt = io.getString(io.remaining(), Charset.forName("GBK").newDecoder());
			info.carNo = txt; // 车牌号
		} catch (CharacterCodingException e) {
			e.printStackTrace();
		} // END try-catch
		
		return info;
	}

	@Override
	public Object execute(SessionContext sessionContext, final IoSession session,
			Object message) {
		if (!(message instanceof JTT8082011_GPSDataBag)) {
			return null;
		}
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		if (getUCmd().equals(bag.getBagCode())) {
			try {
				
				byte rs = 0;
				GpsCar car = gpsCommonServiceProxy.findCarByGpsSim(bag.getSimNo());
				String vcode = "";
				// An unknown SIM gets result code 4 and an empty code, so its reply body is only
				// the 3 bytes of serial number and result.
				if (car == null) {
					rs = 4;
				} else {
					// The code is the millisecond time as a decimal string, currently 13 digits,
					// so a successful reply body is 2+1+13 = 16 bytes.
					vcode = String.valueOf(System.currentTimeMillis());
					
					// The code is set only on the local car object here, and the listener below
					// saves it.
					car.setValidateCode(vcode);
				}
				
				/*
				 * 1、流水号
				 * 2、结果
				 * 3、鉴权码
				 */
				IoBuffer io = IoBuffer.allocate(2);
				// 流水号
				short s = Short.valueOf(bag.getMsgSerialNumber());
				// The serial string is parsed as a short and written big-endian, so serial 258
				// becomes 0x01 0x02. A value above 32767 throws, the outer catch handles it and no
				// reply is sent.
				io.putShort(s);
				io.flip();
				byte[] serb = io.array();
				io.free();
				
				// 结果
				byte[] resb = new byte[]{rs};
				
				// 鉴权码
				byte[] vcdb = vcode.getBytes();
				
				// The body is laid out as serial bytes, then the result byte, then the code bytes,
				// and each copy offset follows from the lengths before it.
				byte[] array = new byte[serb.length + resb.length + vcdb.length];
				System.arraycopy(serb, 0, array, 0, serb.length);
				System.arraycopy(resb, 0, array, serb.length, resb.length);
				System.arraycopy(vcdb, 0, array, resb.length + serb.length, vcdb.length);
				
				final byte frs = rs;
				WriteFuture wf = sendCommand(session, bag, array);
				wf.addListener(new IoFutureListener<IoFuture>() {
					@Override
					public void operationComplete(IoFuture future) {
						// If the write did not complete, nothing is saved and nothing is logged.
						if (((WriteFuture) future).isWritten()) {
							try {
								if (frs == 0) {
									gpsCommonServiceProxy.updateGpsCarValidateCode(car.getSimid(), car.getValidateCode());
								}
							} catch (Exception e) {
								e.printStackTrace();
							}
						} // END if (isWritten())
					}
				});
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public String getLCmd() {
		return getCodeString(L_0x8100);
	}

	@Override
	public String getUCmd() {
		return getCodeString(U_0x0100);
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(
			IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}
	
	static class Info {
		// 省域ID 
		String syId;
		// 市县域ID
		String sxyId;
		// 制造商ID
		String factoryId;
		// 终端型号
		String clientType;
		// 终端ID
		String clientId;
		// 车牌颜色
		int carColor;
		// 车牌号
		String carNo;
	}

}
