/*
 * Handles terminal authentication (0x0102) by comparing the code in the packet with the code
 * stored for the car at registration. On a match it closes any other session already bound to the
 * same car, then replies with a 0x8001 general response. Only after that reply is written, and
 * only on a match, does it register a new session wrapper, mark the car online locally and
 * remotely, and bind the car to the wrapper. It logs both outcomes. Duplicate sessions are found
 * with GpsCar.equals.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.LogUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.IServerContextServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gpscar.GpsCar;
import com.evmetix.kdum2.server.entities.sanitationfacility.CleWorkCar;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.apache.mina.core.session.IoSession;

/**
 * GPS设备 鉴权
 */
public class C_0102_8001_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;

	protected IServerContextServiceProxy serverContextServiceProxy;
	
	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	
	@Override
	public Object decodeMessage(Object message) {
		return null;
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
				GpsCar car = gpsCommonServiceProxy.findCarByGpsSim(bag.getSimNo());
				byte rs = 0;
				
				// A new wrapper is made for each authentication packet, and it enters the context
				// only inside the write listener, so a failed write leaves the session
				// unregistered.
				JTT8082011_SessionWrapper sw = new JTT8082011_SessionWrapper(session);
				
				// A missing car, a car with no stored code, or a packet whose content differs from
				// the code all give result 1.
				if (car != null && car.getValidateCode() != null && car.getValidateCode().equals(bag.getBagContent())) {
					sw.setValidateCode(bag.getBagContent());
					
					// close相同车辆（gspCar）的session
					List<SessionWrapper> removes = new ArrayList<SessionWrapper>(sessionContext.getSessions());
					for (SessionWrapper w : removes) {
						if (w instanceof JTT8082011_SessionWrapper && car.equals(((JTT8082011_SessionWrapper)w).getGpsCar())) {
							// The new wrapper is not in the context yet, so only older sessions
							// bound to the same car are closed. With close(false), their pending
							// writes are flushed first.
							w.close(false);
						}
					}
					
				} else {
					rs = 1;
				} // END if
				
				// The reply is a 0x8001 general response for this packet with one result byte, 0
				// for success and 1 for failure.
				final byte array[] = create8001Message(bag, new byte[]{rs});
				
				final byte frs = rs;
				final SessionContext sessionContext2 = sessionContext;
				final GpsCar car2 = car;
				WriteFuture wf = sendCommand(session, bag, array);
				wf.addListener(new IoFutureListener<IoFuture>() {
					@Override
					public void operationComplete(IoFuture future) {
						if (((WriteFuture) future).isWritten()) {
							try {
								if (frs == 0) {
									// The wrapper is added and marked online before the car is
									// bound to it.
									sessionContext2.addSession(sw);
									
									car2.setDoOnline(true);
									gpsCommonServiceProxy.updateGpsCarOnline(car2.getSimid(), true);
									
									// 将当前SessionWrapper对象设置进去
									sw.setGpsCar(car2);
									boolean isCleWorkCar = car2 instanceof CleWorkCar;
									
									System.out.println("流水号：[" + bag.getMsgSerialNumber() +"]SIM号：[" + bag.getSimNo() + "]鉴权码：[" + bag.getBagContent() + "]鉴权成功！");
								} else {
									System.out.println("流水号：[" + bag.getMsgSerialNumber() +"]SIM号：[" + bag.getSimNo() + "]鉴权码：[" + bag.getBagContent() + "]鉴权失败！");
								}
								
								// Logging runs for both results, and on failure car2 may be null.
								// For session 7 a failure reads "连接系统鉴权失败，会话ID：【7】".
								LogUtil.logEyeGps(sw,
										car2,
										new StringBuilder("连接系统")
												.append(frs == 0 ? new StringBuilder("，鉴权成功，鉴权码【")
														.append(bag.getBagContent()).append("】").toString() : "鉴权失败")
														.append("，会话ID：【")
														.append(session.getId())
													.append("】").toString(), serverContextServiceProxy);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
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
		return getCodeString(L_0x8001);
	}

	@Override
	public String getUCmd() {
		return getCodeString(U_0x0102);
	}

	public IServerContextServiceProxy getServerContextServiceProxy() {
		return serverContextServiceProxy;
	}

	public void setServerContextServiceProxy(
			IServerContextServiceProxy serverContextServiceProxy) {
		this.serverContextServiceProxy = serverContextServiceProxy;
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(
			IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

}
