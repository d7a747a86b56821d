/*
 * Updates the session's entry in the status cache with a time value sent by the client under code
 * "93"; decodeMessage does nothing, and execute reads the bag content itself.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.StatusCache;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;

import org.apache.mina.core.session.IoSession;

public class SynTimeCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 2254623724747680011L;


	@Override
	public String getLCmd() {
		return null;
	}

	@Override
	public String getUCmd() {
		return "93";
	}

	@Override
	public Object decodeMessage(Object message) {

		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		super.execute(sessionContext, session, message);
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(this.getUCmd())) {
			return null;
		}
		
		try{
			String[] data = databag.getBagContent().split("#");
			// Only content without a "#" is accepted: " 123456 " is trimmed to "123456" and cached
			// with the flag false, while "a#b" is ignored.
			if(data.length == 1){
				String time = databag.getBagContent().trim();
				StatusCache.getInstance().updateStatus(session, time, false);
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		

		return null;
	}

}
