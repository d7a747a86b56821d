/*
 * Delivers verification tasks to connected clients of two kinds. Observer user sessions get their
 * tasks from findObVerifyBeans and PMI user sessions from findPmiUserVerifyBeans, both keyed by
 * the user's id. Other session kinds keep an empty list and receive nothing. Each task is joined
 * with its verify log, fetched by the task id, into one '#'-separated line of fifteen fields. The
 * line is sent together with the log's picture annexes when there are any, otherwise as plain
 * text. Tasks whose verify log is not found are skipped.
 */
package com.evmetix.digitalcity.esb.task;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.command.AbstractUMCommand;
import com.evmetix.digitalcity.esb.socket.um.session.PmiUserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.session.UserWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.LookOverEventObVerifyLogBean;
import com.evmetix.digitalcity.esb.webservice.soap.um.pda.entity.SynObserverTaskBean;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.apache.mina.core.session.IoSession;

public class SynObserverTask extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;

	private SessionContext sessionContext;

	private IPdaBusinessProxy pdaBusiness;

	public void run() {
		// One try wraps every session, so an exception for one task ends the pass for the tasks
		// and sessions after it.
		try {
			for (SessionWrapper sww : sessionContext.getSessions()) {
				// The session and task list are reset for each session, so one session's tasks are
				// never sent to another. An unmatched session kind falls through with the empty
				// default.
				IoSession session = null;
				List<SynObserverTaskBean> verlogBeans = new ArrayList<SynObserverTaskBean>();
				if (sww instanceof UserSessionWrapper) {
					UserSessionWrapper us = (UserSessionWrapper) sww;
					if (us.getUser().getUseman() == null) {
						continue;
					}
					session = us.getSession();
					UserWrapper userwrapper = us.getUser();
					Observer user = userwrapper.getUseman();
					verlogBeans = pdaBusiness.findObVerifyBeans(user.getId());
				} else if (sww instanceof PmiUserSessionWrapper) {
					PmiUserSessionWrapper us = (PmiUserSessionWrapper) sww;
					// PMI sessions without a user are skipped before any lookup is made.
					if (us.getUser() == null) {
						continue;
					}
					session = us.getSession();
					PmiUser user = us.getUser();
					verlogBeans = pdaBusiness.findPmiUserVerifyBeans(user.getId());
				}
				// A null list from either lookup is treated like an empty one.
				if (verlogBeans != null && verlogBeans.size() > 0) {
					StringBuffer sb = null;
					for (int i = 0; i < verlogBeans.size(); i++) {
						SynObserverTaskBean synObserverTaskBean = verlogBeans.get(i);
						// This is one extra service call per task, and its result supplies the
						// coordinates, classes, location, content and annexes.
						LookOverEventObVerifyLogBean obVerifyLogBean = pdaBusiness.findObVerifyLogById(synObserverTaskBean.getId());
						if (obVerifyLogBean != null) {
							sb = new StringBuffer();
							// Null text fields become empty strings and null coordinates become
							// "0.0", so the line always keeps its fifteen positions. For example,
							// a task with no accept code starts "id##va_type#". va_type is
							// appended as it stands, with no null check.
							sb.append(synObserverTaskBean.getId() == null ? "" : synObserverTaskBean.getId());
							sb.append("#");
							sb.append(synObserverTaskBean.getAccept_code() == null ? "" : synObserverTaskBean.getAccept_code());
							sb.append("#");
							sb.append(synObserverTaskBean.getVa_type());
							sb.append("#");
							// A missing create time is replaced by the current time, formatted the
							// same way as a real one.
							sb.append(synObserverTaskBean.getCreate_time() == null ? TimeUtil.formatDateTime(TimeUtil.now()) : TimeUtil.formatDateTime(synObserverTaskBean.getCreate_time()));
							sb.append("#");
							sb.append(obVerifyLogBean.getGeo_x() == null ? "0.0" : obVerifyLogBean.getGeo_x());
							sb.append("#");
							sb.append(obVerifyLogBean.getGeo_y() == null ? "0.0" : obVerifyLogBean.getGeo_y());
							sb.append("#");
							sb.append(obVerifyLogBean.getAbs_x() == null ? "0.0" : obVerifyLogBean.getAbs_x());
							sb.append("#");
							sb.append(obVerifyLogBean.getAbs_y() == null ? "0.0" : obVerifyLogBean.getAbs_y());
							sb.append("#");
							sb.append(obVerifyLogBean.getBig_class_name() == null ? "" : obVerifyLogBean.getBig_class_name());
							sb.append("#");
							sb.append(obVerifyLogBean.getSmall_class_name() == null ? "" : obVerifyLogBean.getSmall_class_name());
							sb.append("#");
							sb.append(obVerifyLogBean.getLocation() == null ? "" : obVerifyLogBean.getLocation());
							sb.append("#");
							sb.append(obVerifyLogBean.getContent() == null ? "" : obVerifyLogBean.getContent());
							sb.append("#");
							sb.append(obVerifyLogBean.getEvent_type() == null ? "" : obVerifyLogBean.getEvent_type());
							sb.append("#");
							sb.append(obVerifyLogBean.getEvent_resource() == null ? "" : obVerifyLogBean.getEvent_resource());
							sb.append("#");
							sb.append(obVerifyLogBean.getNote() == null ? "" : obVerifyLogBean.getNote());
							// tasks with pictures are sent together with their annexes
							Set<UMSystemAnnexe> sysAnnexes = obVerifyLogBean.getEvt_pic_annexe();
							if (sysAnnexes != null && sysAnnexes.size() > 0) {
								// The text goes out through sendAnnexesCommand together with the
								// annex set, instead of through the plain send.
								sendAnnexesCommand(session, sb, sysAnnexes);
							} else {
								super.sendCommand(session, sb);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Object decodeMessage(Object message) {
		return null;
	}

	public String getUCmd() {
		return null;
	}

	public String getLCmd() {
		return "22";
	}

	public SessionContext getSessionContext() {
		return sessionContext;
	}

	public void setSessionContext(SessionContext sessionContext) {
		this.sessionContext = sessionContext;
	}

	public IPdaBusinessProxy getPdaBusiness() {
		return pdaBusiness;
	}

	public void setPdaBusiness(IPdaBusinessProxy pdaBusiness) {
		this.pdaBusiness = pdaBusiness;
	}
}
