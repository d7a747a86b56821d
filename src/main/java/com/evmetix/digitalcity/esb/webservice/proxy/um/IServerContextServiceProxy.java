package com.evmetix.digitalcity.esb.webservice.proxy.um;

import com.evmetix.digitalcity.esb.socket.UserCategoryModel;
import com.evmetix.digitalcity.esb.webservice.soap.IServerContextService;
import com.evmetix.digitalcity.esb.webservice.soap.um.observer.vo.VO;
import com.evmetix.kdum2.server.entities.UserLog;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Because this extends Serializable, an instance can only be serialized if every non-transient
 * field of the implementation is serializable too. getServerContextService hands out the
 * underlying service, so callers can bypass the proxy.
 */
public interface IServerContextServiceProxy extends Serializable {

	/**
	 * 根据sessionId结束一个会话.
	 * 
	 * @param sessionId
	 * @throws Exception
	 */
	boolean killBySessionId(long sessionId) throws Exception;

	/**
	 * 根据用户登录名结束会话.
	 * 
	 * @param userLoginName
	 * @throws Exception
	 */
	boolean killByUserName(String userLoginName) throws Exception;

	/**
	 * 获取用户类别数据.
	 * 
	 * @throws Exception
	 */
	public List<UserCategoryModel> getUserCategorys() throws Exception;

	/**
	 * 根据传入条件分页查询用户操作日志.
	 * 
	 * @param user
	 * @param start
	 * @param end
	 * @param sheets
	 * @throws Exception
	 */
	public VO<UserLog> findLogsByPage(UserLog user, Date start, Date end, VO<UserLog> sheets) throws Exception;

	/**
	 * 查询用户操作日志根据传入条件.
	 * 
	 * @param user
	 * @param start
	 * @param end
	 * @throws Exception
	 */
	public List<UserLog> findLogs(UserLog user, Date start, Date end) throws Exception;

	/**
	 * 记录用户操作日志.
	 * 
	 * @param ul
	 * @throws Exception
	 */
	public boolean log(UserLog ul) throws Exception;

	/**
	 * 获得服务上下文对象.
	 */
	public IServerContextService getServerContextService();

}
