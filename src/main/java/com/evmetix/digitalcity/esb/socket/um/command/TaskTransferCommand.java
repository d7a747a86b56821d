/*
 * Handles a request in which an observer hands an inspection or verification task to another
 * observer. decodeMessage copies the '#'-separated content into fields, and execute then reads
 * them. execute checks that the sender is the named transferring observer and owns the task's log,
 * then asks the verify-check proxy to resend the task's flow to the receiving observer. Every bag
 * with the right code gets a reply: "taskId#Y#转派成功" on success, otherwise "taskId#N#转派失败" with a
 * reason after "：" when one is known.
 */
package com.evmetix.digitalcity.esb.socket.um.command;

import com.evmetix.digitalcity.esb.common.utils.StringUtils;
import com.evmetix.digitalcity.esb.common.utils.TimeUtil;
import com.evmetix.digitalcity.esb.socket.SessionContext;
import com.evmetix.digitalcity.esb.socket.SessionWrapper;
import com.evmetix.digitalcity.esb.socket.um.entity.MessageBag;
import com.evmetix.digitalcity.esb.socket.um.session.UserSessionWrapper;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IEventVerifyCheckServiceProxy;
import com.evmetix.digitalcity.esb.webservice.proxy.um.pda.IPdaBusinessProxy;
import com.evmetix.kdum2.server.entities.event.EventObVerifyLog;
import com.evmetix.kdum2.server.entities.observer.Observer;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;

import java.util.Date;

import org.apache.mina.core.session.IoSession;

/**
 * 核查转派/核实转派
 *
 */
public class TaskTransferCommand extends AbstractUMCommand {
	
	private static final long serialVersionUID = 1L;

	private IPdaBusinessProxy pdaBusinessProxy;
	private IEventVerifyCheckServiceProxy eventVerifyCheckServiceProxy;
	private String taskId;	//任务ID
	private String transObserverId;	//转派巡查员ID
	private String receObserverId;	//接收巡查员ID
	private Date transTime;	//转派时间
	private String memo;	//转派理由
	
	/**
	 * Each message first clears the fields that execute reads; with fewer than five fields they
	 * stay null.
	 * Always returns null; the values travel through the fields.
	 */
	@Override
	public Object decodeMessage(Object message) {
		MessageBag databag = (MessageBag) message;
		String[] data = databag.getBagContent().split("#");
		taskId=null; transObserverId=null; receObserverId=null; memo=null;
		if(data.length>=5){
			// The layout is task id, transferring observer id, receiving observer id, time as
			// yyyyMMddHHmmss, and reason. Fields past the fifth are ignored.
			taskId=data[0];
			transObserverId=data[1];
			receObserverId=data[2];
			transTime=TimeUtil.parseFor_yyyyMMddHHmmss(data[3]);
			memo=data[4];
		}
		return null;
	}

	@Override
	public Object execute(SessionContext sessionContext, IoSession session,
			Object message) {
			MessageBag databag = (MessageBag)message;
			if(!databag.getBagCode().equals(this.getUCmd()))
				return null;
			decodeMessage(message);
			boolean res=false;
			String mess=null;
			SessionWrapper us=sessionContext.findSession(session.getId());
			if(us instanceof UserSessionWrapper){
				Observer observer = ((UserSessionWrapper) us).getUser().getUseman();
				// With a short message transObserverId is null, so this comparison fails and the
				// reply is "用户信息不符合".
				if(observer.getId().equals(transObserverId)){
					PmiUser user = new PmiUser();
					// The operator handed to the proxy is built from the sender's real name with
					// "（巡查员）" appended.
					user.setUser_name(observer.getRealname()+"（巡查员）");
					EventObVerifyLog taskInfo = pdaBusinessProxy.findEventObVerifyLogByTaskId(taskId);
					// The task must be found and carry a flow id that StringUtils.isInvalid does
					// not reject.
					if(taskInfo != null && !StringUtils.isInvalid(taskInfo.getFlow().getId())){
						// Ownership is checked against the log's own id, not the task id from the
						// message.
						if(pdaBusinessProxy.isTureObserver(observer.getId(), taskInfo.getId())){
							eventVerifyCheckServiceProxy.reSendObserver(user, taskInfo.getFlow().getId(), receObserverId, memo);
							res=true;
						}else{
							mess="用户信息不符合";
						}
					}else{
						mess="任务不存在";
					}
				}else{
					mess="用户信息不符合";
				}
			}
			// A sender that is not the owner gets "T1#N#转派失败：用户信息不符合". When the session is not a
			// user session, mess stays null and the reply is "T1#N#转派失败". A null taskId is written
			// as "null".
			StringBuffer sb=new StringBuffer();
			sb.append(taskId);
			sb.append("#");
			sb.append(res?"Y":"N");
			sb.append("#");
			sb.append(res?"转派成功":"转派失败"+(mess==null?"":"："+mess));
			
			sendCommand(session,sb);	
			return null;
	}

	@Override
	public String getUCmd() {
		return "B9";
	}

	@Override
	public String getLCmd() {
		return "B8";
	}


	public IPdaBusinessProxy getPdaBusinessProxy() {
		return pdaBusinessProxy;
	}

	public void setPdaBusinessProxy(IPdaBusinessProxy pdaBusinessProxy) {
		this.pdaBusinessProxy = pdaBusinessProxy;
	}

	public IEventVerifyCheckServiceProxy getEventVerifyCheckServiceProxy() {
		return eventVerifyCheckServiceProxy;
	}

	public void setEventVerifyCheckServiceProxy(
			IEventVerifyCheckServiceProxy eventVerifyCheckServiceProxy) {
		this.eventVerifyCheckServiceProxy = eventVerifyCheckServiceProxy;
	}
	
}
