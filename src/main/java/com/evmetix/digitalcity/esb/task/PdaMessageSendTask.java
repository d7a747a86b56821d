/*
 * Delivers pending PDA messages to connected mobile users. One run loads every unsent message
 * once. Then, for each user session with an Observer, it sends the messages addressed to that
 * Observer's id with receiver type 1, formatted by createMessage and written through the inherited
 * sendCommand. A listener on each write marks the message sent and saves it only after the write
 * succeeds, so a failed write leaves the message pending for the next run.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.IPdaBusiness;
import com.evmetix.kdum2.server.entities.pda.PdaMessage;

import java.util.List;

import org.apache.mina.core.future.IoFuture;
import org.apache.mina.core.future.IoFutureListener;
import org.apache.mina.core.future.WriteFuture;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * PDA消息发送
 */
public class PdaMessageSendTask extends AbstractUMCommand {

	private static final long serialVersionUID = 1L;
	@Autowired
	private SessionContext sessionContext;
	@Autowired
	private IPdaBusiness pdaBusiness;

	public void run() {
		try {
			List<PdaMessage> list = pdaBusiness.findAllNoSendMessages();
			String userId = null;
			int userType = -1;
			for (SessionWrapper sww : sessionContext.getSessions()) {
				// Reset for each session so a non-user session never reuses the previous session's
				// id; userType is read only when userId was set just below, so it is 1 whenever it
				// is used.
				userId = null;
				if (sww instanceof UserSessionWrapper) {
					if (((UserSessionWrapper) sww).getUser().getUseman() != null) {
						userId = ((UserSessionWrapper) sww).getUser().getUseman().getId();
						userType = 1;
					}
				}
				if (userId != null) {
					// If the same Observer has several sessions, each matching message is sent on
					// every one of them and its update can run more than once.
					for (final PdaMessage pm : list) {
						if (userId.equals(pm.getReceived_man_id()) && pm.getReceived_man_type()==userType) {
							// The inner try keeps one failed send from stopping delivery of the
							// remaining messages.
							try {
								WriteFuture wf = sendCommand(sww.getSession(), createMessage(pm));
								// 发送完成后记录发送时间
								wf.addListener(new IoFutureListener<IoFuture>() {
									
									@Override
									public void operationComplete(IoFuture future) {
										// Runs once the write future completes. If the write
										// succeeded, it stamps the send time, marks the message
										// sent and saves it.
										if (!((WriteFuture) future).isWritten()) {
											return;
										}
										pm.setSend_time(TimeUtil.now());
										pm.setSend_status(1);
										pdaBusiness.updateObject(pm);
									}
								});
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private StringBuffer createMessage(PdaMessage pm){
		// Joins serial number, id, receiver id, receiver type and notice content with '#'; e.g.
		// S1, M2, U5, 1 and hi give "S1#M2#U5#1#hi".
		StringBuffer sb = new StringBuffer();
		sb.append(pm.getSerialNumber());
		sb.append("#");
		sb.append(pm.getId());
		sb.append("#");
		sb.append(pm.getReceived_man_id());
		sb.append("#");
		sb.append(pm.getReceived_man_type());
		sb.append("#");
		sb.append(pm.getNoticeContent());
		return sb;
	}

	@Override
	public String getUCmd() {
		return null;
	}

	@Override
	public String getLCmd() {
		return MESSAGEUPCMD;
	}

	@Override
	public Object decodeMessage(Object message) {
		return null;
	}

}
