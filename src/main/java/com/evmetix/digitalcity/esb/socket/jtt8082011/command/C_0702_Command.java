/*
 * Decodes a driver identity report and records whether the driver is on or off duty for the car.
 * The body holds a length-prefixed name, a 20-byte ID-card field, a 40-byte certificate field, a
 * length-prefixed issuing-body name and possibly one trailing byte. execute finds the car's
 * session and decodes the body. It looks up the GpsPerson by trimmed name and ID card, sets or
 * clears the car's driver id, then updates work records through the work-plan proxy. Both proxies
 * must be injected before a matching bag arrives. Nothing is updated when the session, the decode
 * or the person lookup gives null.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gts.IWorkPlanServiceProxy;
import com.evmetix.digitalcity.esb.webservice.soap.gpsapplication.entity.GpsCarDriverBean;
import com.evmetix.kdum2.server.entities.gps.GpsPerson;

import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class C_0702_Command extends JTT8082011_Command {
	/**
	 * Used only for its charset; decodeMessage builds a fresh decoder from it on each call.
	 */
	private static final CharsetDecoder DECODER = Charset.forName("GBK").newDecoder();
	private static final long serialVersionUID = 4217540424946422657L;

	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	private IWorkPlanServiceProxy workPlanServiceProxy;

	public Object decodeMessage(Object message) {
		try {
			// Decoders keep state, so each call works with its own.
			final CharsetDecoder DECODER = C_0702_Command.DECODER.charset().newDecoder();
			JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
			IoBuffer io = IoBuffer.allocate(bag.getMsgBodyArray().length);
			io.put(bag.getMsgBodyArray());
			io.flip();
			GpsCarDriverBean driver = new GpsCarDriverBean();
			// A signed byte, so a length byte of 0x80 or above becomes negative.
			int len = io.get(); // 驾驶员姓名长度
			String name = io.getString(len, DECODER); // 驾驶员姓名
			driver.setDriverName(name);

			// This field and the next have fixed widths, unlike the length-prefixed name fields.
			len = 20; // 身份证号
			String idCard = io.getString(len, DECODER);
			driver.setIdCard(idCard);

			len = 40; // 从业资格证编码
			String zgzCode = io.getString(len, DECODER);
			driver.setCyzgzNo(zgzCode);

			len = io.get();
			// 从业资格证发证机构名称
			String fzOrgName = io.getString(len, DECODER);
			driver.setFzOrgName(fzOrgName);

			// A single trailing byte means signed off, and its value is not examined; no trailing
			// byte, or more than one, counts as signed in.
			if (io.remaining() == 1) {
				io.get();
				driver.setLoged(false);
			} else {
				driver.setLoged(true);
			}

			io.free();
			return driver;
		} catch (CharacterCodingException e) {
			e.printStackTrace();
		}
		// A decode failure ends here with null, which makes execute stop without updating
		// anything.
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		if (!(message instanceof JTT8082011_GPSDataBag)) {
			return null;
		}

		super.execute(sessionContext, session, message);

		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;

		if (getUCmd().equals(bag.getBagCode())) {
			try {
				JTT8082011_SessionWrapper sw = (JTT8082011_SessionWrapper) sessionContext.findSession(session.getId());
				if (sw == null) {
					return null;
				}

				GpsCarDriverBean d = (GpsCarDriverBean) decodeMessage(message);
				
				if(d==null){
					return null;
				}
				
				// The third argument is passed as null; matching uses only the trimmed name and ID
				// card.
				GpsPerson p = gpsCommonServiceProxy.findGpsPersonByDriveingNo(d.getDriverName().trim(), d.getIdCard().trim(), null);
				if (p != null) {
					if (d.isLoged()) {
						sw.getGpsCar().setDriver_id(p.getId());
					} else {
						sw.getGpsCar().setDriver_id(null);
					}
					// Reached only when a person was found, with the same signed-in flag used just
					// above.
					workPlanServiceProxy.updateGpsCarDriverWork(sw.getGpsCar(), p, d.isLoged());
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	public String getLCmd() {
		return null;
	}

	public String getUCmd() {
		return getCodeString(U_0x0702);
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}

	public IWorkPlanServiceProxy getWorkPlanServiceProxy() {
		return workPlanServiceProxy;
	}

	public void setWorkPlanServiceProxy(IWorkPlanServiceProxy workPlanServiceProxy) {
		this.workPlanServiceProxy = workPlanServiceProxy;
	}
}
