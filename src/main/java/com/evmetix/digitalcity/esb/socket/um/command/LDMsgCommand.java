/*
 * Answers request "75" with the message and task counts as "msgnum#tasknum". Both counts are fixed
 * at 0, so a connection bound to an LDSessionWrapper receives "0#0" and any other connection
 * receives no reply.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.LDSessionWrapper;

import org.apache.mina.core.session.IoSession;

public class LDMsgCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;
	
	@Override
	public Object decodeMessage(Object message) {
		// The bag carries nothing this command reads.
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {

		MessageBag databag = (MessageBag) message;
		
		if(!databag.getBagCode().equals(this.getUCmd())){
			return null ;
		}
		
		StringBuffer sb = new StringBuffer();
		
		SessionWrapper sww = sessionContext.findSession(session.getId());
		if(sww instanceof LDSessionWrapper){
			LDSessionWrapper us = (LDSessionWrapper) sww ;
			us.getUser();
			
			int msgnum = 0;
			int tasknum = 0;
			
			sb.append(msgnum);
			sb.append("#");
			sb.append(tasknum);
			super.sendCommand(session, sb);
		}
		
		return null;
	}

	@Override
	public String getUCmd() {
		return "75";
	}

	@Override
	public String getLCmd() {
		return "76";
	}
	
}
