package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssUserInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssTask;
import com.evmetix.kdum2.server.entities.ass.AssUser;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssUserService {
	
	/**
	 * 添加考评用户
	 * @param assUser
	 * @return boolean
	 */
	@WebMethod
	public boolean saveAssUser(@WebParam(name = "assUser")AssUser assUser);
	
	/**
	 * 修改考评用户
	 * @param assUser
	 * @return boolean
	 */
	@WebMethod
	public boolean updAssUser(@WebParam(name = "assUser")AssUser assUser);
	
	/**
	 * 删除考评用户
	 * @param id
	 * @return boolean
	 */
	@WebMethod
	public boolean delAssUser(@WebParam(name = "id")String id);
	
	/**
	 * 根据条件分页查询考评用户
	 * @param assUserInfo
	 * @param page
	 * @param pageSize
	 * @return PageVO<AssUserInfo>
	 */
	@WebMethod
	public PageVO<AssUserInfo> getAssUserOnPage(@WebParam(name = "assUserInfo")AssUserInfo assUserInfo,
												@WebParam(name = "page")int page,
												@WebParam(name = "pageSize")int pageSize);
	
	/**
	 * 获取任务下所有的考评用户
	 * @param taskId
	 * @return List<AssUserInfo>
	 */
	@WebMethod
	public List<AssUserInfo> getAssUserByTask(@WebParam(name = "id")String taskId);
	
	/**
	 * 判断考评用户是否有关联数据
	 * @param userId
	 * @return boolean
	 */
	@WebMethod
	public boolean judgeAssUserDouble(@WebParam(name = "id")String userId);
	
	/**
	 * 考评用户登录
	 * @param loginName
	 * @param passWord
	 * @return Object[]
	 */
	@WebMethod
	public Object[] doLogin(@WebParam(name = "loginName")String loginName,
							@WebParam(name = "passWord")String passWord);
	
	/**
	 * 根据“考评用户名”获取所有考评任务(未结束的任务)
	 * @param loginName
	 * @return List<AssTask>
	 */
	@WebMethod
	public List<AssTask> getAssTaskByLoginName(@WebParam(name ="loginName")String loginName);

	/**
	 * 根据“考评用户名”获取考评历史任务(已结束的任务)
	 * @param loginName
	 * @return List<AssTask>
	 */
	@WebMethod
	public List<AssTask> getEndTaskByLoginName(@WebParam(name ="loginName")String loginName);
}
