/*
 * Implements IServerContextServiceProxy by forwarding each call, with its arguments and result
 * unchanged, to a single IServerContextService held in a field. The target is supplied through
 * setServerContextService, which must be called before any forwarding method; until then each of
 * those methods throws NullPointerException. Exceptions raised by the target propagate to the
 * caller as thrown, since no method catches them.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um;

import com.evmetix.digitalcity.esb.socket.UserCategoryModel;
import com.evmetix.digitalcity.esb.webservice.soap.IServerContextService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.UserLog;

import java.util.Date;
import java.util.List;

public class ServerContextServiceProxy implements IServerContextServiceProxy {

	/**
	 * Needed because the interface extends Serializable; keep it fixed unless the serialized form
	 * is changed on purpose.
	 */
	private static final long serialVersionUID = 105569755113604969L;

	/**
	 * Not final and not set in a constructor, so the setter can replace it at any time; whether
	 * serialization succeeds depends on the object stored here being Serializable.
	 */
	private IServerContextService serverContextService;

	@Override
	public List<UserCategoryModel> getUserCategorys() throws Exception {
		return this.serverContextService.getUserCategorys();
	}

	@Override
	public List<UserLog> findLogs(UserLog user, Date start, Date end) throws Exception {
		return this.serverContextService.findLogs(user, start, end);
	}

	@Override
	public VO<UserLog> findLogsByPage(UserLog user, Date start, Date end, VO<UserLog> sheets) throws Exception {
		return this.serverContextService.findLogsByPage(user, start, end, sheets);
	}

	@Override
	public boolean killBySessionId(long sessionId) throws Exception {
		return this.serverContextService.killBySessionId(sessionId);
	}

	@Override
	public boolean killByUserName(String userLoginName) throws Exception {
		return this.serverContextService.killByUserName(userLoginName);
	}

	@Override
	public boolean log(UserLog ul) throws Exception {
		return this.serverContextService.log(ul);
	}

	@Override
	public IServerContextService getServerContextService() {
		// Returns the raw target, which lets callers bypass the proxy; it is null until the setter
		// has run.
		return this.serverContextService;
	}

	/**
	 * Setter injection point; passing null makes every forwarding method fail until a non-null
	 * target is set again.
	 */
	public void setServerContextService(IServerContextService serverContextService) {
		this.serverContextService = serverContextService;
	}

}
