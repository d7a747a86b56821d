/*
 * Records a terminal's answer to a question and acknowledges it. decodeMessage stores the reply
 * serial number and the answer ID in instance fields, which execute reads right after calling it.
 * The serial number and the car's SIM id select the GpsQuestion, and the question's reply text
 * supplies the chosen option. A GpsQuestionReply is saved, and a response built by
 * create8001Message is sent back with result 0 when the save returned an object and 1 when it
 * returned null.
 */
package com.evmetix.digitalcity.esb.socket.jtt8082011.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_GPSDataBag;
import com.evmetix.digitalcity.esb.socket.jtt8082011.JTT8082011_SessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.gps.IGpsCommonServiceProxy;
import com.evmetix.kdum2.server.entities.gps.GpsQuestion;
import com.evmetix.kdum2.server.entities.gps.GpsQuestionReply;

import java.util.Date;
import java.util.StringTokenizer;

import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.session.IoSession;

public class C_0302_8001_Command extends JTT8082011_Command {
	private static final long serialVersionUID = 4217540424946422657L;
	/**
	 * Set by decodeMessage and read only after it in execute.
	 */
	private int serNumber;
	private int replyId;
	
	private IGpsCommonServiceProxy gpsCommonServiceProxy;
	
	@Override
	public Object decodeMessage(Object message) {
		JTT8082011_GPSDataBag bag = (JTT8082011_GPSDataBag) message;
		IoBuffer io = IoBuffer.allocate(bag.getMsgBodyArray().length);
		io.put(bag.getMsgBodyArray());
		io.flip();
		// Read as a signed short, so serial 0x8000 becomes -32768 and that string is used for the
		// lookup.
		serNumber = io.getShort();  // 应答流水号
		replyId = io.get(); //答案ID
		io.free();
		// Results are returned through serNumber and replyId, not the return value.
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
				if (sw != null) {
					decodeMessage(bag);
					
					// If no question matches, g is null, getReply throws, the catch below prints
					// it and no response is sent.
					GpsQuestion g = gpsCommonServiceProxy.findReplyQuestion(String.valueOf(serNumber), sw.getGpsCar().getSimid());
					
					GpsQuestionReply r = new GpsQuestionReply();
					r.setGpsCar(sw.getGpsCar());
					r.setQuestion(g);
					
					// Options are split on full-width or ASCII semicolons. The first one starting
					// with the answer ID's digits wins, e.g. "1.是；2.否" with replyId 2 gives "2.否".
					// Being a prefix test, ID 1 also matches a "12…" option that comes first.
					StringTokenizer st = new StringTokenizer(g.getReply(), "；;");
					while(st.hasMoreTokens()){
						String str = st.nextToken();
						if(str.startsWith(String.valueOf(replyId))){
							r.setReplayContent(str);
							break;
						}
					}
					r.setReplayTime(new Date());
					
					Object o2 = gpsCommonServiceProxy.add(r);
					// A null result from add gives result byte 0x01; anything else gives 0x00.
					byte[] array = create8001Message(bag, new byte[]{(byte) (o2==null?0x01:0x00)});
					sendCommand(session, bag, array); //响应车辆应答
				}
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
		return getCodeString(U_0x0302);
	}

	public IGpsCommonServiceProxy getGpsCommonServiceProxy() {
		return gpsCommonServiceProxy;
	}

	public void setGpsCommonServiceProxy(IGpsCommonServiceProxy gpsCommonServiceProxy) {
		this.gpsCommonServiceProxy = gpsCommonServiceProxy;
	}
}
