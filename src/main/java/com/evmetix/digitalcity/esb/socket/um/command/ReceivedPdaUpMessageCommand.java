/*
 * Parses an uploaded PDA message from "#"-separated bag content into a PdaMessage held in instance
 * fields, saves it through the PDA business proxy once per receiver id, and replies with its
 * serial number. execute depends on decodeMessage having just filled pm and receivedIds, so the
 * two must run in that order on the same object.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.pda.PdaMessage;

import org.apache.mina.core.session.IoSession;

public class ReceivedPdaUpMessageCommand extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;

	private PdaMessage pm;

	private String[] receivedIds;

	@Override
	public Object decodeMessage(Object message) {
		MessageBag bzw = (MessageBag) message;
		String cmdRequest = bzw.getBagContent();
		String[] values = cmdRequest.split("#");
		// Both are cleared first so a bag with fewer than five fields leaves pm null and execute
		// returns without saving.
		pm = null;
		receivedIds = null;
		// Field order is sender type, serial number, receiver type, ";"-separated receiver ids,
		// then notice text, as in "1#S7#2#u1;u2#hi".
		if (values != null && values.length >= 5) {
			pm = new PdaMessage();
			pm.setSend_man_type(Integer.valueOf(values[0]));
			pm.setSerialNumber(values[1]);
			pm.setReceived_man_type(Integer.valueOf(values[2]));


			receivedIds = values[3].split(";");
			if (receivedIds == null || receivedIds.length == 0) {
				pm.setReceived_man_id(null);
			} else if (receivedIds.length == 1) {
				pm.setReceived_man_id(values[3]);
			}
			pm.setNoticeContent(values[4]);
			pm.setReceived_time(TimeUtil.now());
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = (MessageBag) message;
		if (!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		if (this.isExisted(sessionContext, session)) {
			decodeMessage(message);

			if (pm == null) {
				return null;
			}

			// With several ids, such as "u1;u2;u3", the same object gets each id in turn and
			// saveObject runs three times; a single id was already set by decodeMessage.
			if (this.receivedIds != null && this.receivedIds.length > 1) {
				for (String id : this.receivedIds) {
					pm.setReceived_man_id(id);
					this.pdaBusinessProxy.saveObject(pm);
				}
			} else {
				this.pdaBusinessProxy.saveObject(pm);
			}

			String sn = pm.getSerialNumber();
			StringBuffer sb = new StringBuffer(sn);
			sendCommand(session, sb);
		}
		return null;
	}

	@Override
	public String getUCmd() {
		return MESSAGEUPCMD;
	}

	@Override
	public String getLCmd() {
		return MESSAGEUPCMD;
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

}
