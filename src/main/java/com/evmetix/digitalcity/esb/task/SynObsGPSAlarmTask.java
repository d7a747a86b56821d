/*
 * Checks every open session and warns the users whose GPS has gone quiet. For each user session
 * whose last GPS time plus 600 seconds is already before now, run sends the current time and a
 * fixed text to that session. Other session kinds are ignored. decodeMessage returns null, and
 * both command codes are "48".
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;

import org.springframework.beans.factory.annotation.Autowired;

public class SynObsGPSAlarmTask extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by Spring field injection; there is no setter.
	 */
	@Autowired
	private SessionContext sessionContext;

	public void run() {
		// One try wraps the whole loop, so an exception for one session ends the pass for all
		// sessions after it.
		try {
			for (SessionWrapper sww : sessionContext.getSessions()) {
				if(sww instanceof UserSessionWrapper){
					UserSessionWrapper us=(UserSessionWrapper) sww;
					UserWrapper user=us.getUser();
					// warn users whose last GPS report is older than 600 seconds
					if(TimeUtil.addseconds1(user.getLastgpstime(), 600).before(TimeUtil.now())){
						StringBuffer sb = new StringBuffer();
						sb.append(TimeUtil.now().toLocaleString());
						sb.append(",");
						sb.append("请检查你的GPS是否正常,平台收到错误的GPS信息。");
						sendCommand(sww.getSession(), sb);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object decodeMessage(Object message) {
		return null;
	}

	public String getUCmd() {
		return "48";
	}

	public String getLCmd() {
		return "48";
	}


}
