/*
 * Answers a terminal's request for its unfinished verification task ids. The user id is taken from
 * the bag content, and the kind of session wrapper decides whether it is queried as an observer or
 * as a PMI user. The ids go back as a single '#'-terminated string. The base class execute is
 * invoked first, before the bag code is checked.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.PmiUserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.List;

import org.apache.mina.core.session.IoSession;

public class InspectTaskRequestCommand extends AbstractUMCommand {

	private static final long serialVersionUID = -5067791794057673398L;
	
	private IPdaBusinessProxy pdaBusinessProxy;
	
	private String userId = null;

	@Override
	public String getUCmd() {
		return "C3";
	}
	
	@Override
	public String getLCmd() {
		return "C4";
	}
	@Override
	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		// Whitespace is trimmed, so blank content yields an empty id and execute stops without
		// replying.
		userId = databag.getBagContent().trim();
		return null;
	}
	
	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		super.execute(sessionContext, session, message);
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(getUCmd())) return null;
		this.decodeMessage(message);
		if(userId == null || userId.trim().length()==0) return null;
		// The id comes from the message, while the session wrapper only picks which query runs;
		// any other wrapper type leaves the list null.
		SessionWrapper sw = sessionContext.findSession(session.getId());
		List<String> list = null;
		if(sw instanceof UserSessionWrapper){
			Observer observer = new Observer();
			observer.setId(this.userId);
			list = pdaBusinessProxy.findObVerifyIdsByNotFinished(observer);
			
		}
		else if(sw instanceof PmiUserSessionWrapper){
			PmiUser p = new PmiUser();
			p.setId(userId);
			list = pdaBusinessProxy.findPmiVerifyIdsByNotFinished(p);
		}
		//发送责任表ID列表
		StringBuffer sb = new StringBuffer();
		// Each id is followed by '#', so ids "a" and "b" give "a#b#"; a null or empty list sends
		// no reply at all.
		if(list != null && list.size()>0){
			for(int i=0;i<list.size();i++){
				sb.append(list.get(i));
				sb.append("#");
			}
			this.sendCommand(session, sb);
		}
		return null;
	}

	/** 
	 * 获取 pdaBusinessProxy 
	 * @return pdaBusinessProxy
	 */
	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	/** 
	 * 设置 pdaBusinessProxy 
	 * @param pdaBusinessProxy
	 */
	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
	
}
