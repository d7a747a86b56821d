/*
 * Resets inspect tasks listed in a "#"-separated bag: execute runs the base handling, keeps only
 * bags whose code is "C5", and calls resetInspectTask once for each id that decodeMessage stored
 * in taskIds.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;

import org.apache.mina.core.session.IoSession;

public class RequestInspectTaskDetailCommand extends AbstractUMCommand {

	private static final long serialVersionUID = -5067791794057673398L;

	@Override
	public String getUCmd() {
		return "C5";
	}

	@Override
	public String getLCmd() {
		return "22";
	}

	private IPdaBusinessProxy pdaBusinessProxy;
	
	private String[] taskIds = null;

	@Override
	public Object decodeMessage(Object message) {
		try{
			MessageBag bzw = (MessageBag) message;
			// Trimming first keeps a trailing space or newline out of the last id, so "T1#T2 "
			// becomes [T1, T2].
			taskIds = bzw.getBagContent().trim().split("#");
		}catch(Exception e){
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		// Base-class handling runs for every bag, before the code filter below.
		super.execute(sessionContext, session, message);
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		decodeMessage(message);
		
		if ( taskIds == null || taskIds.length == 0 ){ return null; }
		for( String taskId : taskIds ){
			pdaBusinessProxy.resetInspectTask(taskId);
		}
		return null;
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}


}
