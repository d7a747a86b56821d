/*
 * Handles a component update report that arrives on a socket session. execute accepts only bags
 * with code 61. decodeMessage(user, message) turns the '#'-separated content into one
 * PartRenewDataItem, with class lookups and either coordinates or a part code. Any attached files
 * become UMSystemAnnexe records on that item, and the item is saved through partRenewServiceProxy.
 * The terminal gets back "Y#" plus the accept code of the saved record, and a notice is then
 * stored as an ObserverSendMessageLog. The three proxies are set through setters and must be in
 * place before execute runs; the type field is overwritten on each decode.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventClassServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IPartRenewServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.PartRenewData;
import com.evmetix.kdum2.server.entities.event.PartRenewDataItem;
import com.evmetix.kdum2.server.entities.observer.ObserverSendMessageLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.mina.core.session.IoSession;

/**
 * <p>Title: 地理部件消息处理</p>
 * <p>Description: 部件更新</p>
 * 
 */
public class GeoComponentExchangeCommand extends AbstractUMCommand {
	/**
	 * 序列ID. serialVersionUID:long
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Saves the decoded item list and returns the stored PartRenewData, whose accept code goes
	 * into the reply.
	 */
	private IPartRenewServiceProxy partRenewServiceProxy;
	
	/**
	 * Turns the big and small class names from the message into class objects during decoding.
	 */
	private IEventClassServiceProxy classServiceProxy;
	
	/**
	 * Stores the success notice after the reply has been sent.
	 */
	private IPdaBusinessProxy pdaBusinessProxy;
	
	/**
	 * 信息来源
	 */
	private int type;

	/**
	 * execute does not use this single-argument form, which yields null; decoding needs the
	 * session user, so it goes through the two-argument overload.
	 */
	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

