package com.evmetix.digitalcity.esb.webservice.soap.um.assessment;

import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssAecAppInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssAecInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssSupInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.AssTaskInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.assessment.entity.PageVO;
import com.evmetix.kdum2.server.entities.ass.AssAecApp;
import com.evmetix.kdum2.server.entities.ass.AssAectification;
import com.evmetix.kdum2.server.entities.ass.AssAndSup;
import com.evmetix.kdum2.server.entities.ass.AssTask;

import java.util.List;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

@WebService
public interface IAssSupService {
	/**
	 * @Description 保存监察监督任务
	 * @param assSup
	 * @return
	 */
	@WebMethod
	public boolean saveAssSup(@WebParam(name = "assSup")AssAndSup assSup);
	/**
	 * @Description 修改监察监督任务
	 * @param assSup
	 * @return
	 */
	@WebMethod
	public boolean updateAssSup(@WebParam(name = "assSup")AssAndSup assSup);
	/**
	 * @Description 删除监察监督任务
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean delateAssSup(@WebParam(name = "id")String id);

	/**
	 * @Description 分页条件显示考核监督任务
	 * @return
	 */
	@WebMethod
	public PageVO<AssSupInfo> getAssSupOnPage(@WebParam(name = "assSupInfo")AssSupInfo assSupInfo,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	
	/**
	 * 通过ID查询详情
	 * @param id
	 * @return
	 */
	@WebMethod
	public AssSupInfo getAssSupInfoById(@WebParam(name = "id")String id);
	/**
	 * 保存整改情况
	 * @param assAec
	 * @return
	 */
	@WebMethod
	public AssAectification saveAssAec(@WebParam(name = "assAec")AssAectification assAec);
	
	/**
	 * 更新整改
	 * @param assAec
	 * @return
	 */
	@WebMethod
	public boolean updAssAec(@WebParam(name = "assAec")AssAectification assAec);
	
	/**
	 * 删除整改情况
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean delAssAec(@WebParam(name = "id")String id);
	/**
	 * 分页条件查询整改情况
	 * @param assAecInfo
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<AssAectification> getAssAecOnPage(@WebParam(name = "assAecInfo")AssAecInfo assAecInfo,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	
	/**
	 * 保存整改应用情况
	 * @param assAecApp
	 * @return
	 */
	@WebMethod
	public boolean saveAssAecApp(@WebParam(name = "assAecApp")AssAecApp assAecApp);
	
	/**
	 * 更新整改应用
	 * @param assAecApp
	 * @return
	 */
	@WebMethod
	public boolean updAssAecApp(@WebParam(name = "assAecApp")AssAecApp assAecApp);
	
	/**
	 * 删除整改应用
	 * @param id
	 * @return
	 */
	@WebMethod
	public boolean delAssAecApp(@WebParam(name = "id")String id);
	
	/**
	 * 分页条件查询整改应用
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return
	 */
	@WebMethod
	public PageVO<AssAecApp> getAssAecAppOnPage(@WebParam(name = "queryInfo")AssAecAppInfo queryInfo,
			@WebParam(name = "page")int page,
			@WebParam(name = "pageSize")int pageSize);
	/**
	 * 查询整改详情
	 * @param id
	 * @return
	 */
	public AssAecInfo getAssAecInfo(@WebParam(name = "id")String id);
	/**
	 * 查询任务列表
	 * @param queryInfo
	 * @return
	 */
	public List<AssTask> getAssTaskBySup(@WebParam(name = "queryInfo")AssTaskInfo queryInfo);
	/**
	 * 查询监察任务列表
	 * @param queryInfo
	 * @return
	 */
	public List<AssAndSup> getAssSupList(@WebParam(name = "queryInfo")AssSupInfo queryInfo);
	/**
	 * 根据监察任务查询指标
	 * @param queryInfo
	 * @return
	 */
	public List<AssAectification> getEventList(@WebParam(name = "queryInfo")AssSupInfo queryInfo);	
	/**
	 * 查询整改情况
	 * @return
	 */
	public AssAecApp getAssAppInfo(@WebParam(name = "id")String id);
	/**
	 * 工作是否完成
	 * @param id
	 * @return
	 */
	public boolean is_endAssSupWork(@WebParam(name = "id")String id);
}
