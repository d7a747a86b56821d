/*
 * Marks a message as shown for request "35". For a connection registered in the session context,
 * the whole bag content is taken as the message id and passed to
 * pdaBusinessProxy.updateMessageLogShow. No reply is sent on any path.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

public class LookOverMessageCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;
	
	private IPdaBusinessProxy pdaBusinessProxy;
	private String msgId;
	
	@Override
	public Object decodeMessage(Object message) {
		MessageBag messageBag = (MessageBag) message;
		// The content is used as is, with no trimming or check, so an empty bag passes an empty
		// id.
		msgId = messageBag.getBagContent();
		
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		
		MessageBag databag = (MessageBag) message;
		if(!databag.getBagCode().equals(this.getUCmd())){
			return null ;
		}
		if(isExisted(sessionContext, session)){
			
			decodeMessage(message);
			
			pdaBusinessProxy.updateMessageLogShow(msgId);
		}
		
		return null;
	}

	@Override
	public String getUCmd() {
		return "35";
	}

	/**
	 * No reply code is defined, matching the fact that execute never replies.
	 */
	@Override
	public String getLCmd() {
		return null;
	}
	
	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}
	
	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
}
