/*
 * Appends extra text and attachments to an existing event, identified by its accept code, for an
 * observer or a PMI user session. decodeMessage looks up the event and its status through the PDA
 * business proxy and returns a partly filled EventAppendContent. execute refuses events that are
 * missing, voided or closed, attaches the annexes and submits through appendContentReport. Replies
 * are "id#Y|N#text", and any path that reaches neither success nor a refusal, including an
 * exception, ends in the generic failure reply at the bottom.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.PmiUserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.Event;
import com.evmetix.kdum2.server.entities.event.EventAppendContent;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.sql.Timestamp;
import java.util.HashSet;

import org.apache.mina.core.session.IoSession;

public class EventAppendContentCommand extends AbstractUMCommand{

	private static final long serialVersionUID = 1L;
	
	private IPdaBusinessProxy pdaBusinessProxy;
	
	/**
	 * Set by decodeMessage and read by execute; it stays null when the content is too short.
	 */
	private Event event;
	
	/**
	 * Holds the stored event's status, or -10 when no event exists for the accept code.
	 */
	private int eventStatus;
	
	/**
	 * Content is "x#acceptCode#id#content", and data[0] is not read. With fewer than four fields
	 * the result is empty and event stays null, which leads execute to the failure reply. A lookup
	 * exception is printed and the partial result is returned.
	 */
	@Override
	public Object decodeMessage(Object message) {
		String[] data=((MessageBag)message).getBagContent().split("#");
		event=null;
		eventStatus=0;
		
		EventAppendContent appendContent=new EventAppendContent();
		try{
			if(data.length<4){
				return appendContent;
			}
			
			event=pdaBusinessProxy.findEventByAcceptCode(data[1]);
			if(event==null){
				// An unknown accept code still yields an Event holding only that code, so the
				// refusal message can print it.
				event=new Event();
				event.setAccept_code(data[1]);
				eventStatus=-10;
			}else{
				eventStatus=event.getDb_status();
			}
			
			appendContent.setId(data[2]);
			appendContent.setContent(data[3]);
			
			return appendContent;
		}catch(Exception e){
			e.printStackTrace();
		}
		return appendContent;
	}
	
	@Override
	public Object execute(SessionContext sessionContext,IoSession session, Object message) {
		MessageBag databag=(MessageBag)message;
		if(!databag.getBagCode().equals(getUCmd())){
			return null;
		}
		
		StringBuffer sb=new StringBuffer();
		
		EventAppendContent appendContent=(EventAppendContent)decodeMessage(message);
		
		SessionWrapper sww=sessionContext.findSession(session.getId());
		
		try{
			PmiUser user=null;
			Observer observer=null;
			// Only one of observer or user is filled, depending on the wrapper type; the other
			// stays null, and both are passed to the append content.
			if(sww instanceof UserSessionWrapper){
				UserSessionWrapper us=(UserSessionWrapper)sww;
				observer=us.getUser().getUseman();
			}else if(sww instanceof PmiUserSessionWrapper){
				PmiUserSessionWrapper us=(PmiUserSessionWrapper)sww;
				user=us.getUser();
			}
			// Proceeds only when an event was resolved and the stored wrapper holds this same
			// session. A missing wrapper throws here and is caught below.
			if(event!=null&&sww.getSession().equals(session)){
				String msg=null;
				// Statuses -10 (not found), -1 (voided) and 2 (closed) block the append; any other
				// status continues.
				switch(eventStatus){
				case -10:
					msg="不存在";break;
				case -1:
					msg="已作废";break;
				case 2:
					msg="已结案";break;
				}
				if(msg!=null){
					sb.append(appendContent.getId());
					sb.append("#");
					sb.append("N");
					sb.append("#");
					sb.append("【"+event.getAccept_code()+"】"+msg+"，不能上报。");
					sendCommand(session, sb);
					return null;
				}
				
				MessageAnnex[] annexs=databag.getBf_annexs();
				// A fresh empty set is always attached, so content without attachments is
				// submitted with an empty set.
				appendContent.setAnnexes(new HashSet<UMSystemAnnexe>());
				if(annexs!=null&&annexs.length>0){
					UMSystemAnnexe systemAnnexe=null;
					Timestamp uploadtime=TimeUtil.now();
					// For three annexes at time T, the upload times are T, T+1s and T+2s. The file
					// names are "0.", "1." and "2." followed by the suffix for each annex type.
					for(int i=0;i<annexs.length;i++){
						systemAnnexe=new UMSystemAnnexe();
						systemAnnexe.setFiletype(getType(annexs[i].getType()));
						systemAnnexe.setAnnex_context(annexs[i].getData());
						systemAnnexe.setUploadtime(TimeUtil.addseconds(uploadtime, i));//每个附件上传时间递增一秒
						appendContent.getAnnexes().add(systemAnnexe);
						systemAnnexe.setFilename(String.valueOf(i)+"."+getSuffix(annexs[i].getType()));
					}
				}
				
				appendContent.setEvent(event);
				appendContent.setObserver(observer);
				appendContent.setUser(user);
				appendContent.setCreate_time(TimeUtil.now());
				
				// A false result falls through to the generic failure reply below.
				if(pdaBusinessProxy.appendContentReport(appendContent)){
					sb.append(appendContent.getId());
					sb.append("#");
					sb.append("Y");
					sb.append("#");
					sb.append("【"+event.getAccept_code()+"】案件信息上报成功。");
					sendCommand(session, sb);
					return null;
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		sb.append(appendContent.getId());
		sb.append("#");
		sb.append("N");
		sb.append("#");
		sb.append("上报失败。");
		sendCommand(session, sb);
		
		return null;
	}
	
	@Override
	public String getUCmd() {
		return "D5";
	}

	@Override
	public String getLCmd() {
		return "D6";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
}
