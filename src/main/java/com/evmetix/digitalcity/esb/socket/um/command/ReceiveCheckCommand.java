/*
 * Records that a device has received an unannounced check, sent with code "53" from a session that
 * isExisted recognises. The whole body is taken as the check record id, the back time is set to
 * now, any attached files become annexes, and the record goes to updateObsSpottestImplementIssend.
 * No reply is sent, and the result is always null.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.ObsSpottestImplement;

import java.util.ArrayList;
import java.util.List;

import org.apache.mina.core.session.IoSession;

/**
 * 项目名称：城市管理统一协调指挥平台-ESB
 * 类名称：com.evmetix.digitalcity.esb.socket.um.command.ReceiveCheckCommand
 * 类描述：暗访接收
 */
public class ReceiveCheckCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;

	@Override
	public Object decodeMessage(Object message) {
		// The body is the record id unchanged; nothing is split or trimmed.
		return ((MessageBag) message).getBagContent();
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = ((MessageBag) message);
		// 确认是否为ReceiveCheckCommand的Command
		if (!databag.getBagCode().equals(this.getUCmd())) {
			return null;
		}
		// Messages from unrecognised sessions are dropped without a reply.
		if (isExisted(sessionContext, session)) {

			String id = (String) decodeMessage(message);
			if (id != null) {
				ObsSpottestImplement o = new ObsSpottestImplement();
				o.setId(id);
				o.setBack_time(TimeUtil.now());
				//存储附件
				if(databag.getBf_annexs()!=null){
					// Numbering starts at 1, so files are named "1.<suffix>", "2.<suffix>" and
					// stamped now+1s, now+2s; the current time is read again for each annex.
					int ni =1;
					List<UMSystemAnnexe> anxs = new ArrayList<UMSystemAnnexe>();
					for (MessageAnnex anx : databag.getBf_annexs()) {
						UMSystemAnnexe uanx = new UMSystemAnnexe();
						uanx.setUploadtime(TimeUtil.addseconds(TimeUtil.now(), ni));
						uanx.setAnnex_context(anx.getData());
						uanx.setFilename(String.valueOf((ni)) + "." + getSuffix(anx.getType()));
						uanx.setFiletype(getType(anx.getType()));
						anxs.add(uanx);
						ni++;
					}
					o.setSt_annexes(anxs);
				}
				pdaBusinessProxy.updateObsSpottestImplementIssend(o);
			}
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return "53";
	}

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
