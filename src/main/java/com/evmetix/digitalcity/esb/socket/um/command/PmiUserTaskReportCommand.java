/*
 * Handles a coordinator's case-handling report sent with code "F8". The body is split on "#" into
 * a task id and a handling opinion, and the matching verification log is looked up. Unless the
 * event's status is -10, -1 or 2, the message's files are stored, the log's flow is advanced for
 * the session's user, and the log is marked finished. decodeMessage writes taskId and content into
 * fields that execute reads afterwards, so it must run first within the same call. Each path past
 * the code check ends by sending a reply shaped "Y|N#taskId#text".
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageAnnex;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.PmiUserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.business.IEventBusinessProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.EventAcceptFlow;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;

import java.sql.Timestamp;
import java.util.HashSet;

import org.apache.mina.core.session.IoSession;

/**
 * 项目名称：城市管理统一协调指挥平台-ESB
 * 类名称：com.evmetix.digitalcity.esb.socket.um.command.PmiUserTaskReportCommand
 * 类描述：协管员案件办理
 */
public class PmiUserTaskReportCommand extends AbstractUMCommand {
	private static final long serialVersionUID = 1L;
	private IPdaBusinessProxy pdaBusinessProxy;
	private IEventBusinessProxy eventBusinessProxy;
	/**
	 * Copied from the log's event in execute and used only to choose the refusal text.
	 */
	private int eventStatus;
	/**
	 * Reset to null at the start of each decode, so a body without "#" yields the reply
	 * "N#null#..." from the generic failure branch.
	 */
	private String taskId;
	private String content;

	@Override
	public Object decodeMessage(Object message) {
		// 解析协管员回复任务
		String[] Context = ((MessageBag) message).getBagContent().split("#");
		taskId = null;
		try {
			if (Context.length<2)
				return null;
			taskId = Context[0];
			// 处理意见
			content = Context[1];
			// 根据任务id获取协管员任务bean
			EventObVerifyLog log = pdaBusinessProxy.findEventObVerifyLogByTaskId(taskId);
			return log;
		}
		catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session, Object message) {
		MessageBag databag = ((MessageBag) message);
		// 确认是否为PmiUserTaskReportCommand的Command
		if (!databag.getBagCode().equals(getUCmd())) {
			return null;
		}
		StringBuffer sb = new StringBuffer();
		EventObVerifyLog log = (EventObVerifyLog) decodeMessage(message);
		// A null log, from a bad body, a missing record or a lookup error, skips straight to the
		// generic failure reply at the end.
		if (log!=null) {
			try {
				eventStatus = log.getEvent().getDb_status();
				SessionWrapper sww = sessionContext.findSession(session.getId());
				// Only a coordinator session whose stored IoSession is this same session may
				// proceed; any other session falls through to the generic failure reply.
				if (sww instanceof PmiUserSessionWrapper) {
					PmiUserSessionWrapper us = (PmiUserSessionWrapper) sww;
					if (us.getSession().equals(session)) {
						String msg = null;
						switch (eventStatus) {
						case -10: //不存在
							msg = "不存在";
							break;
						case -1: //作废
							msg = "已作废";
							break;
						case 2: //已结案
							msg = "已结案";
							break;
						default:
							break;
						}
						// A refused status replies "N" with the accept code and returns before any
						// annex or flow work is done.
						if (msg!=null) {
							sb.append("N");
							sb.append("#");
							sb.append(taskId);
							sb.append("#");
							sb.append("【").append(log.getEvent().getAccept_code()).append("】").append(msg).append("，不能办理。");
							sendCommand(session, sb);
							return null;
						}
						// 处理附件
						MessageAnnex[] annexs = databag.getBf_annexs();
						// The annex set is replaced with a fresh empty set before filling, so the
						// log carries only this message's files.
						log.setVer_annexes(new HashSet<UMSystemAnnexe>());
						if (annexs!=null&&annexs.length>0) {
							UMSystemAnnexe systemAnnexe = null;
							Timestamp uploadtime = TimeUtil.now();
							for (int i = 0; i < annexs.length; i++) {
								systemAnnexe = new UMSystemAnnexe();
								systemAnnexe.setFiletype(getType(annexs[i].getType()));
								systemAnnexe.setAnnex_context(annexs[i].getData());
								// Each annex is stamped with the shared upload time plus its index
								// in seconds: annexes 0, 1 and 2 get t, t+1s and t+2s and are
								// named "0.<suffix>", "1.<suffix>" and "2.<suffix>".
								systemAnnexe.setUploadtime(TimeUtil.addseconds(uploadtime, i));
								log.getVer_annexes().add(systemAnnexe);
								systemAnnexe.setFilename(String.valueOf(i) + "." + getSuffix(annexs[i].getType()));
							}
						}
						// 存储附件
						pdaBusinessProxy.savePmiUserVerifyLogSystemAnnexes(log);
						// 转成协管员流程格式
						EventAcceptFlow flow = log.getFlow();
						// The log's own flow is given the opinion, the event and the same annex
						// set before it is passed on.
						flow.setHandlidea(content);
						flow.setEvent(log.getEvent());
						flow.setAnnexes(log.getVer_annexes());
						// 调用流程
						String result = eventBusinessProxy.updateEventFlowByDeptPDA(log.getFlow(), us.getUser());
						// Stays false unless the "success" branch's update returns true, so only
						// that case replies "Y".
						boolean ok = false;
						// 判断流程执行结果
						if ("false".equals(result)) {
							msg = "案件办理失败。";
						}
						else if ("success".equals(result)) {
							// 修改协管员执行status，表示现在办理结束
							log.setVa_status(3);
							// 修改事件状态
							log.setEvent_status(1);
							log.setNote(content);
							// 修改反馈时间
							log.setFeedback_time(new Timestamp(System.currentTimeMillis()));
							ok = pdaBusinessProxy.updatePmiUserEventObVerifyLog(log);
							if (ok) {
								msg = "案件办理成功。";
							}
							else {
								msg = "案件办理失败。";
							}
						}
						else {
							// Any other result text is echoed, as "案件办理失败：<result>。".
							msg = "案件办理失败：" + result + "。";
						}

						sb.append(ok ? "Y" : "N");
						sb.append("#");
						sb.append(taskId);
						sb.append("#");
						sb.append("【").append(log.getEvent().getAccept_code()).append("】").append(msg);
						sendCommand(session, sb);
						return null;
					}
				}
			}
			catch (Exception e) {
				// An exception at any step falls through to the generic failure reply below.
				e.printStackTrace();
			}
		}
		// Generic failure reply, used for a null log, an unmatched session or a caught exception.
		sb.append("N");
		sb.append("#");
		sb.append(taskId);
		sb.append("#");
		sb.append("办理失败，案件不存在或流程错误。");
		sendCommand(session, sb);
		return null;
	}

	@Override
	public String getUCmd() {
		return "F8";
	}

	@Override
	public String getLCmd() {
		return "F9";
	}

	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	public IEventBusinessProxy getEventBusinessProxy() {
		return eventBusinessProxy;
	}

	public void setEventBusinessProxy(IEventBusinessProxy eventBusinessProxy) {
		this.eventBusinessProxy = eventBusinessProxy;
	}
}