	/**
	 * Expects at least seven '#'-separated fields: type, big class name, small class name,
	 * location, object position, note and part id. Fewer fields throw
	 * ArrayIndexOutOfBoundsException, which execute catches. Example: "1#A#B#120.5,30.2#p#n#P9"
	 * gives x "120.5", y "30.2" and a null part code.
	 */
	public Object decodeMessage(UserWrapper user, Object message) {
		String[] data = ((MessageBag) message).getBagContent().split("#");
		type = Integer.parseInt(data[0]);
		String bigName = data[1];
		String smlName = data[2];
		String x = null;
		String y = null;
		String partCode = null;
		String gisObjpos = null;
		String gisNote = null;
		String partId = null;
		// Type 1 carries a comma pair in the fourth field, and any other type carries a part code
		// there, so either the coordinates or the part code stay null.
		if (type == 1) {
			x = data[3].split(",")[0];
			y = data[3].split(",")[1];
		} else {
			partCode = data[3];
		}
		gisObjpos = data[4];
		gisNote = data[5];
		partId = data[6];
		
		PartRenewData partrenewdata = new PartRenewData();
		partrenewdata.setReport_method(type);
		// Each message yields exactly one item, which matches the count set here.
		partrenewdata.setPartCount(1);
		// When no user is passed the record has no observer; execute passes null when the session
		// is not a UserSessionWrapper.
		if(user != null) {
			partrenewdata.setObserver(user.getUseman());
		}
		
		PartRenewDataItem item = new PartRenewDataItem();
		item.setPartRenewData(partrenewdata);
		item.setBigClass(classServiceProxy.findBigClassByName(2, bigName));
		item.setSmallClass(classServiceProxy.findSmallClassByName(smlName));
		item.setPartCode(partCode);
		item.setGisAbsX(x);
		item.setGisAbsY(y);
		item.setGisObjpos(gisObjpos);
		item.setGisNote(gisNote);
		// This creation time is also the base for the attachment upload times in execute.
		item.setCreate_time(TimeUtil.now());
		item.setPartId(partId);

		
		return item;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
		MessageBag databag = (MessageBag) message;
		// Only bags whose code matches getUCmd, 61, are processed; any other bag returns null
		// without a reply.
		if (!databag.getBagCode().equals(getUCmd()))
			return null;
		
		if(this.isExisted(sessionContext, session)) {
			try {
				// The user is looked up by session id and stays null for any wrapper that is not a
				// UserSessionWrapper.
				SessionWrapper sw = sessionContext.findSession(session.getId());
				UserWrapper user = null;
				if(sw instanceof UserSessionWrapper) {
					user = ((UserSessionWrapper)sw).getUser();
				}
				
				PartRenewDataItem item = (PartRenewDataItem)decodeMessage(user, message);
				
				//存在附件，处理附件
				if(databag.getBf_annexs() != null){
					// Attachments are numbered from 1. The n-th gets file name "n.<suffix>" and an
					// upload time offset by n from the item's creation time through
					// TimeUtil.addseconds, so three attachments get offsets 1, 2 and 3.
					int ni = 1;
					Set<UMSystemAnnexe> anxs = new HashSet<UMSystemAnnexe>();
					for(MessageAnnex anx : databag.getBf_annexs()){
						UMSystemAnnexe uanx = new UMSystemAnnexe();
						uanx.setUploadtime(TimeUtil.addseconds(item.getCreate_time(), ni));
						uanx.setAnnex_context(anx.getData());
						uanx.setFilename(String.valueOf(ni) + "." + getSuffix(anx.getType()));
						uanx.setFiletype(getType(anx.getType()));
						
						anxs.add(uanx);
						 ni = ni + 1;
					}
					item.setItemImages(anxs);//设置部件本身照片
				}
				
				List<PartRenewDataItem> items = new ArrayList<PartRenewDataItem>();
				items.add(item);
				// The item goes in as a one-element list, and the returned record supplies the
				// accept code for the reply.
				PartRenewData partrenewdata = partRenewServiceProxy.savePartRenewData(items);
				StringBuffer sb = new StringBuffer();
				sb.append("Y");
				sb.append("#");
				sb.append(partrenewdata.getAccept_code());
				// The reply reads "Y#<acceptCode>"; if decoding or saving throws first, control
				// jumps to the catch and nothing is sent.
				super.sendCommand(session, sb);
				
				//设置成功，记录发送信息
				ObserverSendMessageLog msg = new ObserverSendMessageLog();
				msg.setObserver(user==null?null:user.getUseman());
				msg.setCreate_time(TimeUtil.now());
				msg.setSend_status(0);
				msg.setType(0);
				msg.setContent("您于" + partrenewdata.getReport_time()+ "时间上报的[" + partrenewdata.getAccept_code()+ "部件已经更新成功！");
				pdaBusinessProxy.saveObject(msg);
			} catch(Exception e) {
				e.printStackTrace();
			}
			
		}
		return null;
	}

	/**
	 * Bag code this command accepts, compared in execute.
	 */
	@Override
	public String getUCmd() {
		return "61";
	}
	
	@Override
	public String getLCmd() {
		return "62";
	}
	
	/** 
	 * 获取 partRenewServiceProxy 
	 * @return partRenewServiceProxy
	 */
	public IPartRenewServiceProxy getPartRenewServiceProxy() {
		return partRenewServiceProxy;
	}

	/** 
	 * 设置 partRenewServiceProxy 
	 * @param partRenewServiceProxy
	 */
	public void setPartRenewServiceProxy(IPartRenewServiceProxy partRenewServiceProxy) {
		this.partRenewServiceProxy = partRenewServiceProxy;
	}

	/** 
	 * 获取 classServiceProxy 
	 * @return classServiceProxy
	 */
	public IEventClassServiceProxy getClassServiceProxy() {
		return classServiceProxy;
	}

	/** 
	 * 设置 classServiceProxy 
	 * @param classServiceProxy
	 */
	public void setClassServiceProxy(IEventClassServiceProxy classServiceProxy) {
		this.classServiceProxy = classServiceProxy;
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
