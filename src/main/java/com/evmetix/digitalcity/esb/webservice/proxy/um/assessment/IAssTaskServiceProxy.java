/*
 * Declares the JAX-WS contract for assessment tasks: create, update and delete, paged and per-user
 * queries, user registration checks and status changes. Four operations take no arguments
 * (getEndDateBeforNow, automaticStratTask, generationTaskOnMouth, generationStartOrEndTask), so
 * whatever they act on comes from server-side state and not from the request.
 */
package com.evmetix.digitalcity.esb.webservice.proxy.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssTask;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssTaskServiceProxy {
	@WebMethod
	public boolean savaAssTask(@WebParam(name = "assTask")AssTask assTask);

	@WebMethod
	public boolean updateAssTask(@WebParam(name = "assTask")AssTask assTask);
	
	@WebMethod
	public boolean delAssTask(@WebParam(name = "id")String id);
	
	@WebMethod
	public PageVO<AssTaskInfo> findAssTaskOnPage(@WebParam(name = "assTask")AssTaskInfo assTaskInfo, @WebParam(name = "page")int page, @WebParam(name = "pageSize")int pageSize);

	@WebMethod
	public List<String> getEndDateBeforNow();
	
	/**
	 * The user key is sent under the part name login_name.
	 */
	@WebMethod
	public List<AssTask> findAssTasksByUser(@WebParam(name = "login_name")String login_name);
	
	@WebMethod
	public AssTaskInfo getAssTaskInfoById(@WebParam(name = "taskId")String taskId);
	
	@WebMethod
	public boolean automaticStratTask();
	
	/**
	 * type is an unrestricted int, and which values are accepted is not fixed by this signature.
	 */
	@WebMethod
	public boolean startOrEndTask(@WebParam(name = "id")String id, @WebParam(name = "type")int type);
	
	@WebMethod
	public boolean saveOrUpdUser(@WebParam(name = "assTask")AssTask assTask);

	/**
	 * Takes both taskId and userId, so the check is made per task and not across all tasks.
	 */
	@WebMethod
	public boolean testingUserIsReg(@WebParam(name = "taskId")String taskId,@WebParam(name = "userId")String userId);
	
	/**
	 * Has the same signature and part name as getAssUserByTask in IAssUserServiceProxy.
	 */
	@WebMethod
	public List<AssUserInfo> getAssUserByTask(@WebParam(name = "id")String id);
	
	@WebMethod
	public boolean updAssTaskStatus(@WebParam(name = "assTask")AssTask assTask);
	
	@WebMethod
	public boolean generationTaskOnMouth();

	@WebMethod
	public boolean  generationStartOrEndTask();
	
	/**
	 * Unlike findAssTaskOnPage, this takes the AssTaskInfo filter without page arguments and
	 * returns a plain list of AssTask.
	 */
	@WebMethod
	public List<AssTask>  getAssTaskList(@WebParam(name = "assTaskInfo")AssTaskInfo assTask);


}
