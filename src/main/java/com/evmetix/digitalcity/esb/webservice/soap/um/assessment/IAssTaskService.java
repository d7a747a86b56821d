package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssTask;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 * 考核任务接口
 */
@WebService
public interface IAssTaskService {
	
	/**
	 * @Description 保存考核任务
	 * @return
	 */
	@WebMethod
	public boolean savaAssTask(@WebParam(name = "assTask")AssTask assTask);
	
	/**
	 * 更新基本信息
	 * @param assTask
	 * @return
	 */
	@WebMethod
	public boolean updateAssTask(@WebParam(name = "assTask")AssTask assTask);
	/**
	 * @Description 删除考核
	 * @return
	 */
	@WebMethod
	public boolean delAssTask(@WebParam(name = "id")String id);

	/**
	 * @Description 显示考核任务
	 * @return
	 */
	@WebMethod
	public PageVO<AssTaskInfo> findAssTaskOnPage(@WebParam(name = "assTask")AssTaskInfo assTask,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	
	/**
	 * SQL查询本月截止日期大于等于当前日期的考核
	 * @return
	 */
	@WebMethod
	public List<String> getEndDateBeforNow();
	/**
	 * 通过用户名查询任务
	 * @param login_name
	 * @return
	 */
	@WebMethod
	public List<AssTask> findAssTasksByUser(@WebParam(name = "login_name")String login_name);
	/**
	 * 根据考核任务ID获取详情信息
	 * @param taskId
	 * @return
	 */
	@WebMethod
	public  AssTaskInfo getAssTaskInfoById(@WebParam(name = "taskId") String taskId);
	
	/**
	 * 判断考核状态，是否自动+-号
	 * @return
	 */
	@WebMethod
	public boolean automaticStratTask();
	
	/**
	 * 进行考核开始和结束的操作
	 * @param id
	 * @param type
	 * @return
	 */
	@WebMethod
	public boolean startOrEndTask(@WebParam(name = "id")String id, 
			@WebParam(name = "type")int type);
	/**
	 * 添加修改用户时，做同步操作
	 * @param assTask
	 * @return
	 */
	@WebMethod
	public boolean saveOrUpdUser(@WebParam(name = "assTask")AssTask assTask);
	
	/**
	 * 测试用户登陆，是否在该任务中
	 * @param taskId
	 * @param userId
	 * @return
	 */
	@WebMethod
	public boolean testingUserIsReg(@WebParam(name = "taskId")String taskId,
			@WebParam(name = "userId")String userId);

	/**
	 * 查询这个考核任务关联用户
	 * @param id
	 * @return
	 */
	@WebMethod
	public List<AssUserInfo> getAssUserByTask(@WebParam(name = "id")String id);

	/**
	 * 修改任务状态
	 * @param assTask
	 * @return
	 */
	@WebMethod
	public boolean updAssTaskStatus(@WebParam(name = "assTask")AssTask assTask); 
	
	/**
	 * 自动生成任务
	 * @return
	 */
	@WebMethod
	public boolean generationTaskOnMouth();
	
	/**
	 * 自动开启结束考核任务
	 * @return
	 */
	@WebMethod
	public boolean generationStartOrEndTask();
	
	/**
	 * 根据条件查询任务
	 * @param assTaskInfo
	 * @return
	 */
	@WebMethod
	public List<AssTask> getAssTaskList(@WebParam(name = "assTaskInfo")AssTaskInfo assTaskInfo);
}
