/*
 * Records when a verification log entry was shown, for request "25" on a registered connection.
 * The content "showTime#logId" is parsed into showTime and eventObVerifyLogId and passed to
 * updateObverifyLogShowTime, with no reply sent. decodeLookOverMessage formats a
 * LookOverEventObVerifyLogBean as a '#'-joined reply, sending picture attachments with it when the
 * bean has any.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.LookOverEventObVerifyLogBean;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;

import java.sql.Timestamp;
import java.util.Set;

import org.apache.mina.core.session.IoSession;

public class LookTaskCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;
	
	private IPdaBusinessProxy pdaBusinessProxy;
	
	/**
	 * decodeMessage resets eventObVerifyLogId on every call but overwrites showTime only when the
	 * content has at least two fields.
	 */
	private Timestamp showTime;
	private String eventObVerifyLogId;
	
	/**
	 * Joins fifteen fields, beginning with the stored eventObVerifyLogId, then the bean's accept
	 * code, type, formatted creation time, two pairs of coordinates, class names, location,
	 * content, event type, source and note. A null bean gives "id#N#record is null!".
	 */
	private Object decodeLookOverMessage(SessionContext sessionContext, IoSession session, LookOverEventObVerifyLogBean obVerifyLogBean){
		StringBuffer strData = new StringBuffer();
		if(obVerifyLogBean != null){
			strData.append(eventObVerifyLogId);
			strData.append("#");
			strData.append(obVerifyLogBean.getAccept_code());
			strData.append("#");
			strData.append(obVerifyLogBean.getVa_type());
			strData.append("#");
			strData.append(TimeUtil.formatDateTime(obVerifyLogBean.getCreate_time()));
			strData.append("#");
			strData.append(obVerifyLogBean.getGeo_x());
			strData.append("#");
			strData.append(obVerifyLogBean.getGeo_y());
			strData.append("#");
			strData.append(obVerifyLogBean.getAbs_x());
			strData.append("#");
			strData.append(obVerifyLogBean.getAbs_y());
			strData.append("#");
			strData.append(obVerifyLogBean.getBig_class_name());
			strData.append("#");
			strData.append(obVerifyLogBean.getSmall_class_name());
			strData.append("#");
			strData.append(obVerifyLogBean.getLocation());
			strData.append("#");
			strData.append(obVerifyLogBean.getContent());
			strData.append("#");
			strData.append(obVerifyLogBean.getEvent_type());
			strData.append("#");
			strData.append(obVerifyLogBean.getEvent_resource());
			strData.append("#");
			strData.append(obVerifyLogBean.getNote());
			Set<UMSystemAnnexe> sysAnnexes = obVerifyLogBean.getEvt_pic_annexe();
			// With at least one picture attachment the text goes through sendAnnexesCommand
			// together with the set; otherwise it is sent on its own.
			if(sysAnnexes != null && sysAnnexes.size() > 0){
				sendAnnexesCommand(session, strData, sysAnnexes);
			}else{
				super.sendCommand(session, strData);
			}
		}else{
			strData.append(eventObVerifyLogId);
			strData.append("#");
			strData.append("N");
			strData.append("#");
			strData.append("record is null!");
			super.sendCommand(session, strData);
		}
		return strData;
	}
	
	@Override
	public Object decodeMessage(Object message) {
		
		MessageBag messageBag = (MessageBag) message;
		String[] strData = messageBag.getBagContent().split("#");
		eventObVerifyLogId = null;
		if (strData.length >= 2) {
			try{
				// Timestamp.valueOf needs the JDBC "yyyy-[m]m-[d]d hh:mm:ss[.f...]" form. Any
				// other text falls back to the current time, so a bad time still produces an
				// update stamped with now.
				showTime = Timestamp.valueOf(strData[0]);
			}
			catch (Exception e) {
				showTime = new Timestamp(System.currentTimeMillis());
			}
			
			eventObVerifyLogId = strData[1];
		}
		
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
			
			// The update runs only with a non-empty id and a time, so bags with fewer than two
			// fields do nothing.
			if (eventObVerifyLogId != null && eventObVerifyLogId.length() > 0 && showTime != null) {
				
				pdaBusinessProxy.updateObverifyLogShowTime(eventObVerifyLogId, showTime);
				
			}
		}
		
		return null;
	}

	@Override
	public String getUCmd() {
		return "25";
	}

	@Override
	public String getLCmd() {
		return "24";
	}
	
	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}
	
	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}
}
