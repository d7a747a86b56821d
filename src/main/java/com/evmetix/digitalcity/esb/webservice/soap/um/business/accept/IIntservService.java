/*
 * Defines the SOAP contract for information service requests and mirrors the complaint service.
 * Forms are saved, updated, deleted and read, listed page by page for the current user, moved
 * along their workflow with process, locked for a user, and traced through their flows, steps and
 * attachments. Operations are published through JAX-WS, so each @WebParam name is part of the wire
 * contract. Unlike the complaint service, the form-and-flow lookup takes its form id under the
 * element name id, and there is no lookup of a creating user. page and pageSize are primitive ints
 * and can never be null.
 */
package com.evmetix.digitalcity.esb.webservice.soap.um.business.accept;

import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.IntservQueryInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.business.entity.PageVO;
import com.evmetix.kdum2.server.entities.commons.UMSystemAnnexe;
import com.evmetix.kdum2.server.entities.event.IntservAcceptFlow;
import com.evmetix.kdum2.server.entities.event.IntservForm;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.workflow.WorkTache;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/** 信息服务受理接口 **/
@WebService
public interface IIntservService {
	
	/** 保存信息服务表单 **/
	@WebMethod
	public boolean saveIntservForm(@WebParam(name = "intserv")IntservForm intserv);
	
	/** 根据信息服务ID更新信息服务表单 **/
	@WebMethod
	public boolean updateIntservForm(@WebParam(name = "intserv")IntservForm intserv);
	
	/**根据信息服务ID删除信息服务表单 **/
	@WebMethod
	public boolean delIntservForm(@WebParam(name = "intservIds")String[] intservIds);
	
	/** 根据信息服务ID获得信息服务表单 **/
	@WebMethod
	public IntservForm getIntservFormById(@WebParam(name = "id")String id);
	
	/** 根据主键ID获得信息服务表单以及选择的信息服务流程 **/
	@WebMethod
	public IntservAcceptFlow getAllIntservFormInfoById(@WebParam(name = "id")String id, @WebParam(name = "flowId")String flowId);
	
	/** 根据条件分页查询信息服务受理列表 **/
	@WebMethod
	public PageVO<IntservAcceptFlow> findByPage(@WebParam(name = "queryInfo")IntservQueryInfo queryInfo, @WebParam(name = "curUser")PmiUser curUser, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	/** 执行保存并流转的方法 **/
	@WebMethod
	public String process(@WebParam(name = "acceptflow")IntservAcceptFlow acceptflow, @WebParam(name = "curUser")PmiUser curUser);
	
	/** 查询信息服务所有流转环节 **/
	@WebMethod
	public List<WorkTache> getTachesForQuery();
	
	/** 根据信息服务ID锁定信息服务登记**/
	@WebMethod
	public void lockIntserv(@WebParam(name = "intservId")String intservId, @WebParam(name = "curUser")PmiUser curUser);
	
	/** 根据条件分页查询信息服务登记列表 **/
	@WebMethod
	public PageVO<IntservForm> findByPageForQuery(@WebParam(name = "queryInfo")IntservQueryInfo queryInfo, @WebParam(name = "curUser")PmiUser curUser, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);
	
	/** 根据信息服务ID查询附件 **/
	@WebMethod
	public List<UMSystemAnnexe> findAnnexesByIntservId(@WebParam(name = "intservId")String intservId);
	
	/** 查询信息服务所有流转信息 **/
	@WebMethod
	public List<IntservAcceptFlow> getIntservFlowInfo(@WebParam(name = "intservId")String intservId);
	
	/** 自动解锁没有保存的信息服务 **/
	@WebMethod
	public void autoUnlockIntserv();
	
	/** 根据当前环节查询上个环节的任务 **/
	@WebMethod
	public IntservAcceptFlow getPreviousFlowByTache(@WebParam(name = "intservId")String intservId, @WebParam(name = "tacheId")String tacheId, @WebParam(name = "useForBack")boolean useForBack);
	
	/**
	 * Mirrors the complaint service's department user lookup, with the same element names userId,
	 * deptId and is_bmld. What the flag changes is decided by the implementing class.
	 */
	@WebMethod
	public List<PmiUser> findDeptUserList(@WebParam(name = "userId")String userId,@WebParam(name = "deptId")String deptId,@WebParam(name = "is_bmld")boolean is_bmld);
	
	/**
	 * Counterpart of findDeptUserList whose flag is sent as is_dwld. Both take the same two string
	 * ids, so only the method name and the flag name tell the two calls apart.
	 */
	@WebMethod
	public List<PmiUser> findUnitUserList(@WebParam(name = "userId")String userId,@WebParam(name = "deptId")String deptId,@WebParam(name = "is_dwld")boolean is_dwld);
	
	/** 根据条件分页查询信息服务跟踪列表 **/
	@WebMethod
	public PageVO<IntservAcceptFlow> findDoneListByPage(
			@WebParam(name = "queryInfo") IntservQueryInfo queryInfo,
			@WebParam(name = "curUser") PmiUser curUser,
			@WebParam(name = "page") int page,
			@WebParam(name = "pageSize") int pageSize);
	
	/** 根据流转ID获取附件 **/
	@WebMethod
	public List<UMSystemAnnexe> getFlowAnnexe(@WebParam(name = "flowId")String flowId);
}
