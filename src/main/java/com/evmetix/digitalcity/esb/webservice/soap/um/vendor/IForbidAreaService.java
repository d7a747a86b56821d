package com.evmetix.digitalcity.esb.webservice.soap.um.vendor;

import com.evmetix.digitalcity.esb.common.page.VO;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeAreaUmInfo;
import com.evmetix.digitalcity.esb.webservice.soap.um.vendor.bean.DredgeQueryInfo;
import com.evmetix.kdum2.server.entities.pmi.PmiUser;
import com.evmetix.kdum2.server.entities.vendor.DredgeArea;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebService;

/**
 *禁疏区资源同步
 */
@WebService
public interface  IForbidAreaService{
	
	/**
	 * 列表显示查询
	 * 查询封装对象：DredgeAreaInfo
	 * @param queryInfo
	 * @param page
	 * @param pageSize
	 * @return:
	 */
	@WebMethod
	public VO<DredgeAreaInfo> findForbidInfoList(@WebParam(name="queryInfo")DredgeQueryInfo queryInfo,
			@WebParam(name="page")int page,@WebParam(name="pageSize")int pageSize);
	
	/**
	 * 根据id获取禁疏区
	 * @param id
	 * @return
	 */
	@WebMethod
	public DredgeArea findForbidAreaById(@WebParam(name="id")String id);

	/**
	 * 更新禁疏区
	 * @param forbidArea
	 * @return
	 */
	@WebMethod
	public boolean updateForbidArea(@WebParam(name="forbidArea")DredgeArea forbidArea,
			@WebParam(name="curUser")PmiUser curUser);
	
	/**
	 * 撤销申请 按ids
	 * @param ids
	 * @return:
	 */
	@WebMethod
	public boolean withdrawForbidArea(@WebParam(name="ids")String[] ids);
	
	/**
	 * 删除禁疏区
	 * @param ids
	 * @return
	 */
	
	@WebMethod
	public boolean deleteForbidArea(@WebParam(name="ids")String[] ids);
	
	/**
	 * 保存疏导区
	 * @param forbidArea
	 * @return
	 */
	@WebMethod
	public Boolean saveForbidArea(@WebParam(name="dredgeArea")DredgeArea forbidArea,@WebParam(name="curUser")PmiUser curUser);
	
	/**
	 * 获取公安的CTask里的流程状态
	 * @param str
	 * @return	
	 */
	@WebMethod
	public Integer getCTacheFlag(@WebParam(name="id")String str);
	
	/**
	 * 获取禁疏区流程返回.net展示服务。
	 * @param str
	 * @return
	 */
	@WebMethod
	public DredgeAreaUmInfo getForbidAreaUmInfo(@WebParam(name="id")String str);
	
	/**
	 * 更新摊区流程表中禁摆区相关状态
	 * @param str
	 * @return
	 */
	@WebMethod
	public Boolean updateFbVersion(@WebParam(name="id")String str);
	
	/**
	 * 自动撤销禁疏区
	 */
	@WebMethod
	public void autoEndForbidArea();
	

	
}
